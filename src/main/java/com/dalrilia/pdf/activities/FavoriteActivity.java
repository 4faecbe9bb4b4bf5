/*
 * Shows the user's favorite documents in a searchable list, lets the user open, share or
 * unfavorite entries, and signals on back press when the list changed. createContentView,
 * initViews and initData build the screen; onResume then loads the favorites on an IO coroutine
 * through FavoriteLoadTask whenever needsReload is set. needsReload starts true, is set again by
 * updateListener when AppHelper notifies a change, takes the favorite toggle's flag, and is reset
 * at the end of each onResume. Item clicks open PdfViewerActivity or DocumentReaderActivity
 * through viewerLauncher, with an interstitial gated by RemoteConfig and DocumentStorage. On
 * resume the activity also installs its listeners into the shared AppHelper and ActivityHelper
 * singletons.
 */
package com.dalrilia.pdf.activities;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.util.ActivityHelper;
import app.adapter.FileListAdapter;
import app.ads.AdManager;
import app.data.FileRecord;
import app.ads.listener.AdListener2;
import app.listener.AdLoadCallback;
import app.docs.listener.FileActionListener;
import app.listener.FilterListener;
import app.ads.manager.DocumentStorage;
import app.ads.manager.AppHelper;
import app.ads.manager.FavoriteFiles;
import app.ads.manager.RemoteConfig;
import app.prefs.AppPreferences;
import app.activity.BaseActivity;
import app.activity.FavoriteBackListener;
import app.activity.FavoriteLoadTask;
import app.activity.FavoriteResultListener;
import app.activity.FavoriteVoiceResultCallback;
import app.ui.binding.ActivityFavoriteBinding;
import app.util.CoroutineHelpers;

import com.dalrilia.pdf.fileviewer.R;

import kotlinx.coroutines.Dispatchers;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

public final class FavoriteActivity extends BaseActivity {
    public ActivityFavoriteBinding binding;
    public Locale locale;
    public FileListAdapter adapter;

    /**
     * Backing list for the adapter; cleared before each reload and trimmed when a file is missing
     * or unfavorited.
     */
    public ArrayList<FileRecord> files = new ArrayList<>();

    /**
     * Index of the last tapped row, recorded before the file is opened.
     */
    public int clickedPosition;
    public static final int defaultPosition = 0;

    public final ActivityResultLauncher<Intent> viewerLauncher;

    public final ActivityResultLauncher<Intent> resultLauncher;

    public boolean shouldReturnResult;
    /**
     * Starts true so the first onResume loads the list; onResume sets it to false after acting on
     * it.
     */
    public boolean needsReload = true;


    public FavoriteActivity() {
        // Both launchers are registered in the constructor because the Activity Result API
        // requires registration before the activity reaches STARTED.
        this.viewerLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new FavoriteResultListener(this)
        );

        // Runs when AppHelper notifies its listeners; it only marks the list stale, so the reload
        // waits for the next onResume.
        updateListener = new FilterListener() {
            @Override
            public void onStateChanged(boolean changed) {
                needsReload = true;
            }
        };

        this.resultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                FavoriteVoiceResultCallback.instance
        );
    }


    public final AdListener2 adCallback = new AdListener2() {

        @Override
        public void onAdLoaded(int placementId) {

        }

        @Override
        public void onAdShown(int placementId) {

        }

        @Override
        public void onAdClosed(int placementId) {
            // An ad reported closed through this listener triggers reloadAds so that another one
            // is requested.
            reloadAds();
        }

        @Override
        public void onAdFailed(int placementId, int newHeight) {

        }

        @Override
        public void onAdVisibilityChanged(boolean visible) {

        }

    };

    public final FileActionListener itemListener = new FileActionListener() {

        @Override
        public void onItemClick(int position, FileRecord fileData) {

            clickedPosition = position;
            if (AppHelper.instance == null) {
                AppHelper.instance = new AppHelper(null);
            }
            AppHelper appHelper = AppHelper.instance;
            // The keyboard is hidden first so it does not stay open over the viewer or the toast.
            appHelper.hideKeyboardSafely(FavoriteActivity.this, binding.searchEditText);

            // Check if file is available
            boolean isAvailable = FavoriteFiles.isFileAvailable(fileData);

            if (!isAvailable) {
                appHelper.showToast(FavoriteActivity.this, "File doesn't exist");
                // A missing file is dropped from the local list and the adapter is refreshed with
                // it; if that empties the list, the empty-state layout replaces the list.
                files.remove(fileData);
                adapter.setData(files);

                if (files.size() == 0) {
                    binding.withDataLayout.setVisibility(View.GONE);
                    binding.withoutDataLayout.setVisibility(View.VISIBLE);
                }
            }

            if (isAvailable) {
                Bundle viewFile = new Bundle();
                // from_app marks an in-app open, and the record travels as a Parcelable under
                // view_files.
                viewFile.putBoolean("from_app", true);
                viewFile.putParcelable("view_files", fileData);

                // equals is case-sensitive, so a record whose extension is stored as .PDF goes to
                // DocumentReaderActivity rather than the PDF viewer.
                if (".pdf".equals(fileData.extension)) {
                    openActivityForResultWithBundle(viewerLauncher, PdfViewerActivity.class, viewFile);
                } else {
                    openActivityForResultWithBundle(viewerLauncher, DocumentReaderActivity.class, viewFile);
                }

                // The interstitial is skipped on the first opened file
                if (RemoteConfig.interstitialEnabled) {
                    // Trace: with interstitialAllowed false, this open sets it to true and shows
                    // nothing; on the next open, with an AdManager present, the interstitial is
                    // shown and the method returns before touching the flag.
                    AdManager manager = adHelper;
                    if (manager != null) {
                        if (DocumentStorage.interstitialAllowed) {
                            manager.showInterstitial();
                            return;
                        }
                    }
                    DocumentStorage.interstitialAllowed = true;
                }
            }
        }

        @Override
        public void onShareClick(FileRecord fileData) {

            File mediaFile = new File(fileData.path);
            // The authority must match the FileProvider declared for the app, and getUriForFile
            // throws IllegalArgumentException for a file outside its configured paths.
            Uri contentUri = FileProvider.getUriForFile(context, "com.dalrilia.pdf.fileviewer.provider", mediaFile);
            if (AppHelper.instance == null) {
                AppHelper.instance = new AppHelper(null);
            }
            AppHelper appHelper = AppHelper.instance;
            appHelper.shareContent(context, "Share File", "Sharing File", contentUri);

        }

        @Override
        public void onEmptyStateChanged(int listSize) {
            // Only the switch to the empty layout is handled; a non-zero size leaves the
            // visibility as it is.
            if (listSize == 0) {
                binding.withDataLayout.setVisibility(View.GONE);
                binding.withoutDataLayout.setVisibility(View.VISIBLE);
            }
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public void onFavoriteClick(FileRecord item, boolean isFavorite) {

            // needsReload takes the toggle's flag rather than true. The item is removed from the
            // adapter's full list, its filtered list and files, so a later search cannot bring it
            // back.
            needsReload = isFavorite;
            FavoriteFiles.toggleFavorite(context, item);
            FileListAdapter fileListAdapter = adapter;
            fileListAdapter.fullDataList.remove(item);
            fileListAdapter.dataList.remove(item);
            files.remove(item);
            FileActionListener listener = fileListAdapter.listener;
            if (listener != null) {
                // The new visible count is reported so the empty-state check runs, then the whole
                // list is redrawn.
                listener.onEmptyStateChanged(fileListAdapter.dataList.size());
            }
            fileListAdapter.notifyDataSetChanged();
        }
    };

    public final FilterListener updateListener;

    /**
     * Does nothing while adHelper is null.
     */
    public final void reloadAds() {
        if (adHelper != null) {
            adHelper.loadAd();
        }
    }

    public final AdListener2 nativeAdListener = new AdListener2() {
        @Override
        public void onAdShown(int placementId) {
            // While a full-screen ad is reported through AppHelper.interstitialAd, including the
            // app-open ad, the native ad container is hidden; it is shown again on close.
            binding.adsInnerLl.setVisibility(View.GONE);
        }

        @Override
        public void onAdClosed(int placementId) {
            binding.adsInnerLl.setVisibility(View.VISIBLE);
        }

        @Override
        public void onAdLoaded(int placementId) {

        }

        @Override
        public void onAdFailed(int placementId, int newHeight) {
        }

        @Override
        public void onAdVisibilityChanged(boolean visible) {

        }
    };

    public final ActivityHelper.SpeechResultListener speechListener = new ActivityHelper.SpeechResultListener() {

        @Override
        public void onSpeechResult(String text) {
            // Empty results are ignored; setting the text fires the search TextWatcher, which
            // filters the adapter.
            if (!TextUtils.isEmpty(text)) {
                binding.searchEditText.setText(text);
            }
        }

        @Override
        public void onSpeechEnd() {

        }
    };

    @Override public View createContentView() {
        binding = ActivityFavoriteBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        RemoteConfig.load();

        binding.setViewModel(new Placeholder());

        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
        }
        AppHelper appHelper = AppHelper.instance;
        // Registered here and removed in onDestroy, so AppHelper stops notifying this screen once
        // it is destroyed.
        appHelper.addListener(updateListener);
        locale = new Locale("en", "US");
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setSupportActionBar(binding.toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(null);
        }
        binding.toolbar.setTitle(getString(R.string.favorites));
        binding.toolbar.setNavigationIcon(R.drawable.ic_action_back);
        binding.toolbar.setNavigationOnClickListener(new FavoriteBackListener(this));


        binding.searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // One or more characters show the clear button; an emptied field hides it and
                // closes the keyboard.
                if (charSequence.length() >= 1) {
                    binding.clearSearchButton.setVisibility(View.VISIBLE);
                } else {
                    binding.clearSearchButton.setVisibility(View.GONE);
                    if (AppHelper.instance == null) {
                        AppHelper.instance = new AppHelper(null);
                    }
                    AppHelper appHelper = AppHelper.instance;
                    appHelper.hideKeyboard(FavoriteActivity.this, binding.searchEditText);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                String query = editable.toString();
                // Every edit, including clearing to an empty string, passes the full text to
                // adapter.search.
                adapter.search(query);
            }
        });

        if (AppPreferences.instance == null) {
            AppPreferences.instance = new AppPreferences(null);
        }
        AppPreferences preferences = AppPreferences.instance;
        preferences.preferences.getBoolean("is_ad_removed", false);
        // The stored flag is read, but the ads stay hidden either way
        boolean isAdRemoved = true;
        if (isAdRemoved) {
            binding.adsInnerLl.setVisibility(View.GONE);
        } else {
            String nativeId =
                    RemoteConfig.useAdMob ?
                            getString(R.string.admob_native_id_favorite) :
                            getString(R.string.applovin_native_id_favorite);

            String interId = RemoteConfig.useAdMobInterstitial ?
                    getString(R.string.admob_interstitial_id_favorite) :
                    getString(R.string.applovin_interstitial_id_favorite);

            adHelper = new AdManager(this);
            adHelper.bindAdViews(
                    binding.adplaceholderFl,
                    binding.adsInnerLl,
                    RemoteConfig.adEnabled,
                    RemoteConfig.useAdMob,
                    RemoteConfig.adHeightDp,
                    nativeId
            );
            adHelper.setInterstitialConfig(
                    RemoteConfig.interstitialEnabled,
                    RemoteConfig.useAdMobInterstitial,
                    interId
            );
            adHelper.createAdHolders();
            adHelper.setListeners(null, null, adCallback);
        }

        binding.favoriteList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reports clicks, shares, empty states and favorite toggles to itemListener.
        adapter = new FileListAdapter(this,itemListener, "all", true);
        binding.favoriteList.setAdapter(adapter);

    }

    @Override
    public void onBackPressed() {
        // AppHelper's callback is told only when something changed since the last onResume, so
        // whoever registered it can refresh.
        if (needsReload) {
            if (AppHelper.instance == null) {
                AppHelper.instance = new AppHelper(null);
            }
            AdLoadCallback callback = AppHelper.instance.callback;
                if (callback != null) {
                    callback.onDataChanged();
                }
        }
        // RESULT_OK is returned only when shouldReturnResult is set; the activity finishes either
        // way.
        if (shouldReturnResult) {
            setResult(RESULT_OK);
            finish();
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override public void onDestroy() {
        AppHelper.getInstance().getListeners().remove(updateListener);
        super.onDestroy();
    }

    @Override public void onResume() {
        super.onResume();
        if (AppHelper.instance == null) {
            AppHelper.instance = new AppHelper(null);
        }
        // Claimed on every resume so that full-screen ad events, the app-open ad's among them,
        // reach this screen's nativeAdListener.
        AppHelper.instance.interstitialAd = nativeAdListener;
        ActivityHelper helper = ActivityHelper.instance;
        // Re-bind the speech helper when it still points at another activity
        Activity attachedActivity = helper.activity;
        if (attachedActivity == null || attachedActivity != this) {
            helper.activity = this;
            helper.initialize();
        }
        // The result callback is cleared and speech results are routed to speechListener, which
        // writes into the search box.
        helper.resultCallback = null;
        helper.speechListener = speechListener;
        if (needsReload) {
            // Progress is shown and files emptied before FavoriteLoadTask runs on the IO
            // dispatcher in the lifecycle scope, which cancels the job when the activity is
            // destroyed.
            binding.progressScreen.progressLayout.setVisibility(View.VISIBLE);
            files.clear();
            CoroutineHelpers.launch(LifecycleOwnerKt.getLifecycleScope(this), Dispatchers.getIO(), null, (scope, continuation) -> new FavoriteLoadTask(this).performBackgroundTask(continuation), 2, null);
        } else {
            // With no reload needed, only the ad is refreshed.
            reloadAds();
        }
        // Reset after either branch, so a later resume reloads only if updateListener or a
        // favorite toggle sets it again.
        needsReload = false;
    }

    /**
     * Bound as the layout's view model, exposing this activity through its activity field.
     */
    public final class Placeholder {
        public final FavoriteActivity activity = FavoriteActivity.this;
    }

}
