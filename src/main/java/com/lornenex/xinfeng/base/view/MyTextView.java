/*
 * TextView that toggles a selected look on each touch-down: the first press gives it the
 * my_textview_shape2 background and blue_default text, and the next removes the background and
 * sets gray2 text. status tracks which look is showing and starts false; no method here exposes
 * it.
 */
package com.lornenex.xinfeng.base.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lornenex.xinfeng.R;

/**
 * 按下时切换选中状态的 TextView
 */
public class MyTextView extends AppCompatTextView {

    //设置默认属性
    private boolean status = false;

    public MyTextView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (status) {
                this.setBackgroundResource(0);
                this.setTextColor(ContextCompat.getColor(this.getContext(), R.color.gray2));
                status = false;
            } else {
                this.setBackground(ContextCompat.getDrawable(this.getContext(), R.drawable.my_textview_shape2));
                this.setTextColor(ContextCompat.getColor(this.getContext(), R.color.blue_default));
                status = true;
            }
        }
        // Passing the event on keeps normal click and press handling.
        return super.onTouchEvent(event);
    }
}
