/*
 * Feeds a view pager its child fragments and their tab titles, both looked up by the same page
 * position. setData swaps in both lists together and tells the pager to redraw. The page count
 * comes from the fragments alone, so a titles list shorter than the fragments list makes
 * getPageTitle throw for the extra pages.
 */
package com.zalvavia.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvavia.shoppingguide.ui.fragment.base.BaseChildFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of list fragments with their titles, matched by position.
 */
public class BaseChildFragmentAdapter extends FragmentPagerAdapter {

    /**
     * Both lists start empty, so the pager shows no pages until setData runs.
     */
    private List<String> titles = new ArrayList<>();
    private List<BaseChildFragment> fragments = new ArrayList<>();

    public BaseChildFragmentAdapter(FragmentManager fm, Context context) {
        super(fm);
    }

    public void setData(List<String> titles, List<BaseChildFragment> fragments) {
        this.titles = titles;
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
