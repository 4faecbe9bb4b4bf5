/*
 * Robolectric tests of the document scanner: camera capture, crop and save, picking a page from
 * the gallery, and the document screen's paging, export and delete. They also cover the page
 * viewer. Robolectric has no PDF writer, so a shadow writes a text stub with one page entry per
 * finished page, and sharedPdfPages counts those entries. setUp installs the file provider so
 * FileProvider URIs resolve. Helpers write page images into DocumentStore folders, and
 * AppState.waitUntil polls for work the screens do off the main thread.
 */
package com.dalrilia.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.FileProvider;

import com.dalrilia.helper.GenericFileProvider;
import com.dalrilia.pdf.activities.CameraPreviewActivity;
import com.dalrilia.pdf.activities.DocumentActivity;
import com.dalrilia.pdf.activities.ScanDocViewerActivity;
import com.dalrilia.pdf.fileviewer.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Constructor;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import app.ads.manager.DocumentStorage;
import model.DocumentStore;
import models.DocumentModel;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ScannerTest.ShadowPdfDocument.class)
public class ScannerTest {
    /** The device's PDF writer, which Robolectric lacks: pages are drawn on bitmaps and written as page objects of their size. */
    @Implements(PdfDocument.class)
    public static class ShadowPdfDocument {
        /**
         * The info of each finished page, in finishing order. writeTo emits one entry for each.
         */
        private final List<PdfDocument.PageInfo> pages = new ArrayList<>();

        @Implementation
        protected PdfDocument.Page startPage(PdfDocument.PageInfo info) throws ReflectiveOperationException {
            // The Page constructor is not public, so reflection builds a page that draws onto a
            // canvas.
            Constructor<PdfDocument.Page> page = PdfDocument.Page.class.getDeclaredConstructor(Canvas.class, PdfDocument.PageInfo.class);
            page.setAccessible(true);
            // The bitmap matches the page size, so anything the app draws at page coordinates
            // lands inside it.
            Bitmap bitmap = Bitmap.createBitmap(info.getPageWidth(), info.getPageHeight(), Bitmap.Config.ARGB_8888);
            return page.newInstance(new Canvas(bitmap), info);
        }

        @Implementation
        protected void finishPage(PdfDocument.Page page) {
            // Only finished pages are recorded. A page that is started but never finished writes
            // nothing.
            pages.add(page.getInfo());
        }

        @Implementation
        protected void writeTo(OutputStream out) throws IOException {
            StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
            for (PdfDocument.PageInfo info : pages) {
                // Each entry carries the page size. An A4 page of 595 by 842 gives "[0 0 595
                // 842]", the exact text sharedPdfPages splits on.
                pdf.append("<< /Type /Page /MediaBox [0 0 ").append(info.getPageWidth()).append(' ').append(info.getPageHeight()).append("] >>\n");
            }
            // ISO-8859-1 writes one byte per character, so reading the file back with the same
            // charset gives the same text.
            out.write(pdf.append("%%EOF\n").toString().getBytes(StandardCharsets.ISO_8859_1));
        }

        /**
         * There is nothing to release, since no native document exists.
         */
        @Implementation
        protected void close() {
        }
    }

    /**
     * This must match the provider authority in the manifest, because resolveContentProvider looks
     * it up by this string.
     */
    private static final String AUTHORITY = "com.dalrilia.pdf.fileviewer.provider";
    private Application app;

    @Before
    public void setUp() {
        AppState.reset();
        app = RuntimeEnvironment.getApplication();
        // Android installs the manifest's providers at start; Robolectric leaves that to the test.
        Robolectric.buildContentProvider(GenericFileProvider.class)
                .create(app.getPackageManager().resolveContentProvider(AUTHORITY, PackageManager.GET_META_DATA));
    }

    private static File image(File file, int width, int height) throws IOException {
        // Creates any missing parent folders, so a page can be written into a document folder that
        // does not exist yet.
        file.getParentFile().mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The format follows the suffix: ".png" gives PNG, anything else gives JPEG at full
            // quality.
            bitmap.compress(file.getName().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 100, out);
        }
        return file;
    }

    /** A scanned document as the scanner leaves it: a folder of page images. */
    private static DocumentModel document(String name, int pages) throws IOException {
        for (int i = 1; i <= pages; i++) {
            // Pages are named 1.jpg to N.jpg, each 40 high and 30+i wide. So page 1 is 31 by 40
            // and page 2 is 32 by 40.
            image(new File(DocumentStore.pagesDir(name), i + ".jpg"), 30 + i, 40);
        }
        // Reads the folder just written back as a document model.
        return DocumentStore.find(name);
    }

    private DocumentActivity documentScreen(DocumentModel model, String action) throws InterruptedException {
        Intent intent = new Intent(app, DocumentActivity.class).putExtra("model", model).putExtra("action", action);
        DocumentActivity activity = Robolectric.buildActivity(DocumentActivity.class, intent).setup().get();
        // The document screen loads its pages in the background. Wait up to 10 s for at least one.
        AppState.waitUntil(() -> activity.getPages().size() > 0, 10000);
        return activity;
    }

    private static String pageCount(DocumentActivity activity) {
        return activity.mActivityBinding.tvPageCount.getText().toString();
    }

    /** The share chooser and the PDF it shares (its page objects counted in the file). */
    private static int sharedPdfPages(Activity activity, String name) throws Exception {
        Intent chooser = waitForStart(activity);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent in EXTRA_INTENT, and that intent carries the file URI
        // in EXTRA_STREAM.
        Uri uri = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString().endsWith("/" + name + ".pdf"));
        String pdf = new String(Files.readAllBytes(new File(DocumentStorage.documentsDir, name + ".pdf").toPath()), StandardCharsets.ISO_8859_1);
        // A limit of -1 keeps trailing empty pieces, so n matches always give n+1 pieces. Two
        // pages give 3 pieces, which returns 2. Only pages sized 595 by 842 count, whatever the
        // size of the page images.
        return pdf.split("/Type /Page /MediaBox \\[0 0 595 842]", -1).length - 1;
    }

    private ActivityController<CameraPreviewActivity> cameraScreen(Intent intent) throws IOException {
        // The camera preview's frame is read from this 40 by 30 PNG.
        ProcessCameraProvider.setFrameFile(image(new File(app.getCacheDir(), "frame.png"), 40, 30));
        // Granting before setup lets the screen start the camera instead of asking for permission.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        ActivityController<CameraPreviewActivity> controller = Robolectric.buildActivity(CameraPreviewActivity.class, intent).setup();
        // Runs the camera start-up that setup posted to the main thread.
        ShadowLooper.idleMainLooper();
        return controller;
    }

    private static androidx.appcompat.app.AlertDialog latestDialog() {
        // The screens show AppCompat dialogs, so the latest one is cast to reach its buttons.
        return (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
    }

    private static void answerYes() {
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Takes a picture of the camera's frame and waits for the crop view. */
    private static void capture(CameraPreviewActivity activity) throws InterruptedException {
        activity.binding.captureButton.performClick();
        // Capture finishes off the main thread. Poll until the crop view shows, then idle to run
        // what it posted.
        AppState.waitUntil(() -> activity.binding.cropLayout.getVisibility() == View.VISIBLE, 10000);
        ShadowLooper.idleMainLooper();
        assertEquals(View.GONE, activity.binding.cameraLayout.getVisibility());
    }

    private static void crop(Activity activity) {
        activity.findViewById(R.id.crop_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static Intent waitForStart(Activity activity) throws InterruptedException {
        // The array lets the lambda keep the intent it found. getNextStartedActivity removes each
        // intent, so a second call would return the next one or null.
        Intent[] next = new Intent[1];
        AppState.waitUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null, 10000);
        assertNotNull(next[0]);
        return next[0];
    }

    @Test
    public void captureCropAndSaveOpensTheNewDocument() throws Exception {
        // Creating a "Taken" folder first makes that name collide when it is entered below.
        new File(DocumentStore.root(), "Taken").mkdirs();
        CameraPreviewActivity activity = cameraScreen(new Intent(app, CameraPreviewActivity.class)).get();
        String defaultName = activity.binding.nameEditText.getText().toString();
        assertTrue(defaultName.startsWith("New_Doc_"));

        capture(activity);
        // A crop from (10,5) to (30,15) is 20 wide by 10 high, the size the saved page is checked
        // for.
        activity.binding.cropImageView.setCropRect(new Rect(10, 5, 30, 15));
        activity.binding.nameEditText.setText("Taken");
        crop(activity);
        assertEquals(app.getString(R.string.name_exists), ShadowToast.getTextOfLatestToast());
        // An empty name is refused with a different message from a taken name.
        activity.binding.nameEditText.setText("");
        crop(activity);
        assertEquals(app.getString(R.string.enter_name), ShadowToast.getTextOfLatestToast());

        activity.binding.nameEditText.setText(defaultName);
        crop(activity);
        // Saving runs in the background, so wait for the document screen to be started.
        Intent next = waitForStart(activity);
        assertEquals("com.dalrilia.pdf.activities.DocumentActivity", next.getComponent().getClassName());
        assertEquals("from_camera", next.getStringExtra("action"));
        DocumentModel model = next.getParcelableExtra("model");
        assertEquals(defaultName, model.name);
        // The new document holds its single page in a "pages" folder under the model's path.
        File[] pages = new File(model.path, "pages").listFiles();
        assertEquals(1, pages.length);
        Bitmap page = BitmapFactory.decodeFile(pages[0].getPath());
        assertEquals(20, page.getWidth());
        assertEquals(10, page.getHeight());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneClosesExportSharesAPdfAndDeleteRemovesTheDocument() throws Exception {
        DocumentModel model = document("Receipt", 2);
        DocumentActivity fromCamera = documentScreen(model, "from_camera");
        fromCamera.findViewById(R.id.share_button).performClick();
        // The "Receipt" document has two pages, so the PDF has two 595 by 842 page entries.
        assertEquals(2, sharedPdfPages(fromCamera, "Receipt"));
        // The save item shows only when the screen was opened with the "from_camera" action.
        // Choosing it just closes the screen.
        assertTrue(fromCamera.mActivityBinding.toolbar.getMenu().findItem(R.id.action_save).isVisible());
        shadowOf(fromCamera).clickMenuItem(R.id.action_save);
        assertTrue(fromCamera.isFinishing());

        // Opened with no action, the save item stays hidden.
        DocumentActivity opened = documentScreen(model, null);
        assertFalse(opened.mActivityBinding.toolbar.getMenu().findItem(R.id.action_save).isVisible());
        opened.findViewById(R.id.delete_button).performClick();
        // Delete asks for confirmation first. Answering yes removes the whole document folder.
        answerYes();
        assertFalse(new File(model.path).exists());
        assertTrue(opened.isFinishing());
    }

    @Test
    public void aPagePickedFromTheGalleryIsCroppedAndSaved() throws Exception {
        CameraPreviewActivity activity = cameraScreen(new Intent(app, CameraPreviewActivity.class)).get();
        activity.findViewById(R.id.gallery_button).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        // A 24 by 16 PNG. No crop rect is set afterwards, so the saved page keeps the full size.
        File picked = image(new File(Environment.getExternalStorageDirectory(), "Pictures/page.png"), 24, 16);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().setData(FileProvider.getUriForFile(app, AUTHORITY, picked)));
        AppState.waitUntil(() -> activity.binding.cropLayout.getVisibility() == View.VISIBLE, 10000);
        ShadowLooper.idleMainLooper();

        crop(activity);
        DocumentModel model = waitForStart(activity).getParcelableExtra("model");
        Bitmap page = BitmapFactory.decodeFile(new File(model.path, "pages").listFiles()[0].getPath());
        assertEquals(24, page.getWidth());
        assertEquals(16, page.getHeight());
    }

    @Test
    public void cameraStartsWhenPermittedAndADenialOffersTheSettings() throws Exception {
        CameraPreviewActivity permitted = cameraScreen(new Intent(app, CameraPreviewActivity.class)).get();
        // A granted permission leaves a camera provider bound and the capture button wired.
        assertNotNull(permitted.cameraProvider);
        assertTrue(permitted.binding.captureButton.hasOnClickListeners());

        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        // Opening a new screen after the denial makes it request the camera permission.
        CameraPreviewActivity denied = Robolectric.buildActivity(CameraPreviewActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(denied).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, request.requestedPermissions[0]);
        // Robolectric does not answer permission requests, so the denial is delivered by calling
        // the callback directly.
        denied.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        ShadowLooper.idleMainLooper();
        // Capture is not wired when permission is denied.
        assertFalse(denied.binding.captureButton.hasOnClickListeners());
        // Drops anything started earlier, so the next started intent is the one from the settings
        // prompt.
        shadowOf(denied).clearNextStartedActivities();
        answerYes();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(denied).getNextStartedActivity().getAction());
    }

    @Test
    public void leavingTheCameraAndComingBackStartsItAgain() throws Exception {
        ActivityController<CameraPreviewActivity> controller = cameraScreen(new Intent(app, CameraPreviewActivity.class));
        // A full leave-and-return cycle. The capture that follows shows the camera was bound again
        // on resume.
        controller.pause().stop().restart().start().resume();
        ShadowLooper.idleMainLooper();
        assertFalse(controller.get().isFinishing());
        capture(controller.get());
    }

    @Test
    public void discardingACapturedPageClosesTheScreenAndDeletesTheTempFile() throws Exception {
        ActivityController<CameraPreviewActivity> controller = cameraScreen(new Intent(app, CameraPreviewActivity.class));
        CameraPreviewActivity activity = controller.get();
        capture(activity);
        // The captured image waits in this temp file until it is cropped or discarded.
        File temp = activity.tempFile;
        assertTrue(temp.exists());
        // Back on a captured page asks whether to discard it.
        activity.getOnBackPressedDispatcher().onBackPressed();
        answerYes();
        assertTrue(activity.isFinishing());
        // The temp file is checked only after destroy has run.
        controller.pause().stop().destroy();
        assertFalse(temp.exists());
    }

    @Test
    public void anAddedPageIsAppendedAndTheDocumentReloads() throws Exception {
        DocumentActivity document = documentScreen(document("Receipt", 1), null);
        assertEquals("1/1", pageCount(document));
        document.findViewById(R.id.add_page_button).performClick();
        ShadowActivity.IntentForResult addPage = shadowOf(document).getNextStartedActivityForResult();
        // directory_name tells the camera which document to append the page to.
        assertEquals("Receipt", addPage.intent.getStringExtra("directory_name"));

        CameraPreviewActivity camera = cameraScreen(addPage.intent).get();
        // The name field is filled from directory_name.
        assertEquals("Receipt", camera.binding.nameEditText.getText().toString());
        capture(camera);
        crop(camera);
        // When adding to a document, the camera finishes with a result instead of starting the
        // document screen.
        AppState.waitUntil(camera::isFinishing, 10000);
        assertEquals(Activity.RESULT_OK, shadowOf(camera).getResultCode());
        assertEquals(2, DocumentStore.pagesDir("Receipt").listFiles().length);

        // Hands the camera's result intent to the document screen, as the platform would on
        // return.
        shadowOf(document).receiveResult(addPage.intent, Activity.RESULT_OK, shadowOf(camera).getResultIntent());
        // The reload happens in the background, so wait for the count to reach two pages.
        AppState.waitUntil(() -> pageCount(document).equals("1/2"), 10000);
        assertEquals("1/2", pageCount(document));
    }

    @Test
    public void theDocumentShowsItsNameItsPagesAndTheCenteredPage() throws Exception {
        DocumentActivity activity = documentScreen(document("Receipt", 3), null);
        assertEquals("Receipt", activity.mActivityBinding.toolbar.getTitle());
        assertEquals(3, activity.mActivityBinding.carouselView.getAdapter().getItemCount());
        assertEquals("1/3", pageCount(activity));
        // Positions are zero-based and the count is one-based, so position 2 reads "3/3".
        activity.mActivityBinding.carouselView.scrollToPosition(2);
        assertEquals("3/3", pageCount(activity));
    }

    @Test
    public void goToPageAcceptsOnlyAPageOfTheDocument() throws Exception {
        DocumentActivity activity = documentScreen(document("Receipt", 3), null);
        shadowOf(activity).clickMenuItem(R.id.action_go_to_page);
        androidx.appcompat.app.AlertDialog dialog = latestDialog();
        EditText input = dialog.findViewById(R.id.input_edtxtv);
        assertEquals("Pages 1 to 3", input.getHint().toString());
        // Above the range, below it and not a number all get the same error.
        for (String wrong : new String[]{"4", "0", "two"}) {
            // Clearing the error makes each check read the error set by its own click.
            input.setError(null);
            input.setText(wrong);
            dialog.findViewById(R.id.positive_btn).performClick();
            assertEquals("Page number must be between 1 to 3", input.getError().toString());
        }
        input.setText("2");
        dialog.findViewById(R.id.positive_btn).performClick();
        // A valid number closes the dialog and moves to that page.
        assertFalse(dialog.isShowing());
        assertEquals("2/3", pageCount(activity));
    }

    @Test
    public void theViewerPagesTheDocumentAndSharesItAsPdf() throws Exception {
        ArrayList<DocumentModel> pages = new ArrayList<>();
        for (File file : new File(document("Receipt", 2).path, "pages").listFiles()) {
            // One model for each page image file.
            pages.add(new DocumentModel(file.getName(), file.getPath()));
        }
        Intent intent = new Intent(app, ScanDocViewerActivity.class).putExtra("document_name", "Receipt")
                .putExtra("page_no", 1).putParcelableArrayListExtra("model_list", pages);
        ScanDocViewerActivity viewer = Robolectric.buildActivity(ScanDocViewerActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals("Receipt", viewer.mActivityBinding.toolbar.getTitle());
        assertEquals(2, viewer.mActivityBinding.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.mActivityBinding.viewPager.getCurrentItem());
        // doc_shear is the viewer's share item.
        shadowOf(viewer).clickMenuItem(R.id.doc_shear);
        assertEquals(2, sharedPdfPages(viewer, "Receipt"));

        // With an empty page list, the viewer shows the no-document toast.
        intent.putParcelableArrayListExtra("model_list", new ArrayList<DocumentModel>());
        Robolectric.buildActivity(ScanDocViewerActivity.class, intent).setup();
        assertEquals(app.getString(R.string.no_doc_file), ShadowToast.getTextOfLatestToast());
    }
}
