/*
 * Sends debug messages under one fixed tag, so they can be filtered together.
 */
package com.zalvavia.shoppingguide.util.common;

import android.util.Log;

public final class Logger {

    private static final String TAG = "ShoppingGuide";

    private Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
