/*
 * Stores one category cid in private shared preferences; getCid returns "-1" until setCid has
 * saved a value.
 */
package com.zalvavia.shoppingguide.cache.prefs;

import android.content.Context;

/**
 * The category cid a push named; "-1" for none.
 */
public final class CidPreferences {

    private static final String NAME = "cid_prefs";
    private static final String KEY_CID = "cid";

    private CidPreferences() {
    }

    public static String getCid(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE).getString(KEY_CID, "-1");
    }

    public static void setCid(Context context, String cid) {
        // apply writes to disk in the background, and a following getCid already sees the new
        // value.
        context.getSharedPreferences(NAME, Context.MODE_PRIVATE).edit().putString(KEY_CID, cid).apply();
    }
}
