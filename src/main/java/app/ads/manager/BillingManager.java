/*
 * Wraps Google Play Billing in one process-wide instance that connects a BillingClient, loads
 * details for a one-time ad-removal product and a monthly subscription, starts purchase flows and
 * turns purchase results into stored preference flags. Callers pass an Activity and a
 * BillingCallback to initialize, and startConnection then builds a client whose setup listener
 * starts the detail and purchase queries. Purchase updates arrive in onPurchasesUpdated and go
 * through handlePurchase. They end in savePurchase or clearPurchaseState, which write
 * is_ad_removed and is_subscribed and post a notice on the activity's UI thread. The activity,
 * payload and connection flags are shared state that release resets.
 */
package app.ads.manager;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.Log;

import com.dalrilia.pdf.fileviewer.R;
import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import app.ads.callback.DialogCallback;
import app.prefs.AppPreferences;
import app.core.util.logging.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * The single instance keeps an Activity in a static-reachable field; release sets it back to null.
 */
@SuppressLint("StaticFieldLeak")
public final class BillingManager implements PurchasesUpdatedListener {
  /**
   * Created on the first getInstance call and reused afterwards.
   */
  public static BillingManager instance;
  
  /**
   * Replaced by every startConnection call that passes its guard; release ends its connection but
   * leaves the field set.
   */
  public BillingClient billingClient;
  
  public BillingCallback callback;
  
  public ProgressDialog progressDialog;
  
  /**
   * Host for the client, toasts, dialogs and UI-thread notices; the UI steps are skipped when it
   * is null.
   */
  public Activity activity;
  
  /**
   * Read by getInAppPrice; while null the getter returns a placeholder.
   */
  public SkuDetails inAppSkuDetails;
  
  /**
   * Read by getSubscriptionPrice; while null the getter returns a placeholder.
   */
  public SkuDetails subSkuDetails;
  
  /**
   * True while a connection attempt is under way so repeated startConnection calls do nothing;
   * cleared on failed setup, on disconnect and by release.
   */
  public boolean connecting;
  
  /**
   * Reset on disconnect and by release; startConnection only skips work when this and subsDone are
   * both true.
   */
  public boolean inAppDone;
  
  public boolean subsDone;
  
  /**
   * Purchase kind tag set by launchPurchase and handlePurchase and reused for later updates;
   * savePurchase marks a subscription only when it equals "subscription".
   */
  public String payload = "";
  
  /**
   * One listener object reused for every acknowledgement request.
   */
  public final BillingSetupListener acknowledgeListener = new BillingSetupListener(this);
  
  /**
   * getInstance passes null; the marker is unused.
   */
  public BillingManager(DefaultConstructorMarker marker) {}

  public static BillingManager getInstance() {
    if (instance == null)
      instance = new BillingManager(null);
    return instance;
  }
  
  @Override
  public void onPurchasesUpdated(BillingResult paramBillingResult, List<Purchase> paramList) {
    // In the Billing library 0 is OK, 7 is item already owned and 1 is user canceled.
    int i = paramBillingResult.getResponseCode();
    // An OK result with a null list does not match here or below and falls to the last branch,
    // which clears the flags and shows an error toast.
    if (i == 0 && paramList != null) {
      for (Purchase purchase : paramList)
        handlePurchase(purchase, this.payload); 
    } else if (i == 7) {
      // Item already owned: query existing subscriptions
      BillingClient client = this.billingClient;
      Intrinsics.checkNotNull(client);
      client.queryPurchasesAsync("subs", new SubscriptionPurchasesListener(this));
    } else if (i == 1) {
      // A cancelled flow resets both stored flags to false.
      clearPurchaseState();
      Log.d("InAppHelper", "User Canceled" + paramBillingResult.getResponseCode());
    } else {
      Log.d("InAppHelper", new StringBuilder().append("Other code").append(paramBillingResult.getResponseCode()).toString());
      clearPurchaseState();
      // The toast needs a live activity, so it is skipped after release.
      if (this.activity != null) {
        if (AppHelper.instance == null)
          AppHelper.instance = new AppHelper(null); 
        AppHelper appHelper = AppHelper.instance;
        Intrinsics.checkNotNull(appHelper);
        Activity activity = this.activity;
        Intrinsics.checkNotNull(activity);
        appHelper.showToast(activity, activity.getResources().getString(R.string.error_occurred_general_msg));
      } 
    } 
  }
  
  /**
   * Drops the activity, callback and dialog and clears all flags so a later initialize starts
   * fresh; exceptions are printed, not thrown.
   */
  public final void release() {
    try {
      this.activity = null;
      this.callback = null;
      this.progressDialog = null;
      this.connecting = false;
      this.inAppDone = false;
      this.subsDone = false;
      if (this.billingClient != null) {
        BillingClient client = this.billingClient;
        Intrinsics.checkNotNull(client);
        client.endConnection();
        return;
      } 
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
  }
  
  public final String getInAppPrice() {
    String str;
    if (this.inAppSkuDetails != null) {
      SkuDetails skuDetails = this.inAppSkuDetails;
      Intrinsics.checkNotNull(skuDetails);
      String str1 = skuDetails.getPrice();
      // fromHtml turns the store's price text into plain text, decoding any HTML entities in it.
      str = Html.fromHtml(str1).toString();
    } else {
      str = "$--/-";
    } 
    return str;
  }
  
  public final String getSubscriptionPrice() {
    String str;
    if (this.subSkuDetails != null) {
      SkuDetails skuDetails = this.subSkuDetails;
      Intrinsics.checkNotNull(skuDetails);
      String str1 = skuDetails.getPrice();
      str = Html.fromHtml(str1).toString();
    } else {
      str = "$--/-";
    } 
    return str;
  }
  
  /**
   * Purchased (state 1) and unacknowledged: acknowledge by token and show a progress dialog.
   * Purchased and already acknowledged: save the flags. Pending (2): show a dialog and clear the
   * flags. Unspecified (0): clear the flags.
   */
  public final void handlePurchase(Purchase paramPurchase, String paramString) {
    try {
      if (paramPurchase.getPurchaseState() == 1) {
        boolean bool = paramPurchase.isAcknowledged();
        if (!bool) {
          // The shared payload is updated before the asynchronous acknowledgement starts.
          this.payload = paramString;
          String token = paramPurchase.getPurchaseToken();
          if (token != null) {
            AcknowledgePurchaseParams.Builder params = AcknowledgePurchaseParams.newBuilder();
            params.setPurchaseToken(token);
            BillingClient client = this.billingClient;
            Intrinsics.checkNotNull(client);
            BillingSetupListener listener = this.acknowledgeListener;
            client.acknowledgePurchase(params.build(), listener::onBillingSetup);
            showProgress();
          } else {
            // Caught by the catch below and only logged, so no acknowledgement is sent.
            throw new IllegalArgumentException("Purchase token must be set");
          } 
        } else {
          savePurchase(paramString);
        } 
      } else if (paramPurchase.getPurchaseState() == 2) {
        showUpgradeDialog();
        clearPurchaseState();
      } else if (paramPurchase.getPurchaseState() == 0) {
        clearPurchaseState();
      } 
    } catch (Exception exception) {
      ErrorLogger.logException(exception);
    } 
  }
  
  public final void initialize(Activity paramActivity, BillingCallback paramBillingCallback) {
    // Only a new or different activity replaces the activity and callback; calling again with the
    // same activity keeps the old callback even if a new one is passed.
    if (this.activity == null || this.activity != paramActivity) {
      this.activity = paramActivity;
      this.callback = paramBillingCallback;
    } 
    // Always tries to connect; the guard inside startConnection decides whether anything happens.
    startConnection(false, "");
  }
  
  public final void startConnection(final boolean paramBoolean, final String paramString) {
    // Returns with no activity, when both product kinds are marked done, or while an attempt is
    // running.
    if (this.activity == null || ((this.inAppDone && this.subsDone) || this.connecting))
      return; 
    this.connecting = true;
    Activity activity = this.activity;
    Intrinsics.checkNotNull(activity);
    // Pending purchases are enabled so state 2 purchases reach handlePurchase, and this object
    // receives every purchase update.
    BillingClient clientImpl = BillingClient.newBuilder(activity).enablePendingPurchases().setListener(this).build();
    this.billingClient = clientImpl;
    Intrinsics.checkNotNull(clientImpl);
    BillingClientStateListener stateListener = new BillingClientStateListener() {
        @Override
        public void onBillingSetupFinished(BillingResult billingResult) {
          // On success three asynchronous queries start at once, so their results may arrive in
          // any order.
          if (billingResult.getResponseCode() == 0) {
            // Query the lifetime product, the monthly subscription and existing subscriptions
            BillingManager billingManager = BillingManager.this;
            boolean bool = paramBoolean;
            String str = paramString;
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("sku_lifetime_docsreader_removeads");
            // The single product id is copied into a fresh list handed to the params builder.
            ArrayList<String> list2 = new ArrayList<>(arrayList);
            BillingClient client = billingManager.billingClient;
            Intrinsics.checkNotNull(client);
            SkuDetailsParams.Builder params1 = SkuDetailsParams.newBuilder();
            params1.setType("inapp");
            params1.setSkusList(list2);
            client.querySkuDetailsAsync(params1.build(), new LifetimeDetailsListener(billingManager, bool, str));
            billingManager = BillingManager.this;
            bool = paramBoolean;
            str = paramString;
            arrayList = new ArrayList<>();
            arrayList.add("sku_monthlysub_docsreader_removeads");
            list2 = new ArrayList<>(arrayList);
            client = billingManager.billingClient;
            Intrinsics.checkNotNull(client);
            SkuDetailsParams.Builder params2 = SkuDetailsParams.newBuilder();
            params2.setType("subs");
            params2.setSkusList(list2);
            client.querySkuDetailsAsync(params2.build(), new SubscriptionDetailsListener(billingManager, bool, str));
            billingManager = BillingManager.this;
            client = billingManager.billingClient;
            Intrinsics.checkNotNull(client);
            // Queries owned subscriptions so the stored flags can reflect purchases made before
            // this session.
            client.queryPurchasesAsync("subs", new SubscriptionPurchasesListener(billingManager));
          } else {
            // Clearing the flag lets a later startConnection retry after a failed setup.
            BillingManager.this.connecting = false;
          } 
        }
        
        @Override
        public void onBillingServiceDisconnected() {
          // All three flags reset, so the next startConnection reconnects and reloads details.
          BillingManager.this.connecting = false;
          BillingManager.this.inAppDone = false;
          BillingManager.this.subsDone = false;
        }
      };
    clientImpl.startConnection(stateListener);
  }
  
  /**
   * Writes both flags as false, committing each write at once, then posts the "remove" notice;
   * exceptions are logged and swallowed.
   */
  public final void clearPurchaseState() {
    try {
      // The preferences singleton is created here if absent and checked again before the second
      // write.
      if (AppPreferences.instance == null)
        AppPreferences.instance = new AppPreferences(null); 
      AppPreferences appPreferences = AppPreferences.instance;
      Intrinsics.checkNotNull(appPreferences);
      appPreferences.editor.putBoolean("is_subscribed", false);
      appPreferences.editor.commit();
      if (AppPreferences.instance == null)
        AppPreferences.instance = new AppPreferences(null); 
      appPreferences = AppPreferences.instance;
      Intrinsics.checkNotNull(appPreferences);
      appPreferences.editor.putBoolean("is_ad_removed", false);
      appPreferences.editor.commit();
      notifyPurchaseState("remove");
      return;
    } catch (Exception exception) {
      ErrorLogger.logException(exception);
      return;
    } 
  }
  
  /**
   * With "subscription" both flags become true; with any other tag, such as "", only is_ad_removed
   * becomes true and is_subscribed keeps its old value.
   */
  public final void savePurchase(String paramString) {
    try {
      if (Intrinsics.areEqual(paramString, "subscription")) {
        if (AppPreferences.instance == null)
          AppPreferences.instance = new AppPreferences(null); 
        AppPreferences appPreferences = AppPreferences.instance;
        Intrinsics.checkNotNull(appPreferences);
        appPreferences.editor.putBoolean("is_subscribed", true);
        appPreferences.editor.commit();
      } 
      if (AppPreferences.instance == null)
        AppPreferences.instance = new AppPreferences(null); 
      AppPreferences appPreferences2 = AppPreferences.instance;
      Intrinsics.checkNotNull(appPreferences2);
      appPreferences2.editor.putBoolean("is_ad_removed", true);
      appPreferences2.editor.commit();
      // Posts the "case_save" notice after both commits have finished.
      notifyPurchaseState("case_save");
      return;
    } catch (Exception exception) {
      ErrorLogger.logException(exception);
      return;
    } 
  }
  
  /**
   * Runs a runnable carrying the tag on the UI thread; with no activity nothing is posted, so the
   * host hears nothing.
   */
  public final void notifyPurchaseState(String paramString) {
    try {
      if (this.activity != null) {
        Activity activity = this.activity;
        Intrinsics.checkNotNull(activity);
        PurchaseCallbackRunnable purchaseCallbackRunnable = new PurchaseCallbackRunnable(paramString, this);
        activity.runOnUiThread(purchaseCallbackRunnable);
      } 
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Shown for a pending purchase; its OK button clears the stored flags again and the negative
   * button does nothing.
   */
  public final void showUpgradeDialog() {
    if (this.activity == null)
      return; 
    if (DialogManager.instance == null)
      DialogManager.instance = new DialogManager(); 
    DialogManager dialogManager = DialogManager.instance;
    Intrinsics.checkNotNull(dialogManager);
    Intrinsics.checkNotNull(dialogManager);
    Activity activity = this.activity;
    Intrinsics.checkNotNull(activity);
    String okText = activity.getResources().getString(R.string.ok);
    Activity activity1 = this.activity;
    Intrinsics.checkNotNull(activity1);
    String title = activity1.getResources().getString(R.string.upgrade_title);
    Activity activity2 = this.activity;
    Intrinsics.checkNotNull(activity2);
    String message = activity2.getResources().getString(R.string.upgrade_pending_message);
    // The empty string fills the second slot, which sits next to the OK text.
    HashMap<String, String> texts = dialogManager.buildDialogInfo(okText, "", title, message);
    if (DialogManager.instance == null)
      DialogManager.instance = new DialogManager(); 
    DialogManager dialogManager1 = DialogManager.instance;
    Intrinsics.checkNotNull(dialogManager1);
    Intrinsics.checkNotNull(dialogManager1);
    dialogManager1.showAlertDialog(this.activity, false, texts, new DialogCallback() {
          @Override
          public void onNegativeClick() {}
          
          @Override
          public void onPositiveClick() {
            BillingManager.this.clearPurchaseState();
          }
        });
  }
  
  /**
   * Builds a new non-cancelable dialog on each call and replaces the stored reference, without
   * touching any earlier dialog.
   */
  public final void showProgress() {
    if (this.activity == null)
      return; 
    try {
      ProgressDialog progressDialog = new ProgressDialog(this.activity);
      this.progressDialog = progressDialog;
      Intrinsics.checkNotNull(progressDialog);
      progressDialog.setCancelable(false);
      Activity activity = this.activity;
      Intrinsics.checkNotNull(activity);
      String str = activity.getResources().getString(R.string.complete_purchase);
      SpannableString spannableString = new SpannableString(str);
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-16777216);
      int i = spannableString.length();
      // Colour and 1.2x size spans cover the whole message, from 0 to its length.
      spannableString.setSpan(foregroundColorSpan, 0, i, 0);
      spannableString.setSpan(new RelativeSizeSpan(1.2F), 0, spannableString.length(), 0);
      progressDialog = this.progressDialog;
      Intrinsics.checkNotNull(progressDialog);
      progressDialog.setMessage(spannableString);
      progressDialog = this.progressDialog;
      Intrinsics.checkNotNull(progressDialog);
      progressDialog.show();
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  /**
   * Stores the payload before launching so the later onPurchasesUpdated call hands it to
   * handlePurchase.
   */
  public final void launchPurchase(SkuDetails paramSkuDetails, String paramString) {
    if (this.activity == null)
      return; 
    try {
      this.payload = paramString;
      BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
      // Null details or a null client throw here; the catch logs the error and shows a toast.
      Intrinsics.checkNotNull(paramSkuDetails);
      builder.setSkuDetails(paramSkuDetails);
      BillingFlowParams flowParams = builder.build();
      BillingClient client = this.billingClient;
      Intrinsics.checkNotNull(client);
      Activity activity = this.activity;
      Intrinsics.checkNotNull(activity);
      client.launchBillingFlow(activity, flowParams);
    } catch (Exception exception) {
      ErrorLogger.logException(exception);
      if (this.activity != null) {
        if (AppHelper.instance == null)
          AppHelper.instance = new AppHelper(null); 
        AppHelper appHelper = AppHelper.instance;
        Intrinsics.checkNotNull(appHelper);
        Activity activity = this.activity;
        Intrinsics.checkNotNull(activity);
        appHelper.showToast(activity, activity.getResources().getString(R.string.error_occurred_general_msg));
      } 
    } 
  }
  
  /**
   * Methods the host implements; this class only stores the callback and passes itself to the
   * UI-thread runnable, and release clears it.
   */
  public static interface BillingCallback {
    void onPurchaseCompleted();
    
    void onInAppPriceLoaded(String param1String);
    
    void onSubscriptionPriceLoaded(String param1String);
    
    void onPurchaseRemoved();
  }
}
