/*
 * Shows and drives the personal page, reaching its views and host activity through PersonalView.
 * loadData fills in the cache size and the installed version name. clearCache empties the internal
 * and external cache folders and then measures them again. The update checks compare the server's
 * version code with the installed one. Each row and order entry sends its code to the server and
 * opens the page address that comes back. Every network call goes through ApiClient.request with
 * one callback for success and one for failure.
 */
package com.zalvavia.shoppingguide.presenter.fpresenter;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.format.Formatter;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app410420.R;
import com.zalvavia.shoppingguide.model.LinkBean;
import com.zalvavia.shoppingguide.model.VersionBean;
import com.zalvavia.shoppingguide.network.ApiClient;
import com.zalvavia.shoppingguide.network.ParamUtil;
import com.zalvavia.shoppingguide.presenter.fpresenter.ipresenter.PersonalPresenter;
import com.zalvavia.shoppingguide.ui.fragment.iview.PersonalView;
import com.zalvavia.shoppingguide.util.page.PageUtil;

import java.io.File;

import rx.functions.Action1;

/**
 * The personal page: cache size and clearing, version and update checks, sharing, and the rows
 * that open the pages the server names for their codes.
 */
public class PersonalPresenterImpl implements PersonalPresenter {

    private final PersonalView view;

    public PersonalPresenterImpl(PersonalView view) {
        this.view = view;
    }

    /**
     * The activity is fetched from the view on each call, not stored in a field.
     */
    private Activity activity() {
        return view.getHostActivity();
    }

    /**
     * Flag 0 asks only for basic package data. The app's own package is always installed, so
     * NameNotFoundException is wrapped in an unchecked exception and not handled.
     */
    private PackageInfo packageInfo() {
        try {
            return activity().getPackageManager().getPackageInfo(activity().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void loadData() {
        showCacheSize();
        // The same formatted version text goes to both the old and the pro version rows.
        String version = activity().getString(R.string.version_format, packageInfo().versionName);
        view.getVersionOldView().setText(version);
        view.getVersionProView().setText(version);
        view.getTopLogoView().setImageResource(R.drawable.icon_personal_logo);
    }

    /**
     * listFiles returns null for a plain file, so a file counts its own length. A folder counts
     * nothing itself and adds up its children recursively. For example, a folder holding files of
     * 3 and 5 bytes and a subfolder with a 2-byte file gives 10.
     */
    private static long size(File file) {
        File[] children = file.listFiles();
        long size = children == null ? file.length() : 0;
        if (children != null) {
            for (File child : children) {
                size += size(child);
            }
        }
        return size;
    }

    /**
     * Works depth first: each child is emptied before it is deleted, because File.delete fails on
     * a folder that still has entries. The folder passed in is kept. A null folder, such as a
     * missing external cache, does nothing.
     */
    private static void deleteChildren(File folder) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteChildren(child);
                child.delete();
            }
        }
    }

    private void showCacheSize() {
        long size = size(activity().getCacheDir());
        // getExternalCacheDir returns null when external storage is not available; in that case
        // only the internal cache is counted.
        if (activity().getExternalCacheDir() != null) {
            size += size(activity().getExternalCacheDir());
        }
        view.getCacheSizeView().setText(Formatter.formatFileSize(activity(), size));
    }

    @Override
    public void clearCache() {
        deleteChildren(activity().getCacheDir());
        deleteChildren(activity().getExternalCacheDir());
        // Measuring again after the deletes shows what is left, so files that could not be deleted
        // still count.
        showCacheSize();
    }

    @Override
    public void shareApp() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, activity().getString(R.string.share_text));
        activity().startActivity(Intent.createChooser(share, activity().getString(R.string.share_title)));
    }

    @Override
    public void checkUpdateOld() {
        checkUpdate(view.getVersionRemindOldView(), view.getNotificationOldView(), false);
    }

    @Override
    public void checkUpdatePro() {
        checkUpdate(view.getVersionRemindProView(), view.getNotificationProView(), true);
    }

    /** A newer version on the server is shown with its text (and, for pro, the download status). */
    private void checkUpdate(final TextView remind, final TextView notification, final boolean pro) {
        ApiClient.request(ApiClient.create(ApiClient.MAPI_HOST).requestVersion(ParamUtil.route("app/version", null, null, activity())),
                new Action1<VersionBean>() {
                    @Override
                    public void call(VersionBean version) {
                        // Only a strictly higher server code counts as newer. An equal code shows
                        // the "newest" text and clears the notification.
                        boolean newer = version.getVersion_code() > packageInfo().versionCode;
                        remind.setText(newer ? activity().getString(R.string.version_new_remind, version.getVersion_name())
                                : activity().getString(R.string.version_newest));
                        notification.setText(newer ? version.getDesc() : "");
                        // Only the pro path touches the download status. When no newer version
                        // exists, the status view is left as it was.
                        if (pro && newer) {
                            view.getDownloadStatusView().setVisibility(View.VISIBLE);
                            view.getDownloadStatusText().setText(R.string.download_status_ready);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On failure only the reminder text changes; the notification keeps
                        // whatever it showed before.
                        remind.setText(R.string.error_reminder);
                    }
                });
    }

    @Override
    public void openPersonalItem(int code) {
        openLink(code);
    }

    @Override
    public void openOrderPage(int code) {
        openLink(code);
    }

    /**
     * openPersonalItem and openOrderPage both end here. The code goes to the server as the "code"
     * parameter and to PageUtil along with the returned URL. A failed request is only printed, and
     * no page opens.
     */
    private void openLink(final int code) {
        ApiClient.request(ApiClient.create(ApiClient.MAPI_HOST).requestLink(ParamUtil.route("page/link", "code", String.valueOf(code), activity())),
                new Action1<LinkBean>() {
                    @Override
                    public void call(LinkBean link) {
                        PageUtil.openPage(activity(), link.getUrl(), code);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                    }
                });
    }
}
