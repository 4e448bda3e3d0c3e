/*
 * Shows a tab strip over a pager of rush-buy rounds whose data is loaded by a presenter.
 * createContentView finds the pager and tab container, and ButterKnife binds the title, loading
 * and error views. initPresenter builds the presenter with this fragment as its view, and
 * initViews then gives the pager an empty adapter and asks the presenter to load. updateData fills
 * the adapter and rebuilds the tabs; the page listener passes each selected position and its tab
 * value back to the presenter. The IndexDdqView getters expose the tab container, background,
 * reload button and error and loading layouts to that presenter.
 */
package com.zalvavia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.DdqFragmentAdapter;
import com.zalvavia.shoppingguide.model.RushBuyRoundBean;
import com.zalvavia.shoppingguide.presenter.fpresenter.DdqPresenterImpl;
import com.zalvavia.shoppingguide.presenter.fpresenter.contract.DdqPresenter;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.ui.fragment.view.IndexDdqView;
import com.zalvavia.shoppingguide.ui.widget.HackyViewPager;
import com.zalvavia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalvavia.shoppingguide.ui.widget.tablayout.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Tabbed pager of rush-buy rounds. The pager, tab container, tab layout, tab list and adapter are
 * static so the static updateData and initTabs can reach them without a fragment reference;
 * onDestroyView clears the views and the adapter.
 */
public class IndexDdqFragment extends BaseFragment implements IndexDdqView {

    //============================================================================================== attr

    private String title = "Title";

    /**
     * Created in initPresenter; initViews and the page listener both call it.
     */
    private DdqPresenter presenter;

    //============================================================================================== view

    static HackyViewPager viewPager;
    static FrameLayout tabContainer;
    static CustomTabLayout tabLayout;
    /**
     * Replaced as a whole by initTabs and read by index in onPageSelected. onDestroyView leaves it
     * set, so it holds the last tabs until initTabs runs again.
     */
    public static List<TabItem> tabItems = new ArrayList<>();
    static DdqFragmentAdapter adapter;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.tv_title_rush_buy)
    TextView tvTitleRushBuy;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //============================================================================================== live

    public static HackyViewPager getViewPager() {
        // Null before createContentView and after onDestroyView.
        return viewPager;
    }

    //指示条
    public static void initTabs(List<TabItem> tabs) {
        // Called directly, this needs tabContainer and viewPager from createContentView, since
        // tabContainer is used without a null check. The tab layout is looked up again on each
        // call and bound to the pager with the given tabs.
        tabItems = tabs;
        tabLayout = (CustomTabLayout) tabContainer.findViewById(R.id.custom_smart_text_tab_rush_hour);
        tabLayout.setViewPager(viewPager, tabs);
    }

    public static void updateData(List<RushBuyRoundBean> roundBeans, List<TabItem> tabs) {
        // Before initViews creates the adapter, and after onDestroyView, both the rounds and the
        // tabs passed here are dropped.
        if (adapter != null) {
            adapter.setData(roundBeans);
            initTabs(tabs);
        }
    }

    public static boolean isBackKey(int keyCode, KeyEvent event) {
        // Returns false for the back key and true for every other key: KEYCODE_BACK gives false,
        // KEYCODE_MENU gives true.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return false;
        }
        return true;
    }

    //============================================================================================== build

    public static IndexDdqFragment newInstance(String param) {
        Bundle args = new Bundle();
        args.putString("tag", param);
        IndexDdqFragment fragment = new IndexDdqFragment();
        fragment.setArguments(args);
        return fragment;
    }

    //============================================================================================== build_fragment

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The page-end event is sent only while isVisibleToUser holds; onVisible sends the
        // matching page-start event.
        if (isVisibleToUser) {
            StatService.onPageEnd(activity.getApplicationContext(), "\u549a\u549a\u62a2");
        }
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {
        title = "\u6574\u70b9\u9650\u65f6\u62a2-\u549a\u549a\u62a2";
        tvTitleRushBuy.setText(title);
        List<RushBuyRoundBean> list = new ArrayList<>();
        // The adapter starts with an empty list, and updateData later supplies the rounds. It uses
        // the child fragment manager, so its pages are nested in this fragment.
        adapter = new DdqFragmentAdapter(getChildFragmentManager(), list);
        viewPager.setAdapter(adapter);
        // presenter is created in initPresenter, so that must run before initViews.
        presenter.loadData();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageSelected(int position) {
                // The page received is used as an index into tabItems, so tabItems must cover
                // every page; an index past its end throws.
                presenter.onPageSelected(position, tabItems.get(position).getValue());
            }
        });
    }

    @Override
    public void initPresenter() {
        presenter = new DdqPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        StatService.onPageStart(activity.getApplicationContext(), "\u549a\u549a\u62a2");
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_ddq, vg, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        tabContainer = (FrameLayout) rootView.findViewById(R.id.tab);
    }

    @Override
    public FrameLayout getTabContainer() {
        return tabContainer;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // With these nulled, updateData does nothing until a new view is created, and getViewPager
        // returns null.
        viewPager = null;
        tabContainer = null;
        tabLayout = null;
        adapter = null;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

}
