/*
 * Pages a gift picker in which each page is a four-column GridView of eight cells, backed by its
 * own GiftGridAdapter over the one shared gift list. Each grid is tagged with its page number. The
 * shared click listener turns page and cell into a list index, moves the selected flag to that
 * gift, reports it through GiftAdapterListener and refreshes every grid still attached. Grid
 * adapters join adapterList when a page is built and leave it when the page is destroyed.
 */
package com.lornenex.xinfeng.module.chat.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.listener.GiftAdapterListener;
import com.lornenex.xinfeng.vo.GiftVo;

import java.util.ArrayList;
import java.util.List;

public class GiftViewPagerAdapter extends PagerAdapter {
    /**
     * Page count is taken as given and not derived from giftList. Only gifts below pageCount * 8
     * can be shown.
     */
    private int count;
    private List<GiftVo> giftList;
    List<GiftGridAdapter> adapterList = new ArrayList<>();
    /**
     * Set through setListener. onItemClick calls it without a null check, so it has to be set
     * before the first gift tap.
     */
    GiftAdapterListener giftAdapterListener;

    public GiftViewPagerAdapter(int width, int height, int pageCount, List<GiftVo> giftList) {
        super();
        this.layoutWidth = width;
        this.layoutHeight = height;
        this.giftList = giftList;
        this.count = pageCount;
    }


    public void setListener(GiftAdapterListener listener) {
        this.giftAdapterListener = listener;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    private int layoutWidth, layoutHeight;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Context ctx = container.getContext();

        RelativeLayout mainRl = new RelativeLayout(ctx);
        mainRl.setGravity(Gravity.CENTER);

        GridView gv = new GridView(ctx);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        gv.setLayoutParams(lp);

        gv.setGravity(Gravity.CENTER);
        //记录页码，点击时计算礼物下标
        gv.setTag(position);
        GiftGridAdapter gridAdapter = new GiftGridAdapter(ctx, position, giftList);
        gv.setOnItemClickListener(giftListener);
        gv.setAdapter(gridAdapter);
        gv.setNumColumns(4);
        // Every grid on a live page is kept, so that a selection can refresh all pages shown.
        adapterList.add(gridAdapter);
        mainRl.addView(gv);
        container.addView(mainRl);

        return mainRl;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Relies on the structure built in instantiateItem: the page object is the RelativeLayout
        // whose first child is the GridView, and that grid's adapter is the one removed from
        // adapterList.
        adapterList.remove(((GridView) ((ViewGroup) object).getChildAt(0)).getAdapter());
        container.removeView((View) object);//删除页卡
    }


    public AdapterView.OnItemClickListener giftListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Page tag times 8 plus the cell position. For example, page 2, cell 1 gives index 17.
            int giftIndex = position + ((Integer) parent.getTag()) * 8;
            //空白格子不处理
            if (giftIndex >= giftList.size()) {
                return;
            }
            //选中项加背景
            RelativeLayout relativeLayout = view.findViewById(R.id.giftItem);
            // The tapped cell is highlighted directly so it changes at once. The
            // notifyDataSetChanged calls below then redraw every live grid from the flags.
            relativeLayout.setBackground(ContextCompat.getDrawable(view.getContext(),
                    R.drawable.gift_item_shape));

            //将所有的都变回原型
            for (GiftVo vo : giftList) {
                vo.setSelected(false);
            }

            // All flags were cleared just above, so exactly one gift is selected after this line.
            GiftVo giftVo = giftList.get(giftIndex);
            giftVo.setSelected(true);
            //通知监听者选中的礼物
            giftAdapterListener.onItemSelected(giftVo);

            for (GiftGridAdapter adapter : adapterList) {
                adapter.notifyDataSetChanged();
            }
        }
    };
}
