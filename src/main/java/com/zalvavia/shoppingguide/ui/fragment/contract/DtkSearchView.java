/*
 * Exposes a search page's host activity and intent, plus its widgets, through getters. The widgets
 * are the search bar, three tag flows each with its enclosing layout, a history-clearing control,
 * and a word list in its own container. Code holding only this interface can drive the page, and
 * the intent gives it the extras the page was opened with.
 */
package com.zalvavia.shoppingguide.ui.fragment.contract;

import android.app.Activity;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalvavia.shoppingguide.ui.widget.CleanableEditText;
import com.zhy.view.flowlayout.TagFlowLayout;

public interface DtkSearchView {

    Activity getHostActivity();

    Intent getHostIntent();

    LinearLayout getSearchTvLayout();

    TextView getSearchKeywordTextView();

    CleanableEditText getSearchEditText();

    LinearLayout getRightIconSearch();

    LinearLayout getHotListLayout();

    LinearLayout getCategoryListLayout();

    LinearLayout getHistoryListLayout();

    TagFlowLayout getHotFlowLayout();

    TagFlowLayout getCategoryFlowLayout();

    TagFlowLayout getHistoryFlowLayout();

    LinearLayout getClearHistoryLayout();

    RelativeLayout getSearchWordRelativeLayout();

    ListView getSearchWordListView();
}
