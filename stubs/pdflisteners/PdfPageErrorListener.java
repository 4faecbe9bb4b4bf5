// Stand-in for the PDF renderer's error listener (not served): told why a file could not be read as a PDF.
package pdflisteners;

public interface PdfPageErrorListener {
    void onPageError(int page, Throwable t);
}
