/*
 * Robolectric tests for the app's three viewer screens: the PDF viewer, the document reader, and
 * the handler for files opened from another app. Static helpers write files into the emulated
 * external storage, build a small PDF, save a FileRecord row and start a viewer with an intent
 * carrying that row. Each test then checks the toolbar, the loading dialog, toasts, the result
 * code and whether the activity is finishing. Favorite changes are checked in two places: in the
 * database rows through FileListsTest helpers, and through a listener registered on the AppHelper
 * singleton.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import com.dalrilia.pdf.activities.DocumentReaderActivity;
import com.dalrilia.pdf.activities.ExternalFileHandlerActivity;
import com.dalrilia.pdf.activities.PdfViewerActivity;
import com.dalrilia.pdf.fileviewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import app.ads.manager.AppHelper;
import app.ads.manager.DocumentStorage;
import app.data.FileRecord;

@RunWith(RobolectricTestRunner.class)
public class ViewersTest {
    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test starts from the state AppState.reset leaves rather
        // than whatever the previous test wrote.
        AppState.reset();
    }

    /**
     * Writes into Robolectric's external storage directory and overwrites any file of the same
     * name, so tests that reuse a name such as manual.pdf each start from fresh content.
     */
    static File write(String name, byte[] content) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), name);
        Files.write(file.toPath(), content);
        return file;
    }

    /** A plain-text PDF with one page object per page. */
    static byte[] pdf(int pages) {
        // Object 1 is the catalog, object 2 is the page tree, and objects 3 to pages + 2 are the
        // pages; for pages = 2 the kids are "3 0 R 4 0 R " with /Count 2.
        StringBuilder text = new StringBuilder("%PDF-1.4\n1 0 obj << /Type /Catalog /Pages 2 0 R >> endobj\n2 0 obj << /Type /Pages /Kids [");
        for (int i = 0; i < pages; i++) text.append(3 + i).append(" 0 R ");
        text.append("] /Count ").append(pages).append(" >> endobj\n");
        for (int i = 0; i < pages; i++) {
            text.append(3 + i).append(" 0 obj << /Type /Page /Parent 2 0 R /MediaBox [0 0 200 200] >> endobj\n");
        }
        // ISO_8859_1 turns each character into exactly one byte, so the returned array matches the
        // text character for character.
        return text.append("trailer << /Root 1 0 R >>\n%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** The row the home scan stores, as the lists load it. */
    static FileRecord record(File file, String extension, boolean favorite) {
        // The row starts out as not a favorite; the favorite flag is set only through
        // FileListsTest.favorite below.
        FileRecord record = new FileRecord(file.getName(), file.length() + " B |", "Jan 1, 2026", file.getPath(), null, false);
        record.extension = extension;
        record.save();
        if (favorite) FileListsTest.favorite(file.getPath());
        // Reads the row back by path, so the record handed to a viewer carries whatever save and
        // favorite stored, including the favorite flag.
        return FileRecord.findByPath(file.getPath());
    }

    /**
     * The viewers read the record from the view_files extra, and from_app true marks an in-app
     * open; the intent goes through FileListsTest.delivered before use.
     */
    static Intent opening(Class<?> viewer, FileRecord record) {
        return FileListsTest.delivered(new Intent(RuntimeEnvironment.getApplication(), viewer)
                .putExtra("from_app", true).putExtra("view_files", record));
    }

    static PdfViewerActivity pdfViewer(FileRecord record) {
        // setup() takes the activity through create, start and resume, so assertions see a fully
        // shown viewer.
        return Robolectric.buildActivity(PdfViewerActivity.class, opening(PdfViewerActivity.class, record)).setup().get();
    }

    static int heartIcon(PdfViewerActivity viewer) {
        // Gives the resource id the heart item's icon was created from, which lets tests compare
        // the icon against R.drawable ids.
        return shadowOf(viewer.mActivityBinding.toolbar.getMenu().findItem(R.id.fav).getIcon()).getCreatedFromResId();
    }

    static void clickBackArrow(Toolbar toolbar) {
        // Toolbar has no public accessor for its navigation button, so this clicks the child
        // ImageButton whose drawable is the navigation icon itself.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof ImageButton && ((ImageButton) child).getDrawable() == toolbar.getNavigationIcon()) {
                child.performClick();
            }
        }
    }

    static boolean[] favoriteNotice() {
        // Index 0 turns true once the listener fires, and index 1 holds the last value it was
        // given; an array is used because a lambda can only capture effectively final locals.
        boolean[] notice = {false, false};
        AppHelper.getInstance().addListener(value -> { notice[0] = true; notice[1] = value; });
        return notice;
    }

    @Test
    public void pdfViewerShowsTheNameClosesTheLoadingDialogWithThePagesCountedAndBackFinishes() throws Exception {
        // The record is saved as a favorite, which is why the heart is expected to be filled.
        FileRecord record = record(write("manual.pdf", pdf(3)), ".pdf", true);
        PdfViewerActivity viewer = pdfViewer(record);

        assertEquals("manual.pdf", viewer.mActivityBinding.toolbar.getTitle().toString());
        assertNotNull(viewer.mActivityBinding.toolbar.getNavigationIcon());
        // pdf(3) creates three page objects, so the viewer should count 3 pages.
        assertEquals(3, viewer.mActivityBinding.pdfView.pageCount);
        assertFalse(viewer.getProgressDialog().isShowing());
        assertEquals(R.drawable.ic_favorite_filled_24dp, heartIcon(viewer));

        boolean[] notice = favoriteNotice();
        // Back through the dispatcher finishes the viewer without notifying the favorites
        // listener, unlike the toolbar's back arrow in the next test.
        viewer.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(notice[0]);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void theHeartTogglesTheFavoriteAndTheBackArrowNotifiesTheLists() throws Exception {
        FileRecord record = record(write("manual.pdf", pdf(2)), ".pdf", false);
        PdfViewerActivity viewer = pdfViewer(record);
        assertEquals(R.drawable.ic_favorite_border_24dp, heartIcon(viewer));
        boolean[] notice = favoriteNotice();

        MenuItem heart = viewer.mActivityBinding.toolbar.getMenu().findItem(R.id.fav);
        viewer.onOptionsItemSelected(heart);
        assertEquals("Added to Favorites", ShadowToast.getTextOfLatestToast());
        assertTrue(FileRecord.findByPath(record.originalPath).favorite);
        assertEquals(1, FileListsTest.favoriteRows(record.originalPath));
        assertEquals(R.drawable.ic_favorite_filled_24dp, heartIcon(viewer));
        // Toggling alone does not notify the listener; the notification comes only when the viewer
        // is left through the back arrow.
        assertFalse(notice[0]);

        clickBackArrow(viewer.mActivityBinding.toolbar);
        assertTrue(notice[0]);
        // The notified value is true, matching the file that has just been added to favorites.
        assertTrue(notice[1]);
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void shareSendsTheFilesContentUri() throws Exception {
        File file = write("manual.pdf", pdf(2));
        PdfViewerActivity viewer = pdfViewer(record(file, ".pdf", false));

        // Clicks the share item through the shadow, as if the user had tapped it.
        shadowOf(viewer).clickMenuItem(R.id.share);
        FileListsTest.assertSharesContentUriOf(viewer, file.getPath());
    }

    @Test
    public void anOriginalFileGoneDeletesItsRowsAndProceedReturnsOk() throws Exception {
        File copy = write("manual.pdf", pdf(2));
        File original = write("original-manual.pdf", pdf(2));
        // The row's path is the copy, while originalPath points to the original; the viewer is
        // later given the row found by the original's path.
        FileRecord scanned = new FileRecord("manual.pdf", "1 KB |", "Jan 1, 2026", copy.getPath(), null, false);
        scanned.originalPath = original.getPath();
        scanned.extension = ".pdf";
        scanned.save();
        FileListsTest.favorite(original.getPath());
        // The original is removed before the viewer opens, so only the copy still exists on disk.
        original.delete();

        PdfViewerActivity viewer = pdfViewer(FileRecord.findByPath(original.getPath()));
        // Opening the viewer has already removed the row and its favorite rows before the dialog
        // is answered.
        assertNull(FileRecord.findByPath(original.getPath()));
        assertEquals(0, FileListsTest.favoriteRows(original.getPath()));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("File not found", ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString());
        Button proceed = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Proceed", proceed.getText().toString());

        proceed.performClick();
        // Runs the work the click posted to the main looper before the result code is read.
        ShadowLooper.idleMainLooper();
        assertEquals(Activity.RESULT_OK, shadowOf(viewer).getResultCode());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void withoutAFileTheViewerSaysSoAndFinishesAndANonPdfClosesTheLoadingDialog() throws Exception {
        // The intent carries no view_files extra, so there is no file to load.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PdfViewerActivity.class);
        // Android goes straight to onDestroy when onCreate finishes the activity.
        PdfViewerActivity viewer = Robolectric.buildActivity(PdfViewerActivity.class, intent).create().get();
        assertEquals(viewer.getString(R.string.failed_to_load_pdf), ShadowToast.getTextOfLatestToast());
        assertTrue(viewer.isFinishing());

        // "just text" contains no PDF objects, so the page count is 0, yet the loading dialog must
        // still be closed.
        PdfViewerActivity notAPdf = pdfViewer(record(write("fake.pdf", "just text".getBytes()), ".pdf", false));
        assertEquals(0, notAPdf.mActivityBinding.pdfView.pageCount);
        assertFalse(notAPdf.getProgressDialog().isShowing());
    }

    @Test
    public void documentReaderShowsATextFileAndAnOfficeFilesNameAndSize() throws Exception {
        FileRecord notes = record(write("notes.txt", "Buy milk".getBytes()), ".txt", false);
        DocumentReaderActivity reader = Robolectric.buildActivity(DocumentReaderActivity.class,
                opening(DocumentReaderActivity.class, notes)).setup().get();
        Toolbar toolbar = reader.findViewById(R.id.toolbar);
        assertEquals("notes.txt", toolbar.getTitle().toString());
        FrameLayout container = reader.findViewById(R.id.document_container);
        assertEquals("Buy milk", ((TextView) container.getChildAt(0)).getText().toString());
        clickBackArrow(toolbar);
        assertTrue(reader.isFinishing());

        // 2048 zero bytes; the reader is expected to show the name and size for this file instead
        // of its content.
        File sheet = write("budget.xlsx", new byte[2048]);
        DocumentReaderActivity office = Robolectric.buildActivity(DocumentReaderActivity.class,
                opening(DocumentReaderActivity.class, record(sheet, ".xlsx", false))).setup().get();
        String shown = ((TextView) ((FrameLayout) office.findViewById(R.id.document_container)).getChildAt(0)).getText().toString();
        assertTrue(shown, shown.contains("budget.xlsx"));
        // The size is formatted with the same Formatter call, so the expected text follows the
        // test locale; on failure the message prints the text that was shown.
        assertTrue(shown, shown.contains(Formatter.formatShortFileSize(office, 2048)));
    }

    static ExternalFileHandlerActivity openFromAnotherApp(Intent intent) throws Exception {
        ExternalFileHandlerActivity handler = Robolectric.buildActivity(ExternalFileHandlerActivity.class, intent).setup().get();
        // Polls, with a limit of 10000, until the handler finishes, because the viewer intent is
        // only inspected after that.
        AppState.waitUntil(handler::isFinishing, 10000);
        return handler;
    }

    @Test
    public void aFileOpenedFromAnotherAppIsCopiedAndShownInTheMatchingViewer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        byte[] content = pdf(2);
        File pdf = write("shared.pdf", content);
        ExternalFileHandlerActivity handler = openFromAnotherApp(new Intent(Intent.ACTION_VIEW, Uri.fromFile(pdf)));
        Intent viewer = shadowOf(handler).getNextStartedActivity();
        assertEquals(PdfViewerActivity.class.getName(), viewer.getComponent().getClassName());
        // The default value true makes this fail if the extra is missing, not only when it is set
        // to true.
        assertFalse(viewer.getBooleanExtra("from_app", true));
        File copy = new File(((FileRecord) viewer.getParcelableExtra("view_files")).path);
        // The copy lands in DocumentStorage.documentsDir with bytes identical to the shared file.
        assertEquals(DocumentStorage.documentsDir, copy.getParentFile());
        assertTrue(Arrays.equals(content, Files.readAllBytes(copy.toPath())));
        assertTrue(handler.isFinishing());

        // A mail app's attachment, served by that app's provider.
        Uri uri = Uri.parse("content://com.example.mail.attachments/42/notes.txt");
        // Makes the shadow content resolver return this stream for the URI, standing in for the
        // mail app's provider.
        shadowOf(app.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("Buy milk".getBytes()));
        handler = openFromAnotherApp(new Intent(Intent.ACTION_VIEW, uri));
        Intent reader = shadowOf(handler).getNextStartedActivity();
        assertEquals(DocumentReaderActivity.class.getName(), reader.getComponent().getClassName());
        FileRecord copied = reader.getParcelableExtra("view_files");
        assertEquals("notes.txt", copied.name);
        assertEquals("Buy milk", new String(Files.readAllBytes(new File(copied.path).toPath())));
    }

    @Test
    public void noOrAnUnreadableUriGivesTheOpenErrorAndFinishes() throws Exception {
        // An ACTION_VIEW intent with no data URI at all.
        ExternalFileHandlerActivity handler = openFromAnotherApp(new Intent(Intent.ACTION_VIEW));
        assertEquals(handler.getString(R.string.error_file_open), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(handler).getNextStartedActivity());

        // Clears the first toast so the next assertion checks a toast raised by the second open.
        ShadowToast.reset();
        // This file is never written, so reading it through a file URI fails.
        File gone = new File(Environment.getExternalStorageDirectory(), "gone.pdf");
        handler = openFromAnotherApp(new Intent(Intent.ACTION_VIEW, Uri.fromFile(gone)));
        assertEquals(handler.getString(R.string.error_file_open), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(handler).getNextStartedActivity());
        assertTrue(handler.isFinishing());
    }
}
