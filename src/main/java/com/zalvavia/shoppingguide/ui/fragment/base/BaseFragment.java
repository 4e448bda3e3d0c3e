package com.zalvavia.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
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
public abstract class BaseFragment extends Fragment {

    /** The host activity of the newest attached page; static so the pages' static methods reach it. */
    protected static Activity activity;
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }

    private void updateVisibility() {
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
