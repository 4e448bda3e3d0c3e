/*
 * Exposes a personal page's host activity and its widgets through getters. These are the top logo,
 * the cache size text, a share entry, two parallel sets of update, version, reminder and
 * notification views, and a download status row with its text.
 */
package com.zalvavia.shoppingguide.ui.fragment.iview;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public interface PersonalView {

    Activity getHostActivity();

    ImageView getTopLogoView();

    TextView getCacheSizeView();

    LinearLayout getShareView();

    LinearLayout getUpdateOldView();

    LinearLayout getUpdateProView();

    TextView getVersionOldView();

    TextView getVersionProView();

    TextView getVersionRemindOldView();

    TextView getVersionRemindProView();

    TextView getNotificationOldView();

    TextView getNotificationProView();

    LinearLayout getVersionNameProView();

    LinearLayout getDownloadStatusView();

    TextView getDownloadStatusText();
}
