/*
 * Adds bottom spacing through item offsets, comparing each view's adapter position with the item
 * count.
 */
package com.zalvavia.shoppingguide.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Space between the rows of a list: each row but the last gets space pixels below it. type names
 * the list's layout; the lists here are all vertical (10010).
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public SpaceItemDecoration(int type, int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // For example, with 5 items, positions 0 to 3 get space and 4 gets none. A view without an
        // adapter position reports -1 and also gets it.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
