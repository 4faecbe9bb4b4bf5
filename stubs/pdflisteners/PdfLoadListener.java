// Stand-in for the PDF renderer's load listener (not served): told the page count once a file is read.
package pdflisteners;

public interface PdfLoadListener {
    void loadComplete(int nbPages);
}
