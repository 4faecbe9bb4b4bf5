/*
 * Application subclass that puts the running instance in a static field, so code without a Context
 * can reach the app. On startup it creates the Firebase Analytics handle, registers an
 * ActivityTracker for activity lifecycle events, and passes a PushNotificationRouter to
 * t3.setNotificationOpenedHandler. It also holds an AppOpenManager that other code sets and reads
 * through the accessors.
 */
package com.dalrilia.pdf.fileviewer;

import android.app.Application;

import com.dalrilia.adHelper.AppOpenManager;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.ads.manager.ActivityTracker;
import app.push.PushNotificationRouter;
import b.a.t3;

public class Global extends Application {
    public static Global instance;
    public FirebaseAnalytics firebaseAnalytics;
    public AppOpenManager appOpenManager;

    public static Global getInstance() {
        return instance;
    }

    public AppOpenManager getAppOpenManager() {
        return appOpenManager;
    }

    public void setAppOpenManager(AppOpenManager appOpenManager) {
        this.appOpenManager = appOpenManager;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps, so getInstance() is non-null for them and for
        // everything after onCreate. Before this line runs it returns null.
        instance = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        registerActivityLifecycleCallbacks(new ActivityTracker());
        t3.setNotificationOpenedHandler(new PushNotificationRouter(this));
    }
}
