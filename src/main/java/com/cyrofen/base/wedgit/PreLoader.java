package com.cyrofen.base.wedgit;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Loading the next page of a list before its end is reached: RecyclerViewMoreLoader watches the
 * scrolling and asks the InfLoaderExecutor for more data once the last visible row is within
 * getPreLoadOffset() rows of the end (at the very end when pre-loading is off).
 */
public final class PreLoader {

    private PreLoader() {
    }

    /** What a list page tells the loader and does for it. */
    public abstract static class InfLoaderExecutor {
        /** Loads the next page. */
        public abstract void getMoreData();

        public abstract boolean isLoading();

        public abstract boolean hasMoreData();

        /** Whether the next page is asked for before the end is reached. */
        public abstract boolean openPreLoad();

        /** How many rows before the end the next page is asked for. */
        public abstract int getPreLoadOffset();
    }

    public static class RecyclerViewMoreLoader extends RecyclerView.OnScrollListener {

        private final InfLoaderExecutor executor;

        public RecyclerViewMoreLoader(InfLoaderExecutor executor) {
            this.executor = executor;
        }

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            if (dy <= 0 || executor == null || executor.isLoading() || !executor.hasMoreData()) {
                return;
            }
            RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
            RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
            if (lm == null || adapter == null) {
                return;
            }
            int last = lastVisible(lm);
            int offset = executor.openPreLoad() ? Math.max(0, executor.getPreLoadOffset()) : 0;
            if (last >= adapter.getItemCount() - 1 - offset) {
                executor.getMoreData();
            }
        }

        private static int lastVisible(RecyclerView.LayoutManager lm) {
            if (lm instanceof LinearLayoutManager) {
                return ((LinearLayoutManager) lm).findLastVisibleItemPosition();
            }
            if (lm instanceof GridLayoutManager) {
                return ((GridLayoutManager) lm).findLastVisibleItemPosition();
            }
            if (lm instanceof StaggeredGridLayoutManager) {
                int[] positions = ((StaggeredGridLayoutManager) lm).findLastVisibleItemPositions(null);
                int max = -1;
                for (int p : positions) {
                    max = Math.max(max, p);
                }
                return max;
            }
            return -1;
        }
    }
}
