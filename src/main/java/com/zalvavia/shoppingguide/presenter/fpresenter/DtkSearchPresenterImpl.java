/*
 * Drives the guide search page on top of the shared search base. loadData requests hot words and
 * categories and shows the saved history at once; initSearchViews wires the search box, the live
 * suggestion list and the clear-history button, then searches the host intent's word if it has
 * one. Typing asks the server for suggestions; tapping any tag or suggestion runs the base search.
 * onSearched hides the suggestions and redraws the history.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter;

import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.zalvavia.shoppingguide.cache.prefs.SearchPreferences;
import com.zalvavia.shoppingguide.model.HotSearchBean;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.zalvavia.shoppingguide.ui.activity.SearchActivity;
import com.zalvavia.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;

import rx.functions.Action1;

/**
 * The guide search page: hot words, hot categories and history as tags, suggestions while
 * typing, and the host's initial word.
 */
public class DtkSearchPresenterImpl extends SearchPresenterBase implements DtkSearchPresenter {

    private final DtkSearchView view;

    public DtkSearchPresenterImpl(DtkSearchView view) {
        super((Fragment) view, view.getSearchEditText(), view.getSearchKeywordTextView());
        this.view = view;
    }

    /**
     * The list is captured with each click handler, so a tap at position 3 searches the fourth
     * word of the list shown when the tags were set.
     */
    private void showTags(TagFlowLayout layout, final List<String> words) {
        layout.setTags(words, new TagFlowLayout.OnTagClickListener() {
            @Override
            public void onTagClick(View tag, int position) {
                search(searchTag(words.get(position)));
            }
        });
    }

    @Override
    public void loadData() {
        // Runs asynchronously: the history below appears before the hot words answer arrives.
        ApiClient.request(ApiClient.create(ApiClient.MAPI_HOST).requestHotSearch(ParamUtil.route("search/hot", null, null, activity)),
                new Action1<HotSearchBean>() {
                    @Override
                    public void call(HotSearchBean hot) {
                        showTags(view.getHotFlowLayout(), hot.getWords());
                        showTags(view.getCategoryFlowLayout(), hot.getCategories());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On any failure both hot parts are hidden rather than left empty.
                        view.getHotListLayout().setVisibility(View.GONE);
                        view.getCategoryListLayout().setVisibility(View.GONE);
                    }
                });
        refresh();
    }

    /** Shows the search history; its part hides while it is empty. */
    @Override
    public void refresh() {
        List<String> history = SearchPreferences.getHistory(activity);
        showTags(view.getHistoryFlowLayout(), history);
        // For example, after clearHistory the saved list is empty and the whole history part
        // hides.
        view.getHistoryListLayout().setVisibility(history.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void initSearchViews() {
        bindSearchBox(view.getRightIconSearch());
        view.getSearchEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text set through the base class while isSettingText reports true does not
                // trigger a suggestion request.
                if (!isSettingText()) {
                    suggest(s.toString().trim());
                }
            }
        });
        view.getSearchWordListView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View item, int position, long id) {
                search(searchTag((String) parent.getItemAtPosition(position)));
            }
        });
        view.getClearHistoryLayout().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchPreferences.clearHistory(activity);
                refresh();
            }
        });
        // A word passed by SearchActivity is searched as soon as the views are wired, just like a
        // tapped tag.
        String word = view.getHostIntent().getStringExtra(SearchActivity.EXTRA_KEYWORD);
        if (word != null) {
            search(searchTag(word));
        }
    }

    /** While the user types, the words from the server that hold the text are listed. */
    private void suggest(final String text) {
        // Results and old suggestions hide at every keystroke, before any new request goes out.
        showResults(false);
        view.getSearchWordRelativeLayout().setVisibility(View.GONE);
        // Clearing the box sends no request, so the suggestion list stays hidden.
        if (text.isEmpty()) {
            return;
        }
        ApiClient.request(ApiClient.create(ApiClient.MAPI_HOST).requestSuggest(ParamUtil.route("search/suggest", "kw", text, activity)),
                new Action1<List<String>>() {
                    @Override
                    public void call(List<String> words) {
                        // Answers can arrive out of order: if the reply for ab comes after the box
                        // already holds abc, it no longer matches and is dropped.
                        if (text.equals(view.getSearchEditText().getText().toString().trim())) {
                            view.getSearchWordListView().setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, words));
                            view.getSearchWordRelativeLayout().setVisibility(View.VISIBLE);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // A failed suggestion request only logs; the list stays hidden.
                        throwable.printStackTrace();
                    }
                });
    }

    @Override
    void onSearched() {
        // Hides the suggestions and redraws the history tags from what is saved now.
        view.getSearchWordRelativeLayout().setVisibility(View.GONE);
        refresh();
    }
}
