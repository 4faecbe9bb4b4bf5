// Stand-in for alirezat775 carousel-view's CarouselListener (not served): told the centred position and the scroll deltas.
package alirezat775.lib.carouselview;

public interface CarouselListener {
    void onPositionChange(int position);

    void onScroll(int dx, int dy);
}
