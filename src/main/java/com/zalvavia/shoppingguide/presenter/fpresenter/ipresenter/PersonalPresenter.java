/*
 * The personal page actions that PersonalPresenterImpl carries out: cache, sharing, update checks
 * and opening rows by code.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter.ipresenter;

public interface PersonalPresenter {

    void loadData();

    void clearCache();

    void shareApp();

    void checkUpdateOld();

    void checkUpdatePro();

    void openPersonalItem(int code);

    void openOrderPage(int code);
}
