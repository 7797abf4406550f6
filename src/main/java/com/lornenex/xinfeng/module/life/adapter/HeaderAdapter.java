/*
 * Recycler adapter over FriendVo items: position 0 uses the header layout and every later position
 * the item layout. The layout resource id itself serves as the view type. convert binds nothing
 * here, so users override it to fill the rows.
 */
package com.lornenex.xinfeng.module.life.adapter;

import android.content.Context;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.vo.FriendVo;

import java.util.List;

public class HeaderAdapter extends LQRAdapterForRecyclerView<FriendVo> {

    public HeaderAdapter(Context context, List<FriendVo> listData) {
        super(context, listData);
    }


    @Override
    public void convert(LQRViewHolderForRecyclerView helper, FriendVo item, int position) {

    }

    @Override
    public int getItemViewType(int position) {
        // Only the index decides the layout, so the item stored at index 0 is never shown as a
        // normal row.
        if (position == 0) {
            return R.layout.list_header;
        } else {
            return R.layout.life_item_view_pager;
        }
    }
}
