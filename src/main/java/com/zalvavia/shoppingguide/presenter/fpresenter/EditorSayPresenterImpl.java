/*
 * Shows the editor-says web page. init sets the web view's clients: page start and finish show and
 * hide the progress bar, its progress follows the load, a load error shows the error layout and
 * the page title goes to the host header. loadData asks the server for the page address and loads
 * it. init must run before loadData so these clients are in place for the first load, and the
 * reload button fetches the address again instead of reloading the current page.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zalvavia.shoppingguide.model.LinkBean;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.presenter.fpresenter.contract.EditorSayPresenter;
import com.zalvavia.shoppingguide.ui.fragment.view.IndexEditorSayView;

import rx.functions.Action1;

/**
 * The editor-says page: the web page whose address the server names, with a progress bar while
 * it loads, the error layout on a failure, and the page title in the host's header.
 */
public class EditorSayPresenterImpl implements EditorSayPresenter {

    private final IndexEditorSayView view;

    public EditorSayPresenterImpl(IndexEditorSayView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getWebView().getSettings().setJavaScriptEnabled(true);
        view.getWebView().setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView webView, String url, Bitmap favicon) {
                view.getProgressBar().setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                view.getProgressBar().setVisibility(View.GONE);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // The error layout stays shown until the reload button hides it.
                view.getErrorLayout().setVisibility(View.VISIBLE);
            }
        });
        view.getWebView().setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {
                view.getProgressBar().setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String title) {
                // The host may have no header, so the title is set only when one exists.
                if (view.getHeaderTitle() != null) {
                    view.getHeaderTitle().setText(title);
                }
            }
        });
        view.getReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the new request so a second failure shows it again.
                view.getErrorLayout().setVisibility(View.GONE);
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Every call fetches the address again, so a changed address takes effect on reload.
        ApiClient.request(ApiClient.create(ApiClient.MAPI_HOST).requestLink(ParamUtil.route("editor/say", null, null, view.getHostActivity())),
                new Action1<LinkBean>() {
                    @Override
                    public void call(LinkBean page) {
                        // No web view once the page's view is destroyed.
                        if (view.getWebView() != null) {
                            view.getWebView().loadUrl(page.getUrl());
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed address request shows the same error layout as a failed page
                        // load.
                        view.getErrorLayout().setVisibility(View.VISIBLE);
                    }
                });
    }

    @Override
    public void refresh() {
        // Reloads the current page without asking the server again; the swipe spinner stops right
        // away, and the progress bar shows the load instead.
        view.getWebView().reload();
        view.getSwipeLayout().setRefreshing(false);
    }

    /** The back key goes back in the page's history while it has one. */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && view.getWebView().canGoBack()) {
            view.getWebView().goBack();
            return true;
        }
        // false lets the host handle the key, for example to close the page once the web history
        // is empty.
        return false;
    }
}
