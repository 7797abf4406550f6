/*
 * Base RecyclerView adapter that keeps its items in the public datas list. Each change helper
 * pairs the list edit with the matching notify call, so the item count and the displayed rows stay
 * in step. Clicks on views that use the adapter as their OnClickListener go to one item click
 * listener.
 */
package com.lornenex.xinfeng.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.util.ArrayList;

public abstract class IBaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements View.OnClickListener {

    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * Live list, also returned by getAllItemData; changing it directly skips the notify calls.
     */
    public ArrayList<T> datas = new ArrayList<>();

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public ArrayList<T> getAllItemData() {
        return datas;
    }

    public T getItemData(int position) {
        return datas.get(position);
    }

    public void addMoreData(ArrayList<T> list) {
        // The inserted range starts at the old size: with 3 items and 2 added, rows 3 and 4 are
        // announced as new.
        int startPosition = datas.size();
        datas.addAll(list);
        notifyItemRangeInserted(startPosition, list.size());
    }

    public void refreshData(ArrayList<T> list) {
        datas.clear();
        datas.addAll(list);
        notifyDataSetChanged();
    }

    public void refreshData(ArrayList<T> list, int pos) {
        int oldSize = datas.size();
        datas.clear();
        datas.addAll(list);
        // Replaces all data; when the count stays, notifies only list.size() items starting at pos.
        if (oldSize == list.size()) {
            notifyItemRangeChanged(pos, list.size());
        } else {
            notifyDataSetChanged();
        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void removeData(int position) {
        // position must be in range, or ArrayList throws IndexOutOfBoundsException.
        datas.remove(position);
        notifyItemRangeRemoved(position, 1);
    }

    public void removeData(T item) {
        // Removes only the first element equal to item, then redraws everything.
        datas.remove(item);
        notifyDataSetChanged();
    }

    public void removeAll() {
        datas.clear();
        notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        if (mOnItemClickListener != null) {
            // Only the clicked view is passed on, so the listener must work out the item from that
            // view.
            mOnItemClickListener.onItemClick(view);
        }
    }
}
