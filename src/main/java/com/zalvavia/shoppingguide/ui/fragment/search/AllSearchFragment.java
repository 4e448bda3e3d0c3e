/*
 * Hosts the search-all screen: it inflates its layout, binds the search bar views and creates an
 * AllSearchPresenterImpl that reaches those views through the AllSearchView getters. On start and
 * resume it compares the clipboard text with the last keyword stored in SearchPreferences. For
 * new, non-empty text it offers a dialog that sends the text to the presenter as a search. Data
 * loading begins in onFirstVisible once the views are set up and the fragment is visible, page
 * statistics run from onStart to onInvisible, and setKeyword fills the search bar and searches
 * directly.
 */
package com.zalvavia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalvavia.shoppingguide.presenter.fpresenter.contract.AllSearchPresenter;
import com.zalvavia.shoppingguide.presenter.fpresenter.AllSearchPresenterImpl;
import com.zalvavia.shoppingguide.ui.fragment.contract.AllSearchView;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.ui.widget.CleanableEditText;
import com.zalvavia.shoppingguide.ui.widget.dialog.TipDialog;
import com.zalvavia.shoppingguide.cache.prefs.SearchPreferences;
import com.zalvavia.shoppingguide.util.common.ClipboardUtil;
import com.zalvavia.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.api.StatTracker;

public class AllSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, AllSearchView {

    private static String TAG = AllSearchFragment.class.getSimpleName();

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_search_keyword_bac)
    LinearLayout linearSearchEditBac;
    @Bind(R.id.edt_search_keyword)
    CleanableEditText edtSearchKeyword;
    @Bind(R.id.linear_search_keyword_tv_bac)
    LinearLayout linearSearchTvBac;
    @Bind(R.id.tv_search_keyword)
    TextView tvSearchKeyword;
    @Bind(R.id.linear_right_icon_search_all)
    LinearLayout linearRightIconSearchAll;

    private AllSearchPresenter presenter;

    /**
     * Set in onStart and cleared in onInvisible; while it is set, onResume repeats the clipboard
     * check.
     */
    private boolean clipboardPending = false;

    /**
     * The dialog appears only when the clipboard holds non-empty text that differs from the stored
     * keyword. That text is saved right after the dialog is shown, so unchanged clipboard content
     * prompts only once.
     */
    private void checkClipboard() {
        String cacheStr = SearchPreferences.getClipboardKeyword(activity.getApplicationContext());
        String input = ClipboardUtil.getClipboardText(activity);
        // 剪贴板内容与上次记录的不同时，提示搜索并记录
        if (!cacheStr.equals(input) && input != null && !input.equals("")) {
            showClipboardDialog(input);
            SearchPreferences.saveClipboardKeyword(activity.getApplicationContext(), input);
        }
    }

    /**
     * 静态工厂方法需要一个String型的值来初始化 fragment 的参数,
     * 然后返回新的 fragment 到调用者.
     */
    public static AllSearchFragment newInstance(String tag) {
        // Stores the tag under the key category_tag. The framework keeps fragment arguments when
        // it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        AllSearchFragment fragment = new AllSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void showClipboardDialog(final String keyword) {
        // Skipped when there is no host activity, because the dialog builder uses it as its
        // context.
        if (activity != null) {
            String str = "" + keyword + "";
            SpannableString spannableString = new SpannableString(str);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(""));
            spannableString.setSpan(foregroundColorSpan, 6, str.length() - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            TipDialog.TipDialogBuilder builder = new TipDialog.TipDialogBuilder(activity);
            builder.setMessage(spannableString);
            // Confirming dismisses the dialog and wraps the clipboard text in a
            // Goods_Search_Hot_New with act 1 and the text as both name and description, the same
            // shape setKeyword builds. Nothing is searched if the presenter has not been created
            // yet.
            builder.setPositiveButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Goods_Search_Hot_New hotSearch = new Goods_Search_Hot_New();
                    hotSearch.setAct(1);
                    hotSearch.setName(keyword);
                    hotSearch.setDescribe(keyword);
                    if (presenter != null) {
                        presenter.searchClipboardWord(hotSearch);
                    }
                }
            });
            // Declining only dismisses; the text is already saved, so it is not offered again.
            builder.setNegativeButton("", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                }
            });
            builder.create().show();
        }
    }

    /******************************
     * 获得右侧图标按钮
     *****************************/
    @Override
    public LinearLayout getRightIconSearchAll() {
        // This getter and the others like it implement AllSearchView for the presenter. They
        // return null after onDestroyView.
        return linearRightIconSearchAll;
    }

    @Override
    public void onItemClick(int position) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The check runs before clipboardPending is set, and onResume follows onStart, so the
        // check runs again there. The second run finds the text already saved and does not prompt
        // twice.
        checkClipboard();
        clipboardPending = true;
        StatTracker.onPageStart(TAG);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public LinearLayout getSearchTvLayout() {
        return linearSearchTvBac;
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onInvisible clears the flag, resuming skips the check until onStart sets the flag
        // again.
        if (clipboardPending) {
            checkClipboard();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    /**********************************
     * 重写父类原有方法
     **********************************/

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only while isVisibleToUser holds, pairing with onPageStart in
        // onStart.
        if (isVisibleToUser) {
            StatTracker.onPageEnd();
        }
        clipboardPending = false;
    }


    @Override
    protected void onFirstVisible() {
        // Both inherited flags must hold. initViews sets isPrepared and then calls this method, so
        // a fragment that is already visible starts loading there. There is no once-only flag, so
        // each call with both flags set loads again.
        if (isVisibleToUser && isPrepared) {
            presenter.loadData();
        }
    }

    /****************************
     * 初始化Fragment布局的方法
     **************************/
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; onCreateView binds the fields afterwards.
        rootView = inflater.inflate(R.layout.fragment_search_all, container, false);
    }

    /**********************************
     * 调用业务方法
     **********************************/

    @Override
    public void initPresenter() {
        // The presenter takes this fragment as its view. onFirstVisible and setKeyword call it, so
        // it has to exist before they run.
        presenter = new AllSearchPresenterImpl(this);
    }

    /**********************************
     * 初始化View控件
     **********************************/

    @Override
    protected void initViews() {

        // Back hides the soft keyboard from the search field, when that field is still bound, and
        // then finishes the host activity.
        linear_left_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (edtSearchKeyword != null) {
                    KeyboardUtil.hideSoftInput(edtSearchKeyword, 0);
                }
                activity.finish();
            }
        });

        isPrepared = true;
        onFirstVisible();

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view the base class returns; they are null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound fields through the view binder, so code that runs after this must check
        // them for null.
        ButterKnife.unbind(this);
    }

    public String getKeyword() {
        // Returns the trimmed text of the search field, so "  lamp " gives "lamp". Returns an
        // empty string when the field is not bound.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = edtSearchKeyword.getText().toString();
            return keyword.trim();
        }
        return keyword;
    }

    public void setKeyword(String text) {
        // Ignores null or empty text. Otherwise it wraps the text as a search item with act 1 and
        // shows it in both the edit field and the keyword label. It then puts the cursor after the
        // last character (index 4 for "lamp") and asks the presenter to search. The views and the
        // presenter must already exist.
        if (text != null && !text.equals("") && text.length() > 0) {
            Goods_Search_Hot_New searchTag = new Goods_Search_Hot_New();
            searchTag.setAct(1);
            searchTag.setName(text);
            searchTag.setDescribe(text);

            edtSearchKeyword.setText(text);
            tvSearchKeyword.setText(text);
            edtSearchKeyword.setSelection(text.length());

            presenter.search(searchTag);
        }
    }

}
