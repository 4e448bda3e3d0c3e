/*
 * Gives index and search pages view binding and a presenter, set up in that order once the
 * activity exists. Visibility is tracked from four triggers: resume, pause, the user-visible hint,
 * and hide or show transactions. No prepared flag is needed, since the fragment is not resumed
 * before its view and presenter are set up.
 */
package com.zalvavia.shoppingguide.ui.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the index and search pages. onCreateView has createContentView set rootView and binds it;
 * once the activity exists the presenter and then the views are set up. The page counts as visible
 * while it is resumed, not hidden and user-visible: each change to visible calls onVisible and then
 * onFirstVisible (the lazy load), each change back calls onInvisible while isVisibleToUser still holds.
 */
public abstract class BaseFragment extends VisibleFragment {

    protected View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // createContentView must assign rootView, because that view is what gets bound and
        // returned.
        createContentView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initPresenter();
        initViews();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    void updateVisibility() {
        boolean visible = isResumed() && !isHidden() && getUserVisibleHint();
        if (visible && !isVisibleToUser) {
            isVisibleToUser = true;
            onVisible();
            onFirstVisible();
        } else if (!visible && isVisibleToUser) {
            onInvisible();
            isVisibleToUser = false;
        }
    }

    protected void onVisible() {
    }

    protected void onInvisible() {
    }

    protected abstract void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void initPresenter();

    protected abstract void initViews();

    protected abstract void onFirstVisible();
}
