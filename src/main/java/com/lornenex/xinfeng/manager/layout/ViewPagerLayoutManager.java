/*
 * Turns a LinearLayoutManager into a pager: a PagerSnapHelper settles every fling or drag on one
 * item. It also sends paging events to an OnViewPagerListener. A child attach listener reports the
 * first page laid out, and each detached page with the direction of the last scroll step. The step
 * is recorded in scrollVerticallyBy and scrollHorizontallyBy. When scrolling goes idle, the
 * snapped view's position is reported as the selected page, with a flag for the last item. The
 * listener can be set at any time; until then no events are sent.
 */
package com.lornenex.xinfeng.manager.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A linear list that snaps one full-size item at a time, like a ViewPager, and reports pages to
 * an OnViewPagerListener: first page laid out, page left (with direction), page settled on.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    private final PagerSnapHelper mSnapHelper = new PagerSnapHelper();
    private OnViewPagerListener mOnViewPagerListener;
    /** Last scroll step; positive means toward the next page. */
    private int mDrift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        super(context, orientation, false);
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        mOnViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        // The snap helper is attached when the RecyclerView attaches this manager, so snapping
        // works without any setup by the caller.
        mSnapHelper.attachToRecyclerView(view);
        // Removing the listener first keeps it from being registered twice if the manager is
        // attached to the window again.
        view.removeOnChildAttachStateChangeListener(mChildListener);
        view.addOnChildAttachStateChangeListener(mChildListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Reports only once the scroll has settled. The view the snap helper would snap to at that
        // point is the page now in place.
        if (state != RecyclerView.SCROLL_STATE_IDLE || mOnViewPagerListener == null) return;
        View snap = mSnapHelper.findSnapView(this);
        if (snap == null) return;
        int position = getPosition(snap);
        // The second argument marks the last item. With 5 items, landing on position 4 sends true.
        mOnViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // A positive dy scrolls toward later items, so this sign becomes the direction passed to
        // onPageRelease.
        mDrift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        mDrift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener mChildListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // Only counts as the first layout when the attached child is the only one, as when the
            // first page is laid out into an empty list.
            if (mOnViewPagerListener != null && getChildCount() == 1) {
                mOnViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (mOnViewPagerListener != null) {
                // A non-negative last step means the page left while the user moved toward the
                // next item.
                mOnViewPagerListener.onPageRelease(mDrift >= 0, getPosition(view));
            }
        }
    };
}
