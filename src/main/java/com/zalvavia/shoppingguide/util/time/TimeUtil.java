/*
 * Converts server time strings to numbers, and counts to display text, all in whole seconds.
 */
package com.zalvavia.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * The server's times: start times as "yyyy-MM-dd HH:mm:ss" in local time, durations and the
 * server's clock in seconds.
 */
public final class TimeUtil {

    private TimeUtil() {
    }

    /** Seconds since 1970 of a start time. */
    public static long parseStartTime(String startTime) {
        try {
            // The zone is the device default. A new formatter per call shares no state between
            // threads, and the milliseconds are divided down to seconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(startTime).getTime() / 1000L;
        } catch (ParseException e) {
            throw new IllegalArgumentException("bad start time: " + startTime, e);
        }
    }

    /** Seconds a rush lasts (qiang_sort). */
    public static long parseSortSeconds(String qiangSort) {
        // Surrounding spaces are allowed, so " 3600 " gives 3600; any other non-numeric text
        // throws NumberFormatException.
        return Long.parseLong(qiangSort.trim());
    }

    /** A countdown as H:mm:ss; 0:00:00 once nothing is left. */
    public static String formatCountTime(long seconds) {
        long left = Math.max(seconds, 0);
        // Hours do not wrap: 3725 gives 1:02:05, 90000 gives 25:00:00, and -5 is clamped to
        // 0:00:00.
        return String.format(Locale.US, "%d:%02d:%02d", left / 3600, left / 60 % 60, left % 60);
    }
}
