/*
 * Runs a pager page through a lazy start. onCreateView returns whatever createContentView left in
 * contentView, and onActivityCreated sets up the list, marks the page prepared and runs onPrepare.
 * From then on, every resume, pause or user-visible hint change recomputes visibility. Callbacks
 * fire only when the computed value changes, so onVisible runs once per appearance and the
 * one-time branch is guarded by isInitialized. Hiding the fragment with a transaction plays no
 * part in this check.
 */
package com.zalvavia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the list pages inside a pager. createContentView sets contentView; once the activity
 * exists the list is set up (setupRecyclerView), the page is prepared (onPrepare). Each time the
 * prepared page turns resumed and user-visible, onVisible runs; the first time, unless the page
 * set isInitialized itself, onFirstVisible and initViews follow.
 */
public abstract class BaseChildFragment extends VisibleFragment {

    protected View contentView;
    protected boolean isInitialized;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
        // isPrepared must be true before updateVisibility runs. Hint or resume changes that came
        // earlier computed false and fired nothing, so this call is what shows a page that is
        // already current.
        isPrepared = true;
        onPrepare();
        updateVisibility();
    }

    @Override
    void updateVisibility() {
        boolean visible = isPrepared && isResumed() && getUserVisibleHint();
        if (visible == isVisibleToUser) {
            return;
        }
        // The flag is stored before any callback, so an updateVisibility reached from inside them
        // sees no change and returns. Turning invisible only clears the flag; no callback runs for
        // it.
        isVisibleToUser = visible;
        if (visible) {
            onVisible();
            if (!isInitialized) {
                isInitialized = true;
                onFirstVisible();
                initViews();
            }
        }
    }

    public View getContentView() {
        return contentView;
    }

    public Activity getHostActivity() {
        return activity;
    }

    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    protected abstract void setupRecyclerView();

    public void onPrepare() {
    }

    public void onVisible() {
    }

    protected void onFirstVisible() {
    }

    protected void onDataLoad() {
    }

    /** Loads the page's data again (pull-to-refresh). */
    public void onLazyInit() {
    }

    public void initViews() {
    }
}
