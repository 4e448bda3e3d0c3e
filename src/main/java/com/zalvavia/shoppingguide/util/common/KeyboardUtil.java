/*
 * Hides the soft keyboard for the window holding the given view, passing the flags through to
 * hideSoftInputFromWindow, for example 0 or HIDE_IMPLICIT_ONLY.
 */
package com.zalvavia.shoppingguide.util.common;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class KeyboardUtil {

    private KeyboardUtil() {
    }

    public static void hideSoftInput(View view, int flags) {
        InputMethodManager manager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(view.getWindowToken(), flags);
    }
}
