// Stand-in for ShimmerRecyclerView (not served): a RecyclerView; a() keeps the real layout manager/adapter in d/a_4 and shows grey placeholder rows.
package com.cooltechworks.views.shimmer;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class ShimmerRecyclerView extends RecyclerView {
    private static final int PLACEHOLDER_ROWS = 10;

    public boolean f = true;
    public RecyclerView.LayoutManager d;
    public RecyclerView.Adapter a_4;

    private final RecyclerView.Adapter<RecyclerView.ViewHolder> shimmerAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            int height = Math.round(16 * parent.getResources().getDisplayMetrics().density);
            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            params.bottomMargin = height / 2;
            row.setLayoutParams(params);
            row.setBackgroundColor(Color.LTGRAY);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return PLACEHOLDER_ROWS;
        }
    };

    public ShimmerRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {
        if (getAdapter() != shimmerAdapter) {
            d = getLayoutManager();
            a_4 = getAdapter();
        }
        f = false;
        setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter(shimmerAdapter);
    }
}
