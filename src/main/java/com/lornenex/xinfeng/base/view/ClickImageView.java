/*
 * Image view that swaps between like_icon and unlike_icon on each touch-down, keeping the current
 * state in like, which isLiked returns; like starts false, so the first press shows like_icon.
 */
package com.lornenex.xinfeng.base.view;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.lornenex.xinfeng.R;

public class ClickImageView extends AppCompatImageView {

    //设置默认属性
    private boolean like = false;

    public ClickImageView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            if (like) {
                this.setImageResource(R.mipmap.unlike_icon);
                like = false;
            } else {
                this.setImageResource(R.mipmap.like_icon);
                like = true;
            }
        }
        // Returning the superclass result keeps standard click handling working.
        return super.onTouchEvent(event);
    }

    public boolean isLiked() {
        return like;
    }
}
