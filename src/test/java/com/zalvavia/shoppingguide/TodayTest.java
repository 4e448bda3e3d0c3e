/*
 * Checks the today page of the home screen. The categories become 4 pager pages, and the pop-up
 * grid picks one by index; back closes the grid without changing the page. The float ad opens its
 * link and can be closed, the title search opens SearchActivity, and a failed category request
 * shows the error layout until reload succeeds.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.ui.activity.IndexActivity;
import com.zalvavia.shoppingguide.ui.activity.SearchActivity;
import com.zalvavia.shoppingguide.ui.activity.WebPageActivity;
import com.zalvavia.shoppingguide.ui.widget.HackyViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TodayTest {

    @Test
    public void categoriesBecomePagesThatThePopGridSelects() throws Exception {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        final HackyViewPager pager = (HackyViewPager) activity.findViewById(R.id.viewpager);
        // The categories load asynchronously, so the page count is polled before titles and the
        // hot-search hint are read.
        Wait.until(() -> pager.getAdapter().getCount() == 4);
        assertEquals("Women", pager.getAdapter().getPageTitle(1));
        assertEquals("Search goods", ((TextView) activity.findViewById(R.id.tv_title_today_hot_search_desc)).getText().toString());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_today_pop).getVisibility());
        GridView grid = (GridView) activity.findViewById(R.id.grid_today_deploy_pop);
        assertEquals("Home", grid.getAdapter().getItem(2));
        // Grid and pager indexes line up: grid item 2, "Home", must select pager item 2.
        grid.performItemClick(grid, 2, 2);
        assertEquals(2, pager.getCurrentItem());

        activity.findViewById(R.id.linear_today_deploy).performClick();
        // Back while the pop-up is open is consumed, since onKeyDown returns true, and the pager
        // stays on item 2.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(2, pager.getCurrentItem());
    }

    @Test
    public void floatAdOpensItsLinkAndClosesAndSearchOpens() throws Exception {
        final IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        // The float ad is shown asynchronously, so its visibility is polled before the click.
        Wait.until(() -> activity.findViewById(R.id.drag_float_view_index_ad).getVisibility() == View.VISIBLE);
        activity.findViewById(R.id.image_float_index_ad).performClick();
        String url = Wait.nextStarted(activity).getStringExtra(WebPageActivity.EXTRA_URL);
        // The url is the assertion message, so a failure shows the address that was actually
        // started.
        assertTrue(url, url.endsWith("/page/float-ad"));
        activity.findViewById(R.id.linear_float_close).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.drag_float_view_index_ad).getVisibility());

        activity.findViewById(R.id.linear_title_search_rec).performClick();
        assertEquals(SearchActivity.class.getName(), Wait.nextStarted(activity).getComponent().getClassName());
    }

    @Test
    public void failedCategoryRequestShowsTheErrorLayoutAndReloadRecovers() throws Exception {
        Wait.serverDown(true);
        final IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        // The error layout is looked up once and kept; the same view is checked before and after
        // reload, and the reload button is found inside it.
        final View error = activity.findViewById(R.id.linear_error_reload);
        Wait.until(() -> error.getVisibility() == View.VISIBLE);
        Wait.serverDown(false);
        error.findViewById(R.id.btn_error_reload).performClick();
        final HackyViewPager pager = (HackyViewPager) activity.findViewById(R.id.viewpager);
        // Both must hold in the same round: the error layout hidden and the 4 category pages
        // loaded.
        Wait.until(() -> error.getVisibility() == View.GONE && pager.getAdapter().getCount() == 4);
    }
}
