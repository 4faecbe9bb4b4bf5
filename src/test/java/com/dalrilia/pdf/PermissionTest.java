/*
 * Robolectric tests of the storage-permission screen, opened as if from the splash. Each test taps
 * Grant, keeps the settings intent the screen started, then hands a result back to see whether the
 * screen moves on. Shared app state is reset before every test so a grant from one test cannot
 * carry into the next.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.activities.PermissionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.ui.binding.PermissionBinding;

@RunWith(RobolectricTestRunner.class)
public class PermissionTest {
    @Before
    public void setUp() {
        // Clears the storage grant and other shared state that earlier tests may have changed.
        AppState.reset();
    }

    /** Taps Grant and returns the settings request the screen made. */
    private static Intent tapGrant(PermissionActivity activity) {
        ((PermissionBinding) activity.activityBinding).mGrantButton.performClick();
        // Robolectric removes each started intent as it is read, so the caller must keep this one
        // to hand back as the result.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static PermissionActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PermissionActivity.class)
                .putExtra("from", "splash_screen").putExtra("from_notif", false);
        // setup() runs create, start and resume, so the Grant button is bound and clickable on
        // return.
        return Robolectric.buildActivity(PermissionActivity.class, intent).setup().get();
    }

    @Test
    public void grantAsksForAllFilesAccessAndOpensHomeWhenItComesBackGranted() {
        PermissionActivity activity = open();
        Intent settings = tapGrant(activity);
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION", settings.getAction());
        assertEquals("package:com.dalrilia.pdf.fileviewer", settings.getDataString());

        // The grant comes before the result, and the result code is CANCELED. Moving on to home
        // therefore depends on the access the screen finds, not on the code it gets back.
        AppState.grantStorageAccess();
        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void comingBackWithoutAccessStaysOnThePermissionScreen() {
        PermissionActivity activity = open();
        Intent settings = tapGrant(activity);

        shadowOf(activity).receiveResult(settings, Activity.RESULT_CANCELED, null);

        // Null means the screen started nothing after coming back without access.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
