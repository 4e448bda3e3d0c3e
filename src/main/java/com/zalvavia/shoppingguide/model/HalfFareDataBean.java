/*
 * Holds the fields every goods list binds, plus rush timing. countTime holds the seconds left that
 * the list adapters format; setCountTime updates it, and both rush adapters decide what to show
 * from it.
 */
package com.zalvavia.shoppingguide.model;

/**
 * A goods row: what every goods list shows, with the start time of its rush and the server's time
 * (seconds) for the upcoming list, and the seconds left that its countdown keeps.
 */
public class HalfFareDataBean {

    private String id;
    private String title;
    private String pic;
    private String price;
    /**
     * Gson fills these by their server field names, which is why they keep the underscores.
     */
    private String start_time;
    private long server_time;
    /**
     * The only field here with a setter; the rush adapters read it on every bind.
     */
    private long countTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public String getPrice() {
        return price;
    }

    public String getStart_time() {
        return start_time;
    }

    public long getServer_time() {
        return server_time;
    }

    public long getCountTime() {
        return countTime;
    }

    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }
}
