package com.xckj.stat.sdk.api;

import android.util.Log;

/** Stand-in for a statistics service (not rebuilt): it logs page starts and ends, nothing more. */
public final class StatTracker {

    private StatTracker() {
    }

    public static void onPageStart(String page) {
        Log.d("StatTracker", "start:" + page);
    }

    public static void onPageEnd() {
        Log.d("StatTracker", "end");
    }
}
