// Stand-in for the Skeleton screen library (com.ethanhua.skeleton, not served by the registry):
// Skeleton.bind(recyclerView).adapter(realAdapter).load(rowLayout).show() fills the list with
// placeholder rows until SkeletonScreen.hide() puts the real adapter back.
package com.ethanhua.skeleton;

import androidx.recyclerview.widget.RecyclerView;

public final class Skeleton {
    private Skeleton() {
    }

    public static Builder bind(RecyclerView recyclerView) {
        return new Builder(recyclerView);
    }

    public static final class Builder {
        private final RecyclerView recyclerView;
        private RecyclerView.Adapter<?> adapter;
        private int layoutRes;
        private int[] ignoredIds = new int[0];

        Builder(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        /** The adapter the list gets back on hide(). */
        public Builder adapter(RecyclerView.Adapter<?> adapter) {
            this.adapter = adapter;
            return this;
        }

        /** The layout of a placeholder row; without one, rows are plain grey blocks. */
        public Builder load(int layoutRes) {
            this.layoutRes = layoutRes;
            return this;
        }

        /** Views of the placeholder row with these ids are not shown. */
        public Builder ignoreViewIds(int... ids) {
            this.ignoredIds = ids;
            return this;
        }

        public SkeletonScreen show() {
            SkeletonScreen screen = new SkeletonScreen(recyclerView, adapter, layoutRes, ignoredIds);
            screen.show();
            return screen;
        }
    }
}
