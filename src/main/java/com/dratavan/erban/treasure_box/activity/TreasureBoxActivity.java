/*
 * Shows the box ranking as a paged list, plus a button that opens the box menu. onCreate builds
 * the adapter and asks BoxRankingRepository for page 1. Load-more asks for page plus one, and only
 * a successful reply moves page forward. Replies come back through the BoxRankingView methods,
 * which fill or extend the adapter and end load-more when a page is shorter than PAGE_SIZE.
 * Subclasses change only the title, through boxTitle.
 */
package com.dratavan.erban.treasure_box.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseActivity;
import com.dratavan.erban.treasurebox.entry.dialog.TreasureBoxMenuDialog;
import com.dratavan.erban.treasurebox.ranking.BoxRankingRepository;
import com.dratavan.erban.treasurebox.ranking.BoxRankingView;
import com.dratavan.xchat_android_core.initial.InitialModel;
import com.dratavan.xchat_android_core.initial.bean.InitInfo;
import com.dratavan.xchat_android_core.room.treasure_box.bean.BoxRankingInfo;

/**
 * The treasure-box page: today's ranking of what users won from the boxes, a page at a time, and
 * the box menu (whose message switch opens at the box's level of the init config).
 */
public class TreasureBoxActivity extends BaseActivity implements BoxRankingView {

    /**
     * A reply with fewer rows than this is taken as the last page. If the last page holds exactly
     * 20 rows, load-more stays on until the next request returns fewer.
     */
    private static final int PAGE_SIZE = 20;

    private BaseQuickAdapter<BoxRankingInfo.Item, BaseViewHolder> adapter;
    /**
     * The last page shown. load resets it to 1, and only showMoreRankings advances it.
     */
    private int page = 1;

    public static void start(Context context) {
        context.startActivity(new Intent(context, TreasureBoxActivity.class));
    }

    /** The box's title on the page. */
    protected String boxTitle() {
        return "砸蛋";
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_treasure_box);
        initTitleBar(boxTitle());
        RecyclerView recyclerView = findViewById(R.id.rv_ranking);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<BoxRankingInfo.Item, BaseViewHolder>(R.layout.item_box_ranking) {
            @Override
            protected void convert(BaseViewHolder helper, BoxRankingInfo.Item item) {
                // The rank is the row's position plus one, so the server's order is the rank shown
                // and the first row reads 1.
                helper.setText(R.id.tv_rank, String.valueOf(helper.getAdapterPosition() + 1));
                helper.setText(R.id.tv_nick, item.getNick());
                helper.setText(R.id.tv_amount, String.valueOf(item.getAmount()));
            }
        };
        adapter.bindToRecyclerView(recyclerView);
        adapter.setOnLoadMoreListener(this::loadMore, recyclerView);
        findViewById(R.id.tv_more).setOnClickListener(v -> {
            InitInfo initInfo = InitialModel.get().getCacheInitInfo();
            // Without a cached init config, the menu gets level 0.
            new TreasureBoxMenuDialog(this, initInfo == null ? 0 : initInfo.getOpenBoxSwitchLevelNo()).showSafely();
        });
        load();
    }

    private void load() {
        page = 1;
        mCompositeDisposable.add(BoxRankingRepository.getInstance().getBoxRankings(1, page, PAGE_SIZE)
                .subscribe(this::showRankings, e -> showError(e.getMessage())));
    }

    private void loadMore() {
        // page is not changed here. Because only a successful reply advances it, a failed
        // load-more retries the same page: with page at 2, the request and any retry both ask for
        // 3.
        mCompositeDisposable.add(BoxRankingRepository.getInstance().getBoxRankings(1, page + 1, PAGE_SIZE)
                .subscribe(this::showMoreRankings, e -> showMoreError(e.getMessage())));
    }

    @Override
    public void showRankings(BoxRankingInfo info) {
        // setNewData replaces all rows, so a call from load starts the list over. A full first
        // page leaves load-more enabled.
        adapter.setNewData(info.getRankings());
        if (info.getRankings().size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        }
    }

    @Override
    public void showError(String msg) {
        toast(msg);
    }

    @Override
    public void showMoreRankings(BoxRankingInfo info) {
        page++;
        adapter.addData(info.getRankings());
        if (info.getRankings().size() < PAGE_SIZE) {
            adapter.loadMoreEnd();
        } else {
            // A full page keeps load-more open, so the adapter asks for the next page when the
            // list reaches its end again.
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showMoreError(String msg) {
        // This puts the adapter's footer in its failed state; tapping it calls loadMore again for
        // the same page.
        adapter.loadMoreFail();
        toast(msg);
    }
}
