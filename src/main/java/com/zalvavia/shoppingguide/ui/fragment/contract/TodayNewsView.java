/*
 * Exposes a page's host activity, the page itself as a BaseFragment, and its widgets through
 * getters. The widgets are a title logo with hot-search text, a pop-up grid, a HackyViewPager
 * paired with a CustomTabLayout and an indicator line, an error reload layout, and a DragFloatView
 * with its image and close control.
 */
package com.zalvavia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.ui.widget.DragFloatView;
import com.zalvavia.shoppingguide.ui.widget.HackyViewPager;
import com.zalvavia.shoppingguide.ui.widget.tablayout.CustomTabLayout;

public interface TodayNewsView {

    Activity getHostActivity();

    BaseFragment getFragment();

    LinearLayout getLinearIndexTitleLogo();

    ImageView getImageTitleLogo();

    TextView getTvTitleHotSearchDesc();

    GridView getGridDeployPop();

    HackyViewPager getViewPager();

    CustomTabLayout getTabLayout();

    View getViewCutLineIndicator();

    LinearLayout getLinearErrorReload();

    DragFloatView getDragFloatView();

    ImageView getImageFloatContent();

    LinearLayout getLinearFloatClose();
}
