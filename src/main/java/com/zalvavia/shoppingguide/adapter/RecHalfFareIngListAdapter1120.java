/*
 * Shows the goods that are being rushed now, writing each row's round tag and the time left until
 * its rush ends into the extra line. notifyCountChanged and notifyCountFinished both redraw every
 * row, so the value each item's getCountTime returns is formatted again; nothing else is drawn
 * differently when a countdown ends.
 */
package com.zalvavia.shoppingguide.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.model.EveryRushGoodsBean;
import com.zalvavia.shoppingguide.util.time.TimeUtil;

import java.util.List;

/**
 * The rushing goods: each row shows its round tag and the time left until its rush ends.
 */
public class RecHalfFareIngListAdapter1120 extends GoodsListAdapter<EveryRushGoodsBean> {

    public RecHalfFareIngListAdapter1120(Fragment fragment, Context context, List<EveryRushGoodsBean> goods) {
        super(context, goods);
    }

    public void notifyCountChanged() {
        notifyDataSetChanged();
    }

    public void notifyCountFinished() {
        notifyDataSetChanged();
    }

    @Override
    protected void bindExtra(TextView extra, EveryRushGoodsBean item) {
        extra.setVisibility(View.VISIBLE);
        // Fills the rush_ends_in text with two arguments: the round tag first, then the count time
        // formatted by TimeUtil.
        extra.setText(context.getString(R.string.rush_ends_in, item.getRushRoundTag(), TimeUtil.formatCountTime(item.getCountTime())));
    }
}
