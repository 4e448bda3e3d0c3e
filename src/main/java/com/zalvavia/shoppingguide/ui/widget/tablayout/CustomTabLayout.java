/*
 * Builds one TextView per TabItem into a single horizontal row and links row and pager both ways.
 * A tab click sets the pager's current item. This view, registered as the pager's page-change
 * listener, marks the tab whose index equals the selected page. setViewPager may be called again:
 * it detaches from the previous pager and rebuilds the row.
 */
package com.zalvavia.shoppingguide.ui.widget.tablayout;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;

import java.util.List;

/**
 * A row of tabs bound to a pager: tab i selects page i, and the shown page's tab is marked.
 */
public class CustomTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    private final LinearLayout tabRow;
    private ViewPager viewPager;

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Tabs go into this inner row because a HorizontalScrollView holds only one direct child.
        tabRow = new LinearLayout(context);
        addView(tabRow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setViewPager(final ViewPager pager, List<TabItem> tabs) {
        if (viewPager != null) {
            // Without this, the old pager would keep marking tabs of the new row.
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = pager;
        tabRow.removeAllViews();
        // 12 dp of side padding in pixels, for example 24 at density 2.0; the cast truncates.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < tabs.size(); i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(tabs.get(i).getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            // The text colour is a state list, so the selected flag set in onPageSelected is what
            // can make the marked tab look different.
            tab.setTextColor(getResources().getColorStateList(R.color.selector_bottom_tab_text));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            tabRow.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        pager.addOnPageChangeListener(this);
        // Marks the starting tab, since registering the listener does not report the page already
        // shown.
        onPageSelected(pager.getCurrentItem());
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < tabRow.getChildCount(); i++) {
            // At most one tab is marked, and a position past the last tab marks none.
            tabRow.getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
