/*
 * VideoView that measures itself without regard to the video's aspect ratio, so it fills whatever
 * space its parent grants.
 */
package com.lornenex.xinfeng.module.dynamic.adapter;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 全屏播放
 */
public class FullScreenVideoView extends VideoView {

    public FullScreenVideoView(Context context) {
        super(context);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FullScreenVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * getDefaultSize with a size of 0 returns the spec size for EXACTLY and AT_MOST and returns 0
     * for UNSPECIFIED. The view therefore stretches to the parent's bounds rather than keeping the
     * video's ratio.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /**调用setMeasureDimension方法设置视图的视图宽高，以重写原始布局定义的宽高**/
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec),
                getDefaultSize(0, heightMeasureSpec));
    }
}
