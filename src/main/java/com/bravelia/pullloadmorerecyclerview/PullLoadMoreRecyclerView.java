/*
 * Stacks a RecyclerView and an empty-view frame in one FrameLayout inside a SwipeRefreshLayout,
 * with a hidden footer TextView below it in a vertical LinearLayout. A pull down calls the
 * listener's onRefresh. A downward scroll that reaches the list's end shows the footer and calls
 * onLoadMore. Until setPullLoadMoreCompleted clears isLoadMore, that call is not repeated. An
 * observer on the adapter swaps the list and the empty view as the item count changes. The
 * listener must be set before either gesture can happen, since both callbacks call it directly.
 */
package com.bravelia.pullloadmorerecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A RecyclerView inside a SwipeRefreshLayout: pulling down refreshes, scrolling to the end loads
 * more with a footer line shown, and an empty view takes the list's place while the adapter is
 * empty.
 */
public class PullLoadMoreRecyclerView extends LinearLayout {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    private RecyclerView mRecyclerView;
    private FrameLayout mEmptyViewContainer;
    private TextView mFooterView;
    private PullLoadMoreListener mPullLoadMoreListener;
    private RecyclerView.Adapter mAdapter;
    /**
     * pushRefreshEnable gates load more on scroll. isLoadMore is set when load more fires and
     * cleared only by setPullLoadMoreCompleted, so further scroll events at the bottom do not call
     * onLoadMore again while a load is pending.
     */
    private boolean pushRefreshEnable = true;
    private boolean isLoadMore = false;

    public PullLoadMoreRecyclerView(Context context) {
        this(context, null);
    }

    public PullLoadMoreRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mRecyclerView = new RecyclerView(context);
        mEmptyViewContainer = new FrameLayout(context);
        FrameLayout content = new FrameLayout(context);
        content.addView(mRecyclerView);
        content.addView(mEmptyViewContainer);

        mSwipeRefreshLayout = new SwipeRefreshLayout(context);
        mSwipeRefreshLayout.addView(content);
        // The swipe layout's child is the frame, so ask the list itself whether it can scroll up.
        mSwipeRefreshLayout.setOnChildScrollUpCallback(new SwipeRefreshLayout.OnChildScrollUpCallback() {
            @Override
            public boolean canChildScrollUp(SwipeRefreshLayout parent, View child) {
                // Direction -1 asks about scrolling toward the top. True means the list is not at
                // its first row, so the swipe gesture is not started.
                return mRecyclerView.canScrollVertically(-1);
            }
        });
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mPullLoadMoreListener.onRefresh();
            }
        });
        // A height of 0 with weight 1 gives the swipe layout all the height that the wrap-content
        // footer leaves over.
        addView(mSwipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        // These paddings are in pixels, not dp.
        mFooterView.setPadding(0, 24, 0, 24);
        mFooterView.setVisibility(GONE);
        addView(mFooterView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 keeps to downward scrolls, and canScrollVertically(1) is false once the
                // last row is fully shown. For example, a scroll that ends at the bottom of a
                // 20-row page passes both tests; the scroll events after it are stopped by
                // isLoadMore.
                if (dy > 0 && !recyclerView.canScrollVertically(1) && pushRefreshEnable && !isLoadMore) {
                    isLoadMore = true;
                    mFooterView.setVisibility(VISIBLE);
                    mPullLoadMoreListener.onLoadMore();
                }
            }
        });
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public void setLinearLayout() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    public void setStaggeredGridLayout(int spanCount) {
        mRecyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.VERTICAL));
    }

    /**
     * Watches the adapter so the empty view follows its item count on every notify.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        // mAdapter is kept for updateEmptyView. Each call registers one more observer on the
        // adapter it is given. Item changes and moves leave the count as it is, so only these
        // three callbacks are handled.
        mAdapter = adapter;
        mRecyclerView.setAdapter(adapter);
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                updateEmptyView();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                updateEmptyView();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                updateEmptyView();
            }
        });
        // Syncs once at once, for an adapter that already holds items.
        updateEmptyView();
    }

    public void setEmptyView(View emptyView) {
        // Only one empty view is held at a time; a new one replaces the old.
        mEmptyViewContainer.removeAllViews();
        mEmptyViewContainer.addView(emptyView);
        updateEmptyView();
    }

    /**
     * Shows the empty view instead of the list while there is no adapter or it has no items.
     */
    private void updateEmptyView() {
        // Before setAdapter, mAdapter is null, so the empty view shows and the list is hidden.
        boolean empty = mAdapter == null || mAdapter.getItemCount() == 0;
        mEmptyViewContainer.setVisibility(empty ? VISIBLE : GONE);
        mRecyclerView.setVisibility(empty ? GONE : VISIBLE);
    }

    public void setRefreshing(boolean refreshing) {
        mSwipeRefreshLayout.setRefreshing(refreshing);
    }

    public void setPullRefreshEnable(boolean enable) {
        // This disables only the pull gesture; load more on scroll has its own flag.
        mSwipeRefreshLayout.setEnabled(enable);
    }

    public void setPushRefreshEnable(boolean enable) {
        pushRefreshEnable = enable;
    }

    public void setFooterViewText(CharSequence text) {
        mFooterView.setText(text);
    }

    public void setFooterViewTextColor(int colorResId) {
        // Takes a color resource id, which is resolved here, not a color value.
        mFooterView.setTextColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setFooterViewBackgroundColor(int colorResId) {
        mFooterView.setBackgroundColor(ContextCompat.getColor(getContext(), colorResId));
    }

    public void setOnPullLoadMoreListener(PullLoadMoreListener listener) {
        mPullLoadMoreListener = listener;
    }

    /**
     * Ends a pull refresh and a load more alike, and hides the footer.
     */
    public void setPullLoadMoreCompleted() {
        // Clears both kinds of loading in one call. After a plain refresh, isLoadMore is already
        // false and only the spinner changes.
        mSwipeRefreshLayout.setRefreshing(false);
        isLoadMore = false;
        mFooterView.setVisibility(GONE);
    }

    public interface PullLoadMoreListener {
        void onRefresh();

        void onLoadMore();
    }
}
