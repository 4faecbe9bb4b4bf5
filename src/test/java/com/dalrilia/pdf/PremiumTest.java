/*
 * Robolectric tests of the premium screen and the terms screen it links to. Purchases are
 * simulated by handing purchase JSON straight to the billing singleton's listeners. The tests then
 * check the stored purchase flags and how the screen closes. Whether an "from" extra is present
 * decides where closing leads: a null origin means no extras at all.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.activities.PremiumActivity;
import com.dalrilia.pdf.activities.TermsOfServicesActivity;
import com.dalrilia.pdf.fileviewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

import app.ads.manager.BillingManager;
import app.ads.manager.SubscriptionPurchasesListener;
import app.prefs.AppPreferences;
import app.ui.binding.PremiumBinding;

@RunWith(RobolectricTestRunner.class)
public class PremiumTest {
    @Before
    public void setUp() {
        // Clears the purchase flags and billing state so each test starts unpaid.
        AppState.reset();
    }

    private static PremiumActivity open(String from) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PremiumActivity.class);
        // With null, neither extra is set, and the screen treats it as opened from inside the app
        // rather than from the splash.
        if (from != null) intent.putExtra("from", from).putExtra("from_notif", false);
        return Robolectric.buildActivity(PremiumActivity.class, intent).setup().get();
    }

    private static PremiumBinding binding(PremiumActivity activity) {
        return (PremiumBinding) activity.activityBinding;
    }

    private static boolean pref(String key) {
        // Defaults to false, so a key that was never written reads as not purchased.
        return AppPreferences.getInstance().preferences.getBoolean(key, false);
    }

    @Test
    public void premiumShowsPlaceholderPricesAndChoosingAPlanBuysNothingWithoutPlayBilling() {
        PremiumActivity activity = open("splash_screen");
        // With no billing connection, no product details arrive and both price fields keep the
        // placeholder.
        assertEquals("$--/-", binding(activity).mTitleText.getText().toString());
        assertEquals("$--/-", binding(activity).mFooterText.getText().toString());

        binding(activity).mPriceLayout.performClick();
        binding(activity).mContentLayout.performClick();
        // Runs any work the clicks posted to the main thread before the checks.
        ShadowLooper.idleMainLooper();

        assertFalse(pref("is_ad_removed"));
        assertFalse(pref("is_subscribed"));
        // Still false after both plan clicks, so neither click left a billing connection in
        // progress.
        assertFalse(BillingManager.getInstance().connecting);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    /** Play's purchase JSON; purchaseState 4 is a pending purchase, anything else a purchased one. */
    private static Purchase purchase(String sku, int state) throws Exception {
        return new Purchase("{\"orderId\":\"GPA.1\",\"packageName\":\"com.dalrilia.pdf.fileviewer\",\"productId\":\"" + sku
                + "\",\"purchaseTime\":1,\"purchaseState\":" + state + ",\"purchaseToken\":\"token\",\"acknowledged\":true}", "");
    }

    /**
     * A purchased close carries RESULT_OK and a true "purchased" extra. The caller reads both.
     */
    private static void assertClosedAsPurchased(PremiumActivity activity) {
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("purchased", false));
    }

    @Test
    public void aPurchaseHandedToTheBillingListenerRemovesAdsAndClosesPremiumAsPurchased() throws Exception {
        PremiumActivity activity = open(null);
        // Response code 0 is the billing library's OK. State 0 in the JSON makes it a completed
        // purchase.
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase("sku_lifetime_docsreader_removeads", 0)));
        ShadowLooper.idleMainLooper();

        assertTrue(pref("is_ad_removed"));
        // A lifetime product removes ads but does not set the subscription flag.
        assertFalse(pref("is_subscribed"));
        assertClosedAsPurchased(activity);
    }

    @Test
    public void anOwnedSubscriptionFoundByThePurchasesQueryAlsoMarksTheUserSubscribed() throws Exception {
        PremiumActivity activity = open(null);
        // This is the path a purchases query takes, as opposed to a purchase update. A monthly
        // subscription SKU sets both flags.
        new SubscriptionPurchasesListener(BillingManager.getInstance()).onQueryPurchasesResponse(
                BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase("sku_monthlysub_docsreader_removeads", 0)));
        ShadowLooper.idleMainLooper();

        assertTrue(pref("is_ad_removed"));
        assertTrue(pref("is_subscribed"));
        assertClosedAsPurchased(activity);
    }

    @Test
    public void aPendingPurchaseLeavesTheAppUnpaidAndItsNoticeClosesOnOk() throws Exception {
        PremiumActivity activity = open(null);
        BillingManager.getInstance().onPurchasesUpdated(BillingResult.newBuilder().setResponseCode(0).build(),
                Collections.singletonList(purchase("sku_lifetime_docsreader_removeads", 4)));
        ShadowLooper.idleMainLooper();
        // The pending notice is the most recently shown dialog.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // A pending purchase grants nothing and keeps the screen open.
        assertFalse(pref("is_ad_removed"));
        assertFalse(activity.isFinishing());

        // The notice's positive button only dismisses it.
        notice.findViewById(R.id.positive_btn).performClick();
        assertFalse(notice.isShowing());
    }

    @Test
    public void closingGoesHomeWhenOpenedFromTheSplashElseReturnsNotPurchased() {
        PremiumActivity fromSplash = open("splash_screen");
        binding(fromSplash).mBackIcon.performClick();
        // Opened from the splash, closing moves on to home instead of returning a result.
        assertEquals(MainActivity.class.getName(), shadowOf(fromSplash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(fromSplash.isFinishing());

        PremiumActivity fromHome = open(null);
        binding(fromHome).mBackIcon.performClick();
        assertNull(shadowOf(fromHome).getNextStartedActivity());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(fromHome).getResultCode());
        // The default here is true, so this passes only if the screen put "purchased" explicitly
        // as false.
        assertFalse(shadowOf(fromHome).getResultIntent().getBooleanExtra("purchased", true));
        assertTrue(fromHome.isFinishing());
    }

    @Test
    public void theTermsButtonOpensTheTermsAndTheHelpButtonThePlaySubscriptionHelp() {
        PremiumActivity activity = open("splash_screen");
        // mMonthlyButton is the control that opens the terms screen.
        binding(activity).mMonthlyButton.performClick();
        assertEquals(TermsOfServicesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // mLifetimeButton starts a view intent for the subscription help page.
        binding(activity).mLifetimeButton.performClick();
        Intent help = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("https://support.google.com/googleplay/answer/7018481?co=GENIE.Platform%3DAndroid&hl=en", help.getDataString());
    }

    @Test
    public void theTermsScreenShowsItsTitleAndTextAndTheBackArrowClosesIt() {
        TermsOfServicesActivity activity = Robolectric.buildActivity(TermsOfServicesActivity.class).setup().get();
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        // The toolbar title is read back as shown, not as a resource id.
        assertEquals("Terms of services", toolbar.getTitle().toString());
        assertEquals(activity.getString(R.string.terms_text), ((TextView) activity.findViewById(R.id.textView)).getText().toString());

        clickNavigation(toolbar);
        assertTrue(activity.isFinishing());
    }

    /**
     * Clicks every ImageButton child of the toolbar. The navigation arrow is drawn as one, and it
     * has no id to look it up by.
     */
    static void clickNavigation(Toolbar toolbar) {
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton) child.performClick();
        }
    }
}
