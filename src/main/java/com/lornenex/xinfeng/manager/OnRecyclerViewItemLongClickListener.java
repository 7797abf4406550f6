/*
 * Callback for a long press on a RecyclerView item, given the list, the item position and the item
 * view.
 */
package com.lornenex.xinfeng.manager;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public interface OnRecyclerViewItemLongClickListener {
    boolean onItemLongClicked(RecyclerView parent, int position, View view);
}
