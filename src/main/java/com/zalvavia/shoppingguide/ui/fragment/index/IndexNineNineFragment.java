/*
 * Hosts a tab strip over a pager of NineNineListFragment lists, plus a set of floating-button
 * views. onCreateView binds the annotated fields to the view the base class returns.
 * createContentView inflates the layout and keeps the floating views in static fields, which
 * public static getters expose. initViews builds the tabs and pager from a string array. onVisible
 * and onInvisible toggle the static tabNineVisible flag, and onDestroyView releases both the bound
 * and the static view references.
 */
package com.zalvavia.shoppingguide.ui.fragment.index;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zalvavia.shoppingguide.ui.fragment.NineNineListFragment;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalvavia.shoppingguide.ui.widget.tablayout.TabItem;
import com.zalvavia.shoppingguide.util.common.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class IndexNineNineFragment extends BaseFragment implements View.OnClickListener {
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.view_cut_line)
    View viewCutLine;
    @Bind(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Static, so other classes can read whether this tab is showing without holding the fragment.
     * It is set true in onVisible and cleared in onInvisible.
     */
    public static boolean tabNineVisible = false;
    private CustomTabLayout tabLayout;
    private String[] tabNames;
    private List<TabItem> tabItems = new ArrayList<>();
    private BaseChildFragmentAdapter pagerAdapter;
    private List<BaseChildFragment> childFragments = new ArrayList<>();
    /**
     * These static views are reassigned from each new rootView in createContentView, so the getters return
     * the most recently inflated ones, or null before any initViews call and after onDestroyView.
     */
    private static RelativeLayout floatBtnLayout;
    private static TextView currentNumText;// 当期条目文本
    private static TextView totalNumText;// 总共条目文本
    private static LinearLayout floatToTopLayout;
    private static LinearLayout floatNumLayout;

    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static TextView getCurrentNumText() {
        return currentNumText;
    }

    public static TextView getTotalNumText() {
        return totalNumText;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // The flag is cleared only while the inherited isVisibleToUser is still true; otherwise it
        // is left unchanged.
        if (isVisibleToUser) {
            Logger.debug("IndexNineNineFragment_onInvisible---END->tab_nine");
            tabNineVisible = false;
        }
    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {
        // The indicator is inflated with attachToRoot false and then added by hand, so the lookup
        // below finds tabLayout inside tab. tab must already be bound here, or this throws
        // NullPointerException.
        tab.addView(LayoutInflater.from(getContext()).inflate(R.layout.layout_indicator_tab_nine, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // 设置TAB信息，填充Fragment
        tabNames = getResources().getStringArray(R.array.nine_nine_tab_name);
        // Indexes 0 and 1 are read directly, so nine_nine_tab_name needs at least two entries, or
        // this throws ArrayIndexOutOfBoundsException.
        childFragments.add(NineNineListFragment.newInstance(tabNames[0]));
        childFragments.add(NineNineListFragment.newInstance(tabNames[1]));
        pagerAdapter = new BaseChildFragmentAdapter(getChildFragmentManager(), activity);
        List<String> tabTitleList = Arrays.asList(tabNames);
        pagerAdapter.setData(tabTitleList, childFragments);
        viewpager.setAdapter(pagerAdapter);
        // Builds one TabItem per title, in the same order as the array given to the adapter.
        for (String tabName : tabTitleList) {
            TabItem tabItem = new TabItem();
            tabItem.setTitle(tabName);
            tabItems.add(tabItem);
        }
        // The pager already has its adapter when it is handed to the tab layout, together with the
        // items.
        tabLayout.setViewPager(viewpager, tabItems);
        // A limit of 2 keeps pages within two positions of the current one alive. With two list
        // fragments, neither is destroyed when the user switches tabs.
        viewpager.setOffscreenPageLimit(2);
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflaterView, container, savedInstanceState);
        // Binding fills linearTab, tab, viewCutLine and viewpager from the returned view. It
        // throws if any of those ids is missing, so initViews can rely on them.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * 页面对用户可见状态
     */
    @Override
    protected void onVisible() {
        super.onVisible();
        // Set before the statistics call below, so tabNineVisible already reads true while that
        // call runs.
        tabNineVisible = true;
        Logger.debug("IndexNineNineFragment_onVisible--START-->tab_nine");
        Logger.debug("STAT_LOG_TAG-->");
        //首页切换至tab9统计
        NineNineListFragment.onStatVisible();
    }

    @Override
    protected void createContentView(LayoutInflater inflaterView, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflaterView.inflate(R.layout.fragment_index_nine_nine, container, false);
        // findViewById returns null for an id not in fragment_index_nine_nine, and that null is
        // stored as is. Callers of the getters must handle null.
        currentNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        totalNumText = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug("IndexNineNineFragment_onStart---->tab_nine");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super and sets the bound fields back to null, then the static ones.
        ButterKnife.unbind(this);
        // Without this, the static fields would keep the destroyed views, and the context they
        // hold, reachable after the fragment's view is gone.
        floatBtnLayout = null;
        currentNumText = totalNumText = null;
        floatToTopLayout = floatNumLayout = null;
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("IndexNineNineFragment_onResume---->tab_nine");
    }

    @Override
    public void onPause() {
        // Only logs; pause, like resume and start, changes no state beyond the base class.
        super.onPause();
        Logger.debug("IndexNineNineFragment_onPause---->tab_nine");
    }
}
