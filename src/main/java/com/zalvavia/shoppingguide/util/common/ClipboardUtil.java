/*
 * Reads the first item of the primary clip as plain text.
 */
package com.zalvavia.shoppingguide.util.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public final class ClipboardUtil {

    private ClipboardUtil() {
    }

    /** The clipboard's text, or null when it holds none. */
    public static String getClipboardText(Context context) {
        ClipboardManager manager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = manager.getPrimaryClip();
        // Any of these cases returns null: no clip, an empty clip, or a first item holding no
        // text, such as one carrying only a URI or intent.
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        // toString drops any styling the text carried.
        return clip.getItemAt(0).getText().toString();
    }
}
