/*
 * Rush round sent by requestRounds; DdqPresenterImpl uses the id as a tab value and status to pick
 * the tab to select.
 */
package com.zalvavia.shoppingguide.model;

/**
 * A rush round: title is its start as HH:mm; status 1 is the round running now.
 */
public class RushBuyRoundBean {

    /**
     * The status DdqPresenterImpl compares against when it picks the initial tab.
     */
    public static final int STATUS_RUNNING = 1;

    private String id;
    private String title;
    private int status;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getStatus() {
        return status;
    }
}
