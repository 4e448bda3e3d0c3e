/*
 * Shows the upcoming goods, turning each row's extra line into the time left until its rush
 * starts, or a started notice once no time is left.
 */
package com.zalvavia.shoppingguide.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.model.HalfFareDataBean;
import com.zalvavia.shoppingguide.util.time.TimeUtil;

import java.util.List;

/**
 * The upcoming goods: each row shows the time left until its rush starts, then that it started.
 */
public class RecHalfFareReadyListAdapter1120 extends GoodsListAdapter<HalfFareDataBean> {

    public RecHalfFareReadyListAdapter1120(Context context, List<HalfFareDataBean> goods) {
        super(context, goods);
    }

    @Override
    protected void bindExtra(TextView extra, HalfFareDataBean item) {
        extra.setVisibility(View.VISIBLE);
        // Any count time above zero is a countdown, so 90 formats into rush_starts_in, while 0 or
        // a negative value shows rush_started.
        extra.setText(item.getCountTime() > 0
                ? context.getString(R.string.rush_starts_in, TimeUtil.formatCountTime(item.getCountTime()))
                : context.getString(R.string.rush_started));
    }
}
