/*
 * Exposes the host activity and a web page's widgets through getters. These are a
 * SwipeToLoadLayout around an AdvancedWebView, a progress bar, the error layout with its reload
 * button, and a header with its title.
 */
package com.zalvavia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;

import im.delight.android.webview.AdvancedWebView;

public interface IndexEditorSayView {

    Activity getHostActivity();

    SwipeToLoadLayout getSwipeLayout();

    AdvancedWebView getWebView();

    ProgressBar getProgressBar();

    LinearLayout getErrorLayout();

    Button getReloadButton();

    LinearLayout getHeaderLayout();

    TextView getHeaderTitle();
}
