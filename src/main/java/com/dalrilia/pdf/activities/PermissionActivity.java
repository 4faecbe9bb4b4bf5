/*
 * Decides whether the app can open its main screen based on storage access. On Android R and later
 * it checks all-files access through Environment.isExternalStorageManager; on earlier versions it
 * checks the runtime READ_EXTERNAL_STORAGE permission. proceedIfGranted is the entry point: it
 * asks checkOrRequestPermission for the current state, and once access is held it opens
 * MainActivity and finishes. A true fromClick lets checkOrRequestPermission open the settings
 * screen or a permission request. The two result callbacks, settingsLauncher and
 * onRequestPermissionsResult for code 112, pass false, so a refusal only re-checks and does not
 * start another prompt.
 */
package com.dalrilia.pdf.activities;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import app.ads.manager.DialogManager;
import app.activity.PermissionRequester;
import app.activity.BaseActivity;
import app.ui.binding.ActivityPermissionBinding;

import app.prefs.AppPreferences;

import com.dalrilia.pdf.fileviewer.R;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;
import java.util.HashMap;

public final class PermissionActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    /**
     * Assigned in createContentView. initViews dereferences it, so it must run after
     * createContentView.
     */
    public ActivityPermissionBinding activityBinding;
    // Re-checks the permission once the user returns from the "all files access" settings screen
    public final ActivityResultLauncher<Intent> settingsLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), (result) -> {
        PermissionActivity.this.proceedIfGranted(false);
    });

    @Override
    public View createContentView() {
        ActivityPermissionBinding binding = ActivityPermissionBinding.inflate(this.getLayoutInflater());
        this.activityBinding = binding;
        return this.activityBinding.getRoot();
    }

    @Override
    public void initViews(Bundle bundle) {
        // Gives the layout a view model whose only field points back at this activity.
        this.activityBinding.setViewModel(new PermissionActivity.EmptyCallback());
        // The launching intent may carry no extras, so the lookup is guarded. A missing "from" key
        // reads as an empty string.
        Bundle iBundle = this.getIntent().getExtras();
        if (iBundle != null) {
            String from = iBundle.getString("from", "");

        }
    }

    @Override
    public void initData(Bundle bundle) {
    }

    /**
     * fromClick only controls whether a missing grant starts a request. The grant test itself is
     * the same either way.
     */
    public final void proceedIfGranted(boolean fromClick) {
        // Both branches pass request code 112, which onRequestPermissionsResult matches. On R and
        // later the permission string is not used for the check, because checkOrRequestPermission
        // queries isExternalStorageManager instead.
        boolean allGranted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? this.checkOrRequestPermission("android.permission.MANAGE_EXTERNAL_STORAGE", 112, fromClick) : this.checkOrRequestPermission("android.permission.READ_EXTERNAL_STORAGE", 112, fromClick);
        if (allGranted) {
            // Lazily creates the shared AppPreferences instance if nothing has made it yet, so the
            // read below has an object to use.
            if (AppPreferences.instance == null) {
                AppPreferences.instance = new AppPreferences(null);
            }
            AppPreferences appPref = AppPreferences.instance;
            Intrinsics.checkNotNull(appPref);
            appPref.preferences.getBoolean("is_ad_removed", false);
            boolean isUserNew = true;
            if (isUserNew) {
                this.openActivity(MainActivity.class, null);
            } else {
                Bundle bundle = new Bundle();
                bundle.putString("from", "splash_screen");
                this.openActivity(PremiumActivity.class, bundle);
            }

            // Finishing removes this screen from the back stack, so pressing back on the next
            // screen does not return here.
            this.finish();
        }

    }

    /**
     * Returns the grant state as it is at call time, not the outcome of any request started here.
     * That outcome arrives later through settingsLauncher on R and later, or through
     * onRequestPermissionsResult on earlier versions.
     */
    public final boolean checkOrRequestPermission(String permission, int code, boolean fromClick) {
        boolean isGranted;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            isGranted = Environment.isExternalStorageManager();
        } else {
            Context context = this.context;
            Intrinsics.checkNotNull(context);
            isGranted = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
        }

        // Without a click, a missing grant only yields false. Nothing is shown to the user.
        if (!isGranted && fromClick) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Intent intent = new Intent("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION");
                    intent.addCategory("android.intent.category.DEFAULT");
                    Context context = this.context;
                    Intrinsics.checkNotNull(context);
                    // Builds "package:" followed by this app's package name, so the settings
                    // screen opens on this app's own entry. Arrays.copyOf with length 1 just
                    // supplies the single format argument.
                    String uriPath = String.format("package:%s", Arrays.copyOf(new Object[]{context.getPackageName()}, 1));
                    intent.setData(Uri.parse(uriPath));
                    this.settingsLauncher.launch(intent);
                } catch (ActivityNotFoundException ignored) {
                    // Used when no activity handles the per-app settings action; it opens the
                    // general all-files-access screen instead. Both paths go through
                    // settingsLauncher, so returning from either one re-runs proceedIfGranted.
                    this.settingsLauncher.launch(new Intent("android.settings.MANAGE_ALL_FILES_ACCESS_PERMISSION"));
                }
            } else {
                this.requestPermissionWithRationale(permission, code);
            }
        }

        return isGranted;
    }

    /**
     * When the system reports that a rationale should be shown, a confirm dialog explains the
     * request first. Otherwise the permission is requested directly under the given code. Below
     * Android M, permissions are granted at install time and there is nothing to request at
     * runtime.
     */
    public final void requestPermissionWithRationale(String permission, int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (this.shouldShowRequestPermissionRationale(permission)) {
                String title = this.getString(R.string.title_storage_permission);
                String message = this.getString(R.string.message_storage_permission);
                String positiveButtonTitle = this.getString(R.string.grant);
                String negativeButtonTitle = this.getString(R.string.cancel);
                if (DialogManager.instance == null) {
                    DialogManager.instance = new DialogManager();
                }
                DialogManager dialogManager = DialogManager.instance;
                Intrinsics.checkNotNull(dialogManager);
                // The arguments go in as positive button, negative button, title, message. The
                // returned map is what showConfirmDialog reads to fill the dialog.
                HashMap<String, String> dialogInfo = dialogManager.buildDialogInfo(positiveButtonTitle, negativeButtonTitle, title, message);
                if (DialogManager.instance == null) {
                    DialogManager.instance = new DialogManager();
                }
                DialogManager confirmDialogManager = DialogManager.instance;
                Intrinsics.checkNotNull(confirmDialogManager);
                // The PermissionRequester handed to the dialog is built from this activity, the
                // permission and the request code.
                confirmDialogManager.showConfirmDialog(this, true, dialogInfo, new PermissionRequester(this, permission, code));

            } else {
                ActivityCompat.requestPermissions(this, new String[]{permission}, code);
            }

        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is not inspected. proceedIfGranted queries the real state again, which
        // gives the same answer whichever path produced the result.
        if (requestCode == 112) {
            this.proceedIfGranted(false);
        }
    }

    // Handler object passed to the layout binding
    public final class EmptyCallback {
        /**
         * Lets the bound layout reach the enclosing activity.
         */
        public final PermissionActivity activity = PermissionActivity.this;
    }

}
