/*
 * Handles a delete confirmation for a DocumentActivity. The positive button calls deleteAndFinish
 * and the negative button does nothing.
 */
package base

import app.ads.callback.DialogCallback
import com.dalrilia.pdf.activities.DocumentActivity

class ConfirmCallback(val activity: DocumentActivity, val outState: Boolean) : DialogCallback {
    override fun onPositiveClick() {
        activity.deleteAndFinish()
    }

    override fun onNegativeClick() {
    }
}
