/*
 * A search word; DtkSearchPresenterImpl and AllSearchPresenterImpl pass one of these to search.
 * Only name can be read back here, while act and describe are only set.
 */
package com.zalvavia.shoppingguide.model.db;

/**
 * A word to search: name is the word, describe its text, act how it was chosen.
 */
public class Goods_Search_Hot_New {

    private int act;
    private String name;
    private String describe;

    public void setAct(int act) {
        this.act = act;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }
}
