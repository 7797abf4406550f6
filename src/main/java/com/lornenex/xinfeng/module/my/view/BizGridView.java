/*
 * Grid that measures itself at the full height of its content instead of scrolling, so it can sit
 * inside a scrolling parent and show every row.
 */
package com.lornenex.xinfeng.module.my.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * Description GridView 自定义控件
 */

public class BizGridView extends GridView {
    public BizGridView(Context context) {
        super(context);
    }

    public BizGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BizGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a spec can carry (MAX_VALUE shifted right by 2, since the
        // top two bits hold the mode) lets GridView size itself to all of its rows.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
