/*
 * Shows a list of items that each count down to their start time. loadData cancels the running
 * timers and requests the list on an io thread; on a zero status it hands the data, on the main
 * thread, to prepareData. prepareData works out each item's countdown, gives the list to the
 * adapter and starts one timer per row. The list, timers, adapter and views are static and shared
 * by every instance, so the static refresh runs without a fragment reference. setupRecyclerView
 * must create the adapter before any response arrives, and onDestroyView drops requests and timers
 * before it nulls the views.
 */
package com.zalvavia.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.RecHalfFareReadyListAdapter1120;
import com.zalvavia.shoppingguide.model.HalfFareDataBean;
import com.zalvavia.shoppingguide.model.response.ResponseHalfFare;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalvavia.shoppingguide.ui.widget.BetterRecyclerView;
import com.zalvavia.shoppingguide.util.RushCountDownTimer;
import com.zalvavia.shoppingguide.util.SpaceItemDecoration;
import com.zalvavia.shoppingguide.util.common.DensityUtil;
import com.zalvavia.shoppingguide.util.common.Logger;
import com.zalvavia.shoppingguide.util.time.TimeUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EveryRushListReadyFragment1120 extends BaseChildFragment implements OnItemClickListener {

    //============================================================================================== attr

    protected static View fragmentView;
    private static final String STATE_TYPE = "typeString";
    static LinearLayout floatToTopLayout;

    /**
     * Holds the data from the last response with status 0. onTick writes through it by index;
     * prepareData puts the same bean objects, in the same order, into displayList, so index i
     * names the same item in both lists.
     */
    private static List<HalfFareDataBean> rushList = new ArrayList<>();
    /**
     * The list the adapter shows. It starts empty so the adapter built in setupRecyclerView has a
     * list before the first response.
     */
    private static List<HalfFareDataBean> displayList = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    /**
     * One timer per displayed row, in row order. loadData swaps in a fresh list after cancelling
     * these, and prepareData appends to it.
     */
    static List<RushCountDownTimer> countDownTimers = new ArrayList<>();
    /** The list requests not yet answered; onDestroyView drops them so no answer restarts the timers. */
    private static CompositeSubscription loadRequests = new CompositeSubscription();

    //============================================================================================== view

    private static RecHalfFareReadyListAdapter1120 adapter;
    static BetterRecyclerView recyclerView;

    //============================================================================================== live data

    private static long scrollOffset = 0;

    //============================================================================================== init
    //刷新
    public static void refresh() {
        // Re-lays out the shared root view, if there is one, and reloads. Every piece of state
        // this touches is static.
        requestRootLayout();
        loadData();
    }

    //请求本地layout
    private void requestViewLayout() {
        if (getContentView() != null) {
            getContentView().requestLayout();
        }
    }

    //数据：半价场
    private static void loadData() {
        // Reset so that onScrolled counts from this reload.
        scrollOffset = 0;
        // Timers from the previous load are cancelled before the request goes out, so none keeps
        // ticking against row indexes of a list about to be replaced. The size check only skips
        // replacing a list that is already empty.
        if (countDownTimers.size() > 0) {
            for (RushCountDownTimer timer : countDownTimers) {
                timer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        // Request parameters: each value is wrapped by ParamUtil.wrapValue before buildParams
        // assembles the map together with the activity.
        Map<String, Object> map = new HashMap<>();
        map.put("r", ParamUtil.wrapValue("ddq/every"));
        map.put("rob", ParamUtil.wrapValue("2"));
        map.put("type", ParamUtil.wrapValue("1"));
        // Added to loadRequests so onDestroyView can drop it. The call runs on the io scheduler,
        // and both callbacks run on the main thread, where the adapter and swipe layout are
        // touched.
        loadRequests.add(ApiClient.create("http://api.shop.example/")
                .getHalfFare(ParamUtil.buildParams(map, activity))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseHalfFare>() {
                    @Override
                    public void call(ResponseHalfFare responseHalfFare) {
                        // A null response leaves the refresh spinner as it was. Any non-null
                        // response stops it, and only status 0 replaces rushList and rebuilds the
                        // rows and timers.
                        if (responseHalfFare != null) {
                            EveryRushFragment.swipeLayout.setRefreshing(false);
                            if (responseHalfFare.getStatus() == 0) {
                                rushList = responseHalfFare.getData();
                                prepareData(rushList);
                            }
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failure stops the spinner and is only printed; rushList, displayList
                        // and the timer list stay as they are.
                        EveryRushFragment.swipeLayout.setRefreshing(false);
                        throwable.printStackTrace();
                    }
                }));
    }

    //倒数
    private static RushCountDownTimer createCountDown(final HalfFareDataBean bean, final int index) {
        // The count is taken as seconds and scaled to milliseconds: a count of 90 starts a 90000
        // ms timer.
        long countTime = bean.getCountTime() * 1000L;
        // index is the row position in displayList; both callbacks go through the static adapter,
        // so it must still be set while the timer runs.
        RushCountDownTimer countDownTimer = new RushCountDownTimer(countTime, 10) {
            @Override
            public void onFinish() {
                // On finish the row is notified and then the whole data set.
                adapter.notifyItemChanged(index);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Stores the whole seconds left back into the bean, for the adapter to show on its
                // next bind: 65432 ms left stores 65.
                rushList.get(index).setCountTime(millisUntilFinished / 1000);
                adapter.notifyDataSetChanged();
            }
        };
        countDownTimer.start();
        return countDownTimer;
    }

    //============================================================================================== build

    //根布局
    public static void requestRootLayout() {
        // Does nothing until a view is stored, and again after onDestroyView clears it.
        if (fragmentView != null) {
            fragmentView.requestLayout();
        }
    }

    //实例化，传递参数
    public static EveryRushListReadyFragment1120 newInstance(String typeString) {
        // The type string is stored in the arguments under STATE_TYPE.
        Bundle args = new Bundle();
        args.putString(STATE_TYPE, typeString);
        EveryRushListReadyFragment1120 fragment = new EveryRushListReadyFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    //隐藏“回到顶部”按钮
    private void hideFloatToTop(long offset) {
        if (floatToTopLayout != null) {
            floatToTopLayout.setVisibility(View.GONE);
        }
    }

    //============================================================================================== prepare data

    //格式化数据
    private static void prepareData(List<HalfFareDataBean> list) {
        List<HalfFareDataBean> formatted = new ArrayList<>();
        for (HalfFareDataBean bean : list) {
            // The countdown is the parsed start time minus the bean's server time, in the unit
            // createCountDown treats as seconds. A parsed start of 1000 with a server time of 940
            // gives 60, which becomes a 60000 ms timer.
            long countTime = TimeUtil.parseStartTime(bean.getStart_time()) - bean.getServer_time();
            Logger.debug("EveryRushListReadyFragment1120_formatToShortData-Start_time--->" + bean.getStart_time());
            Logger.debug("EveryRushListReadyFragment1120_formatToShortData-countTime--->" + countTime);
            bean.setCountTime(countTime);
            formatted.add(bean);
        }
        // The adapter gets the new list before the timers start, so timer i refers to row i. The
        // timers are appended to the list that loadData emptied.
        displayList = formatted;
        adapter.setData(displayList);
        for (int i = 0; i < displayList.size(); i++) {
            countDownTimers.add(createCountDown(displayList.get(i), i));
        }
    }

    //============================================================================================== build_fragment

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();
        if (isVisibleToUser) {
        }
    }

    @Override
    public void initViews() {
        loadData();
    }

    @Override
    protected void onDataLoad() {
        if (isPrepared && !isInitialized) {
            //第一次初始化数据
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to this view; onDestroyView unbinds them.
        ButterKnife.bind(this, view);
        // Kept static so the static requestRootLayout can reach it; onDestroyView clears it.
        fragmentView = getContentView();
        return view;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    protected void setupRecyclerView() {
        // Needs recyclerView from createContentView. The adapter created below is the one that
        // prepareData and every timer callback use, so it must exist before a loadData response
        // arrives.
        recyclerView.setHasFixedSize(true);
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        //item间距
        recyclerView.addItemDecoration(new SpaceItemDecoration(10010, 8));
        adapter = new RecHalfFareReadyListAdapter1120(getHostActivity(), displayList);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RushScrollListener());
        isInitialized = true;
        onDataLoad();
        EveryRushFragment.swipeLayout.setDebug(true);
        // loadData also runs from initViews. Each call first cancels the timers started so far.
        loadData();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
        requestViewLayout();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stores whatever content view exists at this point; onCreateView stores it again after
        // the view is created.
        fragmentView = getContentView();
    }


    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        // Inflated without attaching to vg; the two lookups below need ids present in this layout.
        contentView = inflater.inflate(R.layout.fragment_every_rush_ready_goods_list, vg, false);
        // Stored in static fields so the static methods above can reach them; onDestroyView clears
        // them.
        recyclerView = (BetterRecyclerView) contentView.findViewById(R.id.recycler_every_rush_ready);
        floatToTopLayout = (LinearLayout) contentView.findViewById(R.id.linear_float_rush_to_top);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Pending responses are dropped first, so none reaches prepareData after the adapter is
        // nulled. CompositeSubscription.clear keeps the shared composite usable for the next
        // view's requests, which unsubscribe would not.
        loadRequests.clear();
        // Timers are cancelled before the adapter is nulled because their callbacks call it. The
        // timer list itself is kept; the next loadData cancels these timers again and replaces the
        // list.
        for (RushCountDownTimer timer : countDownTimers) {
            timer.cancel();
        }
        fragmentView = null;
        floatToTopLayout = null;
        adapter = null;
        recyclerView = null;
    }

    //============================================================================================== scroll listener

    class RushScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Runs on each scroll-state change and switches pull-to-refresh on or off from the cut
         * line's position and the first visible row.
         */
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            requestViewLayout();

            // top stays -100 when the cut line view is absent. That is at most 200, so refresh is
            // then always disabled.
            int top = -100;
            if (EveryRushFragment.cutLineView != null) {
                int[] location = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(location);
                int y = location[1];
                // The cut line's screen y, in pixels, is passed through px2dip before the
                // thresholds below are applied.
                top = DensityUtil.px2dip(activity.getApplicationContext(), y);
            }
            int first = linearLayoutManager.findFirstVisibleItemPosition();
            Logger.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            Logger.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            // Refresh is disabled whenever top is 200 or less or the list is scrolled away from
            // row 0.
            if (top <= 200 || first != 0) { //控制下拉
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            // Refresh is enabled only when row 0 is first and top is 210 or more. With row 0 first
            // and top from 201 to 209, neither branch runs: top 205 keeps the last state, top 250
            // enables and top 150 disables.
            if (top < 210 || first != 0) {

            } else {
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Adds up the vertical scroll since the last loadData reset; dy is negative when
            // scrolling up.
            scrollOffset = scrollOffset + dy;
            hideFloatToTop(scrollOffset);
        }
    }

}
