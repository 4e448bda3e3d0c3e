/*
 * Hosts the main search screen. It inflates its layout, binds the search bar, the related-word
 * list and the hot, category and history tag sections, and creates a DtkSearchPresenterImpl. It
 * exposes all of those views, plus the host intent, through the DtkSearchView getters. The first
 * time the fragment is both set up and visible, the presenter loads data and initialises the
 * search views; dataLoaded guards this so it happens once per instance. Every onResume asks the
 * presenter to refresh, page statistics run from onStart to onInvisible, and setKeyword fills the
 * search bar and searches directly.
 */
package com.zalvavia.shoppingguide.ui.fragment.search;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.model.db.Goods_Search_Hot_New;
import com.zalvavia.shoppingguide.presenter.fpresenter.contract.DtkSearchPresenter;
import com.zalvavia.shoppingguide.presenter.fpresenter.DtkSearchPresenterImpl;
import com.zalvavia.shoppingguide.ui.fragment.contract.DtkSearchView;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.ui.widget.CleanableEditText;
import com.zalvavia.shoppingguide.util.common.KeyboardUtil;
import com.xckj.stat.sdk.api.StatTracker;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DtkSearchFragment extends BaseFragment implements OnRefreshListener,
        OnItemClickListener, DtkSearchView {

    private static String TAG = DtkSearchFragment.class.getSimpleName();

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
    @Bind(R.id.linear_right_icon_search)
    LinearLayout linearRightIconSearch;

    /**
     * Related-word panel and its list, returned by getSearchWordRelativeLayout and
     * getSearchWordListView.
     */
    @Bind(R.id.layout_search_word_relative)
    RelativeLayout layout_search_word_relative;
    @Bind(R.id.list_relative_search_word)
    ListView list_relative_search_word;

    /***
     * 搜索历史scrollView控件
     ***/
    @Bind(R.id.search_history_scrollview)
    ScrollView searchHistoryScrollview;
    /***
     * 热门搜索
     ***/
    @Bind(R.id.linear_hot_list)
    LinearLayout linearHotList;
    @Bind(R.id.tv_search_hot)
    TextView tvSearchHot;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayoutSearchHot;
    /***
     * 热门分类
     ***/
    @Bind(R.id.linear_category_list)
    LinearLayout linearCategoryList;
    @Bind(R.id.tv_search_category)
    TextView tvSearchCategory;
    @Bind(R.id.flowlayout_search_category)
    TagFlowLayout flowlayoutSearchCategory;
    /***
     * 搜索历史
     ***/
    @Bind(R.id.linear_history_list)
    LinearLayout linearHistoryList;
    @Bind(R.id.tv_search_history)
    TextView tvSearchHistory;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayoutSearchHistory;
    @Bind(R.id.linear_clear_history)
    LinearLayout linearClearHistory;

    /**
     * Created in initPresenter. onResume, onFirstVisible and setKeyword call it without a null
     * check, so it must exist before any of them run.
     */
    private DtkSearchPresenter presenter;

    /**
     * 静态工厂方法需要一个String型的值来初始化 fragment 的参数,
     * 然后返回新的 fragment 到调用者.
     */
    public static DtkSearchFragment newInstance(String tag) {
        // Stores the tag under category_tag in the fragment arguments, which the framework keeps
        // when it recreates the fragment.
        Bundle args = new Bundle();
        args.putString("category_tag", tag);
        DtkSearchFragment fragment = new DtkSearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /***
     * 返回搜索词文本框布局
     ***/
    @Override
    public LinearLayout getSearchTvLayout() {
        // These getters implement DtkSearchView, so the presenter works on the bound views; each
        // returns null after onDestroyView.
        return linearSearchTvBac;
    }

    /***
     * 返回显示当前搜索词的文本控件
     ***/
    @Override
    public TextView getSearchKeywordTextView() {
        return tvSearchKeyword;
    }

    /***
     * 返回热门搜索框
     ***/
    @Override
    public LinearLayout getHotListLayout() {
        return linearHotList;
    }

    /***
     * 返回热门分类
     ***/
    @Override
    public LinearLayout getCategoryListLayout() {
        return linearCategoryList;
    }

    /***
     * 返回搜索框
     ***/
    @Override
    public CleanableEditText getSearchEditText() {
        return edtSearchKeyword;
    }

    /******************************
     * 获得右侧图标按钮
     *****************************/
    @Override
    public LinearLayout getRightIconSearch() {
        return linearRightIconSearch;
    }

    /***
     * 返回搜索历史标签
     ***/
    @Override
    public LinearLayout getHistoryListLayout() {
        return linearHistoryList;
    }

    /***
     * 返回热门搜索
     ***/
    @Override
    public TagFlowLayout getHotFlowLayout() {
        // The three TagFlowLayout getters return the tag containers; the matching LinearLayout
        // getters return the whole sections around them.
        return flowlayoutSearchHot;
    }

    /***
     * 返回热门分类
     ***/
    @Override
    public TagFlowLayout getCategoryFlowLayout() {
        return flowlayoutSearchCategory;
    }

    /***
     * 返回搜索历史
     ***/
    @Override
    public TagFlowLayout getHistoryFlowLayout() {
        return flowlayoutSearchHistory;
    }

    @Override
    public LinearLayout getClearHistoryLayout() {
        return linearClearHistory;
    }

    @Override
    public RelativeLayout getSearchWordRelativeLayout() {
        return layout_search_word_relative;
    }

    @Override
    public ListView getSearchWordListView() {
        return list_relative_search_word;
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
        // Starts the statistics page under TAG; onInvisible ends it.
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
    public void onResume() {
        super.onResume();
        // Runs on every resume, unlike loadData and initSearchViews, which run once.
        presenter.refresh();
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**********************************
     * 重写父类原有方法
     **********************************/

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Ends the statistics page only while isVisibleToUser holds.
        if (isVisibleToUser) {
            StatTracker.onPageEnd();
        }
    }

    /**
     * Only ever set to true, so loading happens at most once per fragment instance, even when its
     * view is destroyed and recreated.
     */
    private boolean dataLoaded = false;

    @Override
    protected void onFirstVisible() {
        // Needs both inherited flags. initViews sets isPrepared and then calls this method, so a
        // fragment that is already visible loads at once.
        if (isVisibleToUser && isPrepared) {
            if (!dataLoaded) {
                // 在页面未初始化的情况下，不进行页面数据的加载，只需在第一次进入界面时加载，之后无需再加载
                presenter.loadData();
                // initSearchViews always follows loadData, and the same flag covers both calls.
                presenter.initSearchViews();
                dataLoaded = true;
            }
        }
    }

    /****************************
     * 初始化Fragment布局的方法
     **************************/
    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout; onCreateView binds the fields afterwards.
        rootView = inflater.inflate(R.layout.fragment_search_dtk, container, false);
    }

    /**********************************
     * 调用业务方法
     **********************************/

    @Override
    public void initPresenter() {
        // The presenter takes this fragment as its DtkSearchView.
        presenter = new DtkSearchPresenterImpl(this);
    }

    /**********************************
     * 初始化View控件
     **********************************/

    @Override
    protected void initViews() {

        // Back hides the keyboard from the search field, when that field is still bound, and
        // finishes the host activity.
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
        // Nulls every bound field, so getters return null from here on.
        ButterKnife.unbind(this);
    }

    public String getKeyword() {
        // Returns the trimmed text of the search field, so " bag " gives "bag". Returns an empty
        // string when the field is unbound.
        String keyword = "";
        if (edtSearchKeyword != null) {
            keyword = edtSearchKeyword.getText().toString();
            return keyword.trim();
        }
        return keyword;
    }

    public void setKeyword(String text) {
        // Ignores null or empty text. Otherwise it wraps the text as a search item with act 1 and
        // shows it in the edit field and the label. It then places the cursor at the end (index 3
        // for "bag") and searches through the presenter.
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

    @Override
    public Intent getHostIntent() {
        // Exposes, through DtkSearchView, the intent that launched the host activity; the fragment
        // must be attached for activity to be set.
        return activity.getIntent();
    }

}
