/*
 * Opens the nine-nine tab and checks that a visible-page event is recorded and that the first
 * inner page lists 7 goods and the second 3. It then scrolls the first list so the float buttons
 * appear; the to-top button scrolls back to position 0 and hides them again.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.GoodsListAdapter;
import com.zalvavia.shoppingguide.ui.activity.IndexActivity;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexNineNineFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NineNineTest {

    /**
     * Each inner page's goods list is the RecyclerView with id swipe_target in that page's view,
     * so call this only once the page's view exists.
     */
    private static RecyclerView list(Fragment page) {
        return (RecyclerView) page.getView().findViewById(R.id.swipe_target);
    }

    @Test
    public void eachTabListsItsGoodsAndTheFloatButtonsFollowTheList() throws Exception {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        activity.findViewById(R.id.tv_tab_nine).performClick();
        Wait.until(() -> true);
        assertTrue(StatService.EVENTS.contains("event:page_visible:nine_nine"));
        IndexNineNineFragment nine = Wait.shown(activity, IndexNineNineFragment.class);
        ViewPager pager = (ViewPager) nine.getView().findViewById(R.id.viewpager);
        final Fragment first = ((FragmentPagerAdapter) pager.getAdapter()).getItem(0);
        // The goods arrive asynchronously, so the item count is polled until the first tab's 7 are
        // in the adapter.
        Wait.until(() -> list(first).getAdapter().getItemCount() == 7);
        assertEquals("Silk scarf for women", ((GoodsListAdapter<?>) list(first).getAdapter()).getItem(0).getTitle());

        pager.setCurrentItem(1);
        final Fragment second = ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        Wait.until(() -> list(second).getAdapter().getItemCount() == 3);

        pager.setCurrentItem(0);
        Wait.until(() -> true);
        // A 300 px scroll down is what shows the float layout; its total text then reads "/7", a
        // slash before the count of loaded goods.
        list(first).scrollBy(0, 300);
        Wait.until(() -> true);
        assertEquals(View.VISIBLE, IndexNineNineFragment.getFloatBtnLayout().getVisibility());
        assertEquals("/7", IndexNineNineFragment.getTotalNumText().getText().toString());
        IndexNineNineFragment.getFloatToTopLayout().performClick();
        Wait.until(() -> true);
        // One frame after the to-top click, the list starts at position 0 and the float layout is
        // gone again.
        assertEquals(0, ((LinearLayoutManager) list(first).getLayoutManager()).findFirstVisibleItemPosition());
        assertEquals(View.GONE, IndexNineNineFragment.getFloatBtnLayout().getVisibility());
    }
}
