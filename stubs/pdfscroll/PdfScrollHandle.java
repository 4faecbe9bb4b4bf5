// Stand-in for the PDF renderer's scroll handle (not served): a text view showing the current page number.
package pdfscroll;

import android.content.Context;
import android.widget.TextView;

public class PdfScrollHandle extends TextView {
    public PdfScrollHandle(Context context) {
        super(context);
    }
}
