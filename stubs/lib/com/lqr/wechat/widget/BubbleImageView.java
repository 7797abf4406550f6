// Stand-in for com.lqr.wechat.widget.BubbleImageView (the LQR WeChat demo's chat image): a rounded ImageView with a sending shade and a spinning progress arc.
package com.lqr.wechat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class BubbleImageView extends ImageView {

    private final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mProgressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mClip = new Path();
    private final RectF mRect = new RectF();
    private boolean mShowShadow;
    private boolean mProgressVisible;
    private int mProgressAngle;

    public BubbleImageView(Context context) {
        this(context, null);
    }

    public BubbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mShadowPaint.setColor(Color.argb(0x80, 0, 0, 0));
        mProgressPaint.setColor(Color.WHITE);
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    /** Shades the picture, as while it is still being sent. */
    public void showShadow(boolean show) {
        mShowShadow = show;
        invalidate();
    }

    public void setProgressVisible(boolean visible) {
        mProgressVisible = visible;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 6 * getResources().getDisplayMetrics().density;
        mRect.set(0, 0, getWidth(), getHeight());
        mClip.reset();
        mClip.addRoundRect(mRect, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(mClip);
        super.onDraw(canvas);
        if (mShowShadow) {
            canvas.drawRect(mRect, mShadowPaint);
        }
        canvas.restore();
        if (mProgressVisible) {
            float r = Math.min(getWidth(), getHeight()) / 6f;
            mRect.set(getWidth() / 2f - r, getHeight() / 2f - r, getWidth() / 2f + r, getHeight() / 2f + r);
            canvas.drawArc(mRect, mProgressAngle, 90, false, mProgressPaint);
            mProgressAngle = (mProgressAngle + 30) % 360;
            postInvalidateDelayed(100);
        }
    }
}
