/*
 * Exposes the host activity and a page's tab container and background, loading and error layouts,
 * and reload button through getters.
 */
package com.zalvavia.shoppingguide.ui.fragment.view;

import android.app.Activity;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public interface IndexDdqView {

    Activity getHostActivity();

    FrameLayout getTabContainer();

    RelativeLayout getTabBackground();

    LinearLayout getLoadingLayout();

    LinearLayout getErrorLayout();

    Button getReloadButton();
}
