/*
 * Opens the rush tab and checks that, once loading hides, 3 rounds become 3 pager pages and 3 text
 * tabs, with the second round ("r2") selected in both, and that a tab click moves the pager to
 * match. A second test makes the first request fail, expects the error layout, and restores the
 * server so that reload loads the 3 rounds.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.ui.activity.IndexActivity;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexDdqFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RushRoundTest {

    @Test
    public void roundsBecomeTabsAndPagesWithTheRunningOneSelected() throws Exception {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        activity.findViewById(R.id.tv_tab_ddq).performClick();
        final View page = Wait.shown(activity, IndexDdqFragment.class).getView();
        Wait.until(() -> page.findViewById(R.id.linear_loading).getVisibility() == View.GONE);
        assertEquals(3, IndexDdqFragment.getViewPager().getAdapter().getCount());
        assertEquals(1, IndexDdqFragment.getViewPager().getCurrentItem());
        assertEquals("r2", IndexDdqFragment.tabItems.get(1).getValue());
        // The tab strip's first child is the row holding one TextView per round, so child i is the
        // tab for pager item i.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) page.findViewById(R.id.custom_smart_text_tab_rush_hour)).getChildAt(0);
        assertEquals(IndexDdqFragment.tabItems.get(1).getTitle(), ((TextView) tabs.getChildAt(1)).getText().toString());
        // The running round is both the pager's current item and the selected tab view; a click on
        // tab 2 must move both.
        assertEquals(true, tabs.getChildAt(1).isSelected());
        tabs.getChildAt(2).performClick();
        assertEquals(2, IndexDdqFragment.getViewPager().getCurrentItem());
        assertEquals(true, tabs.getChildAt(2).isSelected());
    }

    @Test
    public void failedRequestShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        // serverDown(true) swaps the api.server property before the activity starts, so its first
        // request fails; serverDown(false) puts the saved value back before reload.
        Wait.serverDown(true);
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        activity.findViewById(R.id.tv_tab_ddq).performClick();
        final View page = Wait.shown(activity, IndexDdqFragment.class).getView();
        Wait.until(() -> page.findViewById(R.id.linear_error_reload).getVisibility() == View.VISIBLE);
        Wait.serverDown(false);
        page.findViewById(R.id.btn_error_reload).performClick();
        Wait.until(() -> IndexDdqFragment.getViewPager().getAdapter().getCount() == 3);
        assertEquals(View.GONE, page.findViewById(R.id.linear_error_reload).getVisibility());
    }
}
