/*
 * Runs a page-capture screen. It asks for the camera permission, binds a CameraX preview and
 * capture use case to this activity, lets the user crop the shot, and saves it under a document
 * name. Control runs from onResume through resetCapture and startCameraIfPermitted to startCamera,
 * and the shutter click is handled by a ShutterAction holding the bound ImageCapture. A finished
 * crop reaches onCropImageComplete, which validates the name and launches SaveBitmapTask off the
 * main thread. finishWithResult then either opens DocumentActivity or hands the page path back to
 * the caller. The flags closeOnBack, shouldRestartCamera and resultPending carry state between
 * these steps, the helper callbacks and the ad listener.
 */
package com.dalrilia.pdf.activities;

import app.ads.manager.UriFileCopier;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import java.util.concurrent.ExecutionException;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;

import com.dalrilia.pdf.fileviewer.R;
import com.bumptech.glide.Priority;
import app.ads.listener.AdListener2;
import com.google.common.util.concurrent.ListenableFuture;
import com.theartofdev.edmodo.cropper.CropImageView;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import actions.ClickAction;
import listeners.ShutterAction;

import app.ads.AdManager;

import app.ads.manager.RemoteConfig;
import app.ads.manager.DialogManager;
import app.ads.manager.AppHelper;

import com.bumptech.glide.request.RequestOptions;

import models.DocumentModel;
import model.DocumentStore;

import common.BackPressCallback;
import app.activity.BaseActivity;
import base.PermissionCallback;
import base.ProcessTempTask;
import base.ResultCallback;
import base.SaveBitmapTask;
import base.ViewListener;

import app.ui.binding.ActivityCameraPreviewBinding;

import kotlinx.coroutines.Dispatchers;

import app.prefs.AppPreferences;

public final class CameraPreviewActivity extends BaseActivity implements CropImageView.OnSetImageUriCompleteListener, CropImageView.OnCropImageCompleteListener {
    /**
     * Kept from onCreateOptionsMenu so the done and edit items can be toggled later; it is null
     * until the menu exists, which is why every use checks it.
     */
    public Menu optionsMenu;
    public ActivityCameraPreviewBinding binding;
    /**
     * Document name, taken from the "directory_name" extra or generated in initData when absent or
     * empty.
     */
    public String directoryName;
    /**
     * Returned to the caller in add-more mode through String.valueOf, so a null file would be sent
     * as the text "null".
     */
    public File pageFile;
    /**
     * Read from the "add_more" extra. When true, the done item is hidden, the DocumentStore name
     * check is skipped and the page path is returned as a result instead of opening
     * DocumentActivity.
     */
    public boolean addMore;
    public ProgressDialog progressDialog;
    public ProcessCameraProvider cameraProvider;
    public DocumentModel documentModel;
    /**
     * Checked by backCallback when an ad closes, and cleared in finishWithResult so the finish
     * cannot run twice from that path.
     */
    public boolean resultPending;
    /**
     * Temporary capture file; resetCapture and onDestroy delete it when it exists.
     */
    public File tempFile;
    /**
     * Starts true so the first onResume runs resetCapture. startCameraIfPermitted sets it again,
     * and processTempFile clears it so returning to the screen does not discard a file being
     * processed.
     */
    public boolean shouldRestartCamera = true;
    /**
     * Passed to requireLensFacing to choose which camera is bound.
     */
    public final int lensFacing = 1;
    public final ExecutorService executor;
    public String tempFileName;
    public Float zoomValue = 0.0f;
    /**
     * Content URI for tempFile built by prepareTempImage; reset to null whenever capture restarts.
     */
    public Uri tempUri;
    /**
     * True while nothing is captured, so saveAndExit just finishes. Cropping or processing sets it
     * false, so back asks for confirmation instead.
     */
    public boolean closeOnBack = true;
    public final ActivityResultLauncher<PickVisualMediaRequest> pickMediaLauncher;
    /**
     * Given to ensurePermission for the camera request; its result goes to ResultCallback mode 1.
     */
    public final ActivityResultLauncher<String> permissionLauncher;

    @Override
    public final View createContentView() {
        // Every other method reads the views through binding, so they all rely on this inflation
        // having run first.
        binding = ActivityCameraPreviewBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    public final ActivityCameraPreviewBinding getBinding() {
        return binding;
    }

    @Override
    public final void initViews(Bundle savedInstanceState) {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        RemoteConfig.load();
        getBinding().setListener(new ViewListener(this));
        // Without extras, directoryName stays null and addMore false, so initData generates a
        // fresh name.
        if (getIntent().getExtras() != null) {
            directoryName = getIntent().getExtras().getString("directory_name");
            addMore = getIntent().getExtras().getBoolean("add_more", false);
        }
        getOnBackPressedDispatcher().addCallback(this, new BackPressCallback(this, 0));
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        setSupportActionBar(getBinding().toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        getBinding().cropImageView.setOnSetImageUriCompleteListener(this);
        getBinding().cropImageView.setOnCropImageCompleteListener(this);
        getBinding().cropImageView.setScaleType(CropImageView.ScaleType.FIT_CENTER);
        getBinding().cropImageView.setFixedAspectRatio(false);
        getBinding().toolbar.setNavigationIcon(R.drawable.ic_back);
        getBinding().toolbar.setNavigationOnClickListener(new ClickAction(this, 3));
        // Created only once and made non-cancelable so the user cannot dismiss it while a save is
        // running.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCancelable(false);
        }

        // The wait message is drawn black at 1.2 times the normal text size over its whole length.
        Spannable spannable = new SpannableString("Please wait...");
        spannable.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spannable.length(), 0);
        spannable.setSpan(new RelativeSizeSpan(1.2f), 0, spannable.length(), 0);

        if (progressDialog != null) {
            progressDialog.setMessage(spannable);
        }

        // Ads are set up only when the "is_ad_removed" preference is false; otherwise adHelper is
        // not assigned here, which is why later uses check it for null.
        if (!AppPreferences.getInstance().preferences.getBoolean("is_ad_removed", false)) {
            // nativeAds picks between the native and banner ad string resources, and the same flag
            // sets admobFirst.
            String interstitialAdId = RemoteConfig.nativeAds ? getString(R.string.native_ad) : getString(R.string.banner_ad);
            AdManager manager = new AdManager(this);
            adHelper = manager;
            manager.adEnabled = RemoteConfig.adsEnabled;
            manager.admobFirst = RemoteConfig.nativeAds;
            manager.interstitialAdId = interstitialAdId;
            manager.createAdHolders(); manager.loadAd();
            if (adHelper != null) {
                // backCallback is registered so that closing an ad can complete a pending
                // finishWithResult.
                adHelper.setListeners(null, null, backCallback);
            }
        }

        // A name passed in is shown read-only. Otherwise a name such as "New_Doc_" followed by the
        // current epoch milliseconds is generated and left editable.
        if (!TextUtils.isEmpty(directoryName)) {

            getBinding().nameEditText.setText(directoryName);
            getBinding().nameEditText.setClickable(false);
            getBinding().nameEditText.setFocusable(false);

        } else {

            directoryName = "New_Doc_" + Calendar.getInstance().getTimeInMillis();
            getBinding().nameEditText.setText(directoryName);
            getBinding().nameEditText.setClickable(true);
            getBinding().nameEditText.setFocusable(true);
        }
    }

    /**
     * Assigned in the constructor, since a final field must be set there.
     */
    public final AdListener2 backCallback;

    public final void saveAndExit() {
        AppHelper.getInstance().hideKeyboard(this, getBinding().nameEditText);

        // With nothing captured the screen closes at once; after a crop has begun, confirmDiscard
        // asks first.
        if (closeOnBack) {
            finish();
        } else {
            confirmDiscard();
        }
    }

    public final void startCameraIfPermitted() {
        // Continues only when ensurePermission reports the camera permission as available;
        // otherwise the outcome arrives through permissionLauncher or PermissionCallback mode 0.
        if (AppHelper.getInstance().ensurePermission(this, Manifest.permission.CAMERA, permissionLauncher, new PermissionCallback(this, 0))) {
            shouldRestartCamera = true;
            getBinding().loadingLayout.progressLayout.setVisibility(View.VISIBLE);
            final ListenableFuture<ProcessCameraProvider> cameraProviderFuture = ProcessCameraProvider.getInstance(this);
            // The listener runs on the main executor, so the spinner and toast updates happen on
            // the UI thread. If the provider future fails, the spinner is hidden and the screen
            // stays open.
            cameraProviderFuture.addListener(() -> {
                try {
                    cameraProvider = cameraProviderFuture.get();
                    startCamera();
                } catch (ExecutionException | InterruptedException e) {
                    getBinding().loadingLayout.progressLayout.setVisibility(View.GONE);
                    AppHelper.getInstance().showToast(context, getString(R.string.device_not_supported));
                }
            }, ContextCompat.getMainExecutor(this));
        }
    }

    public final void startCamera() {
        try {
            // Builds preview, analysis and capture use cases. unbindAll runs first, so each
            // restart from resetCapture replaces the earlier use cases instead of adding to them.
            Preview preview = new Preview.Builder().build();

            CameraSelector cameraSelector = new CameraSelector.Builder().requireLensFacing(lensFacing).build();

            ImageAnalysis analysis = new ImageAnalysis.Builder().build();

            // Target rotation comes from the display rotation at bind time, so captured images
            // follow the orientation the screen had then.
            final ImageCapture imageCapture = new ImageCapture.Builder().setTargetRotation(getWindowManager().getDefaultDisplay().getRotation()).build();

            preview.setSurfaceProvider(this.getBinding().previewView.getSurfaceProvider());

            cameraProvider.unbindAll();
            cameraProvider.bindToLifecycle(this, cameraSelector, preview, analysis, imageCapture);

            // A new ShutterAction is installed on every bind so the button always uses the
            // ImageCapture that is currently bound.
            getBinding().captureButton.setOnClickListener(new ShutterAction(1, this, imageCapture));

        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            AppHelper.getInstance().showToast(context, getString(R.string.device_not_supported));
            finish();
        } catch (Exception e) {
            e.printStackTrace();
            AppHelper.getInstance().showToast(context, getString(R.string.device_not_supported));
            finish();
        }
        getBinding().loadingLayout.progressLayout.setVisibility(View.GONE);
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        optionsMenu = menu;
        getMenuInflater().inflate(R.menu.done_menu, menu);
        MenuItem doneItem = null;
        if (menu != null) {
            doneItem = menu.findItem(R.id.done);
        }
        if (doneItem != null) {
            // In add-more mode the done item never appears, so renaming is not offered.
            doneItem.setVisible(!addMore);
        }
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Outside add-more mode, done starts renaming: it swaps done for edit, clears the field,
        // makes it focusable and opens the keyboard. Edit swaps them back and restores
        // directoryName. Both paths still return super's result.
        if (item.getItemId() == R.id.done) {
            if (!addMore) {
                if (optionsMenu != null) {
                    if (optionsMenu.findItem(R.id.done) != null) {
                        optionsMenu.findItem(R.id.done).setVisible(false);
                    }
                }
                if (optionsMenu != null) {
                    if (optionsMenu.findItem(R.id.edit) != null) {
                        optionsMenu.findItem(R.id.edit).setVisible(true);
                    }
                }
                getBinding().nameEditText.setFocusable(true);
                getBinding().nameEditText.setText("");

                AppHelper.getInstance().showKeyboard(this, getBinding().nameEditText);
            }
        } else if (item.getItemId() == R.id.edit) {
            if (optionsMenu != null) {
                if (optionsMenu.findItem(R.id.done) != null) {
                    optionsMenu.findItem(R.id.done).setVisible(true);
                }
            }
            if (optionsMenu != null) {
                if (optionsMenu.findItem(R.id.edit) != null) {
                    optionsMenu.findItem(R.id.edit).setVisible(false);
                }
            }
            // Restore the last saved name and cancel renaming
            getBinding().nameEditText.setText(directoryName);

            AppHelper.getInstance().hideKeyboard(this, getBinding().nameEditText);
        }
        return super.onOptionsItemSelected(item);
    }

    public final void prepareTempImage() {
        // Gives a name such as "temp-" plus epoch milliseconds plus ".png". getUriForFile throws
        // IllegalArgumentException if the file lies outside the paths configured for that provider
        // authority.
        tempFileName = "temp-" + Calendar.getInstance().getTimeInMillis() + ".png";
        tempFile = UriFileCopier.createStorageFile(tempFileName);
        tempUri = FileProvider.getUriForFile(context, "com.dalrilia.pdf.fileviewer.provider", tempFile);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The flag is cleared before resetCapture, which sets it again only once the permission
        // check passes.
        if (shouldRestartCamera) {
            shouldRestartCamera = false;
            resetCapture();
        }
        if (adHelper != null) {
            adHelper.resume();
        }
    }

    @Override
    public final void onDestroy() {
        // Unbinding errors are only logged, so the temp-file cleanup and super.onDestroy still
        // run.
        try {
            if (cameraProvider != null) {
                cameraProvider.unbindAll();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (tempFile != null) {
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        super.onDestroy();
    }

    /**
     * Returns the screen to camera mode. Outside add-more mode it also restores the menu and the
     * saved name, then deletes the temp file, drops tempUri and restarts the camera.
     */
    public final void resetCapture() {
        closeOnBack = true;
        if (!addMore) {
            if (optionsMenu != null) {
                if (optionsMenu.findItem(R.id.done) != null) {
                    optionsMenu.findItem(R.id.done).setVisible(true);
                }
            }
            if (optionsMenu != null) {
                if (optionsMenu.findItem(R.id.edit) != null) {
                    optionsMenu.findItem(R.id.edit).setVisible(false);
                }
            }
            // Restore the last saved name and cancel renaming
            getBinding().nameEditText.setText(directoryName);
            getBinding().nameEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        }
        getBinding().cropLayout.setVisibility(View.GONE);
        getBinding().cameraLayout.setVisibility(View.VISIBLE);
        if (tempFile != null) {
            if (tempFile.exists()) {
                tempFile.delete();
            }
        }
        tempUri = null;
        startCameraIfPermitted();
    }

    @Override
    public final void onSetImageUriComplete(@NonNull CropImageView view, @NonNull Uri uri, Exception error) {
        // A successful image load reapplies free-form cropping at fit-center; a failed load goes
        // straight back to the camera.
        if (error == null) {
            getBinding().cropImageView.setScaleType(CropImageView.ScaleType.FIT_CENTER);
            getBinding().cropImageView.setFixedAspectRatio(false);
        } else {
            resetCapture();
        }
    }

    @Override
    public final void onCropImageComplete(@NonNull CropImageView view, @NonNull CropImageView.CropResult result) {
        // Checks run in this order: crop error, null bitmap, empty name, then (outside add-more
        // mode) a name already in DocumentStore. Only when all pass is the dialog shown and the
        // save launched.
        if (result != null && result.getError() == null) {
            Bitmap bitmap = result.getBitmap();
            if (bitmap != null) {
                // Set before the name checks, so back asks for confirmation even when a save did
                // not start.
                closeOnBack = false;
                String name = getBinding().nameEditText.getText().toString();

                if (!TextUtils.isEmpty(name)) {

                    if (addMore) {
                        if (progressDialog != null) {
                            progressDialog.show();
                        }
                        // Add-more mode skips the DocumentStore lookup and saves on the IO
                        // dispatcher at once.
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveBitmapTask(bitmap, this, name, null));
                    } else {
                        if (DocumentStore.find(name) != null) {
                            AppHelper.getInstance().showToast(context, getString(R.string.name_exists));
                        } else {
                            if (progressDialog != null) {
                                progressDialog.show();
                            }
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SaveBitmapTask(bitmap, this, name, null));
                        }
                    }

                } else {
                    // Ask the user to enter a name
                    AppHelper.getInstance().showToast(context, getString(R.string.enter_name));
                }
            } else {
                // Cropping failed: ask the user to try again
                AppHelper.getInstance().showToast(context, getString(R.string.cropping_error));
            }

        } else {
            // A failed crop result restarts capture before showing the error toast.
            resetCapture();
            // Cropping went wrong: capture again and tell the user
            AppHelper.getInstance().showToast(context, getString(R.string.capture_error));
        }
    }

    public final void finishWithResult() {
        // Cleared first so a later ad-close callback does not call this method again.
        resultPending = false;
        // A new document notifies AppHelper's callback and opens DocumentActivity with the model
        // and action "from_camera". Add-more mode instead returns RESULT_OK with the page path. In
        // both cases this screen finishes.
        if (!addMore) {
            if (AppHelper.getInstance().callback != null) AppHelper.getInstance().callback.onDataChanged();
            Bundle bundle = new Bundle();
            bundle.putParcelable("model", documentModel);
            bundle.putString("action", "from_camera");
            openActivity(DocumentActivity.class, bundle);
        } else {
            Intent data = new Intent(context, DocumentActivity.class);
            data.putExtra("page_file", String.valueOf(pageFile));
            setResult(RESULT_OK, data);
        }
        finish();
    }

    public final void checkCameraPermission(boolean isGranted) {
        if (isGranted) {
            startCameraIfPermitted();
        } else {
            // On a denial from API 23 on, a direct request is made only when no rationale should
            // be shown; below API 23 a denial does nothing here.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)) {
                    AppHelper.getInstance().requestPermission(this, new PermissionCallback(this, 1), Manifest.permission.CAMERA);
                }
            }
        }
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request codes 11 and 112 are handled the same way. Other codes, and an empty
        // grantResults from a cancelled request, are ignored.
        switch (requestCode) {
            case 11:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraIfPermitted();
                }
                break;
            case 112:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCameraIfPermitted();
                }
                break;
        }
    }

    /**
     * The launchers are registered in the constructor, which meets the rule that
     * registerForActivityResult is called before the activity is started.
     */
    public CameraPreviewActivity() {
        executor = Executors.newSingleThreadExecutor();

        pickMediaLauncher = registerForActivityResult(new ActivityResultContracts.PickVisualMedia(), new ResultCallback(this, 0));

        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(this, 1));

        // Results from this launcher go to ResultCallback mode 2.
        registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ResultCallback(this, 2));

        backCallback = new AdListener2() {
            @Override
            public void onAdLoaded(int adType) {
            }

            @Override
            public void onAdClosed(int adType) {
                // Only finishes when a result was left waiting for the ad to close.
                if (resultPending) {
                    finishWithResult();
                }
            }

            @Override
            public void onAdShown(int adType) {
            }

            @Override
            public void onAdFailed(int adType, int errorCode) {
            }

            @Override
            public void onAdVisibilityChanged(boolean visible) {
            }
        };
    }

    public final void confirmDiscard() {
        // Yes/No dialog with an empty third label; the choice is handled by PermissionCallback
        // mode 2.
        HashMap<String, String> options = DialogManager.getInstance().buildDialogInfo("Yes", "No", "", "Are you sure you want to discard?");
        DialogManager.getInstance().showConfirmDialog(context, true, options, new PermissionCallback(this, 2));
    }

    // Processes the temporary capture file
    public final void processTempFile() {
        try {
            // With an existing temp file, camera restart and direct close are turned off, the
            // spinner is shown and ProcessTempTask runs on the Default dispatcher. Otherwise the
            // restart flag is set so the next onResume reopens the camera. Exceptions are only
            // logged.
            if (tempFile != null && tempFile.exists()) {
                shouldRestartCamera = false;
                closeOnBack = false;
                getBinding().loadingLayout.progressLayout.setVisibility(View.VISIBLE);
                // Process the temporary file on a background thread
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ProcessTempTask(this, null));
            } else {
                shouldRestartCamera = true;
                getBinding().loadingLayout.progressLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
