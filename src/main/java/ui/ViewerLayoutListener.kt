/*
 * One-shot layout listener. After the viewer's first layout it moves the ViewPager to the
 * activity's pageNo without animation, then unregisters itself so later layouts don't reset the
 * page.
 */
package ui

import android.view.ViewTreeObserver
import com.dalrilia.pdf.activities.ScanDocViewerActivity

class ViewerLayoutListener(val activity: ScanDocViewerActivity) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val viewPager = activity.mActivityBinding.viewPager
        viewPager.setCurrentItem(activity.pageNo, false)
        viewPager.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }
}
