// Stand-in for com.lqr.recyclerview.LQRRecyclerView (LQRRecyclerView): a RecyclerView with a vertical list layout and position jumps.
package com.lqr.recyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class LQRRecyclerView extends RecyclerView {

    public LQRRecyclerView(Context context) {
        this(context, null);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LQRRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The attributes are ignored and the list is always vertical, whereas the library reads
        // its layout type, orientation, columns and dividers from XML.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void moveToPosition(int position) {
        if (isValid(position)) {
            scrollToPosition(position);
        }
    }

    public void smoothMoveToPosition(int position) {
        if (isValid(position)) {
            smoothScrollToPosition(position);
        }
    }

    private boolean isValid(int position) {
        return getAdapter() != null && position >= 0 && position < getAdapter().getItemCount();
    }
}
