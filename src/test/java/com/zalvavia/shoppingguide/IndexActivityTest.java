package com.zalvavia.shoppingguide;

import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.ui.activity.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {

    @Test
    public void eachBottomTabShowsItsPage() throws Exception {
        FragmentActivity activity = Robolectric.setupActivity(IndexActivity.class);
        int[] tabs = {R.id.tv_tab_today, R.id.tv_tab_nine, R.id.tv_tab_ddq, R.id.tv_tab_editor, R.id.tv_tab_personal};
        for (int tab : tabs) {
            activity.findViewById(tab).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(500);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            assertTrue(activity.findViewById(tab).isSelected());
            int shown = 0;
            for (Fragment page : activity.getSupportFragmentManager().getFragments()) {
                if (page != null && page.isVisible()) {
                    shown++;
                }
            }
            assertTrue(shown == 1);
        }
    }
}
