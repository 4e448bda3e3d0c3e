/*
 * Runs the five index pages behind the bottom bar. showPage hides the current page and, in the
 * same transaction, adds the target page on its first visit or shows it again later, so pages keep
 * their state. A push cid in the launch intent is saved and fromPush is raised before the first
 * page is built. onKeyDown asks the shown page's static handler first and falls back to the
 * activity's own handling.
 */
package com.zalvavia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.cache.prefs.CidPreferences;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexDdqFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexEditorSayFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexPersonalFragment;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;

/**
 * The app's start: five index pages switched by the bottom bar, each created when first shown.
 * Keys go to the shown page's key handler first; one that returns false lets the activity act.
 */
public class IndexActivity extends FragmentActivity implements View.OnClickListener {

    /** The category cid a push names; the Today page then shows that category. */
    public static final String EXTRA_PUSH_CID = "push_cid";
    /**
     * Static so that other classes can read it. It is set only when the launch intent carries a
     * cid and is never cleared here.
     */
    public static boolean fromPush = false;

    private static final int PAGE_EDITOR_SAY = 3;
    /**
     * Index order matches tabs: today, nine-nine, ddq, editor-say, personal. An entry stays null
     * until that page is first shown.
     */
    private final Fragment[] pages = new Fragment[5];
    private View[] tabs;
    private LinearLayout headerLayout;
    /**
     * -1 means no page is shown yet, so the first showPage has nothing to hide.
     */
    private int currentPage = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        String cid = getIntent().getStringExtra(EXTRA_PUSH_CID);
        if (cid != null) {
            // Saves the cid before showPage(0) creates the Today page.
            CidPreferences.setCid(getApplicationContext(), cid);
            fromPush = true;
        }
        headerLayout = (LinearLayout) findViewById(R.id.linear_index_header);
        tabs = new View[]{findViewById(R.id.tv_tab_today), findViewById(R.id.tv_tab_nine), findViewById(R.id.tv_tab_ddq),
                findViewById(R.id.tv_tab_editor), findViewById(R.id.tv_tab_personal)};
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        showPage(0);
    }

    private Fragment createPage(int index) {
        switch (index) {
            case 0:
                return IndexTodayNewsFragment.newInstance("today");
            case 1:
                return new IndexNineNineFragment();
            case 2:
                return IndexDdqFragment.newInstance("ddq");
            case PAGE_EDITOR_SAY:
                // The editor-say page receives the shared header layout and its title view, which
                // showPage makes visible only for this page.
                return IndexEditorSayFragment.newInstance("editor_say", headerLayout, (TextView) findViewById(R.id.tv_index_header_title));
            // Index 4, the personal page.
            default:
                return IndexPersonalFragment.newInstance("personal");
        }
    }

    private void showPage(int index) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (currentPage >= 0) {
            transaction.hide(pages[currentPage]);
        }
        if (pages[index] == null) {
            pages[index] = createPage(index);
            transaction.add(R.id.frame_index_content, pages[index]);
        } else {
            transaction.show(pages[index]);
        }
        transaction.commit();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setSelected(i == index);
        }
        // The header shows only on page 3.
        headerLayout.setVisibility(index == PAGE_EDITOR_SAY ? View.VISIBLE : View.GONE);
        currentPage = index;
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < tabs.length; i++) {
            // Tapping the tab that is already shown does nothing.
            if (tabs[i] == v && i != currentPage) {
                showPage(i);
            }
        }
    }

    /**
     * True means the page used the key. Page 1, and any state with no page shown, always return
     * false.
     */
    private boolean handledByPage(int keyCode, KeyEvent event) {
        switch (currentPage) {
            case 0:
                return IndexTodayNewsFragment.handleBackKey(keyCode, event);
            case 2:
                return IndexDdqFragment.isBackKey(keyCode, event);
            case PAGE_EDITOR_SAY:
                return IndexEditorSayFragment.handleKeyEvent(keyCode, event);
            case 4:
                return IndexPersonalFragment.isNotBackKey(keyCode, event);
            default:
                return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The short-circuit means super runs only when the page did not use the key.
        return handledByPage(keyCode, event) || super.onKeyDown(keyCode, event);
    }
}
