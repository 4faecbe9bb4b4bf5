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
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;
import com.google.android.gms.internal.play_billing.zzb;

import app.ads.dialog.DialogCallback;
import app.ads.prefs.AppPreferences;
import app.core.util.logging.ErrorLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

@SuppressLint("StaticFieldLeak")
public final class BillingManager implements b.c.a.a.k {
  public static BillingManager instance;
  
  public b.c.a.a.b_2 billingClient;
  
  public BillingCallback callback;
  
  public ProgressDialog progressDialog;
  
  public Activity activity;
  
  public SkuDetails inAppSkuDetails;
  
  public SkuDetails subSkuDetails;
  
  public boolean connecting;
  
  public boolean inAppDone;
  
  public boolean subsDone;
  
  public String payload = "";
  
  public final BillingSetupListener acknowledgeListener = new BillingSetupListener(this);
  
  public BillingManager(h.k.b.f_2 marker) {}
  
  @Override
  public void a(b.c.a.a.g_2 paramBillingResult, List<? extends Purchase> paramList) {
    int i = paramBillingResult.a_4;
    if (i == 0 && paramList != null) {
      for (Purchase purchase : paramList)
        handlePurchase(purchase, this.payload); 
    } else if (i == 7) {
      // Item already owned: query existing subscriptions
      b.c.a.a.b_2 client = this.billingClient;
      h.k.b.i_2.c(client);
      client.d("subs", new SubscriptionPurchasesListener(this));
    } else if (i == 1) {
      clearPurchaseState();
      Log.d("InAppHelper", "User Canceled" + paramBillingResult.a_4);
    } else {
      Log.d("InAppHelper", new StringBuilder().append("Other code").append(paramBillingResult.a_4).toString());
      clearPurchaseState();
      if (this.activity != null) {
        if (AppHelper.instance == null)
          AppHelper.instance = new AppHelper(null); 
        AppHelper appHelper = AppHelper.instance;
        h.k.b.i_2.c(appHelper);
        Activity activity = this.activity;
        h.k.b.i_2.c(activity);
        appHelper.showToast(activity, activity.getResources().getString(R.string.error_occurred_general_msg));
      } 
    } 
  }
  
  public final void release() {
    try {
      this.activity = null;
      this.callback = null;
      this.progressDialog = null;
      this.connecting = false;
      this.inAppDone = false;
      this.subsDone = false;
      if (this.billingClient != null) {
        b.c.a.a.b_2 client = this.billingClient;
        h.k.b.i_2.c(client);
        client.b();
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
      h.k.b.i_2.c(skuDetails);
      String str1 = skuDetails.b.optString("price");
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
      h.k.b.i_2.c(skuDetails);
      String str1 = skuDetails.b.optString("price");
      str = Html.fromHtml(str1).toString();
    } else {
      str = "$--/-";
    } 
    return str;
  }
  
  public final void handlePurchase(Purchase paramPurchase, String paramString) {
    try {
      if (paramPurchase.a() == 1) {
        JSONObject jSONObject = paramPurchase.c;
        boolean bool = jSONObject.optBoolean("acknowledged", true);
        if (!bool) {
          this.payload = paramString;
          JSONObject jSONObject1 = paramPurchase.c;
          String token = jSONObject1.optString("token", jSONObject1.optString("purchaseToken"));
          if (token != null) {
            b.c.a.a.a params = new b.c.a.a.a();
            params.a = token;
            b.c.a.a.b_2 client = this.billingClient;
            h.k.b.i_2.c(client);
            BillingSetupListener listener = this.acknowledgeListener;
            client.a(params, listener);
            showProgress();
          } else {
            throw new IllegalArgumentException("Purchase token must be set");
          } 
        } else {
          savePurchase(paramString);
        } 
      } else if (paramPurchase.a() == 2) {
        showUpgradeDialog();
        clearPurchaseState();
      } else if (paramPurchase.a() == 0) {
        clearPurchaseState();
      } 
    } catch (Exception exception) {
      ErrorLogger.logException(exception);
    } 
  }
  
  public final void initialize(Activity paramActivity, BillingCallback paramBillingCallback) {
    if (this.activity == null || this.activity != paramActivity) {
      this.activity = paramActivity;
      this.callback = paramBillingCallback;
    } 
    startConnection(false, "");
  }
  
  public final void startConnection(final boolean paramBoolean, final String paramString) {
    if (this.activity == null || ((this.inAppDone && this.subsDone) || this.connecting))
      return; 
    this.connecting = true;
    Activity activity = this.activity;
    h.k.b.i_2.c(activity);
    b.c.a.a.c_2 clientImpl = new b.c.a.a.c_2(true, activity, this);
    this.billingClient = clientImpl;
    h.k.b.i_2.c(clientImpl);
    b.c.a.a.d_2 stateListener = new b.c.a.a.d_2() {
        @Override
        public void a(b.c.a.a.g_2 billingResult) {
          if (billingResult.a_4 == 0) {
            // Query the lifetime product, the monthly subscription and existing subscriptions
            BillingManager billingManager = BillingManager.this;
            boolean bool = paramBoolean;
            String str = paramString;
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add("sku_lifetime_docsreader_removeads");
            ArrayList<String> list2 = new ArrayList<>(arrayList);
            b.c.a.a.b_2 client = billingManager.billingClient;
            h.k.b.i_2.c(client);
            b.c.a.a.l params1 = new b.c.a.a.l();
            params1.a = "inapp";
            params1.b = list2;
            client.e(params1, new LifetimeDetailsListener(billingManager, bool, str));
            billingManager = BillingManager.this;
            bool = paramBoolean;
            str = paramString;
            arrayList = new ArrayList<>();
            arrayList.add("sku_monthlysub_docsreader_removeads");
            list2 = new ArrayList<>(arrayList);
            client = billingManager.billingClient;
            h.k.b.i_2.c(client);
            b.c.a.a.l params2 = new b.c.a.a.l();
            params2.a = "subs";
            params2.b = list2;
            client.e(params2, new SubscriptionDetailsListener(billingManager, bool, str));
            billingManager = BillingManager.this;
            client = billingManager.billingClient;
            h.k.b.i_2.c(client);
            client.d("subs", new SubscriptionPurchasesListener(billingManager));
          } else {
            BillingManager.this.connecting = false;
          } 
        }
        
        @Override
        public void b() {
          BillingManager.this.connecting = false;
          BillingManager.this.inAppDone = false;
          BillingManager.this.subsDone = false;
        }
      };
    if (clientImpl.f()) {
      zzb.zzm("BillingClient", "Service connection is valid. No need to re-initialize.");
      stateListener.a(b.c.a.a.s.k);
    } else if (clientImpl.a == 1) {
      zzb.zzn("BillingClient", "Client is already in the process of connecting to billing service.");
      stateListener.a(b.c.a.a.s.d);
    } else if (clientImpl.a == 3) {
      zzb.zzn("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
      stateListener.a(b.c.a.a.s.l);
    } else {
      clientImpl.a = 1;
      b.c.a.a.v broadcastManager = clientImpl.d;
      b.c.a.a.u receiver = broadcastManager.b;
      Context context = broadcastManager.a;
      IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
      if (!receiver.b) {
        context.registerReceiver(receiver.c.b, filter);
        receiver.b = true;
      } 
      zzb.zzm("BillingClient", "Starting in-app billing setup.");
      clientImpl.g = new b.c.a.a.r(clientImpl, stateListener);
      // Bind to the Play Store billing service
      Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
      intent.setPackage("com.android.vending");
      List<ResolveInfo> list = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
      if (list != null && !list.isEmpty()) {
        ServiceInfo serviceInfo = list.get(0).serviceInfo;
        if (serviceInfo != null) {
          String packageName = serviceInfo.packageName;
          String name = serviceInfo.name;
          if ("com.android.vending".equals(packageName) && name != null) {
            ComponentName componentName = new ComponentName(packageName, name);
            Intent serviceIntent = new Intent(intent);
            serviceIntent.setComponent(componentName);
            serviceIntent.putExtra("playBillingLibraryVersion", clientImpl.b_4);
            if (clientImpl.e.bindService(serviceIntent, clientImpl.g, 1)) {
              zzb.zzm("BillingClient", "Service was bonded successfully.");
              return;
            } 
            zzb.zzn("BillingClient", "Connection to Billing service is blocked.");
          } else {
            zzb.zzn("BillingClient", "The device doesn't have valid Play Store.");
          } 
        } 
      } 
      clientImpl.a = 0;
      zzb.zzm("BillingClient", "Billing service unavailable on device.");
      stateListener.a(b.c.a.a.s.c);
    } 
  }
  
  public final void clearPurchaseState() {
    try {
      if (AppPreferences.instance == null)
        AppPreferences.instance = new AppPreferences(null); 
      AppPreferences appPreferences = AppPreferences.instance;
      h.k.b.i_2.c(appPreferences);
      appPreferences.editor.putBoolean("is_subscribed", false);
      appPreferences.editor.commit();
      if (AppPreferences.instance == null)
        AppPreferences.instance = new AppPreferences(null); 
      appPreferences = AppPreferences.instance;
      h.k.b.i_2.c(appPreferences);
      appPreferences.editor.putBoolean("is_ad_removed", false);
      appPreferences.editor.commit();
      notifyPurchaseState("remove");
      return;
    } catch (Exception exception) {
      ErrorLogger.logException(exception);
      return;
    } 
  }
  
  public final void savePurchase(String paramString) {
    try {
      if (h.k.b.i_2.a(paramString, "subscription")) {
        if (AppPreferences.instance == null)
          AppPreferences.instance = new AppPreferences(null); 
        AppPreferences appPreferences = AppPreferences.instance;
        h.k.b.i_2.c(appPreferences);
        appPreferences.editor.putBoolean("is_subscribed", true);
        appPreferences.editor.commit();
      } 
      if (AppPreferences.instance == null)
        AppPreferences.instance = new AppPreferences(null); 
      AppPreferences appPreferences2 = AppPreferences.instance;
      h.k.b.i_2.c(appPreferences2);
      appPreferences2.editor.putBoolean("is_ad_removed", true);
      appPreferences2.editor.commit();
      notifyPurchaseState("case_save");
      return;
    } catch (Exception exception) {
      ErrorLogger.logException(exception);
      return;
    } 
  }
  
  public final void notifyPurchaseState(String paramString) {
    try {
      if (this.activity != null) {
        Activity activity = this.activity;
        h.k.b.i_2.c(activity);
        PurchaseCallbackRunnable purchaseCallbackRunnable = new PurchaseCallbackRunnable(paramString, this);
        activity.runOnUiThread(purchaseCallbackRunnable);
      } 
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  public final void showUpgradeDialog() {
    if (this.activity == null)
      return; 
    if (DialogManager.instance == null)
      DialogManager.instance = new DialogManager(); 
    DialogManager dialogManager = DialogManager.instance;
    h.k.b.i_2.c(dialogManager);
    h.k.b.i_2.c(dialogManager);
    Activity activity = this.activity;
    h.k.b.i_2.c(activity);
    String okText = activity.getResources().getString(R.string.ok);
    Activity activity1 = this.activity;
    h.k.b.i_2.c(activity1);
    String title = activity1.getResources().getString(R.string.upgrade_title);
    Activity activity2 = this.activity;
    h.k.b.i_2.c(activity2);
    String message = activity2.getResources().getString(R.string.upgrade_pending_message);
    HashMap<String, String> texts = dialogManager.buildDialogTexts(okText, "", title, message);
    if (DialogManager.instance == null)
      DialogManager.instance = new DialogManager(); 
    DialogManager dialogManager1 = DialogManager.instance;
    h.k.b.i_2.c(dialogManager1);
    h.k.b.i_2.c(dialogManager1);
    dialogManager1.showDialog(this.activity, false, texts, new DialogCallback() {
          @Override
          public void onNegativeClick() {}
          
          @Override
          public void onPositiveClick() {
            BillingManager.this.clearPurchaseState();
          }
        });
  }
  
  public final void showProgress() {
    if (this.activity == null)
      return; 
    try {
      ProgressDialog progressDialog = new ProgressDialog(this.activity);
      this.progressDialog = progressDialog;
      h.k.b.i_2.c(progressDialog);
      progressDialog.setCancelable(false);
      Activity activity = this.activity;
      h.k.b.i_2.c(activity);
      String str = activity.getResources().getString(R.string.complete_purchase);
      SpannableString spannableString = new SpannableString(str);
      ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(-16777216);
      int i = spannableString.length();
      spannableString.setSpan(foregroundColorSpan, 0, i, 0);
      spannableString.setSpan(new RelativeSizeSpan(1.2F), 0, spannableString.length(), 0);
      progressDialog = this.progressDialog;
      h.k.b.i_2.c(progressDialog);
      progressDialog.setMessage(spannableString);
      progressDialog = this.progressDialog;
      h.k.b.i_2.c(progressDialog);
      progressDialog.show();
      return;
    } catch (Exception exception) {
      exception.printStackTrace();
      return;
    } 
  }
  
  public final void launchPurchase(SkuDetails paramSkuDetails, String paramString) {
    if (this.activity == null)
      return; 
    try {
      this.payload = paramString;
      b.c.a.a.e_2.a builder = new b.c.a.a.e_2.a();
      h.k.b.i_2.c(paramSkuDetails);
      ArrayList<SkuDetails> list = new ArrayList<>();
      list.add(paramSkuDetails);
      builder.a = list;
      b.c.a.a.e_2 flowParams = builder.a();
      b.c.a.a.b_2 client = this.billingClient;
      h.k.b.i_2.c(client);
      Activity activity = this.activity;
      h.k.b.i_2.c(activity);
      client.c(activity, flowParams);
    } catch (Exception exception) {
      ErrorLogger.logException(exception);
      if (this.activity != null) {
        if (AppHelper.instance == null)
          AppHelper.instance = new AppHelper(null); 
        AppHelper appHelper = AppHelper.instance;
        h.k.b.i_2.c(appHelper);
        Activity activity = this.activity;
        h.k.b.i_2.c(activity);
        appHelper.showToast(activity, activity.getResources().getString(R.string.error_occurred_general_msg));
      } 
    } 
  }
  
  public static interface BillingCallback {
    void onPurchaseCompleted();
    
    void onInAppPriceLoaded(String param1String);
    
    void onSubscriptionPriceLoaded(String param1String);
    
    void onPurchaseRemoved();
  }
}
