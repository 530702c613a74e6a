package com.jaltenor.videomaker.humvideo;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * Asks onLoadMore for the next page each time HumPaginationScrollListener finds the list at its
 * end, once per page: no further page is asked until the last one has added items.
 */
public abstract class EndlessRecyclerViewScrollListener extends HumPaginationScrollListener {

    private int currentPage = 1;
    private int previousTotalItemCount = 0;
    private boolean loading = false;
    private RecyclerView recyclerView;

    public EndlessRecyclerViewScrollListener(StaggeredGridLayoutManager layoutManager) {
        super(layoutManager);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        this.recyclerView = recyclerView;
        super.onScrolled(recyclerView, dx, dy);
    }

    @Override
    protected void loadMore() {
        int totalItemCount = layoutManager.getItemCount();
        if (loading && totalItemCount > previousTotalItemCount) {
            loading = false;
        }
        if (!loading) {
            loading = true;
            previousTotalItemCount = totalItemCount;
            currentPage++;
            onLoadMore(currentPage, totalItemCount, recyclerView);
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount, RecyclerView view);

    @Override
    public boolean isLastPage() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return loading;
    }

    @Override
    public int getTotalPageCount() {
        return currentPage;
    }
}
