/*
 * A holder that cannot be instantiated, for TipDialogBuilder. The builder forwards the message and
 * both buttons to an AlertDialog.Builder and returns itself so that calls chain.
 */
package com.zalvavia.shoppingguide.ui.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * A prompt with a message and two buttons.
 */
public final class TipDialog {

    private TipDialog() {
    }

    public static class TipDialogBuilder {

        private final AlertDialog.Builder builder;

        public TipDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public TipDialogBuilder setMessage(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public TipDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public TipDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Builds without showing, so the caller must show the result. Each call builds a new
         * dialog from the same settings.
         */
        public AlertDialog create() {
            return builder.create();
        }
    }
}
