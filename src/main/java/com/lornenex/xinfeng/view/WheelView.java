/*
 * Lays out the items as fixed-height TextViews in a vertical LinearLayout, with blank rows before
 * and after so the end items can reach the middle. A touch release starts a poll that waits for
 * scrolling to stop, rounds the scroll offset to an index, scrolls there and recolours the rows.
 */
package com.lornenex.xinfeng.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text items: three rows show, the middle one is the selection. After a
 * scroll it settles on the nearest item and tells the OnWheelViewListener.
 */
public class WheelView extends ScrollView {

    public interface OnWheelViewListener {
        void onSelected(int selectedIndex, String item);
    }

    /**
     * Blank rows on each side; row i of the container shows item i - OFFSET.
     */
    private static final int OFFSET = 1;

    private final LinearLayout mContainer;
    private final List<String> mItems = new ArrayList<>();
    private OnWheelViewListener mListener;
    private int mItemHeight;
    private int mSelectedIndex;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setVerticalScrollBarEnabled(false);
        // 40 dp in pixels; every row and the scroll-to-index arithmetic use this height.
        mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        mContainer = new LinearLayout(context);
        mContainer.setOrientation(LinearLayout.VERTICAL);
        addView(mContainer);
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        mListener = listener;
    }

    public void setItems(List<String> items) {
        mItems.clear();
        mItems.addAll(items);
        mContainer.removeAllViews();
        for (int i = 0; i < OFFSET; i++) mContainer.addView(makeItem(""));
        for (String item : items) mContainer.addView(makeItem(item));
        for (int i = 0; i < OFFSET; i++) mContainer.addView(makeItem(""));
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            // Sized to OFFSET*2+1 rows only when layout params already exist, so calling setItems
            // before the view has params leaves its height unchanged.
            lp.height = mItemHeight * (OFFSET * 2 + 1);
            setLayoutParams(lp);
        }
        select(0);
    }

    private TextView makeItem(String text) {
        TextView tv = new TextView(getContext());
        tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, mItemHeight));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(18);
        tv.setText(text);
        return tv;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        boolean handled = super.onTouchEvent(ev);
        if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            postDelayed(mSettle, 100);
        }
        return handled;
    }

    /** Waits until the fling stops, then snaps to the nearest item. */
    private final Runnable mSettle = new Runnable() {
        private int mLastY = -1;

        @Override
        public void run() {
            int y = getScrollY();
            // Re-checks every 50 ms until two reads give the same scrollY, meaning the fling has
            // stopped.
            if (y != mLastY) {
                mLastY = y;
                postDelayed(this, 50);
                return;
            }
            mLastY = -1;
            // With rows of 120 px, scrollY 190 gives 1.58, rounded to index 2, whose row then
            // scrolls to 240.
            int index = Math.round(y / (float) mItemHeight);
            // Clamped to the item range; with no items the result is 0 and the listener is skipped
            // below.
            index = Math.max(0, Math.min(index, mItems.size() - 1));
            select(index);
            if (mListener != null && !mItems.isEmpty()) {
                mListener.onSelected(mSelectedIndex, mItems.get(mSelectedIndex));
            }
        }
    };

    private void select(int index) {
        mSelectedIndex = index;
        smoothScrollTo(0, index * mItemHeight);
        // Child index+OFFSET is the chosen item because of the leading blank row; every other row,
        // blanks included, gets the grey colour.
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            ((TextView) mContainer.getChildAt(i)).setTextColor(i == index + OFFSET ? Color.parseColor("#0288ce") : Color.parseColor("#bbbbbb"));
        }
    }
}
