/*
 * Goods row of the rushing list, with a round tag and a count tag set on the client next to the
 * fields Gson fills.
 */
package com.zalvavia.shoppingguide.model;

/**
 * A goods row of the rushing list: qiang_sort is how many seconds the rush lasts from start_time.
 */
public class EveryRushGoodsBean extends HalfFareDataBean {

    private String qiang_sort;
    /**
     * Filled by setRushRoundTag rather than by the server, and shown by
     * RecHalfFareIngListAdapter1120 in each row.
     */
    private String rushRoundTag;
    private int countTag;

    public String getQiang_sort() {
        return qiang_sort;
    }

    public String getRushRoundTag() {
        return rushRoundTag;
    }

    public void setRushRoundTag(String rushRoundTag) {
        this.rushRoundTag = rushRoundTag;
    }

    public void setCountTag(int countTag) {
        this.countTag = countTag;
    }
}
