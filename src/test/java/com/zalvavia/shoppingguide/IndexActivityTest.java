/*
 * Clicks each bottom tab of the home screen and requires that the tab is selected and that exactly
 * one fragment is visible, of the class at the same index in PAGES. Further tests start the screen
 * with a push cid and check which pager item it settles on. The last runs every tab through a full
 * lifecycle, then asserts that no page class keeps views or app objects in static fields.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.ui.activity.IndexActivity;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    /**
     * TABS and PAGES are parallel: tab i must show fragment class i, so a change to one needs the
     * same change to the other.
     */
    private static final int[] TABS = {R.id.tv_tab_today, R.id.tv_tab_nine, R.id.tv_tab_ddq, R.id.tv_tab_editor, R.id.tv_tab_personal};
    private static final Class<?>[] PAGES = {IndexTodayNewsFragment.class, IndexNineNineFragment.class, IndexDdqFragment.class,
            IndexEditorSayFragment.class, IndexPersonalFragment.class};

    @Test
    public void eachBottomTabShowsItsPage() throws Exception {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        for (int i = 0; i < TABS.length; i++) {
            activity.findViewById(TABS[i]).performClick();
            // An always-true condition makes until advance the main looper by one frame's time and
            // then return, so the click's fragment transaction and layout have run before the
            // checks.
            Wait.until(() -> true);
            assertTrue(activity.findViewById(TABS[i]).isSelected());
            int shown = 0;
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page.isVisible()) {
                    assertEquals(PAGES[i], page.getClass());
                    shown++;
                }
            }
            // Exactly one: a page left visible from an earlier tab fails here even when the right
            // page also shows.
            assertEquals(1, shown);
        }
        // a page reports its start when shown and its end when hidden again
        int start = StatService.EVENTS.lastIndexOf("start:\u549a\u549a\u62a2");
        // Only the latest start is used, and the latest end must come after it; that end is logged
        // when a later tab hides the page again.
        assertTrue(start >= 0 && StatService.EVENTS.lastIndexOf("end:\u549a\u549a\u62a2") > start);
    }

    @Test
    public void pushNamingACategoryShowsItsPage() throws Exception {
        // A cid of "2" must leave pager item 2 selected with fromPush false again; with "99" the
        // pager gets its 4 category pages and stays on item 0.
        Intent push = new Intent(RuntimeEnvironment.getApplication(), IndexActivity.class).putExtra(IndexActivity.EXTRA_PUSH_CID, "2");
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class, push).setup().get();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        Wait.until(() -> pager.getCurrentItem() == 2);
        assertFalse(IndexActivity.fromPush);

        push.putExtra(IndexActivity.EXTRA_PUSH_CID, "99");
        activity = Robolectric.buildActivity(IndexActivity.class, push).setup().get();
        final ViewPager other = (ViewPager) activity.findViewById(R.id.viewpager);
        Wait.until(() -> !IndexActivity.fromPush && other.getAdapter().getCount() == 4);
        assertEquals(0, other.getCurrentItem());
    }

    @Test
    public void closingTheAppLetsGoOfEveryPagesViews() throws Exception {
        ActivityController<IndexActivity> controller = Robolectric.buildActivity(IndexActivity.class).setup();
        for (int tab : TABS) {
            controller.get().findViewById(tab).performClick();
            Wait.until(() -> true);
        }
        // The activity goes through pause, stop and destroy, in the order that closing the app
        // gives, before the static fields are read.
        controller.pause().stop().destroy();
        Wait.holdNothing(PAGES);
    }
}
