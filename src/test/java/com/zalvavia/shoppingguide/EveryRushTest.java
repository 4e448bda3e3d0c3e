/*
 * Runs the every-day rush activity under Robolectric with a paused choreographer, so time moves
 * only when the test steps it. It checks that each list's row countdown reads in range and really
 * ticks, and that refreshing keeps the upcoming countdown in range. It also checks that a row
 * click opens a goods page, and that destroying the activity stops the countdowns and holds none
 * of the three page classes.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.GoodsListAdapter;
import com.zalvavia.shoppingguide.model.HalfFareDataBean;
import com.zalvavia.shoppingguide.ui.activity.EveryRushActivity;
import com.zalvavia.shoppingguide.ui.activity.WebPageActivity;
import com.zalvavia.shoppingguide.ui.fragment.every.EveryRushFragment;
import com.zalvavia.shoppingguide.ui.fragment.every.EveryRushListIngFragment1120;
import com.zalvavia.shoppingguide.ui.fragment.every.EveryRushListReadyFragment1120;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EveryRushTest {

    /** The upcoming goods start 30 minutes after the server's now (stubs/data.json). */
    private static final String UPCOMING = "Starts in 0:(2\\d:\\d\\d|30:00)";

    private static String extra(RecyclerView list, int row) {
        // Measuring with unspecified sizes and laying out at 320 by 2000 px makes the list bind
        // its rows, so the asked row's view holder exists. This runs on every read because each
        // countdown tick asks for a new layout.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return ((TextView) list.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_goods_extra)).getText().toString();
    }

    /** Lets frames pass (each advances the clock) until row 0's countdown text changes, at most 30 s. */
    private static String tickUntilChanged(RecyclerView list, String before) {
        // Returns the first changed text, or the unchanged one once 2000 frame steps have passed.
        for (int i = 0; i < 2000 && extra(list, 0).equals(before); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(ShadowChoreographer.getFrameDelay());
        }
        return extra(list, 0);
    }

    /**
     * The rows' 10 ms countdowns ask for a layout on every tick. An unpaused choreographer moves
     * Robolectric's clock to each frame it schedules, so one idle() would follow the ticks for
     * minutes. Paused from the start, the clock moves only when the test steps the looper or Wait
     * lets a frame pass.
     */
    private static ActivityController<EveryRushActivity> start() {
        // Must run before the activity is built, so that its very first frames are already held.
        ShadowChoreographer.setPaused(true);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EveryRushActivity.class)
                .putExtra(EveryRushActivity.EXTRA_TYPE, "1").putExtra(EveryRushActivity.EXTRA_BANNER, "http://127.0.0.1:8099/img/ad.png");
        return Robolectric.buildActivity(EveryRushActivity.class, intent).setup();
    }

    @Test
    public void bothListsCountDownRefreshAndARowOpensItsLink() throws Exception {
        EveryRushActivity activity = start().get();
        View page = Wait.shown(activity, EveryRushFragment.class).getView();
        ViewPager pager = (ViewPager) page.findViewById(R.id.vp_every_rushing);
        FragmentPagerAdapter pages = (FragmentPagerAdapter) pager.getAdapter();

        final RecyclerView rushing = (RecyclerView) pages.getItem(0).getView().findViewById(R.id.swipe_target);
        Wait.until(() -> rushing.getAdapter().getItemCount() == 2);
        String rushingBefore = extra(rushing, 0);
        // Accepts a round time with 50:00 down to 49:50 left, so the countdown may have run for at
        // most 10 s.
        assertTrue(rushingBefore, rushingBefore.matches("\\d\\d:\\d\\d round, ends in 0:(50:00|49:5\\d)"));
        String rushingAfter = tickUntilChanged(rushing, rushingBefore);
        // After the change, between 49:40 and 49:59 must remain, showing the value moved downward
        // by a few seconds.
        assertTrue(rushingAfter, rushingAfter.matches(".* ends in 0:49:[45]\\d"));
        rushing.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The clicked row must start the web page activity with a goods page address as its extra.
        String link = Wait.nextStarted(activity).getStringExtra(WebPageActivity.EXTRA_URL);
        assertTrue("opened " + link, link.contains("/page/goods-"));

        pager.setCurrentItem(1);
        TextView readyTitle = (TextView) page.findViewById(R.id.tv_to_rush_title);
        // Switching the pager marks the upcoming tab's title with the selected colour.
        assertEquals(activity.getResources().getColor(R.color.color_tab_every_top_selected), readyTitle.getCurrentTextColor());
        final RecyclerView upcoming = (RecyclerView) pages.getItem(1).getView().findViewById(R.id.recycler_every_rush_ready);
        Wait.until(() -> upcoming.getAdapter().getItemCount() == 2);
        String before = extra(upcoming, 0);
        assertTrue(before, before.matches(UPCOMING));

        final SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        // Refresh is switched on before it is started, so the check does not rely on the page's
        // own refresh setting for this list.
        swipe.setRefreshEnabled(true);
        swipe.setRefreshing(true);
        Wait.until(() -> !swipe.isRefreshing());
        String after = tickUntilChanged(upcoming, before);
        // Both texts must fit UPCOMING, for example 0:29:58 then 0:29:57, so the reloaded list
        // still counts down from about 30 minutes.
        assertTrue(before + " -> " + after, after.matches(UPCOMING));
        assertFalse("the every-day rush page closed", activity.isFinishing());
    }

    @Test
    public void leavingThePageStopsItsCountdownsAndLetsGoOfItsViews() throws Exception {
        ActivityController<EveryRushActivity> controller = start();
        View page = Wait.shown(controller.get(), EveryRushFragment.class).getView();
        FragmentPagerAdapter pages = (FragmentPagerAdapter) ((ViewPager) page.findViewById(R.id.vp_every_rushing)).getAdapter();
        final GoodsListAdapter<?> rushing = (GoodsListAdapter<?>) ((RecyclerView) pages.getItem(0).getView().findViewById(R.id.swipe_target)).getAdapter();
        final GoodsListAdapter<?> upcoming = (GoodsListAdapter<?>) ((RecyclerView) pages.getItem(1).getView().findViewById(R.id.recycler_every_rush_ready)).getAdapter();
        Wait.until(() -> rushing.getItemCount() == 2 && upcoming.getItemCount() == 2);
        HalfFareDataBean[] rows = {rushing.getItem(0), upcoming.getItem(0)};
        // Each first row's count time is read before leaving, for comparison after the clock has
        // moved.
        long[] left = {rows[0].getCountTime(), rows[1].getCountTime()};

        // The controller steps through the full teardown in lifecycle order.
        controller.pause().stop().destroy();
        // Three seconds of looper time would run any timer still ticking and change the counts, so
        // equal values show the countdowns were stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("rushing countdown after leaving", left[0], rows[0].getCountTime());
        assertEquals("upcoming countdown after leaving", left[1], rows[1].getCountTime());
        // Finally, none of the three page classes may still be held after destruction.
        Wait.holdNothing(EveryRushFragment.class, EveryRushListIngFragment1120.class, EveryRushListReadyFragment1120.class);
    }
}
