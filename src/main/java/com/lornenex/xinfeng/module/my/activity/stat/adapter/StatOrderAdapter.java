/*
 * Connects a RecyclerView list of OrderVo items to the LQR adapter base class, passing context and
 * data straight to its constructor.
 */
package com.lornenex.xinfeng.module.my.activity.stat.adapter;

import android.content.Context;

import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.stat.vo.OrderVo;

import java.util.List;

public class StatOrderAdapter extends LQRAdapterForRecyclerView<OrderVo> {

    public StatOrderAdapter(Context context, List<OrderVo> data) {
        super(context, data);
    }


    @Override
    public void convert(LQRViewHolderForRecyclerView helper, OrderVo item, int position) {

    }

    /**
     * Every position gets this one layout id as its view type, so all rows look alike.
     */
    @Override
    public int getItemViewType(int position) {
        return R.layout.stat_order_item_view_pager;
    }

}
