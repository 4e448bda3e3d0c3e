/*
 * The calls the guide search page offers: load its data, set up its views, refresh and search a
 * tag.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter.contract;

import com.zalvavia.shoppingguide.model.db.Goods_Search_Hot_New;

public interface DtkSearchPresenter {

    void loadData();

    void initSearchViews();

    void refresh();

    void search(Goods_Search_Hot_New searchTag);
}
