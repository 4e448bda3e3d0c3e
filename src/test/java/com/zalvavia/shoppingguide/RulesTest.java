/*
 * Checks rules that need no screen: the order and limit of the search history, the values read
 * back for keyword and cid, parsing of server times, countdown formatting, and that an API answer
 * with an unexpected status reaches the error callback.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.zalvavia.shoppingguide.cache.prefs.CidPreferences;
import com.zalvavia.shoppingguide.cache.prefs.SearchPreferences;
import com.zalvavia.shoppingguide.model.LinkBean;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.util.time.TimeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Calendar;

/** The rules the pages rest on: search history, stored cid, server times, failed answers. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void historyKeepsEachWordOnceNewestFirstAndAtMostTen() {
        for (int i = 0; i < 12; i++) {
            SearchPreferences.addHistory(context, "w" + i);
        }
        // Trace: after w0 to w11, the ten kept are w11 down to w2. Adding w5 again moves it to the
        // front instead of adding a second entry, so nothing drops and w4 to w2 stay at the end.
        SearchPreferences.addHistory(context, "w5");
        assertEquals(Arrays.asList("w5", "w11", "w10", "w9", "w8", "w7", "w6", "w4", "w3", "w2"), SearchPreferences.getHistory(context));
        SearchPreferences.clearHistory(context);
        assertTrue(SearchPreferences.getHistory(context).isEmpty());
        assertEquals("", SearchPreferences.getClipboardKeyword(context));
        // With nothing else set in this test, the keyword reads as empty and the cid as "-1".
        assertEquals("-1", CidPreferences.getCid(context));
    }

    @Test
    public void serverTimesAndCountdowns() {
        Calendar start = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so the expected value is whole
        // seconds in the default time zone, which is how parseStartTime must read its text.
        start.clear();
        start.set(2026, Calendar.DECEMBER, 15, 10, 30, 5);
        assertEquals(start.getTimeInMillis() / 1000, TimeUtil.parseStartTime("2026-12-15 10:30:05"));
        assertEquals(3600, TimeUtil.parseSortSeconds(" 3600 "));
        // Trace: 3725 s is 3600 + 120 + 5, so 1 h, 2 min and 5 s, with the hours unpadded; a
        // negative count such as -3 shows as zero.
        assertEquals("1:02:05", TimeUtil.formatCountTime(3725));
        assertEquals("0:00:00", TimeUtil.formatCountTime(-3));
    }

    @Test
    public void anAnswerWithAnotherStatusGoesToTheErrorPath() throws Exception {
        // A one-element array lets both lambdas store their result, since lambdas can only capture
        // effectively final locals.
        final Object[] result = new Object[1];
        // The answer to code "99999" carries a status other than success, so the error callback
        // must get an IllegalStateException rather than the link callback a LinkBean.
        ApiClient.request(ApiClient.create(ApiClient.MAPI_HOST).requestLink(ParamUtil.route("page/link", "code", "99999", context)),
                (LinkBean link) -> result[0] = link, error -> result[0] = error);
        Wait.until(() -> result[0] != null);
        assertTrue(result[0] instanceof IllegalStateException);
    }
}
