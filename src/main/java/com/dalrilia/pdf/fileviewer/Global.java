package com.dalrilia.pdf.fileviewer;

import android.app.Application;

import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.manager.ActivityTracker;

public class Global extends Application {
    public static Global instance;
    public FirebaseAnalytics firebaseAnalytics;

    public static Global getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
    }
}
