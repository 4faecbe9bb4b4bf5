// Stand-in for the PDF renderer's page-change listener (not served): told the shown page and the page count.
package pdflisteners;

public interface PdfPageChangeListener {
    void onPageChanged(int page, int pageCount);
}
