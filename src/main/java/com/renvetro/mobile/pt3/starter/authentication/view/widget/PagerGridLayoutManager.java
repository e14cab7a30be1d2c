/*
 * Places adapter items into a grid of rows by columns cells, where one page fills the usable area.
 * The pages move along one axis by a pixel offset. onLayoutChildren works out each item's cell
 * from its position, its page and the offset, and binds only the cells that overlap the view.
 * scrollBy clamps the offset and then lays out again. offset, pageCount and currentPage are shared
 * state, and notifyPages compares the last two against fresh values so the listener hears only
 * changes. ProductPagerSnapHelper reads getCurrentPage, getPageSize and findPageStartView to
 * settle on page starts.
 */
package com.renvetro.mobile.pt3.starter.authentication.view.widget;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays items out in pages of rows x columns that scroll horizontally (orientation 1) or
 * vertically (0). Each item gets an equal share of the page; the listener hears the page count
 * and the page that is current once scrolling settles.
 */
public class PagerGridLayoutManager extends RecyclerView.LayoutManager {

    /**
     * Called only from notifyPages, each method only when its value differs from the last one
     * reported; onPageSizeChanged receives the number of pages, not the items per page.
     */
    public interface OnPageSelectListener {
        void onPageSelect(int pageIndex);

        void onPageSizeChanged(int size);
    }

    /**
     * pageExtent and onLayoutChildren test only against HORIZONTAL, so they treat every other
     * value as the vertical axis.
     */
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    private final int rows;
    private final int columns;
    private final int orientation;
    /**
     * Scroll position in pixels along the paging axis, from 0 at the first page up to maxOffset at
     * the last; page p starts at p * pageExtent().
     */
    private int offset;
    /**
     * Last values reported to the listener; -1 means nothing has been reported yet, so the first
     * notifyPages call with a listener reports both.
     */
    private int pageCount = -1;
    private int currentPage = -1;
    private OnPageSelectListener listener;

    public PagerGridLayoutManager(int rows, int columns, int orientation) {
        // Rows and columns below 1 become 1, so a page holds at least one item and the divisions
        // by getPageSize, columns and rows never divide by zero.
        this.rows = Math.max(1, rows);
        this.columns = Math.max(1, columns);
        this.orientation = orientation;
    }

    public void setOnPageSelectListener(OnPageSelectListener listener) {
        this.listener = listener;
    }

    public int getPageSize() {
        return rows * columns;
    }

    public int getPageCount() {
        // Ceiling division: 7 items at 2x2 give (7 + 4 - 1) / 4 = 2 pages, and 0 items give 0.
        return (getItemCount() + getPageSize() - 1) / getPageSize();
    }

    public int getCurrentPage() {
        int extent = pageExtent();
        // Rounds the offset to the nearest page: with a 1000 px page, offset 1400 gives page 1 and
        // 1600 gives page 2; a zero extent, as before measuring, gives page 0.
        return extent == 0 ? 0 : Math.round((float) offset / extent);
    }

    private int usableWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    private int usableHeight() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int pageExtent() {
        return orientation == HORIZONTAL ? usableWidth() : usableHeight();
    }

    private int maxOffset() {
        // Offset where the last page starts: 3 pages of 1000 px give 2000; with zero or one page
        // the max keeps it at 0 instead of a negative value.
        return Math.max(0, (getPageCount() - 1) * pageExtent());
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Every attached child is scrapped first, so each pass rebuilds the visible set from
        // nothing; scrollBy depends on this because it calls this method after each offset change.
        detachAndScrapAttachedViews(recycler);
        if (getItemCount() == 0) {
            // With no items the offset resets, and notifyPages still runs so the listener can hear
            // a page count of 0.
            offset = 0;
            notifyPages();
            return;
        }
        // Pulls back an offset left beyond the last page after items were removed or the view
        // shrank.
        offset = Math.min(offset, maxOffset());
        // Integer division drops leftover pixels: 1000 px over 3 columns gives 333 px cells and
        // leaves 1 px unused.
        int cellWidth = usableWidth() / columns;
        int cellHeight = usableHeight() / rows;
        for (int i = 0; i < getItemCount(); i++) {
            // Example at 2x2: item 5 is on page 1 as cell 1 of that page, so column 1 and row 0.
            int page = i / getPageSize();
            int inPage = i % getPageSize();
            int left = getPaddingLeft() + (inPage % columns) * cellWidth;
            int top = getPaddingTop() + (inPage / columns) * cellHeight;
            if (orientation == HORIZONTAL) {
                // Shifts the cell by its page start minus the offset: at offset 0, a cell on page
                // 1 sits one page extent beyond the first page.
                left += page * pageExtent() - offset;
            } else {
                top += page * pageExtent() - offset;
            }
            // Cells lying fully outside the view bounds are skipped and never bound, so only the
            // pages on screen get views.
            if (left + cellWidth < 0 || left > getWidth() || top + cellHeight < 0 || top > getHeight()) {
                continue;
            }
            View child = recycler.getViewForPosition(i);
            addView(child);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Forces the cell size over whatever the item's layout asked for before measuring.
            params.width = cellWidth;
            params.height = cellHeight;
            measureChildWithMargins(child, 0, 0);
            layoutDecoratedWithMargins(child, left, top, left + cellWidth, top + cellHeight);
        }
        notifyPages();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return scrollBy(dy, recycler, state);
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps to [0, maxOffset] and returns only the part applied: at offset 1900 with
        // maxOffset 2000, a delta of 300 moves 100 and returns 100, which tells RecyclerView the
        // edge was reached.
        int target = Math.max(0, Math.min(offset + delta, maxOffset()));
        int consumed = target - offset;
        offset = target;
        onLayoutChildren(recycler, state);
        return consumed;
    }

    @Override
    public void scrollToPosition(int position) {
        // Positions outside the adapter range are ignored and the offset stays as it was.
        if (position < 0 || position >= getItemCount()) {
            return;
        }
        // Jumps to the start of the page holding the position: at 2x2, position 6 sets the offset
        // to 1 * pageExtent.
        offset = (position / getPageSize()) * pageExtent();
        requestLayout();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            notifyPages();
        }
    }

    /**
     * The first child of the current page, for snapping.
     */
    View findPageStartView() {
        // Adapter position of the first item on the rounded current page; the method gives null
        // when no attached child has that position.
        int first = getCurrentPage() * getPageSize();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null && getPosition(child) == first) {
                return child;
            }
        }
        return null;
    }

    private void notifyPages() {
        if (listener == null) {
            return;
        }
        int pages = getPageCount();
        // Each notice fires only on a change, so repeated layouts at the same place stay silent.
        if (pages != pageCount) {
            pageCount = pages;
            listener.onPageSizeChanged(pages);
        }
        int page = getCurrentPage();
        if (page != currentPage) {
            currentPage = page;
            listener.onPageSelect(page);
        }
    }
}
