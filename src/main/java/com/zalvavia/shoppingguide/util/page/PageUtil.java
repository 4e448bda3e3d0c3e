/*
 * Every page open records its statistics event first and then starts the web page activity with
 * the address as an extra.
 */
package com.zalvavia.shoppingguide.util.page;

import android.content.Context;
import android.content.Intent;

import com.baidu.mobstat.StatService;
import com.zalvavia.shoppingguide.ui.activity.WebPageActivity;

/**
 * Opens the app's pages: an address is shown in the web page activity; type, which row or list
 * opened it, goes to the statistics service.
 */
public final class PageUtil {

    private PageUtil() {
    }

    public static void openPage(Context context, String url, int type) {
        StatService.onEvent(context, "open_page", String.valueOf(type));
        // The intent adds no new-task flag, so the context passed in is expected to be an
        // activity.
        Intent intent = new Intent(context, WebPageActivity.class);
        intent.putExtra(WebPageActivity.EXTRA_URL, url);
        context.startActivity(intent);
    }

    /** Reports a page's data load to the statistics service. */
    public static void onPageLoad(Context context) {
        // The label is the caller context's simple class name, for example EveryRushActivity when
        // that activity passes itself.
        StatService.onEvent(context, "page_load", context.getClass().getSimpleName());
    }
}
