/*
 * Gives a view pager one page per rush round, each a NineNineListFragment built from that round's
 * id, with the page count equal to the number of rounds; setData swaps the round list and tells
 * the pager to redraw.
 */
package com.zalvavia.shoppingguide.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.zalvavia.shoppingguide.model.RushBuyRoundBean;
import com.zalvavia.shoppingguide.ui.fragment.NineNineListFragment;

import java.util.List;

/**
 * One page per rush round, listing that round's goods.
 */
public class DdqFragmentAdapter extends FragmentPagerAdapter {

    private List<RushBuyRoundBean> rounds;

    public DdqFragmentAdapter(FragmentManager fm, List<RushBuyRoundBean> rounds) {
        super(fm);
        this.rounds = rounds;
    }

    public void setData(List<RushBuyRoundBean> rounds) {
        this.rounds = rounds;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        // Position and round index match, so position 2 builds the list for the third round's id.
        return NineNineListFragment.newInstance(rounds.get(position).getId());
    }

    @Override
    public int getCount() {
        return rounds.size();
    }
}
