/*
 * Keeps the search history and the last offered clipboard text in private shared preferences. The
 * history is saved as one string of words joined by newlines, and every change reads, edits and
 * writes back that whole string.
 */
package com.zalvavia.shoppingguide.cache.prefs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The search history (newest first, each word once, at most 10) and the last clipboard text the
 * search page offered.
 */
public final class SearchPreferences {

    private static final String NAME = "search_prefs";
    private static final String KEY_CLIPBOARD = "clipboard_keyword";
    private static final String KEY_HISTORY = "history";
    private static final int MAX_HISTORY = 10;

    private SearchPreferences() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** Never null: empty before any clipboard text was saved. */
    public static String getClipboardKeyword(Context context) {
        return prefs(context).getString(KEY_CLIPBOARD, "");
    }

    public static void saveClipboardKeyword(Context context, String keyword) {
        prefs(context).edit().putString(KEY_CLIPBOARD, keyword).apply();
    }

    public static List<String> getHistory(Context context) {
        String saved = prefs(context).getString(KEY_HISTORY, "");
        // An empty string is checked first because splitting it would yield one empty word. The
        // list returned is a new ArrayList, so callers may change it without touching what is
        // saved.
        return saved.isEmpty() ? new ArrayList<String>() : new ArrayList<>(Arrays.asList(saved.split("\n")));
    }

    /**
     * With a history of a, b and c, adding b gives b, a, c: the old copy is removed before the
     * word goes to the front. An eleventh word pushes the oldest one off the end.
     */
    public static void addHistory(Context context, String word) {
        List<String> history = getHistory(context);
        history.remove(word);
        history.add(0, word);
        if (history.size() > MAX_HISTORY) {
            history = history.subList(0, MAX_HISTORY);
        }
        prefs(context).edit().putString(KEY_HISTORY, TextUtils.join("\n", history)).apply();
    }

    public static void clearHistory(Context context) {
        // Removing the key makes the next getHistory return an empty list.
        prefs(context).edit().remove(KEY_HISTORY).apply();
    }
}
