/*
 * Shows the user's chat bubbles in a two-column grid with pull-to-refresh and paged loading
 * through BubbleViewModel. Tapping a bubble's use button switches it on or off as the user's
 * bubble. On success, every loaded entry's used flag is reset locally and the current user info is
 * updated. An empty list after any load swaps in the no-data view.
 */
package com.dratavan.erban.decoration.view;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseBindingFragment;
import com.dratavan.erban.decoration.adapter.MyChatBubbleAdapter;
import com.dratavan.erban.decoration.viewmodel.BubbleViewModel;
import com.dratavan.erban.status.NoDataFragment;
import com.dratavan.erban.status.NoDataFragmentHelper;
import com.dratavan.erban.databinding.FragmentMyChatBubbleBinding;
import com.dratavan.xchat_android_core.decoration.headwear.bean.ChatBubbleInfo;
import com.dratavan.xchat_android_core.user.UserModel;
import com.dratavan.xchat_android_library.annotation.LayoutId;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.Objects;

@LayoutId(R.layout.fragment_my_chat_bubble)
public class MyChatBubbleFragment extends BaseBindingFragment<FragmentMyChatBubbleBinding> {

    private BubbleViewModel viewModel;
    private MyChatBubbleAdapter adapter;

    /**
     * Asks for the next page instead of a reload.
     */
    private void loadMore() {
        loadBubbles(true);
    }

    /**
     * Runs after every load, including load-more, so it checks the whole adapter list, not just
     * the latest page.
     */
    private void checkEmpty() throws Exception {
        if (CollectionUtils.isEmpty(adapter.getData())) {
            showNoData(R.drawable.icon_common_failure, "亲爱的用户，你还没有聊天气泡哦!");
        }
    }

    private void loadBubbles(boolean isLoadMore) {
        viewModel.loadData(isLoadMore)
                .compose(bindToLifecycle())
                .doFinally(this::checkEmpty)
                .subscribe(data -> {
                }, throwable -> {
                });
    }

    @SuppressLint("CheckResult")
    private void useBubble(int position) {
        ChatBubbleInfo chatBubbleInfo = adapter.getData().get(position);
        // A bubble already in use sends null to take it off; any other bubble sends its own id.
        final String usedBubbleId = chatBubbleInfo.isHasUsed() ? null : chatBubbleInfo.getBubbleId();
        viewModel.useBubble(usedBubbleId)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .doOnError(this::onError)
                .subscribe(s -> {
                    updateUsedBubble(usedBubbleId, s);
                }, throwable -> {
                });
    }

    private void onError(Throwable throwable) throws Exception {
        toast(throwable.getMessage());
    }

    private void onChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        switch (view.getId()) {
            case R.id.tv_used:
                useBubble(position);
                break;
            default:
                break;
        }
    }

    private void refresh() {
        loadBubbles(false);
    }

    /**
     * Marks as used only the entry whose id equals usedBubbleId. When that is null, Objects.equals
     * is false for every non-null id, so all entries are cleared. The response string s is not
     * read.
     */
    private void updateUsedBubble(String usedBubbleId, String s) throws Exception {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).setHasUsed(Objects.equals(usedBubbleId, adapter.getData().get(i).getBubbleId()));
        }
        adapter.notifyDataSetChanged();
        UserModel.get().updateCurrentUserInfo()
                .subscribe(userInfo -> {
                }, throwable -> {
                });
    }


    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
    }

    @Override
    public void initiate() {
        viewModel = new BubbleViewModel();
        mBinding.setViewModel(viewModel);
        adapter = new MyChatBubbleAdapter();
        adapter.setOnItemChildClickListener(this::onChildClick);
        mBinding.refreshLayout.setOnRefreshListener(this::refresh);
        // Registered against the recycler view before the first load, so scrolling to the end
        // pages in further bubbles.
        adapter.setOnLoadMoreListener(this::loadMore, mBinding.recyclerView);
        mBinding.recyclerView.setAdapter(adapter);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        loadBubbles(false);
    }

    @Override
    public void showNoData(View visibleView, int loadType, CharSequence msg) {
        if (!checkActivityValid()) return;
        if(visibleView==null){
            return;
        }
        View status_layout=visibleView.findViewById(R.id.status_layout);
        if(status_layout != null && status_layout.getId() != View.NO_ID) {
            // Same child-fragment placement as the other decoration tabs, here with the
            // large-image no-data layout.
            NoDataFragment noDataFragment = NoDataFragmentHelper.newInstance(R.layout.fragment_no_data_large_iv, loadType, msg);
            noDataFragment.setLoadListener(getLoadListener());
            FragmentTransaction ft = getChildFragmentManager().beginTransaction();
            ft.replace(status_layout.getId(), noDataFragment, "STATUS_TAG").commitAllowingStateLoss();
        }
    }
}
