package com.baidu.mobstat;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for a statistics service (not rebuilt): it logs and records each page and event, nothing more. */
public final class StatService {

    public static final List<String> EVENTS = new ArrayList<>();

    private StatService() {
    }

    private static void record(String event) {
        Log.d("StatService", event);
        EVENTS.add(event);
    }

    public static void onPageStart(Context context, String page) {
        record("start:" + page);
    }

    public static void onPageEnd(Context context, String page) {
        record("end:" + page);
    }

    public static void onEvent(Context context, String eventId, String label) {
        record("event:" + eventId + ":" + label);
    }
}
