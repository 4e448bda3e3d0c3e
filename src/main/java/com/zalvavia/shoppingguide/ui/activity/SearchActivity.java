/*
 * Hosts the two search pages in one frame. onCreate adds both and hides the all-goods one, so
 * switching only hides and shows them and each keeps its state. A tap on the unselected source
 * reads the keyword from the page being left, swaps the pages, updates which source is selected
 * and hands the keyword to the page now shown.
 */
package com.zalvavia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.ui.fragment.search.AllSearchFragment;
import com.zalvavia.shoppingguide.ui.fragment.search.DtkSearchFragment;

/**
 * The search page: the guide search and the all-goods search, switched at the top; the typed
 * word goes along to the page switched to. EXTRA_KEYWORD is a word to search at once.
 */
public class SearchActivity extends FragmentActivity implements View.OnClickListener {

    public static final String EXTRA_KEYWORD = "keyword";

    private DtkSearchFragment dtkSearchFragment;
    private AllSearchFragment allSearchFragment;
    private View dtkSource;
    private View allSource;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        dtkSource = findViewById(R.id.tv_search_source_dtk);
        allSource = findViewById(R.id.tv_search_source_all);
        dtkSource.setOnClickListener(this);
        allSource.setOnClickListener(this);
        dtkSource.setSelected(true);
        dtkSearchFragment = DtkSearchFragment.newInstance("dtk");
        allSearchFragment = AllSearchFragment.newInstance("all");
        // The guide search starts visible, which matches the selected state set on dtkSource.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.frame_search_content, dtkSearchFragment)
                .add(R.id.frame_search_content, allSearchFragment)
                .hide(allSearchFragment)
                .commit();
    }

    @Override
    public void onClick(View v) {
        boolean toAll = v == allSource;
        // Tapping the source that is already selected does nothing.
        if (v.isSelected()) {
            return;
        }
        // The keyword is read from the page being left, before the swap.
        String keyword = toAll ? dtkSearchFragment.getKeyword() : allSearchFragment.getKeyword();
        getSupportFragmentManager().beginTransaction()
                .hide(toAll ? dtkSearchFragment : allSearchFragment)
                .show(toAll ? allSearchFragment : dtkSearchFragment)
                .commit();
        // commit is asynchronous, so running the pending transaction here puts the hide and show
        // in place before setKeyword reaches the newly shown page.
        getSupportFragmentManager().executePendingTransactions();
        dtkSource.setSelected(!toAll);
        allSource.setSelected(toAll);
        if (toAll) {
            allSearchFragment.setKeyword(keyword);
        } else {
            dtkSearchFragment.setKeyword(keyword);
        }
    }
}
