/*
 * Supplies one page of the gift picker grid. Each page is a fixed block of eight cells over a
 * shared gift list, and cell i of page p shows gift p * 8 + i. Cells past the end of the list are
 * not filled. A cell's highlight follows its gift's selected flag, which GiftViewPagerAdapter sets
 * before telling every live grid to redraw.
 */
package com.lornenex.xinfeng.module.chat.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.vo.GiftVo;

import java.util.ArrayList;
import java.util.List;

public class GiftGridAdapter extends BaseAdapter {

    private Context context;

    /**
     * Zero-based page index used to offset into giftList.
     */
    private int page;
    private List<String> images = new ArrayList<>();
    /**
     * Shared with the pager and the other pages, and read on each getView, so a selection change
     * shows up after notifyDataSetChanged.
     */
    private List<GiftVo> giftList;

    public GiftGridAdapter(Context context, int page, List<GiftVo> list) {
        this.context = context;
        this.page = page;
        this.giftList = list;
    }

    public class ViewHolder {

        RelativeLayout giftItem;
        ImageView giftImage;
        TextView giftName;
        TextView giftMoney;
    }

    @Override
    public int getCount() {
        // Every page reports eight cells, even the last page when fewer gifts remain.
        return 8;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The ViewHolder stored as the view's tag avoids repeated findViewById calls when GridView
        // hands back a recycled convertView.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.gift_item_layout, null);
            viewHolder = new ViewHolder();
            viewHolder.giftItem = convertView.findViewById(R.id.giftItem);
            viewHolder.giftImage = convertView.findViewById(R.id.giftImage);
            viewHolder.giftName = convertView.findViewById(R.id.giftName);
            viewHolder.giftMoney = convertView.findViewById(R.id.giftMoney);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        int size = giftList.size();

        // Example: page 1, position 3 gives index 11. With 10 gifts the last valid index is 9, so
        // that cell is left unfilled.
        int giftIndex = page * 8 + position;
        if (giftIndex > size - 1) {
            //多出来的格子不显示
        } else {
            GiftVo giftVo = giftList.get(giftIndex);
            Http.loadImage(context, giftVo.getImageUrl(), viewHolder.giftImage);
            viewHolder.giftName.setText(giftVo.getGiftName());
            viewHolder.giftMoney.setText(giftVo.getMoney() + "友币");

            if (giftVo.isSelected()) {
                //选中了加背景
                viewHolder.giftItem.setBackground(ContextCompat.getDrawable(context,
                        R.drawable.gift_item_shape));
            } else {
                // Resource 0 clears the background, so a recycled cell does not keep an earlier
                // highlight.
                viewHolder.giftItem.setBackgroundResource(0);
            }
            LogUtil.debug("gift grid position info, page:" + page + " position:" + position + " index:" + giftIndex+" selectd:"+giftVo.isSelected() );
        }

        return convertView;

    }
}
