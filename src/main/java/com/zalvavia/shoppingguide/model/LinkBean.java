/*
 * Filled by Gson from requestLink or requestRushIntent answers; EditorSayPresenterImpl loads url
 * into its web view.
 */
package com.zalvavia.shoppingguide.model;

/**
 * A link the server names: a page address, with a picture for the float ad.
 */
public class LinkBean {

    private String url;
    private String pic;

    public String getUrl() {
        return url;
    }

    public String getPic() {
        return pic;
    }
}
