/*
 * Converts between dp and pixels using the screen density, rounding to nearest by adding 0.5
 * before truncation. For example, 10 dp at density 2.75 is 27.5 + 0.5, giving 28 px; 30 px at 2.0
 * gives 15 dp.
 */
package com.zalvavia.shoppingguide.util.common;

import android.content.Context;

public final class DensityUtil {

    private DensityUtil() {
    }

    public static int dp2px(Context context, double dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5);
    }

    public static int px2dip(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
