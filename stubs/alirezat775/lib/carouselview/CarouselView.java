// Stand-in for alirezat775 carousel-view's CarouselView (not served): a RecyclerView that snaps the child nearest its centre when a scroll ends and reports that position.
package alirezat775.lib.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselView extends RecyclerView {
    private CarouselListener listener;
    private boolean autoScroll;
    private int currentPosition;

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAutoScroll(boolean autoScroll) {
        this.autoScroll = autoScroll;
    }

    public void setListener(CarouselListener listener) {
        this.listener = listener;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        setCurrentPosition(position);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        if (listener != null) {
            listener.onScroll(dx, dy);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        if (state != SCROLL_STATE_IDLE || getChildCount() == 0) {
            return;
        }
        int centre = getWidth() / 2;
        View nearest = getChildAt(0);
        for (int i = 1; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (Math.abs(mid(child) - centre) < Math.abs(mid(nearest) - centre)) {
                nearest = child;
            }
        }
        smoothScrollBy(mid(nearest) - centre, 0);
        setCurrentPosition(getChildAdapterPosition(nearest));
    }

    private static int mid(View child) {
        return (child.getLeft() + child.getRight()) / 2;
    }

    private void setCurrentPosition(int position) {
        currentPosition = position;
        if (listener != null) {
            listener.onPositionChange(position);
        }
    }
}
