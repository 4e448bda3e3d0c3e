/*
 * The calls the editor-say page offers: set up, load and refresh, plus a key-down hook that
 * returns a boolean.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter.contract;

import android.view.KeyEvent;

public interface EditorSayPresenter {

    void init();

    void loadData();

    void refresh();

    boolean onKeyDown(int keyCode, KeyEvent event);
}
