/*
 * Loads the home tag list and shows it as six tiles in a three-column grid. onTopTabsLoaded marks
 * each loaded tag as a real item, splits pinned tags from the rest and sorts the pinned ones by
 * seq. mergeTabs then puts the pinned tags first, follows them with the others in random order,
 * and cuts or pads the result to exactly six. Tapping a real tile asks the grandparent
 * HomeFragment to show that tag. Loads happen on initiate and, while the fragment is resumed, on
 * each RefreshHomeDataEvent.
 */
package com.dratavan.erban.home.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.trello.rxlifecycle3.android.FragmentEvent;
import com.dratavan.erban.R;
import com.dratavan.erban.base.BaseFragment;
import com.dratavan.erban.home.adapter.HomeRoomFragmentAdapter;
import com.dratavan.xchat_android_core.home.bean.HomeTabMapInfo;
import com.dratavan.xchat_android_core.home.event.RefreshHomeDataEvent;
import com.dratavan.xchat_android_core.home.model.GameHomeModel;
import com.dratavan.xchat_android_core.utils.net.RxHelper;
import com.dratavan.xchat_android_library.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 房间标签页：置顶标签按顺序排在前面，其余标签随机排列，共显示六个。 </p>
 */
public class HomeRoomTabFragment extends BaseFragment {
    /**
     * Orders tags by ascending seq, so a tag with seq 1 comes before one with seq 3.
     */
    private static final Comparator<HomeTabMapInfo> SEQ_COMPARATOR =
            (o1, o2) -> Integer.compare(o1.getSeq() - o2.getSeq(), 0);
    private RecyclerView recyclerView;
    private HomeRoomFragmentAdapter adapter;


    public static HomeRoomTabFragment newInstance() {
        HomeRoomTabFragment fragment = new HomeRoomTabFragment();
        return fragment;
    }

    @Override
    public int getRootLayoutId() {
        return R.layout.fragment_home_room_tab;
    }

    @Override
    public void initiate() {
        loadHomeTabs();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so events are received for the fragment's whole
        // life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFindViews() {
        super.onFindViews();
        recyclerView = mView.findViewById(R.id.recycler_view);
        // initRecyclerView creates the adapter that onTopTabsLoaded later fills.
        initRecyclerView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshHomeDataEvent(RefreshHomeDataEvent event) {
        // Events that arrive while the fragment is not resumed do not reload.
        if (isResumed()) {
            loadHomeTabs();
        }
    }

    @SuppressLint("CheckResult")
    private void loadHomeTabs() {
        // bindUntilEvent(DESTROY_VIEW) ends the subscription when the view is destroyed, so no
        // result reaches a destroyed view.
        GameHomeModel.get().getHomeTabHome()
                .compose(RxHelper.handleSchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .subscribe((homeInfos, throwable) -> onTopTabsLoaded(homeInfos, throwable));
    }


    private void onTopTabsLoaded(List<HomeTabMapInfo> homeInfos, Throwable throwable) throws Exception {
        // A failed or empty load leaves the grid unchanged: the empty view before any data has
        // loaded, and the previous tiles after that.
        if (throwable == null) {
            if (CollectionUtils.isEmpty(homeInfos)) {
                return;
            }
            List list = new ArrayList<>(homeInfos);
            List<HomeTabMapInfo> normalTabList = new ArrayList<>();
            List<HomeTabMapInfo> topTabList = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                HomeTabMapInfo info = (HomeTabMapInfo) list.get(i);
                // Item type 1 marks a real tag. Padding tiles added in mergeTabs use 0, and only
                // type 1 responds to taps.
                info.setItemType(1);
            }
            for (int i = 0; i < list.size(); i++) {
                HomeTabMapInfo tab = (HomeTabMapInfo) list.get(i);
                // Pinned tags get a fixed order by seq; the rest are shuffled later.
                if (tab.isIsTop()) {
                    topTabList.add((HomeTabMapInfo) list.get(i));
                } else {
                    normalTabList.add((HomeTabMapInfo) list.get(i));
                }
            }
            sortBySeq(topTabList);
            setSortedData(topTabList, normalTabList);
        }
    }

    private void initRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // With no item animator, replaced data appears without change animations.
        recyclerView.setItemAnimator(null);
        adapter = new HomeRoomFragmentAdapter(getContext());
        adapter.setEnableLoadMore(false);
        // Three columns, so the six tiles form two rows.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        adapter.setEnableLoadMore(false);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setAdapter(adapter);
        // A tag opens its rooms: the Party page at that tag.
        adapter.setOnItemClickListener((quickAdapter, view, position) -> {
            HomeTabMapInfo info = adapter.getItem(position);
            if (info.getItemType() == 1) {
                ((HomeFragment) getParentFragment().getParentFragment()).showTag(info.getId());
            }
        });
        // Shown while the adapter holds no items, which stays true until the first non-empty load.
        View emptyView =
                getLayoutInflater().inflate(R.layout.layout_home_room_empty, null);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        emptyView.setLayoutParams(layoutParams);
        adapter.setEmptyView(emptyView);
    }

    private void setSortedData(List<HomeTabMapInfo> topTabList, List<HomeTabMapInfo> normalTabList) {
        List<HomeTabMapInfo> topTabs = new ArrayList<>(topTabList);
        List<HomeTabMapInfo> normalTabs = new ArrayList<>(normalTabList);
        adapter.setNewData(mergeTabs(topTabs, normalTabs));
    }

    private List<HomeTabMapInfo> mergeTabs(List<HomeTabMapInfo> topTabList, List<HomeTabMapInfo> normalTabList) {
        List list = new ArrayList<>(topTabList);
        normalTabList = new ArrayList<>(normalTabList);
        normalTabList = shuffle(normalTabList);
        list.addAll(normalTabList);
        // Example: two pinned tags and seven others give nine entries, cut to the two pinned tags
        // plus the first four shuffled ones. One pinned tag and two others give three entries,
        // padded with three type-0 placeholders.
        if (list.size() >= 6) {
            list = list.subList(0, 6);
        } else {
            while (list.size() < 6) {
                HomeTabMapInfo info = new HomeTabMapInfo();
                info.setItemType(0);
                list.add(info);
            }
        }
        return list;
    }

    private List<HomeTabMapInfo> shuffle(List<HomeTabMapInfo> normalTabList) {
        // A null or empty list is returned unchanged.
        if (normalTabList == null || normalTabList.size() == 0) {
            return normalTabList;
        }
        List<HomeTabMapInfo> shuffleList = new ArrayList<>(normalTabList.size());
        // Each pass removes a random remaining element and appends it, so the argument list ends
        // up empty. mergeTabs passes a copy for this reason.
        do {
            Random random = new Random();
            shuffleList.add(normalTabList.remove(Math.abs(random.nextInt(normalTabList.size()))));
        } while (normalTabList.size() > 0);
        return shuffleList;
    }


    private void sortBySeq(List<HomeTabMapInfo> homeInfos) {
        if (homeInfos.size() == 0) return;
        Collections.sort(homeInfos, SEQ_COMPARATOR);
    }
}
