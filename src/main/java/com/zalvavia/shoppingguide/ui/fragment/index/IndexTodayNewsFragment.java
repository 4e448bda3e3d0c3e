/*
 * Drives the today-news home tab: a view pager of pages built from a classify list, a tab strip, a
 * drop-down grid ("pop") for picking a page, a floating button group, a float ad and an error
 * reload area, with a TodayNewsPresenter doing the loading. createContentView inflates the layout
 * and stores the pop and float views in static fields, ButterKnife binds the rest in onCreateView,
 * and initViews wires the clicks and starts the presenter loads. Because the pop views, pager and
 * presenter are static, static entry points such as restorePushedPage, handleBackKey and
 * refreshTodayNews act on whichever instance set them last, and onDestroyView clears them. Whether
 * the pop is open is kept in popState, which toggleTodayPop updates.
 */
package com.zalvavia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.cache.prefs.CidPreferences;
import com.zalvavia.shoppingguide.model.db.Today_Classify;
import com.zalvavia.shoppingguide.presenter.fpresenter.TodayNewsPresenter;
import com.zalvavia.shoppingguide.ui.activity.IndexActivity;
import com.zalvavia.shoppingguide.ui.fragment.contract.TodayNewsView;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.ui.widget.DragFloatView;
import com.zalvavia.shoppingguide.ui.widget.HackyViewPager;
import com.zalvavia.shoppingguide.ui.widget.XWebView;
import com.zalvavia.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.zalvavia.shoppingguide.util.common.Logger;
import com.xckj.stat.sdk.b.g;

import java.util.List;

/**
 * 首页——今日看点——主页面——fragment（包括底部选择目录）
 */
public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, TodayNewsView {
    //首页【View】层：
    //1、今日头条-【TITLE】
    //2、左上角Logo-【top】
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;
    //3、搜索button-【top】
    @Bind(R.id.linear_title_search_rec)
    LinearLayout linearTitleTodayRec;
    //5、错误页-【ERROR】
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    //首页【Content】内容层：
    //0、主页部分
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewBase;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;
    @Bind(R.id.web_wg_index_effects)
    XWebView web_wg_index_effects;
    @Bind(R.id.relative_web_effects_bac)
    RelativeLayout relative_web_effects_bac;
    //1、弹出部分
    private static LinearLayout layoutTodayPop;
    /**
     * The pop and float views are static so the static methods below can reach them without an
     * instance. Every createContentView call overwrites them with the newest root view's children, and
     * onDestroyView clears them.
     */
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    private static Animation rotateAnim;
    private static Animation popAnim;
    private static Animation layoutDismissAnim;
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /**
     * 0 while the pop is closed and 1 while it is open. The deploy click reads it to choose
     * between opening and closing.
     */
    private static int popState;
    private static LinearLayout linearTitleTodayNew;
    //2、浮动按钮-
    private static TextView tvFloatBtnNumCurrent;
    private static TextView tvFloatBtnNumTotal;
    private static LinearLayout linearFloatBtnNum;
    private static LinearLayout linearFloatBtnToTop;
    private static RelativeLayout relativeFloatBtn;
    private static View viewCutLine;
    /**
     * True only while restorePushedPage handles a push with the pop layout present. onDestroyView resets it
     * to false.
     */
    public static boolean popShowing = false;
    /**
     * tab指示器使用smart指示tab
     */
    public static HackyViewPager viewPager;
    /**
     * Static so refreshTodayNews and initPresenterData act on the latest instance. Both require
     * initPresenter to have run first, and onDestroyView not yet.
     */
    private static TodayNewsPresenter presenter;
    /**
     * Found inside the tab view that initViews adds to tab, and returned by getTabLayout.
     */
    private CustomTabLayout customTabLayout;
    /**
     * Called with true from onVisible and with false from onInvisible. While it is null those
     * methods only log.
     */
    private OnVisibilityChangedListener visibilityListener;

    /**
     * 获取浮动按钮
     */
    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    /**
     * 分割线
     */
    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public static TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public static TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    public static LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    /**
     * Reloads only the classify list, while initPresenterData also reloads the title and updates
     * the float button.
     */
    public static void refreshTodayNews() {
        presenter.loadClassifyList();
    }

    public static void initPresenterData() {
        presenter.loadTitle();
        presenter.loadClassifyList();
        presenter.updateFloatButton();
    }

    /**
     * 恢复推送当前页面
     */
    public static void restorePushedPage() {
        // The flag is true only when the pop layout exists and the activity was opened from a
        // push. Otherwise the method changes nothing but the flag.
        if (layoutTodayPop != null && IndexActivity.fromPush) {
            popShowing = true;
        } else {
            popShowing = false;
        }
        if (popShowing) {
            toggleTodayPop(false);
            List<Today_Classify> todayClassifyList = TodayNewsPresenter.todayClassifyList;
            Logger.debug("push-todayClassifyList-->" + todayClassifyList.size());
            // Page 0 is kept when the list is empty or no cid matches. Otherwise the page is the
            // list index plus one, and because the loop has no break the last match wins. For
            // example, with cids a, b, c and stored cid b, i is 1 and the pager moves to page 2.
            int pagePosition = 0;
            if (todayClassifyList != null && todayClassifyList.size() > 0) {
                // activity is read from a static method, so it is a static field of BaseFragment.
                // It supplies the context for reading the stored cid.
                String currentCid = CidPreferences.getCid(activity.getApplicationContext());
                for (int i = 0; i < todayClassifyList.size(); i++) {
                    if (todayClassifyList.get(i).getCid().equals(currentCid)) {
                        pagePosition = i + 1;
                    }
                }
            }
            Logger.debug("push-currentPage-->" + pagePosition);
            // Clearing fromPush means a repeated call leaves the pager alone until another push
            // sets the flag again.
            IndexActivity.fromPush = false;
            viewPager.setCurrentItem(pagePosition, true);
        }
    }

    /**
     * 选择页
     */
    private void selectPage(int position) {
        // The grid position is used directly as the page index, unlike restorePushedPage, which
        // adds one. For example, grid item 2 opens page 2. The close runs first, so the dismiss
        // animation plays while the pager scrolls.
        toggleTodayPop(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * 处理点击返回
     */
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Returns false only for a back key while the pop is hidden. A back key that closes the
        // pop returns true, and so does any other key. Requires createContentView to have set
        // layoutTodayPop.
        boolean handlerPop = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {
                toggleTodayPop(false);
            } else {
                handlerPop = false;
            }
        }
        return handlerPop;
    }

    /**
     * 配置选项gridview
     */
    private void setupGridItemClick() {
        // Runs each time the deploy click opens the pop, so initDeployGrid is called again and the
        // item listener is replaced on every opening.
        presenter.initDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // After a pick, the floating button group is hidden.
                relativeFloatBtn.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 搜索
     */
    private void openSearch() {
        g.a(activity, "linear_click_index_to_search",
                "index_to_search");
        // The pop is animated closed before the presenter's toSearch runs. If the pop is hidden,
        // this close changes nothing.
        toggleTodayPop(false);
        presenter.toSearch();
    }

    public static IndexTodayNewsFragment newInstance(String tag) {
        // Only the tag string goes into the arguments, under the key "tag".
        Bundle b = new Bundle();
        b.putString("tag", tag);
        IndexTodayNewsFragment fragment = new IndexTodayNewsFragment();
        fragment.setArguments(b);
        return fragment;
    }

    /**
     * 控制pop方向
     */
    private static void toggleTodayPop(final boolean show) {
        // The show branch calls reset on the current rotateAnim, so it must already be loaded. The
        // deploy click in initViews loads it just before this call. The branch then plays a
        // 0-to-180 rotation on the arrow, makes the pop visible and plays the grid's show
        // animation.
        if (show) {
            rotateAnim.reset();
            rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(rotateAnim);
            layoutTodayPop.setVisibility(View.VISIBLE);
            popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_show);
            gridTodayDeployPop.startAnimation(popAnim);
            tvTodayChoseType.setVisibility(View.VISIBLE);
            popState = 1;
        } else {
            // Hiding acts only while the pop layout is shown. A close call on a hidden pop changes
            // nothing, not even popState.
            if (layoutTodayPop.isShown()) {
                rotateAnim.reset();
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(rotateAnim);
                popAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_rdgp_dismiss);
                gridTodayDeployPop.startAnimation(popAnim);
                layoutDismissAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_pop_layout_dismiss);
                // The layout becomes GONE only when the grid's dismiss animation ends, so it stays
                // visible while the grid animates out. The chosen-type text is hidden at the start
                // of that animation. popState drops to 0 right away, before the animation ends.
                popAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                popState = 0;
            }
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();

        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        // isVisibleToUser comes from BaseFragment. The log line is written only when it is set.
        if (isVisibleToUser) {
            Logger.debug("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }

    }

    @Override
    protected void onFirstVisible() {

    }

    @Override
    protected void initViews() {
        // The tab view is inflated with tab as the parent for its layout params but is not
        // attached, then it is added by hand. customTabLayout is looked up inside tab only after
        // that add.
        View tabView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false);
        tab.addView(tabView);
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // The presenter is read directly here, so initPresenter must have run before initViews.
        presenter.loadTitle();
        presenter.loadClassifyList();
        presenter.initTabLayout();
        presenter.loadFloatAd();
        linearTitleTodayRec.setOnClickListener(this);
        // Starting at 0 makes the first deploy click open the pop.
        popState = 0;
        // viewPopClose, like the other static views used in this method, is set by
        // createContentView, which must have run before this.
        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleTodayPop(false);
            }
        });
        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh 0-to-180 rotation is loaded on every click, so toggleTodayPop always
                // finds rotateAnim set. With popState 0 the grid is wired and the pop opens. With
                // popState 1 the pop closes and the pager is made non-focusable.
                rotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(rotateAnim);
                if (popState == 0) {
                    setupGridItemClick();
                    toggleTodayPop(true);
                } else if (popState == 1) {
                    toggleTodayPop(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        // Color 0 is fully transparent, so whatever lies behind the web view shows through.
        web_wg_index_effects.setBackgroundColor(0);
        web_wg_index_effects.setWebChromeClient(new IndexTodayNewsChromeClient(this));
    }

    @Override
    public void initPresenter() {
        presenter = new TodayNewsPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the @Bind fields to the view returned by super.onCreateView.
        ButterKnife.bind(this, view);
        Logger.debug("IndexTodayNewsFragment_onCreateView---->");
        return view;
    }

    /**
     * Like the other TodayNewsView getters below, this returns a bound field, which is null once
     * onDestroyView has called unbind.
     */
    @Override
    public LinearLayout getLinearIndexTitleLogo() {
        return linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        Logger.debug("IndexTodayNewsFragment_onVisible--START-->tab_today");
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    public TextView getTvTitleHotSearchDesc() {
        return tvTitleTodayHotSearchDesc;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // rootView belongs to BaseFragment. Each new instance overwrites the static fields below
        // with its own views. No animation is loaded here.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);
        tvFloatBtnNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);
        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public ImageView getImageTitleLogo() {
        return imageTitleTodayLogo;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @Bind fields are null, and so are the static view fields and presenter,
        // which would otherwise keep this view and its activity. The stored cid is then reset to
        // "-1" and popShowing is cleared.
        ButterKnife.unbind(this);
        layoutTodayPop = linearTitleTodayNew = linearFloatBtnNum = linearFloatBtnToTop = null;
        tvTodayChoseType = tvFloatBtnNumCurrent = tvFloatBtnNumTotal = null;
        imgTodayDeploy = null;
        gridTodayDeployPop = null;
        viewPopClose = viewCutLine = null;
        relativeFloatBtn = null;
        viewPager = null;
        presenter = null;
        // The stored cid is reset after super.onDestroyView, and this still needs activity for its
        // context.
        CidPreferences.setCid(activity.getApplicationContext(), "-1");
        popShowing = false;
        Logger.debug("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public GridView getGridDeployPop() {
        return gridTodayDeployPop;
    }

    @Override
    public LinearLayout getLinearFloatClose() {
        return linearFloatClose;
    }

    @Override
    public ImageView getImageFloatContent() {
        return imageFloatContent;
    }

    @Override
    public View getViewCutLineIndicator() {
        return viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search row id is handled. Clicks from any other view do nothing.
        switch (v.getId()) {
            case R.id.linear_title_search_rec:
                openSearch();
                break;
            default:
                break;
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("IndexTodayNewsFragment_onResume---->");
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return customTabLayout;
    }

    @Override
    public LinearLayout getLinearErrorReload() {
        return linearErrorReload;
    }

    @Override
    public DragFloatView getDragFloatView() {
        return dragFloatViewBase;
    }

    /**
     * Receives true when the fragment becomes visible and false when it becomes invisible.
     */
    public interface OnVisibilityChangedListener {
        void onVisibilityChanged(boolean visible);
    }

}
