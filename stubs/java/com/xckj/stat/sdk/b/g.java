package com.xckj.stat.sdk.b;

import android.content.Context;
import android.util.Log;

/** Stand-in for a statistics service's click counter (not rebuilt), under the name the pages use: it logs, nothing more. */
public final class g {

    private g() {
    }

    public static void a(Context context, String clickId, String label) {
        Log.d("StatClick", clickId + ":" + label);
    }
}
