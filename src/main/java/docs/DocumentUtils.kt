/*
 * Deletes stored documents and turns a list of image files into a PDF. exportPdf runs writePdf on
 * the IO dispatcher inside the activity's lifecycle scope, then reports back on the main thread:
 * the written path with true, or null with false. writePdf makes one page per image, sized in PDF
 * points. It shrinks and re-encodes each image through compressed, draws it into the margin box,
 * and writes the document to a storage file named after options.fileName.
 */
package docs

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.RectF
import android.graphics.pdf.PdfDocument
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import app.ads.manager.UriFileCopier
import callbacks.DocumentCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import models.DocumentModel
import models.ExportOptions
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

object DocumentUtils {
    @JvmStatic
    fun deleteDocument(doc: DocumentModel, name: String?) {
        // Removes the document's folder and everything in it, then the exported "<name>.pdf" when
        // createStorageFile returns a file. The boolean results of both deletions are ignored.
        File(doc.path).deleteRecursively()
        UriFileCopier.createStorageFile("$name.pdf")?.delete()
    }

    @JvmStatic
    fun exportPdf(activity: ComponentActivity, options: ExportOptions, callback: DocumentCallback) {
        // Because the coroutine belongs to the activity's lifecycleScope, it is cancelled when the
        // activity is destroyed. The switch to Main then throws instead of running the callback.
        activity.lifecycleScope.launch(Dispatchers.IO) {
            // Any exception becomes a null path instead of escaping the coroutine. This includes
            // the empty-list check in writePdf and an unreadable image.
            val path = try {
                writePdf(options)
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
            withContext(Dispatchers.Main) { callback.onPathResult(path, path != null) }
        }
    }

    private fun writePdf(options: ExportOptions): String {
        // A null or empty list throws IllegalArgumentException here, which exportPdf turns into a
        // failed result.
        require(!options.imagePaths.isNullOrEmpty()) { "No pages to export" }
        // Orientation 1 means landscape and any other value means portrait. Sizes are PDF points
        // (1/72 inch), and 595 x 842 is A4.
        val landscape = options.orientation == 1
        val width = if (landscape) 842 else 595
        val height = if (landscape) 595 else 842
        // The drawing box is the page minus the margins. For example, portrait with every margin
        // 36 gives left 36, top 36, right 559, bottom 806.
        val box = RectF(options.marginLeft.toFloat(), options.marginTop.toFloat(),
            (width - options.marginRight).toFloat(), (height - options.marginBottom).toFloat())
        val document = PdfDocument()
        try {
            options.imagePaths.forEachIndexed { index, imagePath ->
                val page = document.startPage(PdfDocument.PageInfo.Builder(width, height, index + 1).create())
                page.canvas.drawColor(options.pageColor)
                // The target decode size is twice the page size in points. A quality string that
                // is null or not an integer falls back to 100.
                val bitmap = compressed(imagePath, options.quality?.toIntOrNull() ?: 100, width * 2, height * 2)
                val target = RectF(box)
                // With "maintain_aspect_ratio" the whole image fits inside the box and is centred.
                // Any other scale type leaves target equal to box, which stretches the image.
                // Example: a 1000 x 500 bitmap in a 523 x 770 box gives scale min(0.523, 1.54) =
                // 0.523, so it is drawn 523 x 261.5, centred vertically.
                if (options.imageScaleType == "maintain_aspect_ratio") {
                    val scale = minOf(box.width() / bitmap.width, box.height() / bitmap.height)
                    val w = bitmap.width * scale
                    val h = bitmap.height * scale
                    target.set(box.centerX() - w / 2, box.centerY() - h / 2, box.centerX() + w / 2, box.centerY() + h / 2)
                }
                // A null source rectangle draws the whole bitmap scaled into target.
                page.canvas.drawBitmap(bitmap, null, target, null)
                document.finishPage(page)
            }
            val file = UriFileCopier.createStorageFile("${options.fileName}.pdf")
            FileOutputStream(file).use { document.writeTo(it) }
            return file.path
        } finally {
            // Runs on success and on failure, so the PdfDocument is always closed after writing or
            // after an exception.
            document.close()
        }
    }

    private fun compressed(path: String, quality: Int, maxWidth: Int, maxHeight: Int): Bitmap {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(path, bounds)
        var sample = 1
        // inSampleSize doubles while one more halving would still leave both sides at or above the
        // target, so the decode never drops below it. Example: a 4960 x 7016 image with target
        // 1190 x 1684 goes to 2 (2480 x 3508), then 4 (1240 x 1754), and stops because 620 < 1190.
        // If the bounds decode fails, the sizes are -1 and sample stays 1.
        while (bounds.outWidth / (sample * 2) >= maxWidth && bounds.outHeight / (sample * 2) >= maxHeight) sample *= 2
        val bitmap = BitmapFactory.decodeFile(path, BitmapFactory.Options().apply { inSampleSize = sample })
            ?: throw IllegalArgumentException("Not an image: $path")
        val bytes = ByteArrayOutputStream()
        // A round trip through JPEG at the requested quality, so the drawn page carries that
        // compression and loses any alpha. The result is decoded back into a new bitmap.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes)
        return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size())
    }
}
