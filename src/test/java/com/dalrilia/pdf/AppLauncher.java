/*
 * Robolectric walk-through of app launch that prints what each screen shows instead of asserting.
 * It resets shared app state, grants all-files access and can copy a host folder into external
 * storage. It then drives the splash screen, the premium offer if that comes next, and the home
 * screen, building each one from the Intent the previous screen started. AppState.waitUntil pumps
 * the main looper while background work finishes.
 */
package com.dalrilia.pdf;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.activities.PremiumActivity;
import com.dalrilia.pdf.activities.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;

import app.ui.binding.ContentMainBinding;

/**
 * The host's part of starting the app: the device (Robolectric) boots Global and the launcher activity, the user
 * has granted storage access and taps through the screens. Run with -Dtest=AppLauncher [-Ddocs=folder].
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        // Reset must come first: it puts storage access back to its default, which the grant on
        // the next line then overrides.
        AppState.reset();
        AppState.grantStorageAccess();
        String docs = System.getProperty("docs");
        // Without -Ddocs nothing is copied, and the home scan sees only what the emulated storage
        // already holds.
        if (docs != null && !docs.isEmpty()) {
            copyInto(Path.of(docs), Environment.getExternalStorageDirectory().toPath());
        }

        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), StartActivity.class);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class, launcher).setup().get();
        boolean paid = splash.mActivityBinding.paidLayout.getVisibility() == View.VISIBLE;
        System.out.println("Splash screen: " + (paid ? "premium" : "free") + " layout, loading");
        // The splash either finishes on its own or shows its Start button; the wait covers both
        // within 20 s, and the button is clicked only in the second case.
        AppState.waitUntil(() -> splash.isFinishing()
                || splash.mActivityBinding.startButton.getVisibility() == View.VISIBLE, 20000);
        if (!splash.isFinishing()) {
            System.out.println("Splash screen: Start button");
            splash.mActivityBinding.startButton.performClick();
        }
        // Whether the splash left by itself or through the button, the Intent it started decides
        // the path: the premium offer or home.
        Intent next = shadowOf(splash).getNextStartedActivity();

        if (next.getComponent().getClassName().equals(PremiumActivity.class.getName())) {
            PremiumActivity premium = Robolectric.buildActivity(PremiumActivity.class, next).setup().get();
            System.out.println("Premium screen: lifetime " + premium.activityBinding.mTitleText.getText()
                    + ", monthly " + premium.activityBinding.mFooterText.getText());
            // Tapping back on the premium screen leads to whatever it starts next, which is then
            // checked like the splash's target.
            premium.activityBinding.mBackIcon.performClick();
            next = shadowOf(premium).getNextStartedActivity();
        }
        // If nothing was started, or anything other than the home screen was, the run prints that
        // and stops.
        if (next == null || !next.getComponent().getClassName().equals(MainActivity.class.getName())) {
            System.out.println("Next screen: " + (next == null ? "none" : next.getComponent().getShortClassName()));
            return;
        }
        MainActivity home = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // The home counts are read only after the progress bar stops being visible, waiting at
        // most 60 s for the background scan.
        AppState.waitUntil(() -> home.mActivityBinding.appBarMain.transparentProgress.progressBar.getVisibility() != View.VISIBLE, 60000);
        ContentMainBinding content = home.mActivityBinding.appBarMain.contentMain;
        System.out.println("Home screen: " + home.mActivityBinding.appBarMain.toolbar.getTitle());
        // Each printed label is paired with the binding view that holds that file type's count.
        print("All files", content.titleText);
        print("PDF", content.dateText);
        print("Word", content.listText);
        print("PPT", content.pathText);
        print("Excel", content.gridLabel);
        print("Text", content.footerText);
    }

    private static void print(String label, TextView count) {
        System.out.println("  " + label + ": " + count.getText());
    }

    private static void copyInto(Path from, Path to) throws Exception {
        try (Stream<Path> files = Files.walk(from)) {
            for (Path file : (Iterable<Path>) files::iterator) {
                // Resolving each relative path keeps the folder tree; the source root itself maps
                // to the storage root, which createDirectories accepts even though it already
                // exists.
                Path target = to.resolve(from.relativize(file).toString());
                if (Files.isDirectory(file)) {
                    Files.createDirectories(target);
                } else {
                    // Overwrites a file that is already at the target instead of failing on it.
                    Files.copy(file, target, StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
    }
}
