/*
 * Shows the personal page: order entry rows, personal item rows, cache size, share and two
 * separate update sections. The fragment inflates its layout, binds the views with ButterKnife,
 * makes itself the click listener for twelve rows and turns every click into a PersonalPresenter
 * call. The presenter is built with this fragment as its PersonalView and reaches the views
 * through the getters here, which return null after onDestroyView unbinds them. Data loading waits
 * until the page is both visible and prepared, and visibility changes are reported to StatService
 * as a start and end pair under one page name.
 */
package com.zalvavia.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.baidu.mobstat.StatService;
import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.ui.fragment.iview.PersonalView;
import com.zalvavia.shoppingguide.ui.fragment.base.BaseFragment;
import com.zalvavia.shoppingguide.util.page.PageUtil;
import com.zalvavia.shoppingguide.presenter.fpresenter.PersonalPresenterImpl;
import com.zalvavia.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;

public class IndexPersonalFragment extends BaseFragment implements View.OnClickListener, PersonalView {

    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;                                  //顶部LOGO
    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyOrder;                                    //进入我的订单
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;                                      //进入我的购物车
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;                                  //进入物流
    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;                                  //进入我的售后
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;                                 //我的足迹
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;                           //意见反馈
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;                              //在线客服
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;                              //关于我们
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;                           //清除缓存
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;                                    //缓存大小
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;                                //分享应用
    @Bind(R.id.linear_personal_update_old)
    LinearLayout linearPersonalUpdateOld;                            //应用更新
    @Bind(R.id.linear_version_name_old)
    LinearLayout linearVersionNameOld;                               //版本名称布局
    @Bind(R.id.tv_personal_version_name_remind_old)
    TextView tvPersonalVersionNameRemindOld;                         //版本提醒
    @Bind(R.id.tv_personal_version_name_old)
    TextView tvPersonalVersionNameOld;                               //版本名称
    @Bind(R.id.tv_personal_version_name_notification_old)
    TextView tvPersonalVersionNameNotificationOld;                   //更新通知
    @Bind(R.id.linear_personal_update_pro)
    LinearLayout linearPersonalUpdatePro;                            //应用更新
    @Bind(R.id.linear_version_name_pro)
    LinearLayout linearVersionNamePro;                               //版本名称布局
    @Bind(R.id.tv_personal_version_name_remind_pro)
    TextView tvPersonalVersionNameRemindPro;                         //版本提醒
    @Bind(R.id.tv_personal_version_name_pro)
    TextView tvPersonalVersionNamePro;                               //版本名称
    @Bind(R.id.tv_personal_version_name_notification_pro)
    TextView tvPersonalVersionNameNotificationPro;                   //更新通知
    @Bind(R.id.linear_download_status)
    LinearLayout linearDownloadStatusPro;                            //下载状态
    @Bind(R.id.tv_personal_app_update_download_status)
    TextView tv_personal_app_update_download_status;                 //下载状态文字
    /**
     * Set only in initPresenter and not cleared in onDestroyView.
     */
    private PersonalPresenter presenter;

    /**
     * Ignores event and looks only at the key code. KEYCODE_BACK gives false, and any other code,
     * for example KEYCODE_MENU, gives true.
     */
    public static boolean isNotBackKey(int dispatcherKeyCode, KeyEvent event) {
        return dispatcherKeyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * fragment构造带参
     */
    public static IndexPersonalFragment newInstance(String mTitle) {

        // The title is stored under the key "tag", so whatever reads it back from getArguments
        // must use that same key. The arguments are set before the fragment is returned so that
        // they are in place when the system recreates it.
        Bundle args = new Bundle();
        args.putString("tag", mTitle);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // An end is sent only when isVisibleToUser is set, so a stop with no recorded start sends
        // nothing. The name must equal the one in onVisible so the statistics pair up.
        if (isVisibleToUser) {
            StatService.onPageEnd(activity.getApplicationContext(), "我的页面");
        }
    }

    /**
     * initViews calls this right after setting isPrepared, so on that path only the visibility
     * half of the guard can fail. When the page is not yet visible at that point, that call loads
     * nothing.
     */
    @Override
    protected void onFirstVisible() {
        // only load once the page is visible and its views are ready
        if (isVisibleToUser && isPrepared) {
            PageUtil.onPageLoad(activity);
            presenter.loadData();
        }
    }

    @Override
    protected void initViews() {
        // Every row registered here has a case in onClick. A new clickable row needs both a
        // listener line here and a case there; without them its clicks are silently ignored.
        linearToMyOrder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdateOld.setOnClickListener(this);
        linearPersonalUpdatePro.setOnClickListener(this);
        // isPrepared is set after all listeners and before onFirstVisible, so loading can only
        // start once every row is wired. This method reads the bound fields, so it has to run
        // after ButterKnife.bind.
        isPrepared = true;
        onFirstVisible();
    }

    @Override
    public void initPresenter() {
        // onFirstVisible and onClick both use presenter, so it must exist before either runs or they
        // fail with a NullPointerException.
        presenter = new PersonalPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        // getActivity returns null when the fragment is not attached, so the presenter gets null
        // if it asks after detach.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding runs on whatever view super returns. The @Bind fields stay null until the next
        // line, and findRequiredView throws if that view lacks any bound id.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        //绑定页面注解
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Same page name as in onInvisible; a change must be made in both places.
        StatService.onPageStart(activity.getApplicationContext(), "我的页面");
    }

    /**
     * The getters hand the presenter the bound views. Every one of them returns null between
     * onDestroyView and the next bind.
     */
    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    protected void createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. container is passed only so the inflated root gets its layout parameters.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public LinearLayout getShareView() {
        return linearPersonalShare;
    }

    @Override
    public LinearLayout getUpdateOldView() {
        return linearPersonalUpdateOld;
    }

    @Override
    public void onDestroyView() {
        // unbind nulls every bound field. A later call through the getters, such as a presenter
        // callback that finishes after the view is gone, receives null.
        super.onDestroyView();
        //解绑
        ButterKnife.unbind(this);
    }

    @Override
    public TextView getVersionRemindOldView() {
        return tvPersonalVersionNameRemindOld;
    }

    @Override
    public LinearLayout getUpdateProView() {
        return linearPersonalUpdatePro;
    }

    @Override
    public TextView getVersionProView() {
        return tvPersonalVersionNamePro;
    }

    @Override
    public TextView getVersionOldView() {
        return tvPersonalVersionNameOld;
    }

    @Override
    public TextView getNotificationProView() {
        return tvPersonalVersionNameNotificationPro;
    }

    @Override
    public TextView getNotificationOldView() {
        return tvPersonalVersionNameNotificationOld;
    }

    @Override
    public LinearLayout getDownloadStatusView() {
        return linearDownloadStatusPro;
    }

    @Override
    public LinearLayout getVersionNameProView() {
        return linearVersionNamePro;
    }

    @Override
    public void onClick(View v) {
        // Each row id leads to exactly one presenter call. Ids without a case fall through and do
        // nothing.
        switch (v.getId()) {
            case R.id.linear_personal_foot:                         //我的足迹
                // The number is passed straight to the presenter to select the item. The personal
                // rows use 20005 to 20008 and the order rows use 30001 to 30004, so a new entry
                // needs a value the presenter handles.
                presenter.openPersonalItem(20005);
                break;
            case R.id.linear_personal_suggestion:                   //意见反馈
                presenter.openPersonalItem(20006);
                break;
            case R.id.linear_personal_service:                      //在线客服
                presenter.openPersonalItem(20007);
                break;
            case R.id.linear_personal_clear_cache:                  //清除缓存
                presenter.clearCache();
                break;
            case R.id.linear_personal_share:                        //分享应用
                presenter.shareApp();
                break;
            case R.id.linear_personal_update_old:                   //应用更新
                presenter.checkUpdateOld();
                break;
            // The old and pro update rows each call their own check. Their separate views reach
            // the presenter through the Old and Pro getters.
            case R.id.linear_personal_update_pro:                   //应用更新
                presenter.checkUpdatePro();
                break;
            case R.id.linear_personal_about_us:                     //关于我们
                presenter.openPersonalItem(20008);
                break;
            case R.id.linear_to_myorder:                            //我的订单
                presenter.openOrderPage(30002);
                break;
            case R.id.linear_to_mycar:                              //进入购物车
                presenter.openOrderPage(30001);
                break;
            case R.id.linear_to_logistics:                          //物流
                presenter.openOrderPage(30003);
                break;
            case R.id.linear_to_after_sale:                         //我的售后
                presenter.openOrderPage(30004);
                break;
        }
    }

    @Override
    public TextView getDownloadStatusText() {
        // Returns the text inside the download status row; getDownloadStatusView returns the row
        // itself.
        return tv_personal_app_update_download_status;
    }

    @Override
    public TextView getVersionRemindProView() {
        return tvPersonalVersionNameRemindPro;
    }

    @Override
    public ImageView getTopLogoView() {
        return imagePersonalTopLogo;
    }

}
