package com.zalvavia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.presenter.fpresenter.EditorSayPresenterImpl;
import com.zalvavia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.ui.fragment.view.IndexEditorSayView;

import im.delight.android.webview.AdvancedWebView;

/**
 * Web page fragment with pull-to-refresh. The presenter, web view and header views are static, so
 * every instance shares them and the latest one to set them wins; onDestroyView clears them and
 * destroys the web view.
 */
public class IndexEditorSayFragment extends BaseFragment implements View.OnClickListener, OnRefreshListener, IndexEditorSayView {

    //============================================================================================== attr

    private static EditorSayPresenter presenter;

    //============================================================================================== view

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.progress_webview_editor_say)
    ProgressBar progressBarWeb;
    static AdvancedWebView webView;

    @Bind(R.id.index_editor_tv_title)
    TextView tvWebTitle;

    private static LinearLayout headerLayout;
    private static TextView headerTitle;

    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    //============================================================================================== live

    public static IndexEditorSayFragment newInstance(String param, LinearLayout layout, TextView textView) {
        Bundle args = new Bundle();
        args.putString("tag", param);
        IndexEditorSayFragment fragment = new IndexEditorSayFragment();
        fragment.setArguments(args);
        // The header views are kept in static fields, not in the arguments bundle, so a fragment
        // recreated from its arguments gets none of its own; it sees whatever the last newInstance
        // call stored, or null once that fragment's view is destroyed.
        headerLayout = layout;
        headerTitle = textView;
        return fragment;
    }

    public static boolean handleKeyEvent(int keyCode, KeyEvent event) {
        // presenter is static and set in initPresenter; until that has run on some instance, and
        // again once that instance's view is destroyed, it is null and this call throws.
        return presenter.onKeyDown(keyCode, event);
    }

    //============================================================================================== build_fragment

    @Override
    protected void onInvisible() {
        super.onInvisible();
        if (isVisibleToUser) {
            StatService.onPageEnd(activity.getApplicationContext(), "小编说");
        }
        // The web view may not exist yet if the content view was never created, hence the null
        // check; it is resumed again in onVisible.
        if (webView != null) {
            webView.onPause();
        }
    }

    @Override
    protected void onFirstVisible() {
        if (isVisibleToUser && !isPrepared) {
            //第一次可见，并且未初始化数据
        }
    }

    @Override
    protected void initViews() {
        tvWebTitle.setText("小编说");
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The presenter is initialised before it loads, and both depend on initPresenter having run
        // first.
        presenter.init();
        presenter.loadData();
    }

    @Override
    public void initPresenter() {
        presenter = new EditorSayPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Same label as in onInvisible, so the start and end events pair up.
        StatService.onPageStart(activity.getApplicationContext(), "小编说");
        if (webView != null) {
            webView.onResume();
        }
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup vg, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_editor_say, vg, false);
        webView = (AdvancedWebView) rootView.findViewById(R.id.swipe_target);
        // Must be set before onFirstVisible is called on the next line, since that method reads
        // it.
        isPrepared = true;
        onFirstVisible();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public AdvancedWebView getWebView() {
        return webView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        webView.destroy();
        webView = null;
        presenter = null;
        headerLayout = null;
        headerTitle = null;
    }

    @Override
    public ProgressBar getProgressBar() {
        return progressBarWeb;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    @Override
    public Button getReloadButton() {
        return btnErrorReload;
    }

    @Override
    public TextView getHeaderTitle() {
        return headerTitle;
    }

    //============================================================================================== event
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
