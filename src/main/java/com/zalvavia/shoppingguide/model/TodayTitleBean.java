/*
 * Title data sent by requestTitle, a logo and a hot-search text, filled by Gson.
 */
package com.zalvavia.shoppingguide.model;

public class TodayTitleBean {

    private String logo;
    private String hot_search_desc;

    public String getLogo() {
        return logo;
    }

    public String getHot_search_desc() {
        return hot_search_desc;
    }
}
