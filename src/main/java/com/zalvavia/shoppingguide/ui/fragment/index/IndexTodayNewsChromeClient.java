/*
 * WebChromeClient for the fragment's effects web view: it holds the owning fragment, ignores
 * progress updates and passes received titles on to the default handling.
 */
package com.zalvavia.shoppingguide.ui.fragment.index;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * ChromeClient
 */
class IndexTodayNewsChromeClient extends WebChromeClient
{
    final IndexTodayNewsFragment owner;

    IndexTodayNewsChromeClient(IndexTodayNewsFragment fragment)
    {
        super();
        this.owner = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress)
    {
    }

    @Override
    public void onReceivedTitle(WebView view, String title)
    {
        super.onReceivedTitle(view, title);
    }
}
