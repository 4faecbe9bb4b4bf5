package com.dalrilia.pdf.activities;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.activity.AboutClickListener;
import app.activity.BaseActivity;
import app.ui.binding.BaseAboutBinding;

import com.dalrilia.pdf.fileviewer.R;

public final class AboutActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    public BaseAboutBinding activityBinding;

    @Override
    public View createContentView() {
        this.activityBinding = BaseAboutBinding.inflate(this.getLayoutInflater());
        return this.activityBinding.getRoot();
    }

    @Override
    public void initViews(Bundle bundle) {
    }

    @Override
    public void initData(Bundle bundle) {
        this.setSupportActionBar(this.activityBinding.toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle((CharSequence) null);
        }

        this.activityBinding.toolbar.setTitle(R.string.about_us);
        this.activityBinding.toolbar.setNavigationIcon(R.drawable.ic_action_back);
        this.activityBinding.toolbar.setNavigationOnClickListener(new AboutClickListener(this));
        try {
            // versionName is read from this app's own package. A NameNotFoundException is only
            // logged and leaves versionView unchanged.
            String versionName = this.getPackageManager().getPackageInfo(this.getPackageName(), 0).versionName;
            this.activityBinding.versionView.setText(this.getString(R.string.version_label, versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        this.activityBinding.titleView.setText(R.string.copyright_text);
    }
}
