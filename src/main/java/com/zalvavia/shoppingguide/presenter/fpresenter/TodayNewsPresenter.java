/*
 * Drives the Today page. loadClassifyList fetches the categories into the static todayClassifyList
 * and then builds the pager. pageTitles, initTabLayout and initDeployGrid all read that one list,
 * so the tabs, pages and pop-up grid share the same order; if called before it loads, they hold
 * only the "all" entry. loadTitle and loadFloatAd run on their own. The float button reset goes
 * through IndexTodayNewsFragment's static getters.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.adapter.BaseChildFragmentAdapter;
import com.zalvavia.shoppingguide.model.LinkBean;
import com.zalvavia.shoppingguide.model.TodayTitleBean;
import com.zalvavia.shoppingguide.model.db.Today_Classify;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ApiService;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.ui.activity.SearchActivity;
import com.zalvavia.shoppingguide.ui.fragment.NineNineListFragment;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.zalvavia.shoppingguide.ui.fragment.contract.TodayNewsView;
import com.zalvavia.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.zalvavia.shoppingguide.ui.widget.tablayout.TabItem;
import com.zalvavia.shoppingguide.util.page.PageUtil;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The Today page: title, category pages with their tabs and pop-up grid, float ad and buttons,
 * search entry. Page 0 lists all goods (key "0"), category i is page i + 1.
 */
public class TodayNewsPresenter {

    /** The categories from the server, in page order after page 0. */
    public static List<Today_Classify> todayClassifyList = new ArrayList<>();

    private final TodayNewsView view;

    public TodayNewsPresenter(TodayNewsView view) {
        this.view = view;
    }

    private Activity activity() {
        return view.getHostActivity();
    }

    /**
     * A service is created on every call; none is kept.
     */
    private ApiService api() {
        return ApiClient.create(ApiClient.MAPI_HOST);
    }

    public void loadTitle() {
        ApiClient.request(api().requestTitle(ParamUtil.route("index/title", null, null, activity())), new Action1<TodayTitleBean>() {
            @Override
            public void call(TodayTitleBean title) {
                Glide.with(activity()).load(title.getLogo()).into(view.getImageTitleLogo());
                view.getTvTitleHotSearchDesc().setText(title.getHot_search_desc());
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // A failed title load is only printed, and the header keeps what the layout
                // showed.
                throwable.printStackTrace();
            }
        });
    }

    /** Loads the categories, then shows their pages; on failure the error layout offers a reload. */
    public void loadClassifyList() {
        ApiClient.request(api().requestClassify(ParamUtil.route("index/classify", null, null, activity())), new Action1<List<Today_Classify>>() {
            @Override
            public void call(List<Today_Classify> classifyList) {
                // The field is replaced first because initTabLayout reads it. restorePushedPage
                // runs once the pager has its pages.
                todayClassifyList = classifyList;
                view.getLinearErrorReload().setVisibility(View.GONE);
                initTabLayout();
                IndexTodayNewsFragment.restorePushedPage();
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.getLinearErrorReload().setVisibility(View.VISIBLE);
                // Each failure sets a new click listener that replaces the old one. Reload runs
                // the whole load again, including the tab build on success.
                view.getLinearErrorReload().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        loadClassifyList();
                    }
                });
            }
        });
    }

    /**
     * Index 0 is the "all" title, followed by the category names. For example, categories A and B
     * give [all, A, B], with A on page 1.
     */
    private List<String> pageTitles() {
        List<String> titles = new ArrayList<>();
        titles.add(activity().getString(R.string.today_all_title));
        for (Today_Classify classify : todayClassifyList) {
            titles.add(classify.getName());
        }
        return titles;
    }

    /** One page and tab for all goods and one per category; a page change resets the float button. */
    public void initTabLayout() {
        List<BaseChildFragment> pages = new ArrayList<>();
        // Key "0" asks for the list of all goods.
        pages.add(NineNineListFragment.newInstance("0"));
        for (Today_Classify classify : todayClassifyList) {
            pages.add(NineNineListFragment.newInstance(classify.getCid()));
        }
        List<String> titles = pageTitles();
        List<TabItem> tabs = new ArrayList<>();
        for (String title : titles) {
            TabItem tab = new TabItem();
            tab.setTitle(title);
            tabs.add(tab);
        }
        // Titles and pages come from the same list, so they have the same length and line up by
        // index.
        BaseChildFragmentAdapter adapter = new BaseChildFragmentAdapter(view.getFragment().getChildFragmentManager(), activity());
        adapter.setData(titles, pages);
        ViewPager pager = view.getViewPager();
        pager.setAdapter(adapter);
        // Clearing first stops a reload from adding a second page listener. setViewPager is called
        // after the clear, so nothing it attaches to the pager is removed by it.
        pager.clearOnPageChangeListeners();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateFloatButton();
            }
        });
        view.getTabLayout().setViewPager(pager, tabs);
    }

    /** The pop-up grid lists the pages in page order. */
    public void initDeployGrid() {
        view.getGridDeployPop().setAdapter(new ArrayAdapter<>(activity(), android.R.layout.simple_list_item_1, pageTitles()));
    }

    /** The float ad: hidden when the server has none; its image opens its link, its close button hides it. */
    public void loadFloatAd() {
        ApiClient.request(api().requestLink(ParamUtil.route("index/float_ad", null, null, activity())), new Action1<LinkBean>() {
            @Override
            public void call(final LinkBean ad) {
                // A null ad hides the float view instead of showing an empty image.
                if (ad == null) {
                    view.getDragFloatView().setVisibility(View.GONE);
                    return;
                }
                view.getDragFloatView().setVisibility(View.VISIBLE);
                Glide.with(activity()).load(ad.getPic()).into(view.getImageFloatContent());
                view.getImageFloatContent().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The ad opens with code 0, unlike personal rows, which pass their own
                        // code.
                        PageUtil.openPage(activity(), ad.getUrl(), 0);
                    }
                });
                view.getLinearFloatClose().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing only hides the view; a later loadFloatAd can show it again.
                        view.getDragFloatView().setVisibility(View.GONE);
                    }
                });
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
    }

    /** Hides the float buttons until the shown list scrolls again. */
    public void updateFloatButton() {
        IndexTodayNewsFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    public void toSearch() {
        // Opens the search page without a keyword extra.
        activity().startActivity(new Intent(activity(), SearchActivity.class));
    }
}
