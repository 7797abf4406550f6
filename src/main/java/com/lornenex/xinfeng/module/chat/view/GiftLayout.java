/*
 * Builds the gift panel in code. A ViewPager 200dp tall holds the gift pages, and under it a bar
 * has a top-up button at the left and a send button pushed to the right. setGiftList builds a new
 * GiftViewPagerAdapter on each call and takes the preselected gift from the list. After that, taps
 * in the adapter replace mSelected. Top-up and send go to the GiftListener, and each click is
 * dropped while no listener is set. Sending with nothing selected shows a toast.
 */
package com.lornenex.xinfeng.module.chat.view;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornenex.xinfeng.module.chat.adapter.GiftViewPagerAdapter;
import com.lornenex.xinfeng.module.chat.listener.GiftListener;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.GiftVo;

import java.util.ArrayList;
import java.util.List;

/**
 * The chat's gift panel: pages of 8 gifts (GiftViewPagerAdapter), a top-up button and a send
 * button that sends the gift picked last.
 */
public class GiftLayout extends LinearLayout {

    private final ViewPager mViewPager;
    private GiftListener mListener;
    private GiftVo mSelected;

    public GiftLayout(Context context) {
        this(context, null);
    }

    public GiftLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        mViewPager = new ViewPager(context);
        // A ViewPager needs an id of its own to save and restore its state, so a generated id is
        // set.
        mViewPager.setId(generateViewId());
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, (int) (200 * density)));

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (10 * density);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView pay = makeButton("充值", Color.parseColor("#fe759c"));
        TextView send = makeButton("赠送", Color.parseColor("#fe759c"));
        bar.addView(pay);
        // A zero-width view with weight 1 takes up the free space, which pushes the send button to
        // the far right.
        bar.addView(new android.view.View(context), new LayoutParams(0, 1, 1));
        bar.addView(send);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        pay.setOnClickListener(v -> {
            if (mListener != null) mListener.pay();
        });
        send.setOnClickListener(v -> {
            // The toast appears even when no listener is set. The gift is sent only when both a
            // selection and a listener exist.
            if (mSelected == null) {
                ToastUtil.showTextToast(getContext(), "请选择礼物");
            } else if (mListener != null) {
                mListener.sendGift(mSelected);
            }
        });
    }

    private TextView makeButton(String text, int color) {
        TextView tv = new TextView(getContext());
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad * 2, pad, pad * 2, pad);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setBackgroundColor(color);
        return tv;
    }

    public void setListener(GiftListener listener) {
        mListener = listener;
    }

    /** Shows the gifts, keeping the one marked selected; null shows an empty panel. */
    public void setGiftList(List<GiftVo> list) {
        List<GiftVo> gifts = list == null ? new ArrayList<>() : list;
        // Clears any earlier pick, then takes the last gift marked selected. If several are
        // marked, the last one wins. If none is marked, sending asks the user to choose.
        mSelected = null;
        for (GiftVo vo : gifts) {
            if (vo.isSelected()) mSelected = vo;
        }
        // Rounds up to whole pages of 8: 9 gifts make 2 pages, 8 make 1, and an empty list makes
        // 0.
        int pages = (gifts.size() + 7) / 8;
        // The adapter is sized from the panel's current width and the pager's 200dp height.
        GiftViewPagerAdapter adapter = new GiftViewPagerAdapter(getWidth(), mViewPager.getLayoutParams().height, pages, gifts);
        // A tap in the adapter becomes the gift that send will use.
        adapter.setListener(vo -> mSelected = vo);
        mViewPager.setAdapter(adapter);
    }
}
