/*
 * Tracks activity lifecycle events in static fields: the latest created, started or resumed
 * activity, the last paused activity, and counts of creations, destructions, resumes and stops.
 * Resuming an activity whose simple class name is StartActivity triggers a remote config refresh.
 */
package app.ads.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

@SuppressLint("StaticFieldLeak")
public final class ActivityTracker implements Application.ActivityLifecycleCallbacks {
  public static Activity currentActivity;
  
  public static int createdCount;
  
  public static int destroyedCount;
  
  public static int resumedCount;
  
  public static int stoppedCount;
  
  public static Activity pausedActivity;
  
  public ActivityTracker() {
    // Constructing a tracker clears the paused activity that any earlier tracker had stored, since
    // the field is static.
    pausedActivity = null;
  }
  
  @Override
  public void onActivityCreated(Activity paramActivity, Bundle paramBundle) {
    createdCount++;
    currentActivity = paramActivity;
  }
  
  @Override
  public void onActivityDestroyed(Activity paramActivity) {
    destroyedCount++;
    if (currentActivity == paramActivity)
      currentActivity = null;
    // Every created activity has been destroyed
    if (createdCount == destroyedCount)
      pausedActivity = null; 
  }
  
  @Override
  public void onActivityPaused(Activity paramActivity) {
    pausedActivity = paramActivity;
  }
  
  @Override
  public void onActivityResumed(Activity paramActivity) {
    resumedCount++;
    currentActivity = paramActivity;
    // The match uses only the simple class name, so the refresh runs on every resume of any class
    // with that name, whatever its package.
    if ("StartActivity".equals(paramActivity.getClass().getSimpleName()))
      RemoteConfig.Companion.getInstance().refresh(); 
  }
  
  @Override
  public void onActivitySaveInstanceState(Activity paramActivity, Bundle paramBundle) {}
  
  @Override
  public void onActivityStarted(Activity paramActivity) {
    currentActivity = paramActivity;
  }
  
  @Override
  public void onActivityStopped(Activity paramActivity) {
    stoppedCount++;
  }
}
