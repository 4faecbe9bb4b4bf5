package app.ads2;

import com.dalrilia.pdf.fileviewer.Global;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class AdsInitListener implements OnInitializationCompleteListener {
    public static final AdsInitListener INSTANCE = new AdsInitListener();

   @Override
   public final void onInitializationComplete(InitializationStatus it) {
      // Only reads the shared Global instance; the status is not used
      Global global = Global.instance;
   }
}
