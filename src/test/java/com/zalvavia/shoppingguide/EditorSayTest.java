/*
 * Drives the editor-says tab of the index activity under Robolectric and checks through the shadow
 * web view that the page does the following. It loads its address, puts the page title in the
 * header, reloads on pull-to-refresh, shows and clears the error layout, and consumes the back key
 * only while the web view has history.
 */
package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.ui.activity.IndexActivity;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class EditorSayTest {

    @Test
    public void webPageLoadsRefreshesRecoversFromAnErrorAndGoesBack() throws Exception {
        IndexActivity activity = Robolectric.setupActivity(IndexActivity.class);
        activity.findViewById(R.id.tv_tab_editor).performClick();
        View page = Wait.shown(activity, IndexEditorSayFragment.class).getView();
        final WebView web = (WebView) page.findViewById(R.id.swipe_target);
        final ShadowWebView shadow = shadowOf(web);
        // The load may come later than the tab switch, so the test first waits for any recorded
        // address before checking how it ends.
        Wait.until(() -> shadow.getLastLoadedUrl() != null);
        assertTrue(shadow.getLastLoadedUrl().endsWith("/page/editor-says"));

        shadow.getWebChromeClient().onReceivedTitle(web, "Editor picks");
        assertEquals("Editor picks", ((TextView) activity.findViewById(R.id.tv_index_header_title)).getText().toString());

        SwipeToLoadLayout swipe = (SwipeToLoadLayout) page.findViewById(R.id.swipeToLoadLayout);
        swipe.setRefreshing(true);
        // One refresh must reload the page exactly once and end the refreshing state straight
        // away.
        assertEquals(1, shadow.getReloadInvocations());
        assertFalse(swipe.isRefreshing());

        shadow.getWebViewClient().onReceivedError(web, -2, "offline", shadow.getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_error_reload).getVisibility());
        // Loading a blank page first means the later wait can pass only once the reload button has
        // loaded the page address again.
        web.loadUrl("about:blank");
        page.findViewById(R.id.btn_error_reload).performClick();
        assertEquals(View.GONE, page.findViewById(R.id.linear_error_reload).getVisibility());
        Wait.until(() -> shadow.getLastLoadedUrl().endsWith("/page/editor-says"));

        // With no history, the back key is left to the activity. Two pushed entries give the web
        // view a page to go back to, and the key is then consumed with exactly one goBack.
        assertFalse(IndexEditorSayFragment.handleKeyEvent(KeyEvent.KEYCODE_BACK, null));
        shadow.pushEntryToHistory("http://127.0.0.1:8099/page/one");
        shadow.pushEntryToHistory("http://127.0.0.1:8099/page/two");
        assertTrue(IndexEditorSayFragment.handleKeyEvent(KeyEvent.KEYCODE_BACK, null));
        assertEquals(1, shadow.getGoBackInvocations());
    }
}
