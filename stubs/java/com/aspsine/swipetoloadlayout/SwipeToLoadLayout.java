package com.aspsine.swipetoloadlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the pull-to-refresh library's layout (the library is not served). It holds one
 * child; pulling down past 80 px while the child is at its top, or setRefreshing(true), starts a
 * refresh when refreshing is enabled and calls the listener; setRefreshing(false) ends it.
 */
public class SwipeToLoadLayout extends FrameLayout {

    private static final String TAG = "SwipeToLoadLayout";
    private OnRefreshListener listener;
    private boolean refreshEnabled = true;
    private boolean refreshing;
    private boolean debug;
    private float downY;

    public SwipeToLoadLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
    }

    public boolean isRefreshEnabled() {
        return refreshEnabled;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void setRefreshing(boolean refresh) {
        if (refresh && (!refreshEnabled || refreshing)) {
            return;
        }
        refreshing = refresh;
        if (debug) {
            Log.d(TAG, "refreshing=" + refresh);
        }
        // The listener is called at once and no header view moves; the library instead scrolls its
        // refresh header into place before calling onRefresh.
        if (refresh && listener != null) {
            listener.onRefresh();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && refreshEnabled && !refreshing
                && ev.getY() - downY > 0 && getChildCount() > 0 && !getChildAt(0).canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_UP && ev.getY() - downY > 80) {
            setRefreshing(true);
        }
        return true;
    }
}
