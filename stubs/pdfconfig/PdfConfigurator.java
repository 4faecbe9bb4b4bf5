// Stand-in for the PDF renderer's configurator (not served): holds the options and listeners, load() hands them to the PdfView.
package pdfconfig;

import pdflisteners.PdfLoadListener;
import pdflisteners.PdfPageChangeListener;
import pdflisteners.PdfPageErrorListener;
import pdfscroll.PdfScrollHandle;
import pdfsource.FileDocumentSource;
import pdfutil.PageFitPolicy;

public class PdfConfigurator {
    final PdfView view;
    final FileDocumentSource source;
    public boolean enableSwipe;
    public boolean swipeHorizontal;
    public boolean enableDoubletap;
    public boolean annotationRendering;
    public int defaultPage;
    public int spacing;
    public PdfLoadListener loadListener;
    public PdfPageChangeListener pageChangeListener;
    public PdfPageErrorListener pageErrorListener;
    public PdfScrollHandle scrollHandle;
    public PageFitPolicy pageFitPolicy;

    public PdfConfigurator(PdfView view, FileDocumentSource source) {
        this.view = view;
        this.source = source;
    }

    public void load() {
        view.load(this);
    }
}
