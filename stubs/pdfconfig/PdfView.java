// Stand-in for the PDF renderer's view (not served): reads the file and counts its page objects, then reports on the main looper; draws nothing.
package pdfconfig;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import pdfscroll.PdfScrollHandle;
import pdfsource.FileDocumentSource;

public class PdfView extends View {
    private static final Pattern PAGE_OBJECT = Pattern.compile("/Type\\s*/Page(?![A-Za-z])");

    public int pageCount;
    public int currentPage;
    public PdfScrollHandle scrollHandle;

    public PdfView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void load(PdfConfigurator configurator) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        int pages;
        try {
            pages = countPages(read(configurator.source));
        } catch (IOException e) {
            mainHandler.post(() -> configurator.pageErrorListener.onPageError(0, e));
            return;
        }
        pageCount = pages;
        currentPage = configurator.defaultPage;
        scrollHandle = configurator.scrollHandle;
        scrollHandle.setText(String.valueOf(currentPage + 1));
        mainHandler.post(() -> {
            configurator.loadListener.loadComplete(pageCount);
            configurator.pageChangeListener.onPageChanged(currentPage, pageCount);
        });
    }

    private static String read(FileDocumentSource source) throws IOException {
        try (InputStream in = new FileInputStream(source.file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return new String(out.toByteArray(), StandardCharsets.ISO_8859_1);
        }
    }

    private static int countPages(String content) throws IOException {
        if (!content.startsWith("%PDF-")) {
            throw new IOException("Not a PDF file");
        }
        Matcher matcher = PAGE_OBJECT.matcher(content);
        int pages = 0;
        while (matcher.find()) {
            pages++;
        }
        if (pages == 0) {
            throw new IOException("No page objects in the PDF file");
        }
        return pages;
    }
}
