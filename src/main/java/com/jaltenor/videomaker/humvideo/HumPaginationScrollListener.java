/*
 * Calls loadMore from a staggered-grid scroll listener once the first visible position plus the
 * visible child count reaches the total item count. The other abstract methods are not consulted
 * here, so loadMore runs on every scroll event while that holds.
 */
package com.jaltenor.videomaker.humvideo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class HumPaginationScrollListener extends RecyclerView.OnScrollListener{

    StaggeredGridLayoutManager layoutManager;

    public HumPaginationScrollListener(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    private int pastVisibleItems;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        int visibleItemCount = layoutManager.getChildCount();
        int totalItemCount = layoutManager.getItemCount();

        int[] firstVisibleItems = null;
        // Passing null makes the manager allocate an array with one entry per span; only the first
        // span is used.
        firstVisibleItems = layoutManager.findFirstVisibleItemPositions(firstVisibleItems);
        if(firstVisibleItems != null && firstVisibleItems.length > 0) {
            pastVisibleItems = firstVisibleItems[0];
        }

        // Example: 6 children visible from position 14 with 20 items gives 20 >= 20, so loadMore
        // runs; a negative position never triggers it.
        if ((visibleItemCount+pastVisibleItems) >= totalItemCount && pastVisibleItems>=0)
            loadMore();
    }

    protected abstract void loadMore();

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract int getTotalPageCount();
}
