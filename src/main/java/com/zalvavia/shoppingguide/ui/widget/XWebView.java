/*
 * A WebView subclass that adds nothing beyond the constructor layout inflation uses.
 */
package com.zalvavia.shoppingguide.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/** The web view of the Today page's effects layer. */
public class XWebView extends WebView {

    public XWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
