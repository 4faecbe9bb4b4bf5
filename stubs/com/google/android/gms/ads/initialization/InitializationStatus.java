// Stand-in for Google Mobile Ads (not served): the SDK's initialisation status (type only).
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
