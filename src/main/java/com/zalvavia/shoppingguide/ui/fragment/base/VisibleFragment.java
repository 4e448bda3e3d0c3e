/*
 * Holds the state both page bases read: a static activity reference, replaced on every attach, and
 * the isVisibleToUser and isPrepared flags. After each lifecycle step that can change visibility,
 * it calls the subclass's updateVisibility.
 */
package com.zalvavia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.support.v4.app.Fragment;

/**
 * What the page bases share: the host activity, the page's flags, and a visibility check after
 * each change of its resumed state or user-visible hint.
 */
abstract class VisibleFragment extends Fragment {

    /** The host activity of the newest attached page; static so the pages' static methods reach it. */
    protected static Activity activity;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires the host context to be an Activity.
        activity = (Activity) context;
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    abstract void updateVisibility();
}
