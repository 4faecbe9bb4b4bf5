package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.dalrilia.pdf.activities.PermissionActivity;
import com.dalrilia.pdf.activities.StartActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    @Before
    public void setUp() {
        AppState.reset();
    }

    static Intent launcherIntent() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
    }

    @Test
    public void withoutStoragePermissionTheStartButtonOpensThePermissionScreen() throws Exception {
        StartActivity activity = Robolectric.buildActivity(StartActivity.class, launcherIntent()).setup().get();
        assertEquals(View.VISIBLE, activity.mActivityBinding.unpaidLayout.getVisibility());
        assertEquals(View.GONE, activity.mActivityBinding.paidLayout.getVisibility());

        AppState.waitUntil(() -> activity.mActivityBinding.startButton.getVisibility() == View.VISIBLE, 20000);
        assertEquals(View.VISIBLE, activity.mActivityBinding.startButton.getVisibility());
        activity.mActivityBinding.startButton.performClick();
        ShadowLooper.idleMainLooper();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(PermissionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("splash_screen", next.getStringExtra("from"));
        assertTrue(activity.isFinishing());
    }
}
