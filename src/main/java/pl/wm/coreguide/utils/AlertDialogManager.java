/*
 * Keeps at most one dialog on screen at a time, through a single shared instance. Each show
 * overload first closes whatever dialog is held, then builds and shows a new one only when a
 * context is given, and stores it so the next show or dismiss can close it. The overloads without
 * a button show a spinner the user cannot cancel. The overload with a positive button text shows
 * no spinner.
 */
package pl.wm.coreguide.utils;

import android.content.Context;

import com.afollestad.materialdialogs.MaterialDialog;

public class AlertDialogManager {
    private static final AlertDialogManager INSTANCE = new AlertDialogManager();

    public static AlertDialogManager get() {
        return INSTANCE;
    }

    /**
     * Holds the dialog last shown. It is null after dismiss, or when show got a null context.
     */
    private MaterialDialog dialog;

    public void show(Context context, String string) {
        // Closing first means a call with a null context still clears any open dialog.
        dismiss();
        if (context != null) {
            dialog = new MaterialDialog.Builder(context)
                    .title("")
                    .content(string)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }

    public void show(Context context, int res) {
        dismiss();
        if (context != null) {
            dialog = new MaterialDialog.Builder(context)
                    .title("")
                    .content(res)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }

    public void show(Context context, int title, int content) {
        dismiss();
        if (context != null) {
            dialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .content(content)
                    .progress(true, 0)
                    .cancelable(false)
                    .show();
        }
    }

    public void show(Context context, int title, int content, int positive) {
        dismiss();
        if (context != null) {
            dialog = new MaterialDialog.Builder(context)
                    .title(title)
                    .content(content)
                    .positiveText(positive)
                    .show();
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
        // Cleared so that a second dismiss call does nothing instead of closing the same dialog
        // again.
        dialog = null;
    }

}
