/*
 * Refreshes the DocumentActivity's page indicator each time the carousel reports a position
 * change. Scroll deltas are ignored.
 */
package base

import alirezat775.lib.carouselview.CarouselListener
import com.dalrilia.pdf.activities.DocumentActivity

class ItemSelectionListener(val activity: DocumentActivity) : CarouselListener {
    override fun onPositionChange(position: Int) {
        activity.updatePageIndicator()
    }

    override fun onScroll(dx: Int, dy: Int) {
    }
}
