/*
 * Click listener for a page-number dialog. It parses the typed text as a 1-based page number. A
 * valid number hides the keyboard, dismisses the dialog, and is passed to the callback.
 */
package helpers

import android.view.View
import android.widget.EditText
import app.ads.manager.AppHelper
import app.ads.manager.DialogManager
import base.DialogCallback
import com.dalrilia.pdf.activities.DocumentActivity

class PageNumberClickListener(
    val input: EditText, val activity: DocumentActivity, val error: String, val size: Int,
    val callback: DialogCallback, val helper: DialogManager
) : View.OnClickListener {
    override fun onClick(view: View) {
        val page = input.text.toString().trim().toIntOrNull()
        // Accepts 1..size inclusive, and surrounding spaces are trimmed first, so " 3 " is valid
        // when size >= 3. "0", "abc", an empty field or a value above size sets the error on the
        // field and leaves the dialog open. With size 0, every input is rejected.
        if (page == null || page < 1 || page > size) {
            input.error = error
            return
        }
        AppHelper.getInstance().hideKeyboard(activity, input)
        helper.dismissDialog()
        callback.onDialogResult(page)
    }
}
