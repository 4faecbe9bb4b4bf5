package app.ads2;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    /**
     * Holds no state, so one shared instance can serve every initialization call.
     */
    public static final AdsInitListener INSTANCE = new AdsInitListener();

   @Override
   public final void onInitializationComplete(InitializationStatus status) {
      // Nothing to do once the SDK is ready; the status is not used
   }
}
