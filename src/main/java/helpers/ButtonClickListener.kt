/*
 * Click listener that only hides the soft keyboard for the input field and then dismisses the
 * dialog through its DialogManager. It does not call the callback, so no result leaves the dialog.
 */
package helpers

import android.view.View
import android.widget.EditText
import app.ads.manager.AppHelper
import app.ads.manager.DialogManager
import base.DialogCallback
import com.dalrilia.pdf.activities.DocumentActivity

class ButtonClickListener(
    val activity: DocumentActivity, val input: EditText, val callback: DialogCallback, val helper: DialogManager, val which: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        AppHelper.getInstance().hideKeyboard(activity, input)
        helper.dismissDialog()
    }
}
