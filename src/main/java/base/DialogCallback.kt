/*
 * Scrolls the activity's carousel to the dialog's result, treating mode as 1-based, so mode 3 goes
 * to position 2.
 */
package base

import com.dalrilia.pdf.activities.DocumentActivity

class DialogCallback(val activity: DocumentActivity, val which: Int) : ui.DialogCallback {
    override fun onDialogResult(mode: Int) {
        activity.mActivityBinding.carouselView.scrollToPosition(mode - 1)
    }
}
