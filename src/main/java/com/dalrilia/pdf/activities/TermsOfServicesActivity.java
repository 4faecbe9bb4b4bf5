/*
 * Shows the terms of services screen. The inflated layout's toolbar is installed as the action
 * bar, given the terms title and a back icon, and its navigation click is handed to a
 * TermsBackListener built from this activity.
 */
package com.dalrilia.pdf.activities;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.ActionBar;

import app.activity.TermsBackListener;
import app.activity.BaseActivity;
import app.ui.binding.ToolbarLayoutBindingBase;

import com.dalrilia.pdf.fileviewer.R;

public final class TermsOfServicesActivity extends BaseActivity {
    public static final int NO_VALUE = 0;
    public ToolbarLayoutBindingBase activityBinding;

    @Override
    public View createContentView() {
        this.activityBinding = ToolbarLayoutBindingBase.inflate(this.getLayoutInflater());
        return this.activityBinding.getRoot();
    }

    @Override
    public void initViews(Bundle bundle) {
    }

    @Override
    public void initData(Bundle bundle) {
        // The action bar title is cleared first, and the toolbar title is set afterwards, so the
        // terms_services string is the title that shows.
        this.setSupportActionBar(this.activityBinding.toolbar);
        ActionBar supportActionBar = this.getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setTitle((CharSequence) null);
        }

        this.activityBinding.toolbar.setTitle(R.string.terms_services);
        this.activityBinding.toolbar.setNavigationIcon(R.drawable.ic_action_back);
        this.activityBinding.toolbar.setNavigationOnClickListener(new TermsBackListener(this));
    }

}
