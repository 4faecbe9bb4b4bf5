/*
 * Robolectric tests for the home screen, MainActivity. They cover the storage scan and the count
 * for each file type, the grid and list toggle, the category tiles, the drawer actions, the daily
 * reminder dialog, the rate and exit dialogs, and the About screen. Each test first calls
 * AppState.reset and then works against the emulated external storage root. startHome sets up an
 * activity and blocks until its progress bar is gone, and only then do the tests read counts.
 * Results are checked through TextViews, database rows, stored preferences, started intents, the
 * latest dialog and the alarms held by the shadow AlarmManager.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dalrilia.pdf.activities.AboutActivity;
import com.dalrilia.pdf.activities.FavoriteActivity;
import com.dalrilia.pdf.activities.MainActivity;
import com.dalrilia.pdf.activities.ShowFilesActivity;
import com.dalrilia.pdf.fileviewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import java.util.List;

import app.ads.manager.DatabaseManager;
import app.ads.manager.DocumentStorage;
import app.ads.manager.FavoriteFiles;
import app.data.FileRecord;
import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The order here fixes the meaning of each position in assertCounts: all, pdf, word, ppt,
     * xlsx, text.
     */
    private static final int[] COUNT_VIEWS = {R.id.all_count_txtv, R.id.pdf_count_txtv, R.id.word_count_txtv,
            R.id.ppt_count_txtv, R.id.xlsx_count_txtv, R.id.text_count_txtv};

    private File root;

    @Before
    public void setUp() throws Exception {
        // The reset runs before the storage root is read, so each test begins from the state it
        // builds itself rather than from what an earlier test left behind.
        AppState.reset();
        root = Environment.getExternalStorageDirectory();
    }

    /**
     * Parent folders are created first so that nested paths such as "sub/f.pdf" can be written.
     * Every file gets non-empty text.
     */
    private void write(String path) throws Exception {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write("content of " + path);
        }
    }

    /**
     * Builds a record with fixed size and date labels and with the name taken from the last path
     * segment; for example, "/old/x.pdf" gets the name "x.pdf". The extension is not a constructor
     * argument, so it is set afterwards.
     */
    private static FileRecord record(String path, String extension) {
        FileRecord record = new FileRecord(new File(path).getName(), "1 KB |", "Jan 1, 2026", path, null, false);
        record.extension = extension;
        return record;
    }

    /**
     * setup() takes the activity through create, start and resume. The counts are filled in later,
     * so the helper waits before any test reads them.
     */
    private static MainActivity startHome() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitForCounts(activity);
        return activity;
    }

    private static void waitForCounts(MainActivity activity) throws Exception {
        // The tests treat a hidden progress bar as the sign that counting has finished. waitUntil
        // polls that condition up to the 20000 limit.
        AppState.waitUntil(() -> activity.mActivityBinding.appBarMain.transparentProgress.progressBar.getVisibility() == View.GONE, 20000);
    }

    /**
     * Only the first expected.length views are checked, so callers may pass fewer values than
     * there are views. Numbers are compared as the text the views show.
     */
    private static void assertCounts(MainActivity activity, int... expected) {
        for (int i = 0; i < expected.length; i++) {
            assertEquals(String.valueOf(expected[i]), ((TextView) activity.findViewById(COUNT_VIEWS[i])).getText().toString());
        }
    }

    /**
     * The cursor is closed once its row count has been read, so repeated queries do not leave
     * cursors open.
     */
    private static int rows(String sql, String... args) {
        Cursor cursor = DatabaseManager.getInstance().query(sql, args);
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    private static boolean pref(String key, boolean def) {
        return AppPreferences.getInstance().preferences.getBoolean(key, def);
    }

    /**
     * performIdentifierAction runs the handler for the menu item just as a tap would. Idling the
     * main looper then runs any posted work, such as showing a dialog or starting an activity.
     */
    private static void tapDrawer(MainActivity activity, int itemId) {
        activity.mActivityBinding.navigationView.getMenu().performIdentifierAction(itemId, 0);
        ShadowLooper.idleMainLooper();
    }

    private static AlertDialog latestDialog() {
        // The cast assumes the most recently shown dialog is an appcompat AlertDialog.
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void assertButtons(AlertDialog dialog, int positive, int negative) {
        assertEquals(dialog.getContext().getString(positive), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        assertEquals(dialog.getContext().getString(negative), dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
    }

    private static void click(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<ShadowAlarmManager.ScheduledAlarm> alarms() {
        // Reads the alarms recorded by the shadow of the application's AlarmManager. These are
        // what the app has scheduled and not yet cancelled.
        return shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager.class)).getScheduledAlarms();
    }

    @Test
    public void firstStartScansTheStorageShowsCountsPerTypeAndPrunesFavoritesOfGoneFiles() throws Exception {
        // Of these nine files, six should count: a, b, c, d and e at the top level plus sub/f.pdf.
        // The files under Android/ and data/ are skipped, and i.jpg is not a document type. That
        // gives all=6 and pdf=2 (a.pdf and sub/f.pdf).
        for (String path : new String[]{"a.pdf", "b.docx", "c.txt", "d.xlsx", "e.pptx", "sub/f.pdf", "Android/g.pdf", "data/h.pdf", "i.jpg"}) {
            write(path);
        }
        Context app = RuntimeEnvironment.getApplication();
        String kept = new File(root, "a.pdf").getAbsolutePath();
        String gone = new File(root, "gone.pdf").getAbsolutePath();
        // Both favorites are stored before the first start. Only the first path exists on disk, so
        // only the other one should be pruned during the scan.
        FavoriteFiles.toggleFavorite(app, record(kept, ".pdf"));
        FavoriteFiles.toggleFavorite(app, record(gone, ".pdf"));

        MainActivity activity = startHome();

        assertCounts(activity, 6, 2, 1, 1, 1, 1);
        assertEquals(View.GONE, activity.mActivityBinding.appBarMain.transparentProgress.progressBar.getVisibility());
        assertTrue(activity.mActivityBinding.navigationView.getMenu().findItem(R.id.nav_favorites).isVisible());
        assertEquals(6, rows("SELECT * FROM tbl_files_data"));
        // The copies are stored flat in documentsDir: sub/f.pdf appears as f.pdf with no
        // subfolder.
        assertTrue(new File(DocumentStorage.documentsDir, "a.pdf").isFile());
        assertTrue(new File(DocumentStorage.documentsDir, "f.pdf").isFile());
        assertTrue(FileRecord.findByPath(kept).favorite);
        assertEquals(1, rows("SELECT * FROM tbl_favorites WHERE fld_original_path = ?", kept));
        assertEquals(0, rows("SELECT * FROM tbl_favorites WHERE fld_original_path = ?", gone));
    }

    @Test
    public void aDocumentsFolderThatCannotBeMadeStillListsEveryFile() throws Exception {
        write("a.pdf");
        write("b.txt");
        // blocker is a plain file, so a "docs" folder beneath it cannot be created. The scan must
        // still list every file under its original path.
        File blocker = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blocker");
        assertTrue(blocker.createNewFile());
        DocumentStorage.documentsDir = new File(blocker, "docs");

        MainActivity activity = startHome();

        assertCounts(activity, 2, 1, 0, 0, 0, 1);
        assertEquals(2, rows("SELECT * FROM tbl_files_data"));
        assertEquals(new File(root, "a.pdf").getAbsolutePath(), FileRecord.findByPath(new File(root, "a.pdf").getAbsolutePath()).path);
    }

    @Test
    public void aLaterStartCountsFromTheDatabaseAndRefreshRescans() throws Exception {
        // Marking the app as already shown makes this a later start, so the counts come from the
        // saved records: x and y are pdf and z is txt, giving 3, 2, 0, 0, 0, 1. The b.docx on disk
        // is not counted yet.
        AppPreferences.getInstance().editor.putBoolean("once_shown", true).commit();
        record("/old/x.pdf", ".pdf").save();
        record("/old/y.pdf", ".pdf").save();
        record("/old/z.txt", ".txt").save();
        write("b.docx");

        MainActivity activity = startHome();
        assertCounts(activity, 3, 2, 0, 0, 0, 1);

        // The refresh rescans the disk, which holds only b.docx. The counts become 1, 0, 1, 0, 0,
        // 0, so the /old records no longer count.
        activity.mActivityBinding.appBarMain.contentMain.closeButton.performClick();
        waitForCounts(activity);
        assertCounts(activity, 1, 0, 1, 0, 0, 0);
    }

    @Test
    public void theGridAndListButtonsSwitchTheTilesAndTheNextStartKeepsTheChoice() throws Exception {
        MainActivity activity = startHome();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.grid_view_ll).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.list_view_ll).getVisibility());

        // shareButton switches to the list tiles and favoriteButton switches back to the grid.
        // Each pref check uses the opposite default, so it passes only if the value was actually
        // stored.
        activity.mActivityBinding.appBarMain.contentMain.shareButton.performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.grid_view_ll).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.list_view_ll).getVisibility());
        assertFalse(pref("is_grid_selected", true));

        // A fresh activity reads the stored choice, so it opens in list view.
        MainActivity next = startHome();
        assertEquals(View.VISIBLE, next.findViewById(R.id.list_view_ll).getVisibility());
        next.mActivityBinding.appBarMain.contentMain.favoriteButton.performClick();
        assertEquals(View.VISIBLE, next.findViewById(R.id.grid_view_ll).getVisibility());
        assertTrue(pref("is_grid_selected", false));
    }

    @Test
    public void categoryTilesOpenTheirFileListAndAnOkResultReloadsTheCounts() throws Exception {
        MainActivity activity = startHome();
        assertCounts(activity, 0, 0, 0, 0, 0, 0);
        ViewGroup tiles = activity.findViewById(R.id.grid_view_ll);
        String[] expected = {"all", ".pdf", ".doc", ".ppt", ".xlsx", ".txt"};
        Intent list = null;
        // The tiles are clicked in child order, and each must start ShowFilesActivity with the
        // matching "show_file" extra. The last intent is kept so a result can be returned for it.
        for (int i = 0; i < expected.length; i++) {
            tiles.getChildAt(i).performClick();
            list = shadowOf(activity).getNextStartedActivity();
            assertEquals(ShowFilesActivity.class.getName(), list.getComponent().getClassName());
            assertEquals(expected[i], list.getStringExtra("show_file"));
        }

        // The record is saved before the OK result arrives, so a reload that goes back to the
        // database should show one txt file.
        record("/old/z.txt", ".txt").save();
        shadowOf(activity).receiveResult(list, Activity.RESULT_OK, null);
        waitForCounts(activity);
        assertCounts(activity, 1, 0, 0, 0, 0, 1);
    }

    @Test
    public void drawerFavoritesOpensTheFavoritesScreen() throws Exception {
        MainActivity activity = startHome();
        tapDrawer(activity, R.id.nav_favorites);
        assertEquals(FavoriteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    private static ListView openDailyDialog(MainActivity activity) {
        tapDrawer(activity, R.id.nav_daily_alarm);
        return latestDialog().findViewById(R.id.options_lv);
    }

    private static boolean checked(ListView options, int row) {
        return ((RadioButton) options.getChildAt(row).findViewById(R.id.option_rdbtn)).isChecked();
    }

    private static void tapRow(ListView options, int row) {
        options.getChildAt(row).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theDailyReminderIsArmedOnceAtEightPmAndTheDialogTurnsItOffAndOn() throws Exception {
        // Starting the home screen arms exactly one repeating daily alarm at 20:00. The checks
        // cover its request code and action so the alarm can be matched.
        MainActivity activity = startHome();
        assertTrue(pref("is_alarms_set", false));
        assertEquals(1, alarms().size());
        ShadowAlarmManager.ScheduledAlarm alarm = alarms().get(0);
        assertEquals(AlarmManager.INTERVAL_DAY, alarm.interval);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(0, at.get(Calendar.MINUTE));
        assertEquals(1215, shadowOf(alarm.operation).getRequestCode());
        assertEquals("all_document_reader_alarm", shadowOf(alarm.operation).getSavedIntent().getAction());

        // Row 0 is the "on" choice and is checked while the reminder is armed. Choosing row 1 and
        // confirming clears is_daily and cancels the alarm.
        ListView options = openDailyDialog(activity);
        assertTrue(checked(options, 0));
        tapRow(options, 1);
        assertTrue(checked(options, 1));
        assertFalse(checked(options, 0));
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertFalse(pref("is_daily", true));
        assertEquals(0, alarms().size());

        // Row 1 stays checked on reopening. Picking row 0 and then pressing the negative button
        // must leave the setting and the alarms unchanged.
        options = openDailyDialog(activity);
        assertTrue(checked(options, 1));
        tapRow(options, 0);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(pref("is_daily", true));
        assertEquals(0, alarms().size());

        // Choosing row 0 and confirming turns the reminder back on and schedules one alarm again.
        tapRow(openDailyDialog(activity), 0);
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(pref("is_daily", false));
        assertEquals(1, alarms().size());
    }

    @Test
    public void backShowsTheRateDialogAndExitFinishes() throws Exception {
        MainActivity activity = startHome();
        // On the first back press the rate dialog appears. Its negative button is "exit", and
        // pressing it finishes the activity.
        activity.onBackPressed();
        assertButtons(latestDialog(), R.string.rate_five_star, R.string.exit);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensThePlayPageAndLaterBacksAskOnlyToExit() throws Exception {
        MainActivity activity = startHome();
        activity.onBackPressed();
        // Rating opens the store page, clears show_rate_us and keeps the activity open.
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, play.getAction());
        assertEquals("market://details?id=com.dalrilia.pdf.fileviewer", play.getDataString());
        assertFalse(pref("show_rate_us", true));
        assertFalse(activity.isFinishing());

        // After rating, the menu and drawer rate entries still show the dialog, but the negative
        // button now reads "not now" and does not finish.
        shadowOf(activity).clickMenuItem(R.id.action_rate_us);
        assertButtons(latestDialog(), R.string.rate_five_star, R.string.not_now);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        tapDrawer(activity, R.id.nav_rate);
        assertButtons(latestDialog(), R.string.rate_five_star, R.string.not_now);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());

        // Once show_rate_us is false, back only asks to exit. Cancel keeps the activity open and
        // exit finishes it.
        activity.onBackPressed();
        assertButtons(latestDialog(), R.string.exit, R.string.cancel);
        click(latestDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        click(latestDialog(), DialogInterface.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void drawerSharesTheAppOpensPrivacyAndUnsubscribeOnlyForSubscribers() throws Exception {
        MainActivity activity = startHome();
        // For a user without a subscription, the unsubscribe entry is hidden.
        assertFalse(activity.mActivityBinding.navigationView.getMenu().findItem(R.id.nav_unsubscribe).isVisible());

        tapDrawer(activity, R.id.nav_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The share is wrapped in a chooser, so the actual share intent is read from its
        // EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("All Document Reader", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.dalrilia.pdf.fileviewer"));

        tapDrawer(activity, R.id.nav_privacy);
        assertEquals("https://docs-reader.example/privacy-policy.html", shadowOf(activity).getNextStartedActivity().getDataString());

        // The subscriber flag is stored before a new home screen is built, so that screen's drawer
        // shows the unsubscribe entry.
        AppPreferences.getInstance().editor.putBoolean("is_subscribed", true).commit();
        MainActivity subscriber = startHome();
        assertTrue(subscriber.mActivityBinding.navigationView.getMenu().findItem(R.id.nav_unsubscribe).isVisible());
        tapDrawer(subscriber, R.id.nav_unsubscribe);
        assertEquals("https://play.google.com/store/account/subscriptions?sku=sku_monthlysub_docsreader_removeads&package=com.dalrilia.pdf.fileviewer",
                shadowOf(subscriber).getNextStartedActivity().getDataString());
    }

    @Test
    public void drawerAboutShowsTheVersionAndCopyrightAndTheBackArrowCloses() throws Exception {
        MainActivity activity = startHome();
        tapDrawer(activity, R.id.nav_about);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), intent.getComponent().getClassName());

        // The started intent is reused to build the About screen just as it would be launched.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
        Toolbar toolbar = about.findViewById(R.id.toolbar);
        assertEquals(about.getString(R.string.about_us), toolbar.getTitle().toString());
        assertEquals("Version 1.0", ((TextView) about.findViewById(R.id.version_txtv)).getText().toString());
        assertEquals(about.getString(R.string.copyright_text), ((TextView) about.findViewById(R.id.copy_right_txtv)).getText().toString());

        // After its toolbar navigation is clicked through the shared helper, the screen must be
        // finishing.
        PremiumTest.clickNavigation(toolbar);
        assertTrue(about.isFinishing());
    }
}
