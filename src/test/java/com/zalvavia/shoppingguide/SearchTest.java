/*
 * Opens the search screen with the keyword "lamp" and follows the Dtk source page. Its results,
 * hot words and categories load; typing "co" brings suggestions whose first pick searches; a hot
 * word searches and goes into the history, which can be cleared. Switching to the All source
 * carries the last keyword over, and its back button finishes the activity.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.cache.prefs.SearchPreferences;
import com.zalvavia.shoppingguide.ui.activity.SearchActivity;
import com.zalvavia.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.zalvavia.shoppingguide.ui.fragment.search.DtkSearchFragment;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    /** The number of goods the search results of a page list, once loaded. */
    private static void waitForResults(final Fragment page, final int count) throws Exception {
        // until calls this every round, so each lookup is made again; the frame's visibility and
        // the list's presence are tested before the adapter, so a list not yet inflated gives
        // false instead of an exception.
        Wait.until(() -> {
            View results = page.getView().findViewById(R.id.frame_search_result);
            RecyclerView list = (RecyclerView) results.findViewById(R.id.swipe_target);
            return results.getVisibility() == View.VISIBLE && list != null && list.getAdapter().getItemCount() == count;
        });
    }

    @Test
    public void hotWordsSuggestionsHistoryAndResultsComeFromTheServer() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchActivity.class).putExtra(SearchActivity.EXTRA_KEYWORD, "lamp");
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        DtkSearchFragment dtk = Wait.shown(activity, DtkSearchFragment.class);
        final View page = dtk.getView();
        // The launch keyword searches at once and gives 1 result before the hot words are checked.
        waitForResults(dtk, 1);
        final TagFlowLayout hot = (TagFlowLayout) page.findViewById(R.id.flowlayout_search_hot);
        Wait.until(() -> hot.getChildCount() == 4);
        assertEquals(3, ((TagFlowLayout) page.findViewById(R.id.flowlayout_search_category)).getChildCount());

        ((EditText) page.findViewById(R.id.edt_search_keyword)).setText("co");
        Wait.until(() -> page.findViewById(R.id.layout_search_word_relative).getVisibility() == View.VISIBLE);
        ListView suggestions = (ListView) page.findViewById(R.id.list_relative_search_word);
        assertEquals("coffee", suggestions.getAdapter().getItem(0));
        // performItemClick with a null view picks row 0 as a tap would; that search gives 2
        // results and hides the suggestion layer.
        suggestions.performItemClick(null, 0, 0);
        waitForResults(dtk, 2);
        assertEquals(View.GONE, page.findViewById(R.id.layout_search_word_relative).getVisibility());

        ((TextView) hot.getChildAt(2)).performClick();
        waitForResults(dtk, 2);
        // History is newest first: "tea" from the third hot word, "coffee" from the suggestion,
        // "lamp" from the launch, so "tea" is also the first history tag.
        assertEquals(Arrays.asList("tea", "coffee", "lamp"), SearchPreferences.getHistory(activity));
        TagFlowLayout history = (TagFlowLayout) page.findViewById(R.id.flowlayout_search_history);
        assertEquals("tea", ((TextView) history.getChildAt(0)).getText().toString());
        page.findViewById(R.id.linear_clear_history).performClick();
        // Clearing hides the whole history block at once, without waiting for a frame.
        assertEquals(View.GONE, page.findViewById(R.id.linear_history_list).getVisibility());

        activity.findViewById(R.id.tv_search_source_all).performClick();
        AllSearchFragment all = Wait.shown(activity, AllSearchFragment.class);
        // The All page takes the keyword last searched on the Dtk page.
        assertEquals("tea", all.getKeyword());
        waitForResults(all, 2);
        all.getView().findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }
}
