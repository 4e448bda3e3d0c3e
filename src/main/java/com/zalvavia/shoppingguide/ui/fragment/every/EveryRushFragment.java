/*
 * Hosts a two-page ViewPager of flash-sale lists, one for sales running now and one for sales
 * about to start, below a banner image and two tab headers. createContentView inflates the layout
 * and stores the pager, the swipe layout and a divider view in static fields. The running-sale
 * list reads those fields directly to stop the refresh spinner, switch pages and toggle
 * pull-to-refresh, and onDestroyView clears them. initViews builds the pages and wires tab clicks
 * and page changes to the same highlight methods. A pull refresh reloads whichever page is
 * showing.
 */
package com.zalvavia.shoppingguide.ui.fragment.every;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.baidu.mobstat.StatService;
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zalvavia.shoppingguide.ui.fragment.NineNineListFragment;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.util.common.DensityUtil;
import com.zalvavia.shoppingguide.util.common.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class EveryRushFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener {

    /** 滑动布局 */
    protected static SwipeToLoadLayout swipeLayout;
    /** 线 */
    protected static View cutLineView;
    /**
     * Static so that selectPage can switch pages without an instance. It is set in
     * createContentView and nulled in onDestroyView, so selectPage needs a live view.
     */
    static ViewPager viewPager;

    /**
     * These fields are filled by the generated binder in onCreateView and nulled by
     * ButterKnife.unbind, so they are only usable between those two calls.
     */
    @Bind(R.id.iv_every_rushing_banner)
    ImageView iv_every_rushing_banner;
    @Bind(R.id.linear_rushing_base)
    LinearLayout linear_rushing_base;
    @Bind(R.id.iv_rushing_icon)
    ImageView iv_rushing_icon;
    @Bind(R.id.tv_rushing_title)
    TextView tv_rushing_title;
    @Bind(R.id.linear_to_rush_base)
    LinearLayout linear_to_rush_base;
    @Bind(R.id.iv_to_rush_icon)
    ImageView iv_to_rush_icon;
    @Bind(R.id.tv_to_rush_title)
    TextView tv_to_rush_title;

    /** 当前fragment是否可见 */
    public static boolean  pageVisible    = false;
    /**
     * Page titles read from a string array in initViews and handed to the adapter alongside
     * fragmentList, in the same order.
     */
    private        String[]       tabNames;
    /**
     * Read from the "banner" argument in createContentView; initViews loads it into the banner
     * image with Glide.
     */
    private        String         bannerUrl;
    /**
     * Index 0 is the running-sale list and index 1 the upcoming list. Tab clicks, the page
     * listener and onRefresh all rely on this order matching the pager position.
     */
    private        List<BaseChildFragment> fragmentList = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;


    /**
     * 抢购中 标签被选中样式
     */
    private void highlightRushingTab() {
        // The selected tab is drawn 40dp tall and the other 35dp, so the active header stands out.
        // highlightReadyTab mirrors this with the roles swapped. The casts require both tab
        // containers to sit in a LinearLayout, and setLayoutParams is called again so the changed
        // height takes effect.
        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams)linear_rushing_base
                .getLayoutParams();
        linearParams1.height = DensityUtil.dp2px(activity.getApplicationContext(), 40.0);
        linear_rushing_base.setLayoutParams(linearParams1);

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams)linear_to_rush_base
                .getLayoutParams();
        linearParams2.height = DensityUtil.dp2px(activity.getApplicationContext(), 35.0);
        linear_to_rush_base.setLayoutParams(linearParams2);

        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
    }

    /**
     * 即将开抢 标签被选中样式
     */
    private void highlightReadyTab() {
        // Same steps as highlightRushingTab with heights, backgrounds, icons and colours
        // exchanged, so the two methods must be changed together.
        LinearLayout.LayoutParams linearParams1 = (LinearLayout.LayoutParams)linear_rushing_base
                .getLayoutParams();
        linearParams1.height = DensityUtil.dp2px(activity.getApplicationContext(), 35.0);
        linear_rushing_base.setLayoutParams(linearParams1);

        LinearLayout.LayoutParams linearParams2 = (LinearLayout.LayoutParams)linear_to_rush_base
                .getLayoutParams();
        linearParams2.height = DensityUtil.dp2px(activity.getApplicationContext(), 40.0);
        linear_to_rush_base.setLayoutParams(linearParams2);

        linear_rushing_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_normal);
        linear_to_rush_base.setBackgroundResource(R.drawable.shape_radius_top_right_left_selected);
        iv_to_rush_icon.setBackgroundResource(R.drawable.icon_every_tab_top_watch_selected);
        iv_rushing_icon.setBackgroundResource(R.drawable.icon_every_tab_top_hot_normal);
        tv_rushing_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_normal));
        tv_to_rush_title.setTextColor(getResources().getColor(R.color.color_tab_every_top_selected));
    }


    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Only a page that was shown ends its statistics span. This pairs onPageEnd with the
        // onPageStart in onVisible, under the same page name.
        if (isVisibleToUser) {
            Logger.debug("EveryRushFragment_onInvisible--END-->限时抢");
            pageVisible = false;
            StatService.onPageEnd(activity.getApplicationContext(), "每日半价-限时抢");
        }
    }

    public static EveryRushFragment newInstance(String typeString, String banner) {
        // The values travel in the arguments Bundle, so the framework can rebuild the fragment
        // with them; createContentView reads back only the "banner" entry.
        Bundle args = new Bundle();
        args.putString("tag", typeString);
        args.putString("banner", banner);
        EveryRushFragment fragment = new EveryRushFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 切换viewPager到指定页面
     */
    public static void selectPage(int page) {
        // The running-sale list calls this when it has no goods. If the item changes, ViewPager
        // fires onPageSelected, which restyles the headers.
        viewPager.setCurrentItem(page);
    }

    /**
     * 点击高亮显示
     */
    private void selectTab(int i) {
        // The page is set and then the headers are styled directly. This also covers a tap on the
        // page already shown, where ViewPager reports no change. On a real change the listener
        // applies the same styling a second time.
        viewPager.setCurrentItem(i);
        if (i == 0) {
            //抢购中
            highlightRushingTab();
        } else {
            //即将开抢
            highlightReadyTab();
        }

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {

        // Pull-to-refresh starts disabled. The running list's scroll listener turns it on only
        // when its first row is showing and the divider sits low enough on screen.
        swipeLayout.setRefreshEnabled(false);

        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Order matters: position 0 must be the running list and 1 the upcoming list, to match the
        // tab indices and onRefresh.
        fragmentList.add(EveryRushListIngFragment1120.newInstance("1"));
        fragmentList.add(EveryRushListReadyFragment1120.newInstance("2"));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        List<String> titles = Arrays.asList(tabNames);
        pagerAdapter.setData(titles, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 2 keeps both pages in memory while the other is shown, so switching tabs does
        // not destroy either list or cancel its timers.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // Both swipes and setCurrentItem calls arrive here, keeping the header styling in step
            // with the pager position.
            @Override public void onPageSelected(int position) {
                if (position == 0) {
                    //抢购中
                    highlightRushingTab();
                } else {
                    //即将开抢
                    highlightReadyTab();
                }

            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });

        linear_to_rush_base.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectTab(1);
            }
        });

        linear_rushing_base.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                selectTab(0);
            }
        });

        // Styles the headers for page 0 at start, because the listener fires only on a change.
        selectTab(0);
        Glide.with(getActivity()).load(bannerUrl).into(iv_every_rushing_banner);

        // Registered after the pages exist, because onRefresh reads fragmentList and the pager
        // position.
        swipeLayout.setOnRefreshListener(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds against the view returned by super.onCreateView, which must contain all seven
        // bound ids.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // pageVisible is static, so other classes can check whether this screen is showing;
        // onInvisible resets it.
        pageVisible = true;

        Logger.debug("EveryRushFragment_onVisible---START->限时抢");

        // Opens a statistics span under a fixed page name. onInvisible closes it under the same
        // name, so the two strings must match.
        StatService.onPageStart(activity.getApplicationContext(), "每日半价-限时抢");
        NineNineListFragment.onStatVisible();
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The pager, divider and swipe layout are looked up by hand rather than through the
        // binder, because they are static fields shared with the child list.
        rootView = inflater.inflate(R.layout.fragment_every_rushing, container, false);

        viewPager = (ViewPager)rootView.findViewById(R.id.vp_every_rushing);
        cutLineView = rootView.findViewById(R.id.view_cut_line);
        swipeLayout = (SwipeToLoadLayout)rootView.findViewById(R.id.swipeToLoadLayout);
        // getArguments() is only set when the fragment comes from newInstance, so fragments built
        // any other way have no banner to read here.
        bannerUrl = getArguments().getString("banner");
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onRefresh() {
        // Page 0 reloads by running the running list's onLazyInit again, which empties its rows,
        // rebuilds its adapter and requests fresh goods; that list stops the spinner when its
        // request answers or fails. Page 1 reloads through a static refresh on the upcoming list
        // class.
        switch (viewPager.getCurrentItem()) {
            case 0:
                fragmentList.get(viewPager.getCurrentItem()).getContentView().requestLayout();
                fragmentList.get(viewPager.getCurrentItem()).onLazyInit();
                break;
            case 1:
                EveryRushListReadyFragment1120.refresh();
                break;
        }
    }

    @Override public void initPresenter() {

    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("EveryRushFragment_onStart---->限时抢");
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("EveryRushFragment_onResume---->限时抢");
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.debug("EveryRushFragment_onPause---->限时抢");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // The statics are nulled so the class holds no reference to the destroyed view tree. After
        // this, selectPage and the child list's use of swipeLayout need a newly created view.
        swipeLayout = null;
        cutLineView = null;
        viewPager = null;
    }
}
