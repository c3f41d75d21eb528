// Stand-in for the Skeleton screen library (com.ethanhua.skeleton, not served by the registry):
// swaps a RecyclerView between ten placeholder rows and its real adapter.
package com.ethanhua.skeleton;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class SkeletonScreen {
    private static final int ROWS = 10;
    private final RecyclerView recyclerView;
    private final RecyclerView.Adapter<?> actualAdapter;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> placeholders;

    SkeletonScreen(RecyclerView recyclerView, RecyclerView.Adapter<?> actualAdapter, int layoutRes, int[] ignoredIds) {
        this.recyclerView = recyclerView;
        this.actualAdapter = actualAdapter;
        // Placeholder rows here are static views, whereas the library's RecyclerView skeleton
        // wraps each row in a shimmer animation by default.
        this.placeholders = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View row;
                if (layoutRes != 0) {
                    row = LayoutInflater.from(parent.getContext()).inflate(layoutRes, parent, false);
                    for (int id : ignoredIds) {
                        View ignored = row.findViewById(id);
                        if (ignored != null) ignored.setVisibility(View.INVISIBLE);
                    }
                } else {
                    float density = parent.getResources().getDisplayMetrics().density;
                    row = new View(parent.getContext());
                    row.setLayoutParams(new ViewGroup.MarginLayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, (int) (160 * density)));
                    GradientDrawable block = new GradientDrawable();
                    block.setColor(Color.rgb(0xE6, 0xE6, 0xE6));
                    block.setCornerRadius(8 * density);
                    row.setBackground(block);
                }
                return new RecyclerView.ViewHolder(row) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return ROWS;
            }
        };
    }

    public void show() {
        recyclerView.setAdapter(placeholders);
    }

    public void hide() {
        recyclerView.setAdapter(actualAdapter);
    }
}
