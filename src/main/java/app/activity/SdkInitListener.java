/*
 * Shared AppLovin SDK initialization listener. Its callback is empty, so nothing happens here when
 * the SDK finishes starting.
 */
package app.activity;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

public final class SdkInitListener
        implements AppLovinSdk.SdkInitializationListener {
    public static final SdkInitListener instance;

    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration appLovinSdkConfig) {
    }

    static {
        SdkInitListener sdkInitListener = new SdkInitListener();
        instance = sdkInitListener;
    }
}
