// Stand-in for the maker's progress helper (com.awgame.libs.util): one modal progress dialog kept statically.
package com.awgame.libs.util;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressHelper {
    private static ProgressDialog dialog;

    public static void show(Context context, String title, String message, boolean cancelable) {
        dismiss();
        dialog = ProgressDialog.show(context, title, message, true, cancelable);
    }

    /** Closes the dialog; does nothing when none is showing. */
    public static void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
