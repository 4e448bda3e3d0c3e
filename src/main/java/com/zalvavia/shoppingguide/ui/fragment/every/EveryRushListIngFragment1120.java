/*
 * Shows the flash-sale goods running now as a list whose rows each count down to a time computed
 * from the server response. requestGoodsList cancels any old timers and asks the server for the
 * list. On success, showGoods works out each item's remaining seconds, hands the list to the
 * adapter and starts one timer per row. Every tick writes the new seconds back into that row and
 * tells the adapter to redraw. The class reaches into EveryRushFragment's static fields to stop
 * the spinner, switch to the upcoming page when the list is empty, and toggle pull-to-refresh
 * while scrolling.
 */
package com.zalvavia.shoppingguide.ui.fragment.every;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.RecHalfFareIngListAdapter1120;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.model.EveryRushGoodsBean;
import com.zalvavia.shoppingguide.model.response.ResponseEveryRush;
import com.zalvavia.shoppingguide.model.response.ResponseEveryRushIntentData;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalvavia.shoppingguide.util.SpaceItemDecoration;
import com.zalvavia.shoppingguide.util.common.DensityUtil;
import com.zalvavia.shoppingguide.util.common.Logger;
import com.zalvavia.shoppingguide.util.RushCountDownTimer;
import com.zalvavia.shoppingguide.util.time.TimeUtil;
import com.zalvavia.shoppingguide.util.page.PageUtil;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 每日半价-限时抢
 */

public final class EveryRushListIngFragment1120 extends BaseChildFragment {

    /**
     * Filled in onCreateView by the generated binder and nulled by ButterKnife.unbind in
     * onDestroyView.
     */
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;

    private LinearLayoutManager layoutManager;
    private RecHalfFareIngListAdapter1120 goodsAdapter;
    /**
     * Raw list from the last successful response; showGoods formats these same bean objects in
     * place.
     */
    private List<EveryRushGoodsBean> rushGoods = new ArrayList<>();
    /**
     * The adapter and the timers both index into this list. Each timer writes to
     * displayGoods.get(number), so the list must keep its order and length while its timers run.
     */
    private List<EveryRushGoodsBean> displayGoods = new ArrayList<>();

    /**
     * Static and refreshed from getContentView in both onCreateView and onActivityCreated;
     * onDestroyView clears it.
     */
    protected static View rootView;

    /**
     * One timer per displayed row, in row order. requestGoodsList cancels them all and swaps in a
     * new empty list before each request.
     */
    List<RushCountDownTimer> countDownTimers = new ArrayList<>();
    /** The list requests not yet answered; onDestroyView drops them so no answer restarts the timers. */
    private CompositeSubscription goodsRequests = new CompositeSubscription();

    @Override
    protected void onFirstVisible() {
        super.onFirstVisible();

        if (isPrepared) {

        }

    }

    /**
     * 初始化页面数据
     */
    @Override public void onLazyInit() {
        // Swapping in an empty list and a new adapter clears the old rows before the new answer
        // arrives. EveryRushFragment.onRefresh uses this path for page 0.
        refreshLayout(true);
        displayGoods = new ArrayList<>();
        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), displayGoods);
        recyclerGoodsList.setAdapter(goodsAdapter);
        requestGoodsList();
    }

    @Override protected void onDataLoad() {
        if (isVisibleToUser && !isInitialized) {

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = super.onCreateView(inflater, container, savedInstanceState);

        ButterKnife.bind(this, view);

        rootView = getContentView();

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * 初始化RecyclerView
     */
    @Override
    protected void setupRecyclerView() {
        // Sets a vertical linear layout and an adapter over the current displayGoods, then adds
        // the scroll listener that drives pull-to-refresh in the parent.
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));

        goodsAdapter = new RecHalfFareIngListAdapter1120(this, getActivity(), displayGoods);
        recyclerGoodsList.setAdapter(goodsAdapter);
        recyclerGoodsList.addOnScrollListener(new ScrollListener());

        // Marked before onDataLoad runs, since onDataLoad checks isInitialized.
        isInitialized = true;

        onDataLoad();

        //请求限时抢商品
        requestGoodsList();
    }

    @Override
    public void onPrepare() {

    }

    @Override
    public void onVisible() {
        super.onVisible();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        rootView = getContentView();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 设置布局
        contentView = inflater.inflate(R.layout.fragment_every_rushing_goods_list, container, false);

        // getArguments() must be set, as newInstance does, or this line throws.
        if (!TextUtils.isEmpty(getArguments().getString("typeString"))) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        goodsRequests.clear();
        // Every timer must be stopped here, since each tick touches displayGoods and the adapter
        // and requests a layout on the content view.
        for (RushCountDownTimer countDownTimer : countDownTimers) {
            countDownTimer.cancel();
        }
        rootView = null;
    }

    /**
     * 请求每日半价商品数据
     */
    private void requestGoodsList() {
        // Old timers are cancelled and the list replaced before a new request, so a refresh never
        // leaves two timers writing to the same row index.
        if (countDownTimers.size() > 0) {
            for (RushCountDownTimer countDownTimer : countDownTimers) {
                countDownTimer.cancel();
            }
            countDownTimers = new ArrayList<>();
        }

        //拼接参数
        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("r", ParamUtil.wrapValue("ddq/every"));
        paramsMap.put("rob", ParamUtil.wrapValue("1"));
        paramsMap.put("type", ParamUtil.wrapValue("1"));
        // The request runs on the io scheduler and both callbacks run on the main thread, so they
        // may touch views. The subscription goes into goodsRequests so that onDestroyView can drop
        // it.
        goodsRequests.add(ApiClient.create("https://mapi.guide.example/").requestEveryRush(ParamUtil.buildParams(paramsMap, activity))
              .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseEveryRush>() {
            @Override
            public void call(ResponseEveryRush responseEveryRush) {
                // The spinner stops whatever the answer is. A null response or a non-zero status
                // leaves the old rows on screen, but without timers, since those were cancelled
                // when the request was sent.
                EveryRushFragment.swipeLayout.setRefreshing(false);
                if (responseEveryRush != null && responseEveryRush.getStatus() == 0) {
                    rushGoods = responseEveryRush.getData();

                    showGoods(rushGoods);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failure only stops the spinner and prints the error. The rows stay as they
                // were, and their timers are already cancelled.
                EveryRushFragment.swipeLayout.setRefreshing(false);

                throwable.printStackTrace();
            }
        }));
    }

    /**
     * 为商品创建并启动倒计时
     */
    private RushCountDownTimer createCountDown(EveryRushGoodsBean goods, final int number) {
        // countTime holds seconds, so it is scaled to milliseconds; for example, 125 seconds
        // becomes 125000.
        long countTime = goods.getCountTime() * 1000L;
        RushCountDownTimer countDownTimer = new RushCountDownTimer(countTime, 10) {
            @Override
            public void onFinish() {
                // Finishing only notifies the adapter; the row keeps the seconds written by the
                // last tick.
                goodsAdapter.notifyCountFinished();
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Stores whole seconds through integer division, so 9990 ms left stores 9. number
                // is the row index fixed when the timer was created.
                displayGoods.get(number).setCountTime(millisUntilFinished / 1000);
                refreshLayout(true);
                goodsAdapter.notifyCountChanged();
            }
        };

        countDownTimer.start();

        return countDownTimer;
    }

    /**
     * 每日半价-限时抢商品数据显示
     */
    private void showGoods(List<EveryRushGoodsBean> goods) {
        // Each bean is changed in place and also collected into a new list, which then replaces
        // displayGoods.
        List<EveryRushGoodsBean> formatted = new ArrayList<>();
        for (EveryRushGoodsBean bean : goods) {

            // 从start_time末尾截取时分作为场次标签
            bean.setRushRoundTag(bean.getStart_time()
                                 .substring(bean.getStart_time().length() - 8, bean.getStart_time().length() - 3));
            // The tag substring above needs a start_time of at least 8 characters, or substring
            // throws. For a value ending in "14:30:00" the tag is "14:30". startTime is parsed
            // from the same string.
            long startTime = TimeUtil.parseStartTime(bean.getStart_time());
            Logger.debug("EveryRushListIngFragment1120_formatToShortData---Start_time->" + bean.getStart_time());
            Logger.debug("EveryRushListIngFragment1120_formatToShortData---qiang_sort->" + bean.getQiang_sort());
            long sortSeconds = TimeUtil.parseSortSeconds(bean.getQiang_sort());
            bean.setCountTag(10000002);
            // Remaining time is start plus sort offset minus server time, and createCountDown
            // treats the result as seconds. For example, start 1000, offset 60 and server time
            // 1030 give 30.
            long countTime = startTime + sortSeconds - bean.getServer_time();
            Logger.debug("EveryRushListIngFragment1120_formatToShortData--countTime-->" + countTime);
            bean.setCountTime(countTime);
            formatted.add(bean);
        }
        displayGoods = formatted;

        // An empty list leaves the adapter with whatever data it last held and switches the parent
        // pager to the upcoming page.
        if (displayGoods.size() > 0) {
            goodsAdapter.setData(displayGoods);
        } else {
            //当前没有限时抢商品，显示'即将开抢'
            EveryRushFragment.selectPage(1);
        }

        // Timers are created only after displayGoods is final, and each one captures its row index
        // i.
        for (int i = 0; i < displayGoods.size(); i++) {
            countDownTimers.add(createCountDown(displayGoods.get(i), i));
        }

        // The listener is set again on every load. getItem reads from the adapter, so a tapped
        // position maps onto the adapter's current rows.
        goodsAdapter.setOnItemClickListener(new RecHalfFareIngListAdapter1120.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                openGoodsDetail(goodsAdapter.getItem(position).getId());
            }
        });
    }

    /**
     * recyclerView滚动监听
     */
    class ScrollListener extends RecyclerView.OnScrollListener {
        @Override public void onScrollStateChanged(RecyclerView recyclerView, int scrollState) {
            super.onScrollStateChanged(recyclerView, scrollState);

            // The divider's screen position, in dp, decides pull-to-refresh. Refresh is switched
            // off unless row 0 is visible and the divider is below 200dp, and switched on at 210dp
            // or more. Between 201 and 209dp with row 0 showing, the setting is left as it was.
            refreshLayout(true);

            // -100 stands for a missing divider and always lands in the disabling branch.
            int top = -100;

            if (EveryRushFragment.cutLineView != null) {
                //监听指定view的位置
                int[] loc = new int[2];
                EveryRushFragment.cutLineView.getLocationOnScreen(loc);
                int y = loc[1];
                top = DensityUtil.px2dip(activity.getApplicationContext(), y);
            }

            // findFirstVisibleItemPosition gives -1 when no row is shown, which also disables
            // refresh.
            int first = layoutManager.findFirstVisibleItemPosition();
            Logger.debug("RecyclerViewListener_onScrollStateChanged--top-->" + top);
            Logger.debug("RecyclerViewListener_onScrollStateChanged--first-->" + first);
            if (top > 200 && first == 0) {

            } else {
                //滑动布局不能用了
                EveryRushFragment.swipeLayout.setRefreshEnabled(false);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }
            if (top >= 210 && first == 0) {
                //滑动布局可用
                EveryRushFragment.swipeLayout.setRefreshEnabled(true);
                EveryRushFragment.swipeLayout.setRefreshing(false);
            }

        }

        @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);

            // Reports the last visible row to onScrolledToPosition, then requests a layout pass on
            // the content view.
            int last = layoutManager.findLastVisibleItemPosition();
            onScrolledToPosition(last);

            refreshLayout(true);
        }
    }

    private void onScrolledToPosition(int position) {

    }

    /**
     * true asks an existing content view for a new layout pass. false only invalidates, which
     * redraws without measuring, and needs the content view to be non-null.
     */
    private void refreshLayout(boolean isRequestLayout) {
        if (isRequestLayout) {
            if (getContentView() != null) {
                Logger.debug("EveryRushListIngFragment1120_getRequest--isLayoutRequested-->" + getContentView().isLayoutRequested());
                getContentView().requestLayout();
            }
        } else {
            getContentView().invalidate();
        }
    }

    /**
     * The typeString argument is read back in createContentView.
     */
    public static EveryRushListIngFragment1120 newInstance(String typeString) {
        Bundle args = new Bundle();
        args.putString("typeString", typeString);
        EveryRushListIngFragment1120 fragment = new EveryRushListIngFragment1120();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 打开商品详情
     */
    private void openGoodsDetail(String id) {
        //调用意图请求接口
        Map<String, Object> paramsMap = new HashMap<>();
        // Asks the server for the detail link of one item, then opens it through PageUtil on the
        // main thread. A failed call or a non-zero status opens nothing.
        paramsMap.put("r", ParamUtil.wrapValue("ddq/miu"));
        // id + "" turns a null id into the text "null" rather than passing null.
        paramsMap.put("id", ParamUtil.wrapValue(id + ""));
        ApiClient.create("https://mapi.guide.example/").requestRushIntent(ParamUtil.buildParams(paramsMap, getActivity()))
                 .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                 .subscribe(new Action1<ResponseEveryRushIntentData>() {
                     @Override
                     public void call(ResponseEveryRushIntentData intentRushBaseGoodsData) {
                         if (intentRushBaseGoodsData != null && intentRushBaseGoodsData.getStatus() == 0) {
                             // When the status is 0, getData() must be non-null, since its url is
                             // read without a check.
                             String url = intentRushBaseGoodsData.getData().getUrl();

                             PageUtil.openPage(getActivity(), url, 30000);
                         }
                     }
                 }, new Action1<Throwable>() {
                     @Override
                     public void call(Throwable throwable) {
                         throwable.printStackTrace();
                     }
                 });
    }

}
