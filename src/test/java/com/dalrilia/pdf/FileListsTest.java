/*
 * Robolectric tests for the file list screen (ShowFilesActivity) and the favorites screen
 * (FavoriteActivity). Each test writes real files into the emulated external storage and saves
 * matching FileRecords, then opens a screen and waits for its progress layout to go away. It
 * drives the screen with clicks, text, menu items and activity results. Rows are read back by
 * laying the RecyclerView out at a fixed size and reading each holder's name view, so assertions
 * compare names in display order. Real viewer screens are built from a parcelled copy of the
 * Intent the list started.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.speech.RecognizerIntent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrilia.pdf.activities.DocumentReaderActivity;
import com.dalrilia.pdf.activities.FavoriteActivity;
import com.dalrilia.pdf.activities.PdfViewerActivity;
import com.dalrilia.pdf.activities.ShowFilesActivity;
import com.dalrilia.pdf.fileviewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.manager.AppHelper;
import app.ads.manager.FavoriteFiles;
import app.data.FileRecord;
import app.prefs.AppPreferences;

@RunWith(RobolectricTestRunner.class)
public class FileListsTest {
    @Before
    public void setUp() throws Exception {
        // Clears app singletons so that each test's files, preferences and database belong to its
        // own Application.
        AppState.reset();
    }

    /** A file on the device and its row, stored as the home scan stores it. */
    static String row(String name, String extension, String date, int bytes) throws Exception {
        // The file must really exist, because tapping a row whose file is missing removes it; the
        // size text is the byte count plus " B |", so 300 gives "300 B |". Returns the absolute
        // path, the key used by findByPath and by tbl_favorites.
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), new byte[bytes]);
        FileRecord record = new FileRecord(name, bytes + " B |", date, file.getPath(), null, false);
        record.extension = extension;
        record.save();
        return file.getPath();
    }

    /**
     * Goes through FavoriteFiles instead of the UI, so it works before any screen is open; called
     * once on a row that is not a favorite, it makes it one.
     */
    static void favorite(String path) {
        FavoriteFiles.toggleFavorite(RuntimeEnvironment.getApplication(), FileRecord.findByPath(path));
    }

    static ActivityController<ShowFilesActivity> showFiles(String type) throws Exception {
        // show_file picks what is listed: one extension such as .pdf, or all for every type.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowFilesActivity.class).putExtra("show_file", type);
        ActivityController<ShowFilesActivity> controller = Robolectric.buildActivity(ShowFilesActivity.class, intent).setup();
        View progress = controller.get().mActivityBinding.mProgressBinding.progressLayout;
        // Loading runs off the main thread, so rows are read only once the progress layout is
        // GONE, waiting at most 10 s.
        AppState.waitUntil(() -> progress.getVisibility() == View.GONE, 10000);
        return controller;
    }

    static FavoriteActivity favorites() throws Exception {
        FavoriteActivity activity = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        // The favorites screen loads in the background as well and hides the same kind of progress
        // layout when done.
        View progress = activity.binding.progressScreen.progressLayout;
        AppState.waitUntil(() -> progress.getVisibility() == View.GONE, 10000);
        return activity;
    }

    static View row(RecyclerView list, int position) {
        // Measures and lays out at a fixed 1080 x 8000 px before each lookup so the RecyclerView
        // binds a holder for every position in these short lists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Returns the row's root view, from which tests reach its name, heart, share and main_ll
        // views.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> shown(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // A list with no adapter yet counts as empty.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // Reads names in adapter order, so the result reflects the current filter and sort.
            names.add(((TextView) row(list, i).findViewById(R.id.name_textv)).getText().toString());
        }
        return names;
    }

    static View rowNamed(RecyclerView list, String name) {
        // A name that is not shown gives index -1, for which no holder exists.
        return row(list, shown(list).indexOf(name));
    }

    static int heartIcon(RecyclerView list, String name) {
        ImageView heart = rowNamed(list, name).findViewById(R.id.favorite_imgbutton);
        // ShadowDrawable records the resource id the drawable was loaded from, which tells the red
        // heart from the grey one.
        return shadowOf(heart.getDrawable()).getCreatedFromResId();
    }

    static int favoriteRows(String path) {
        // 1 while the file is a favorite, 0 once it is removed.
        android.database.Cursor cursor = app.ads.manager.DatabaseManager.getInstance()
                .query("SELECT * FROM tbl_favorites WHERE fld_original_path = ?", new String[]{path});
        int count = cursor.getCount();
        cursor.close();
        return count;
    }

    /** Android parcels the extras on the way to the started screen. */
    static Intent delivered(Intent intent) {
        // A viewer built from the copy gets objects recreated from bytes, so its FileRecord is
        // separate from the list's instance.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        // Rewinds to the start before reading; otherwise createFromParcel would begin at the end
        // of the data just written.
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    static void assertSharesContentUriOf(Activity activity, String path) {
        // Share must go through an ACTION_CHOOSER that wraps an ACTION_SEND whose stream is a
        // content URI, not a file path.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri uri = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content", uri.getScheme());
        // The authority must be the app's FileProvider authority, and the last segment must be the
        // bare file name, e.g. report.pdf.
        assertEquals("com.dalrilia.pdf.fileviewer.provider", uri.getAuthority());
        assertEquals(new File(path).getName(), uri.getLastPathSegment());
    }

    /**
     * The .pdf screen lists only report.pdf with the PDF title, a red toolbar, a dark red status
     * bar and the linear layout. After is_list_selected is stored as false, the all screen uses a
     * 3-column grid and lists both rows in the order they were saved. The .ppt screen, which has
     * no rows, shows the empty state.
     */
    @Test
    public void aTypeListsItsRowsWithItsTitleAndColoursAndAllListsEveryRowInTheChosenGrid() throws Exception {
        row("report.pdf", ".pdf", "Jan 1, 2026", 10);
        row("notes.txt", ".txt", "Jan 1, 2026", 10);

        ShowFilesActivity pdfs = showFiles(".pdf").get();
        assertEquals(Arrays.asList("report.pdf"), shown(pdfs.mActivityBinding.mFilesList));
        assertEquals(pdfs.getString(R.string.pdf_files), pdfs.mActivityBinding.mToolbar.getTitle().toString());
        assertEquals(pdfs.getColor(R.color.colorPrimary_red),
                ((android.graphics.drawable.ColorDrawable) pdfs.mActivityBinding.mToolbar.getBackground()).getColor());
        assertEquals(pdfs.getColor(R.color.Primary_Dark_red), pdfs.getWindow().getStatusBarColor());
        assertFalse(pdfs.mActivityBinding.mFilesList.getLayoutManager() instanceof GridLayoutManager);

        // commit writes synchronously, so the choice is stored before the next screen reads it.
        AppPreferences.getInstance().editor.putBoolean("is_list_selected", false).commit();
        ShowFilesActivity all = showFiles("all").get();
        assertEquals(Arrays.asList("report.pdf", "notes.txt"), shown(all.mActivityBinding.mFilesList));
        assertEquals(all.getString(R.string.all_files), all.mActivityBinding.mToolbar.getTitle().toString());
        assertEquals(3, ((GridLayoutManager) all.mActivityBinding.mFilesList.getLayoutManager()).getSpanCount());

        ShowFilesActivity slides = showFiles(".ppt").get();
        assertEquals(View.GONE, slides.mActivityBinding.mHeaderLayout.getVisibility());
        assertEquals(View.VISIBLE, slides.mActivityBinding.mFooterLayout.getVisibility());
    }

    @Test
    public void aClosedListNoLongerListensForFavoriteChanges() throws Exception {
        // Runs the full teardown; the test passes only if nothing is left registered with
        // AppHelper afterwards.
        showFiles(".pdf").pause().stop().destroy();
        assertTrue(AppHelper.getInstance().getListeners().isEmpty());
    }

    @Test
    public void searchFiltersIgnoringCaseAndEmptyingOrClearingRestoresTheRows() throws Exception {
        row("Annual Report.pdf", ".pdf", "Jan 1, 2026", 10);
        row("invoice.pdf", ".pdf", "Jan 1, 2026", 10);
        ShowFilesActivity activity = showFiles(".pdf").get();
        RecyclerView list = activity.mActivityBinding.mFilesList;

        // Matching ignores case: REPORT keeps Annual Report.pdf and drops invoice.pdf, and the
        // clear button shows while there is text.
        activity.mActivityBinding.mSearchField.setText("REPORT");
        assertEquals(Arrays.asList("Annual Report.pdf"), shown(list));
        assertEquals(View.VISIBLE, activity.mActivityBinding.mClearButton.getVisibility());

        // Empty text restores both rows and hides the clear button.
        activity.mActivityBinding.mSearchField.setText("");
        assertEquals(2, shown(list).size());
        assertEquals(View.GONE, activity.mActivityBinding.mClearButton.getVisibility());

        // zzz matches nothing, giving 0 rows; the clear button then empties the field and both
        // rows return.
        activity.mActivityBinding.mSearchField.setText("zzz");
        assertEquals(0, shown(list).size());
        activity.mActivityBinding.mClearButton.performClick();
        assertEquals("", activity.mActivityBinding.mSearchField.getText().toString());
        assertEquals(2, shown(list).size());
    }

    @Test
    public void voiceSearchLaunchesTheRecogniserAndItsTextFillsTheSearch() throws Exception {
        row("Annual Report.pdf", ".pdf", "Jan 1, 2026", 10);
        row("invoice.pdf", ".pdf", "Jan 1, 2026", 10);
        ShowFilesActivity activity = showFiles(".pdf").get();

        activity.mActivityBinding.mVoiceButton.performClick();
        // The voice button starts the recogniser for a result; the captured intent is used below
        // to deliver the answer to that same request.
        Intent speech = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());

        // Of the two alternatives, only the first is expected to reach the field, after which the
        // filter keeps invoice.pdf alone.
        Intent spoken = new Intent().putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS,
                new ArrayList<>(Arrays.asList("invoice", "in voice")));
        shadowOf(activity).receiveResult(speech, Activity.RESULT_OK, spoken);
        assertEquals("invoice", activity.mActivityBinding.mSearchField.getText().toString());
        assertEquals(Arrays.asList("invoice.pdf"), shown(activity.mActivityBinding.mFilesList));
    }

    @Test
    public void sortMenuOrdersByDateNameAndSize() throws Exception {
        // Date, name and size each give a different order, so every sort can be told apart: by
        // date alpha is newest, then beta, then gamma; by size beta 300, gamma 200, alpha 100.
        row("beta.pdf", ".pdf", "Jan 2, 2026", 300);
        row("alpha.pdf", ".pdf", "Jan 3, 2026", 100);
        row("gamma.pdf", ".pdf", "Jan 1, 2026", 200);
        ShowFilesActivity activity = showFiles(".pdf").get();
        RecyclerView list = activity.mActivityBinding.mFilesList;

        // Date order puts the newest first: alpha, beta, gamma.
        shadowOf(activity).clickMenuItem(R.id.date_order);
        assertEquals(Arrays.asList("alpha.pdf", "beta.pdf", "gamma.pdf"), shown(list));
        shadowOf(activity).clickMenuItem(R.id.name_descending);
        assertEquals(Arrays.asList("gamma.pdf", "beta.pdf", "alpha.pdf"), shown(list));
        shadowOf(activity).clickMenuItem(R.id.name_ascending);
        assertEquals(Arrays.asList("alpha.pdf", "beta.pdf", "gamma.pdf"), shown(list));
        // Size descending gives beta 300, gamma 200, alpha 100, and ascending gives the reverse.
        shadowOf(activity).clickMenuItem(R.id.size_descending);
        assertEquals(Arrays.asList("beta.pdf", "gamma.pdf", "alpha.pdf"), shown(list));
        shadowOf(activity).clickMenuItem(R.id.size_ascending);
        assertEquals(Arrays.asList("alpha.pdf", "gamma.pdf", "beta.pdf"), shown(list));
    }

    @Test
    public void gridAndListButtonsSwitchTheLayoutAndStoreTheChoice() throws Exception {
        row("report.pdf", ".pdf", "Jan 1, 2026", 10);
        ShowFilesActivity activity = showFiles(".pdf").get();
        RecyclerView list = activity.mActivityBinding.mFilesList;

        // Despite its name, mSortButton switches to a 3-column grid and stores is_list_selected as
        // false; mViewButton switches back to a linear list and stores true. The row is still
        // shown after each switch.
        activity.mActivityBinding.mSortButton.performClick();
        assertEquals(3, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals(Arrays.asList("report.pdf"), shown(list));
        // The default passed is the opposite of the expected value, so the assertion passes only
        // if the key was written.
        assertFalse(AppPreferences.getInstance().preferences.getBoolean("is_list_selected", true));

        activity.mActivityBinding.mViewButton.performClick();
        assertFalse(list.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(Arrays.asList("report.pdf"), shown(list));
        assertTrue(AppPreferences.getInstance().preferences.getBoolean("is_list_selected", false));
    }

    @Test
    public void shareOnARowOpensTheChooserWithTheFilesContentUri() throws Exception {
        String path = row("report.pdf", ".pdf", "Jan 1, 2026", 10);
        ShowFilesActivity activity = showFiles(".pdf").get();

        // The row's share button must produce the chooser with the file's content URI.
        rowNamed(activity.mActivityBinding.mFilesList, "report.pdf").findViewById(R.id.share_imgbutton).performClick();
        assertSharesContentUriOf(activity, path);
    }

    @Test
    public void heartTogglesTheFavoriteAndBackReportsTheChange() throws Exception {
        String path = row("report.pdf", ".pdf", "Jan 1, 2026", 10);
        ShowFilesActivity activity = showFiles(".pdf").get();
        RecyclerView list = activity.mActivityBinding.mFilesList;
        boolean[] reported = {false};
        // Replaces AppHelper's callback with a flag so the test can see whether back reports the
        // change.
        AppHelper.getInstance().callback = () -> reported[0] = true;

        // The first click adds the favorite: a toast, the stored flag, one tbl_favorites row and
        // the red heart. The second click reverses each of these and turns the heart grey.
        rowNamed(list, "report.pdf").findViewById(R.id.favorite_imgbutton).performClick();
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(FileRecord.findByPath(path).favorite);
        assertEquals(1, favoriteRows(path));
        assertEquals(R.drawable.ic_favorite_red, heartIcon(list, "report.pdf"));

        rowNamed(list, "report.pdf").findViewById(R.id.favorite_imgbutton).performClick();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertFalse(FileRecord.findByPath(path).favorite);
        assertEquals(0, favoriteRows(path));
        assertEquals(R.drawable.ic_favorite_grey, heartIcon(list, "report.pdf"));

        // Back after a favorite change must call the callback and finish the screen.
        activity.onBackPressed();
        assertTrue(reported[0]);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void tappingARowOpensThePdfViewerOrTheDocumentReader() throws Exception {
        String pdf = row("report.pdf", ".pdf", "Jan 1, 2026", 10);
        String txt = row("notes.txt", ".txt", "Jan 1, 2026", 10);
        ShowFilesActivity activity = showFiles("all").get();
        RecyclerView list = activity.mActivityBinding.mFilesList;

        // main_ll is the row's tap target. A .pdf opens PdfViewerActivity and other types open
        // DocumentReaderActivity, both for a result with from_app=true and the FileRecord under
        // view_files.
        rowNamed(list, "report.pdf").findViewById(R.id.main_ll).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("from_app", false));
        assertEquals(pdf, ((FileRecord) viewer.getParcelableExtra("view_files")).path);

        rowNamed(list, "notes.txt").findViewById(R.id.main_ll).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DocumentReaderActivity.class.getName(), reader.getComponent().getClassName());
        assertTrue(reader.getBooleanExtra("from_app", false));
        assertEquals(txt, ((FileRecord) reader.getParcelableExtra("view_files")).path);
    }

    @Test
    public void aTappedRowWhoseFileIsGoneIsRemovedWithItsRows() throws Exception {
        String alpha = row("alpha.pdf", ".pdf", "Jan 1, 2026", 10);
        String beta = row("beta.pdf", ".pdf", "Jan 1, 2026", 10);
        // beta is also made a favorite so the test can check that its tbl_favorites row is removed
        // too.
        favorite(beta);
        ShowFilesActivity activity = showFiles(".pdf").get();
        RecyclerView list = activity.mActivityBinding.mFilesList;
        // The file is deleted after the list loaded, so its row is still shown and only the tap
        // finds it missing.
        new File(beta).delete();

        // Filtering to beta makes it row 0 so that the tap hits it.
        activity.mActivityBinding.mSearchField.setText("beta");
        row(list, 0).findViewById(R.id.main_ll).performClick();
        assertEquals("File doesn't exist", ShadowToast.getTextOfLatestToast());
        // A missing file removes its FileRecord, its favorite row and its list row, shows a toast
        // and starts no viewer.
        assertNull(FileRecord.findByPath(beta));
        assertEquals(0, favoriteRows(beta));
        // The beta filter is still in the field, yet the list now holds alpha.
        assertEquals(Arrays.asList("alpha.pdf"), shown(list));
        assertNull(shadowOf(activity).getNextStartedActivityForResult());

        new File(alpha).delete();
        // alpha is now row 0; once its file is gone too, the tap empties the list and the empty
        // state shows.
        row(list, 0).findViewById(R.id.main_ll).performClick();
        assertEquals(View.GONE, activity.mActivityBinding.mHeaderLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.mActivityBinding.mFooterLayout.getVisibility());
    }

    @Test
    public void aViewerReportingTheFileGoneRemovesTheTappedRowAndBackReturnsOk() throws Exception {
        row("alpha.pdf", ".pdf", "Jan 1, 2026", 10);
        row("beta.pdf", ".pdf", "Jan 1, 2026", 10);
        ShowFilesActivity activity = showFiles(".pdf").get();
        RecyclerView list = activity.mActivityBinding.mFilesList;

        activity.mActivityBinding.mSearchField.setText("beta");
        // The search leaves beta as row 0; the viewer's RESULT_OK with no data then stands for
        // that file being gone, so beta leaves the list and alpha stays.
        row(list, 0).findViewById(R.id.main_ll).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(viewer, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("alpha.pdf"), shown(list));

        // The list changed, so back finishes with RESULT_OK for the screen that opened it.
        activity.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aFavoriteChangedInTheViewerShowsOnReturn() throws Exception {
        row("report.pdf", ".pdf", "Jan 1, 2026", 10);
        ActivityController<ShowFilesActivity> controller = showFiles(".pdf");
        RecyclerView list = controller.get().mActivityBinding.mFilesList;
        assertEquals(R.drawable.ic_favorite_grey, heartIcon(list, "report.pdf"));

        // The tap starts the viewer; the list is then paused and stopped as it would be behind it,
        // so the return runs restart and resume.
        rowNamed(list, "report.pdf").findViewById(R.id.main_ll).performClick();
        Intent intent = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        // Built from a parcelled copy, the viewer's favorite toggle changes the database rather
        // than the list's record, so the red heart has to come from a reload.
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, delivered(intent)).setup().get();
        // The viewer's fav menu item makes the file a favorite, and back through the dispatcher
        // finishes the viewer.
        shadowOf(viewer).clickMenuItem(R.id.fav);
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(viewer.isFinishing());

        // The result is CANCELED, so it carries no change; only the resume path can bring in the
        // new favorite.
        shadowOf(controller.get()).receiveResult(intent, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        assertEquals(R.drawable.ic_favorite_red, heartIcon(list, "report.pdf"));
    }

    @Test
    public void favoritesReloadWhenTheViewerChangedAFavorite() throws Exception {
        // Starts with a single favorite. After the viewer's fav item toggles it off, the reloaded
        // favorites list is empty.
        favorite(row("report.pdf", ".pdf", "Jan 1, 2026", 10));
        ActivityController<FavoriteActivity> controller = Robolectric.buildActivity(FavoriteActivity.class).setup();
        FavoriteActivity activity = controller.get();
        AppState.waitUntil(() -> activity.binding.progressScreen.progressLayout.getVisibility() == View.GONE, 10000);

        row(activity.binding.favoriteList, 0).findViewById(R.id.main_ll).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        controller.pause().stop();
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, delivered(intent)).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.fav);
        viewer.getOnBackPressedDispatcher().onBackPressed();

        shadowOf(activity).receiveResult(intent, Activity.RESULT_CANCELED, null);
        controller.restart().resume();
        // The reload runs in the background, so the test waits for the empty layout and then
        // checks that the data layout is gone.
        AppState.waitUntil(() -> activity.binding.withoutDataLayout.getVisibility() == View.VISIBLE, 10000);
        assertEquals(View.GONE, activity.binding.withDataLayout.getVisibility());
    }

    @Test
    public void favoritesListSearchesAndUnfavorites() throws Exception {
        favorite(row("alpha.pdf", ".pdf", "Jan 1, 2026", 10));
        String beta = row("beta.txt", ".txt", "Jan 1, 2026", 10);
        favorite(beta);
        row("gamma.pdf", ".pdf", "Jan 1, 2026", 10);
        FavoriteActivity activity = favorites();
        RecyclerView list = activity.binding.favoriteList;
        // Only the two favorited files appear; gamma.pdf is saved but not a favorite.
        assertEquals(Arrays.asList("alpha.pdf", "beta.txt"), shown(list));

        // BET keeps beta.txt regardless of case.
        activity.binding.searchEditText.setText("BET");
        assertEquals(Arrays.asList("beta.txt"), shown(list));
        // Deleting one character turns BET into BE, so text remains and the clear button stays
        // visible; only empty text hides it.
        activity.binding.searchEditText.getText().delete(2, 3);
        assertEquals(View.VISIBLE, activity.binding.clearSearchButton.getVisibility());
        activity.binding.searchEditText.setText("");
        assertEquals(View.GONE, activity.binding.clearSearchButton.getVisibility());

        // Unfavoriting here clears the stored flag and also drops the row from the list at once.
        rowNamed(list, "beta.txt").findViewById(R.id.favorite_imgbutton).performClick();
        assertEquals("Removed", ShadowToast.getTextOfLatestToast());
        assertFalse(FileRecord.findByPath(beta).favorite);
        assertEquals(Arrays.asList("alpha.pdf"), shown(list));

        // Removing the last favorite swaps to the empty layout.
        row(list, 0).findViewById(R.id.favorite_imgbutton).performClick();
        assertEquals(View.GONE, activity.binding.withDataLayout.getVisibility());
        assertEquals(View.VISIBLE, activity.binding.withoutDataLayout.getVisibility());
    }

    @Test
    public void favoritesOpenAndShareTheirFiles() throws Exception {
        String alpha = row("alpha.pdf", ".pdf", "Jan 1, 2026", 10);
        favorite(alpha);
        favorite(row("beta.txt", ".txt", "Jan 1, 2026", 10));
        FavoriteActivity activity = favorites();
        RecyclerView list = activity.binding.favoriteList;

        // Favorites share through the same chooser and content URI as the file list.
        rowNamed(list, "alpha.pdf").findViewById(R.id.share_imgbutton).performClick();
        assertSharesContentUriOf(activity, alpha);

        rowNamed(list, "alpha.pdf").findViewById(R.id.main_ll).performClick();
        Intent viewer = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertTrue(viewer.getBooleanExtra("from_app", false));

        // With the beta filter, the .txt row is position 0 and opens DocumentReaderActivity.
        activity.binding.searchEditText.setText("beta");
        row(list, 0).findViewById(R.id.main_ll).performClick();
        Intent reader = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(DocumentReaderActivity.class.getName(), reader.getComponent().getClassName());
        // RESULT_OK from the reader means the file is gone, so beta.txt leaves the list, which
        // then holds alpha.pdf even though the filter text is still set.
        shadowOf(activity).receiveResult(reader, Activity.RESULT_OK, null);
        assertEquals(Arrays.asList("alpha.pdf"), shown(list));
    }
}
