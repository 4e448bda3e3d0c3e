/*
 * A mutable pair of strings: the title CustomTabLayout shows on a tab, and a value carried
 * alongside it. Both start null.
 */
package com.zalvavia.shoppingguide.ui.widget.tablayout;

/**
 * A tab: its title, and the value of the page it stands for.
 */
public class TabItem {

    private String title;
    private String value;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
