// Stand-in for the PDF renderer's file source (not served): names the file a PdfView reads.
package pdfsource;

import java.io.File;

public class FileDocumentSource {
    public final File file;

    public FileDocumentSource(File file, int kind) {
        this.file = file;
    }
}
