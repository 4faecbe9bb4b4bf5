// Stand-in for ShimmerRecyclerView (not served): a RecyclerView whose a() starts the shimmer, keeping the real layout manager/adapter in d/a_4.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    public boolean f = true;
    public RecyclerView.LayoutManager d;
    public RecyclerView.Adapter a_4;

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        d = getLayoutManager();
        a_4 = getAdapter();
        f = false;
    }
}
