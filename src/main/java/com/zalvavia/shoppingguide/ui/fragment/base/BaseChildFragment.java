package com.zalvavia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base of the list pages inside a pager. createContentView sets contentView; once the activity
 * exists the list is set up (setupRecyclerView), the page is prepared (onPrepare). Each time the
 * prepared page turns resumed and user-visible, onVisible runs; the first time, unless the page
 * set isInitialized itself, onFirstVisible and initViews follow.
 */
public abstract class BaseChildFragment extends Fragment {

    /** The host activity of the newest attached list page; static so the pages' static methods reach it. */
    protected static Activity activity;
    protected View contentView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean isInitialized;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createContentView(inflater, container, savedInstanceState);
        return contentView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupRecyclerView();
        isPrepared = true;
        onPrepare();
        updateVisibility();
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

    private void updateVisibility() {
        boolean visible = isPrepared && isResumed() && getUserVisibleHint();
        if (visible == isVisibleToUser) {
            return;
        }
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
