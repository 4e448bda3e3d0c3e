/*
 * The calls the ddq page offers: load its data and react to a selected page with its position and
 * value.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter.contract;

public interface DdqPresenter {

    void loadData();

    void onPageSelected(int position, String value);
}
