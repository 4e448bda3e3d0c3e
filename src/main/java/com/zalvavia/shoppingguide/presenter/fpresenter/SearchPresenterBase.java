/*
 * Holds the search logic that both search pages share. Subclasses pass in the page fragment, its
 * edit box and its keyword label. bindSearchBox sends the keyboard action and the icon tap to
 * search. search trims the word, records it in the history, writes it into the box and the label,
 * and replaces the result frame with a fresh search list. Then it calls the onSearched hook.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.cache.prefs.SearchPreferences;
import com.zalvavia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalvavia.shoppingguide.ui.fragment.NineNineListFragment;

/**
 * What both search pages share: the search box, and a search that saves the word to the history
 * and lists the goods whose titles hold it in the page's result area.
 */
abstract class SearchPresenterBase {

    protected final Activity activity;
    private final Fragment page;
    private final EditText editText;
    private final TextView keywordText;
    /**
     * Set to true only for the moment search writes the box, so listeners on the box can tell that
     * text apart from typing.
     */
    private boolean settingText;

    SearchPresenterBase(Fragment page, EditText editText, TextView keywordText) {
        this.page = page;
        this.activity = page.getActivity();
        this.editText = editText;
        this.keywordText = keywordText;
    }

    /**
     * Name and describe both hold the word and act is 1; search reads only the name.
     */
    static Goods_Search_Hot_New searchTag(String word) {
        Goods_Search_Hot_New tag = new Goods_Search_Hot_New();
        tag.setAct(1);
        tag.setName(word);
        tag.setDescribe(word);
        return tag;
    }

    /** The keyboard's search key and a tap on searchIcon search the typed word. */
    void bindSearchBox(View searchIcon) {
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                search(searchTag(editText.getText().toString()));
                return true;
            }
        });
        searchIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search(searchTag(editText.getText().toString()));
            }
        });
    }

    /** True while a search writes its word into the search box. */
    boolean isSettingText() {
        return settingText;
    }

    void showResults(boolean show) {
        // Needs the page's view to exist, so call it only after the fragment has created its view.
        page.getView().findViewById(R.id.frame_search_result).setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void search(Goods_Search_Hot_New searchTag) {
        // A null name becomes "". A word that is only spaces stops here without changing anything.
        // For example, "  shoes " is searched as "shoes".
        String word = searchTag.getName() == null ? "" : searchTag.getName().trim();
        if (word.isEmpty()) {
            return;
        }
        SearchPreferences.addHistory(activity, word);
        settingText = true;
        editText.setText(word);
        // Puts the cursor at the end of the word.
        editText.setSelection(word.length());
        settingText = false;
        keywordText.setText(word);
        showResults(true);
        // replace drops the previous result list, so each search loads its results anew.
        page.getChildFragmentManager().beginTransaction()
                .replace(R.id.frame_search_result, NineNineListFragment.newSearchInstance(word)).commit();
        onSearched();
    }

    /**
     * An empty hook that subclasses override to act after the results are shown.
     */
    void onSearched() {
    }
}
