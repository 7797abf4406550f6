/*
 * Connects a RecyclerView list of OrderDeliverVo items to the LQR adapter base class. The list is
 * passed unchanged to the base constructor.
 */
package com.lornenex.xinfeng.module.my.activity.stat.adapter;

import android.content.Context;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.stat.vo.OrderDeliverVo;

import java.util.List;

public class OrderDeliverAdapter extends LQRAdapterForRecyclerView<OrderDeliverVo>{

    public OrderDeliverAdapter(Context context, List<OrderDeliverVo> data) {
        super(context, data);
    }

    @Override
    public void convert(LQRViewHolderForRecyclerView helper, OrderDeliverVo item, int position) {

    }

    /**
     * Returns the same layout resource id for every position, so all rows share one view type and
     * one layout.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.order_deliver_item_view_pager;
    }

}
