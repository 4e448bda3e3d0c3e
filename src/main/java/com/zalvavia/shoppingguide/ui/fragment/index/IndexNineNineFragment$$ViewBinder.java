/*
 * Binds IndexNineNineFragment's four layout fields to views looked up by id in the inflated
 * layout, then clears them. bind is called from the fragment's onCreateView and unbind from its
 * onDestroyView.
 */
package com.zalvavia.shoppingguide.ui.fragment.index;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

public class IndexNineNineFragment$$ViewBinder<T extends IndexNineNineFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws if the id is absent, naming the quoted field in the error.
        // castView then checks the view's type, so a type change in the layout fails here.
        target.tab = (FrameLayout) finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app410420.R.id.tab, "field 'tab'"), com.dataoke.shoppingguide.app410420.R.id.tab, "field 'tab'");
        // The field is a plain View, so no type check is needed.
        target.viewCutLine = (View) finder.findRequiredView(source, com.dataoke.shoppingguide.app410420.R.id.view_cut_line, "field 'viewCutLine'");
        target.linearTab = (LinearLayout) finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app410420.R.id.linear_tab, "field 'linearTab'"), com.dataoke.shoppingguide.app410420.R.id.linear_tab, "field 'linearTab'");
        target.viewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, com.dataoke.shoppingguide.app410420.R.id.viewpager, "field 'viewpager'"), com.dataoke.shoppingguide.app410420.R.id.viewpager, "field 'viewpager'");
    }

    @Override
    public void unbind(T target) {
        // Nulling drops the fragment's references to the destroyed views, so the fields must be
        // bound again before they are used.
        target.tab = null;
        target.viewCutLine = null;
        target.linearTab = null;
        target.viewpager = null;
    }
}
