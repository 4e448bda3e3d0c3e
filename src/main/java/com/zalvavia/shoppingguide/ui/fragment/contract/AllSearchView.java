/*
 * Exposes the host activity and the search bar's widgets through getters, so code that holds only
 * this interface can drive them.
 */
package com.zalvavia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalvavia.shoppingguide.ui.widget.CleanableEditText;

public interface AllSearchView {

    Activity getHostActivity();

    LinearLayout getSearchTvLayout();

    TextView getSearchKeywordTextView();

    CleanableEditText getSearchEditText();

    LinearLayout getRightIconSearchAll();
}
