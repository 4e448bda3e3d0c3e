/*
 * Holds the hot search words and hot categories that DtkSearchPresenterImpl turns into two rows of
 * tags.
 */
package com.zalvavia.shoppingguide.model;

import java.util.List;

public class HotSearchBean {

    private List<String> words;
    private List<String> categories;

    public List<String> getWords() {
        return words;
    }

    public List<String> getCategories() {
        return categories;
    }
}
