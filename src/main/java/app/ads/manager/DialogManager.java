/*
 * Shows modal alert and confirmation dialogs built from a string map holding a title, a message
 * and button labels, and keeps the last dialog created so it can be dismissed later. Callers build
 * the map with buildDialogInfo, pass it to showAlertDialog or showConfirmDialog, and may later
 * call dismissDialog. dismissDialog acts on whichever dialog either show method created most
 * recently. Errors while building or showing are caught. A BadTokenException goes to Crashlytics
 * and any other exception to ErrorLogger. One shared instance is created lazily by getInstance.
 */
package app.ads.manager;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.dalrilia.pdf.fileviewer.R;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.ads.callback.DialogCallback;
import app.core.util.logging.ErrorLogger;

import java.util.HashMap;

public final class DialogManager {
    /**
     * Each show method overwrites this reference, so dismissDialog only reaches the most recent
     * dialog.
     */
    public AlertDialog dialog;
    /**
     * Written by OptionSelectListener with the adapter's current selection.
     */
    public int selectedIndex;
    public static DialogManager instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * These keys are the ones the show methods read back. A null argument is stored as null, and
     * TextUtils.isEmpty treats it as empty there.
     */
    public final HashMap<String, String> buildDialogInfo(String positiveValue,
            String negativeValue, String title, String message) {
        HashMap<String, String> dialogInfo = new HashMap<>();
        dialogInfo.put("positive_value", positiveValue);
        dialogInfo.put("negative_value", negativeValue);
        dialogInfo.put("dialog_title", title);
        dialogInfo.put("dialog_message", message);
        return dialogInfo;
    }


    /**
     * The dialog appears only when the title, message and positive label are all non-empty.
     * Otherwise the method returns without showing anything or calling the callback. The positive
     * button sits inside the inflated layout rather than being a builder button, so its click goes
     * through DialogButtonListener.
     */
    public final void showAlertDialog(final Activity activity, boolean isCancelable,
            final HashMap<String, String> dialogInfo, final DialogCallback callback) {
        try {
            final String title = dialogInfo.get("dialog_title");
            final String message = dialogInfo.get("dialog_message");
            final String positiveValue = dialogInfo.get("positive_value");
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(positiveValue)) {
                LayoutInflater inflater = LayoutInflater.from(activity);
                int layoutId = R.layout.alert_message_dialog_view;
                // It is inflated with no parent because builder.setView attaches it as the
                // dialog's content.
                View dialogView = inflater.inflate(layoutId, (ViewGroup)null);
                if (dialogView != null) {
                    final Button positiveBtn = dialogView.findViewById(R.id.positive_btn);
                    // An empty message ends the method here, after inflation but before any dialog
                    // is built.
                    if (TextUtils.isEmpty(message)) {
                        return;
                    }

                    positiveBtn.setText((CharSequence)positiveValue);
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setCancelable(isCancelable);
                    ForegroundColorSpan colorSpan;
                    SpannableStringBuilder builderSpan;
                    if (!TextUtils.isEmpty(title)) {
                        // The colorPrimary span covers the whole title. For example, the title
                        // "Exit" gets a span over 0 to 4.
                        colorSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary));
                        builderSpan = new SpannableStringBuilder((CharSequence)title);
                        builderSpan.setSpan(colorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.setTitle((CharSequence)builderSpan);
                    }

                    if (!TextUtils.isEmpty(message)) {
                        builder.setMessage((CharSequence)message);
                    }

                    positiveBtn.setOnClickListener(new DialogButtonListener(callback));
                    builder.setView(dialogView);
                    AlertDialog alertDialog = builder.create();
                    // The dialog is stored before show() so that dismissDialog can close it.
                    this.dialog = alertDialog;
                    alertDialog.show();
                }
            }
        } catch (WindowManager.BadTokenException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            e.printStackTrace();
        } catch (Exception e) {
            ErrorLogger.logException(e);
        }

    }

    /**
     * Here every part is optional. An empty title, message or label just leaves that part out, so
     * with both labels empty the dialog has no buttons. A null context does nothing at all.
     */
    public final void showConfirmDialog(Context context, boolean isCancelable,
            final HashMap<String, String> dialogInfo, final DialogCallback callback) {
        if (context != null) {
            try {
                String title = dialogInfo.get("dialog_title");
                String message = dialogInfo.get("dialog_message");
                String positiveBtn = dialogInfo.get("positive_value");
                String negativeBtn = dialogInfo.get("negative_value");
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setCancelable(isCancelable);

                ForegroundColorSpan colorSpan;
                SpannableStringBuilder builderSpan;
                if (!TextUtils.isEmpty((CharSequence)title)) {
                    colorSpan = new ForegroundColorSpan(ContextCompat.getColor(context, R.color.colorPrimary));
                    builderSpan = new SpannableStringBuilder((CharSequence)title);
                    builderSpan.setSpan(colorSpan, 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setTitle((CharSequence)builderSpan);
                }

                if (!TextUtils.isEmpty((CharSequence)message)) {
                    builder.setMessage((CharSequence)message);
                }

                if (!TextUtils.isEmpty((CharSequence)positiveBtn)) {
                    // The positive and negative buttons get separate listener classes, but both
                    // share the same callback.
                    builder.setPositiveButton((CharSequence)positiveBtn, new PositiveClickListener(callback));
                }

                if (!TextUtils.isEmpty((CharSequence)negativeBtn)) {
                    builder.setNegativeButton((CharSequence)negativeBtn, new CancelClickListener(callback));
                }
                AlertDialog confirmDialog = builder.create();
                this.dialog = confirmDialog;
                this.dialog.show();
            } catch (WindowManager.BadTokenException e) {
                FirebaseCrashlytics.getInstance().recordException(e);
                e.printStackTrace();
            } catch (Exception e) {
                ErrorLogger.logException(e);
            }

        }

    }

    /**
     * Does nothing when no dialog has been created yet or the last one is already closed.
     */
    public final void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Nothing is displayed. The callback gets result 0 at once, and the activity is not used.
     */
    public final void show(Activity activity, ui.DialogCallback callback) {
        callback.onDialogResult(0);
    }
}
