/*
 * The calls a search page offers: load its data, search a tag, and search a clipboard word.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter.contract;

import com.zalvavia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface AllSearchPresenter {

    void loadData();

    void search(Goods_Search_Hot_New searchTag);

    void searchClipboardWord(Goods_Search_Hot_New searchTag);
}
