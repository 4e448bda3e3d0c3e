/*
 * Walks the rows of the personal page. It first writes a cache file so that the shown cache size
 * is not "0 B", and clears it. It then checks that share, update, footprint and cart start the
 * expected intents or show the expected texts.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.ui.activity.IndexActivity;
import com.zalvavia.shoppingguide.ui.activity.WebPageActivity;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexPersonalFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PersonalTest {

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsAndActionsGiveTheirResults() throws Exception {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        // The file is written before the tab is clicked, so the page reads a size that includes
        // its 4096 bytes.
        File cached = new File(activity.getCacheDir(), "picture.cache");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[4096]);
        }
        activity.findViewById(R.id.tv_tab_personal).performClick();
        final View page = Wait.shown(activity, IndexPersonalFragment.class).getView();
        assertEquals("v1.0.0", text(page, R.id.tv_personal_version_name_old));
        assertFalse(text(page, R.id.tv_personal_cache_size).equals("0 B"));

        page.findViewById(R.id.linear_personal_clear_cache).performClick();
        // Clearing deletes the file and resets the shown size to "0 B" right away, with no frame
        // in between.
        assertFalse(cached.exists());
        assertEquals("0 B", text(page, R.id.tv_personal_cache_size));

        page.findViewById(R.id.linear_personal_share).performClick();
        Intent chooser = Wait.nextStarted(activity);
        // What is started is a chooser; the ACTION_SEND intent sits inside it as EXTRA_INTENT.
        assertEquals(Intent.ACTION_SEND, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());

        page.findViewById(R.id.linear_personal_update_old).performClick();
        // The update check answers asynchronously, so the reminder text is polled until it names
        // 1.1.0; the pro row then shows the download status.
        Wait.until(() -> text(page, R.id.tv_personal_version_name_remind_old).equals("New version 1.1.0"));
        page.findViewById(R.id.linear_personal_update_pro).performClick();
        Wait.until(() -> page.findViewById(R.id.linear_download_status).getVisibility() == View.VISIBLE);

        page.findViewById(R.id.linear_personal_foot).performClick();
        // Footprints and cart open WebPageActivity, and each is told apart only by the end of its
        // EXTRA_URL.
        assertTrue(Wait.nextStarted(activity).getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/page/footprints"));
        page.findViewById(R.id.linear_to_mycar).performClick();
        assertTrue(Wait.nextStarted(activity).getStringExtra(WebPageActivity.EXTRA_URL).endsWith("/page/cart"));
    }
}
