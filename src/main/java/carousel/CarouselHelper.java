/*
 * Sets up a carousel's layout manager and padding. context and carouselView must be assigned
 * before setOrientation is called, or it throws NullPointerException.
 */
package carousel;

import android.content.Context;

import alirezat775.lib.carouselview.CarouselLayoutManager;
import alirezat775.lib.carouselview.CarouselView;
import ui.CarouselConfig;

public final class CarouselHelper {
    public Context context;
    public CarouselView carouselView;
    public CarouselConfig adapter;
    public CarouselLayoutManager layoutManager;

    public final void setOrientation(int orientation) {
        layoutManager = new CarouselLayoutManager(context, orientation, false);
        carouselView.setLayoutManager(layoutManager);
        // Pads both ends by a quarter of the screen width, for example 270 px each side on a 1080
        // px screen. Orientation 0 pads left and right, and any other value pads top and bottom.
        // Turning off clipToPadding lets items draw inside that padding.
        int padding = context.getResources().getDisplayMetrics().widthPixels / 4;
        if (orientation == 0) {
            carouselView.setPadding(padding, 0, padding, 0);
        } else {
            carouselView.setPadding(0, padding, 0, padding);
        }
        carouselView.setClipToPadding(false);
    }

    public final int getCurrentPosition() {
        return carouselView.getCurrentPosition();
    }
}
