/*
 * Connects a RecyclerView list of FriendVo items to the LQR adapter base class, passing context
 * and data straight to its constructor.
 */
package com.lornenex.xinfeng.module.my.activity.stat.adapter;

import android.content.Context;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.vo.FriendVo;

import java.util.List;

public class UserConvertAdapter extends LQRAdapterForRecyclerView<FriendVo> {

    public UserConvertAdapter(Context context, List<FriendVo> data) {
        super(context, data);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, FriendVo item, int position) {

    }

    /**
     * The position is ignored, so every row reports the same layout id as its type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.user_convert_item_view_pager;
    }

}
