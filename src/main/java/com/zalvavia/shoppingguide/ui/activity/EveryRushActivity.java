/*
 * A host activity that puts an EveryRushFragment into its content area, built from the intent's
 * type and banner extras.
 */
package com.zalvavia.shoppingguide.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.zalvavia.shoppingguide.ui.fragment.every.EveryRushFragment;

/**
 * The every-day rush page: EveryRushFragment with the type and banner address the intent names.
 */
public class EveryRushActivity extends FragmentActivity {

    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_BANNER = "banner";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment is added only on first creation. After a re-creation the fragment manager
        // restores it, and adding it again would stack a second copy. A missing extra reaches the
        // fragment as null.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(android.R.id.content,
                    EveryRushFragment.newInstance(getIntent().getStringExtra(EXTRA_TYPE), getIntent().getStringExtra(EXTRA_BANNER)))
                    .commit();
        }
    }
}
