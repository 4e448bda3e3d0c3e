/*
 * Drives the all-goods search page through the shared search base: loadData wires the page's
 * search box to its right search icon, and a clipboard word goes through the same search path as a
 * typed word.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;

import com.zalvavia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalvavia.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zalvavia.shoppingguide.ui.fragment.contract.AllSearchView;

/**
 * The all-goods search page: its search box, and the clipboard word searched like a typed one.
 */
public class AllSearchPresenterImpl extends SearchPresenterBase implements AllSearchPresenter {

    private final AllSearchView view;

    public AllSearchPresenterImpl(AllSearchView view) {
        // The view must itself be a Fragment; the cast throws otherwise.
        super((Fragment) view, view.getSearchEditText(), view.getSearchKeywordTextView());
        this.view = view;
    }

    @Override
    public void loadData() {
        bindSearchBox(view.getRightIconSearchAll());
    }

    @Override
    public void searchClipboardWord(Goods_Search_Hot_New searchTag) {
        // Same call a typed word ends in, so a clipboard word is handled like typed input.
        search(searchTag);
    }
}
