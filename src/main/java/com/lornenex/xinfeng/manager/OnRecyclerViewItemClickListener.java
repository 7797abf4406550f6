/*
 * Callback for a click on a RecyclerView item, given the clicked view.
 */
package com.lornenex.xinfeng.manager;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view);
}
