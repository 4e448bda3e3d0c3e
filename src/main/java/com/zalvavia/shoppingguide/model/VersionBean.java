/*
 * Version data sent by requestVersion: a numeric code, a display name and a description, filled by
 * Gson from server names.
 */
package com.zalvavia.shoppingguide.model;

public class VersionBean {

    private int version_code;
    private String version_name;
    private String desc;

    public int getVersion_code() {
        return version_code;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDesc() {
        return desc;
    }
}
