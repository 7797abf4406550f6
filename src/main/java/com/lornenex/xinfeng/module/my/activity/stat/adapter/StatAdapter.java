/*
 * Connects a RecyclerView list of UserVo items to the LQR adapter base class, passing context and
 * data straight to its constructor.
 */
package com.lornenex.xinfeng.module.my.activity.stat.adapter;

import android.content.Context;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.List;

public class StatAdapter extends LQRAdapterForRecyclerView<UserVo> {

    public StatAdapter(Context context, List<UserVo> data) {
        super(context, data);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, UserVo item, int position) {

    }

    /**
     * The same layout id is returned for every position, so every row has one view type.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.stat_item_view_pager;
    }

}
