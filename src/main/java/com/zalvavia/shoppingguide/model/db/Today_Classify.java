/*
 * A category sent by requestClassify, its cid and name filled by Gson.
 */
package com.zalvavia.shoppingguide.model.db;

/**
 * A goods category of the Today page.
 */
public class Today_Classify {

    private String cid;
    private String name;

    public String getCid() {
        return cid;
    }

    public String getName() {
        return name;
    }
}
