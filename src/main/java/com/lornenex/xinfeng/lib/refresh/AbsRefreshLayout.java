package com.lornenex.xinfeng.lib.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Wraps one scrolling child (its first child in XML). Pulling down while the child is at its top
 * refreshes, pulling up while it is at its bottom loads more: past the header's height, release
 * calls the OnPullListener and holds the header (footer) until onLoadFinished. Subclasses make the
 * header and footer views and show the pull state on them.
 */
public abstract class AbsRefreshLayout extends FrameLayout {

    protected static final int IDLE = 0, PULL_DOWN = 1, REFRESHING = 2, PULL_UP = 3, LOADING = 4;

    private OnPullListener mListener;
    private boolean mPullRefreshEnable = true;
    private boolean mPullLoadEnable = true;
    private View mTarget;
    private View mHeader;
    private View mFooter;
    private int mState = IDLE;
    private float mDownY;
    private float mOffset;
    private final int mTouchSlop;

    public AbsRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    protected abstract View createHeaderView();

    protected abstract View createFooterView();

    /** Shows state (IDLE, PULL_DOWN, REFRESHING, PULL_UP, LOADING) on the header or footer; ready: released now it would fire. */
    protected abstract void onStateChanged(int state, boolean ready);

    /** The height the pull must pass, and where the header rests while refreshing. */
    protected abstract int getTriggerHeight();

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mTarget = getChildAt(0);
        mHeader = createHeaderView();
        mFooter = createFooterView();
        addView(mHeader, new LayoutParams(LayoutParams.MATCH_PARENT, getTriggerHeight(), android.view.Gravity.TOP));
        addView(mFooter, new LayoutParams(LayoutParams.MATCH_PARENT, getTriggerHeight(), android.view.Gravity.BOTTOM));
        moveTo(0);
    }

    public void setOnLoadingListener(OnPullListener listener) {
        mListener = listener;
    }

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
    }

    /** Ends a refresh or load and puts the content back. */
    public void onLoadFinished() {
        setState(IDLE, false);
        moveTo(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == LOADING) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownY = ev.getY();
            setState(IDLE, false);
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && startDrag(ev.getY() - mDownY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mState == REFRESHING || mState == LOADING) return false;
        float dy = ev.getY() - mDownY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == IDLE && !startDrag(dy)) return true;
                float offset = mState == PULL_DOWN ? Math.max(0, dy / 2) : Math.min(0, dy / 2);
                moveTo(offset);
                setState(mState, Math.abs(offset) >= getTriggerHeight());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                release();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private boolean startDrag(float dy) {
        if (mTarget == null) return false;
        if (dy > mTouchSlop && mPullRefreshEnable && !mTarget.canScrollVertically(-1)) {
            setState(PULL_DOWN, false);
            return true;
        }
        if (dy < -mTouchSlop && mPullLoadEnable && !mTarget.canScrollVertically(1)) {
            setState(PULL_UP, false);
            return true;
        }
        return false;
    }

    private void release() {
        boolean ready = Math.abs(mOffset) >= getTriggerHeight();
        if (mState == PULL_DOWN && ready) {
            setState(REFRESHING, false);
            moveTo(getTriggerHeight());
            if (mListener != null) mListener.onRefresh(this);
        } else if (mState == PULL_UP && ready) {
            setState(LOADING, false);
            moveTo(-getTriggerHeight());
            if (mListener != null) mListener.onLoading(this);
        } else {
            setState(IDLE, false);
            moveTo(0);
        }
    }

    private void setState(int state, boolean ready) {
        mState = state;
        onStateChanged(state, ready);
    }

    private void moveTo(float offset) {
        mOffset = offset;
        if (mTarget != null) mTarget.setTranslationY(offset);
        if (mHeader != null) mHeader.setTranslationY(offset - getTriggerHeight());
        if (mFooter != null) mFooter.setTranslationY(offset + getTriggerHeight());
    }
}
