/*
 * Fills AbsRefreshLayout's header and footer slots with plain grey centred text views, and sets a
 * pull threshold of 50dp. It rewrites the text on each state change the base class reports while
 * the user drags, refreshes or loads. The base class adds both views at the threshold height, so
 * this height also sizes them.
 */
package com.lornenex.xinfeng.lib.refresh;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The refresh layout the screens use: text header and footer that tell the pull state.
 */
public class NestRefreshLayout extends AbsRefreshLayout {

    private TextView mHeaderText;
    private TextView mFooterText;

    public NestRefreshLayout(Context context) {
        this(context, null);
    }

    public NestRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected View createHeaderView() {
        mHeaderText = makeText();
        return mHeaderText;
    }

    @Override
    protected View createFooterView() {
        mFooterText = makeText();
        return mFooterText;
    }

    private TextView makeText() {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        // A plain int size is taken as sp, so this is 14sp.
        tv.setTextSize(14);
        return tv;
    }

    @Override
    protected int getTriggerHeight() {
        // Turns 50dp into pixels. With density 3.0 this gives 150, so the pull must move the
        // content 150px, which is 300px of finger travel, because the base class halves the drag.
        return (int) (50 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onStateChanged(int state, boolean ready) {
        // The base class sends IDLE from onInterceptTouchEvent, which could come before
        // onFinishInflate has made the views, so this skips until the header exists.
        if (mHeaderText == null) return;
        // IDLE sets no text. On IDLE the base class calls moveTo(0), which moves the header and
        // footer out of sight, and the next PULL_DOWN or PULL_UP rewrites the text before they
        // show again.
        switch (state) {
            case PULL_DOWN:
                mHeaderText.setText(ready ? "释放立即刷新" : "下拉刷新");
                break;
            case REFRESHING:
                mHeaderText.setText("正在刷新...");
                break;
            case PULL_UP:
                mFooterText.setText(ready ? "释放加载更多" : "上拉加载更多");
                break;
            case LOADING:
                mFooterText.setText("正在加载...");
                break;
        }
    }
}
