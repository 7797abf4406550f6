// Stand-in for com.lqr.adapter.LQRViewHolderForRecyclerView (LQRAdapter): a ViewHolder that caches child views by id and sets them in chains.
package com.lqr.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class LQRViewHolderForRecyclerView extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public LQRViewHolderForRecyclerView(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (V) view;
    }

    public LQRViewHolderForRecyclerView setText(int viewId, CharSequence text) {
        TextView tv = getView(viewId);
        tv.setText(text);
        return this;
    }

    public LQRViewHolderForRecyclerView setTextColor(int viewId, int color) {
        TextView tv = getView(viewId);
        tv.setTextColor(color);
        return this;
    }

    public LQRViewHolderForRecyclerView setBackgroundColor(int viewId, int color) {
        getView(viewId).setBackgroundColor(color);
        return this;
    }

    public LQRViewHolderForRecyclerView setViewVisibility(int viewId, int visibility) {
        getView(viewId).setVisibility(visibility);
        return this;
    }
}
