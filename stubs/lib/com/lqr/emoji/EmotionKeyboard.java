// Stand-in for com.lqr.emoji.EmotionKeyboard (LQREmojiLibrary): switches between the soft keyboard and a panel of the same height, keeping the content's height still.
package com.lqr.emoji;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;

public class EmotionKeyboard {

    public interface OnEmotionButtonOnClickListener {
        /** Returns true when it has handled the click itself. */
        boolean onEmotionButtonOnClickListener(View view);
    }

    private static final String KEY_HEIGHT = "soft_input_height";
    private final Activity mActivity;
    private final InputMethodManager mInputManager;
    private final SharedPreferences mPrefs;
    private View mEmotionLayout;
    private EditText mEditText;
    private View mContentView;
    private EditTextOnTouchListener mTouchListener;
    private OnEmotionButtonOnClickListener mButtonListener;
    private int mContentHeight;
    private float mContentWeight;
    private boolean mLocked;

    private EmotionKeyboard(Activity activity) {
        mActivity = activity;
        mInputManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        mPrefs = activity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public static EmotionKeyboard with(Activity activity) {
        return new EmotionKeyboard(activity);
    }

    public EmotionKeyboard bindToContent(View contentView) {
        mContentView = contentView;
        return this;
    }

    /** A touch on the EditText closes the panel in favour of the keyboard. */
    public EmotionKeyboard bindToEditText(EditText editText) {
        mEditText = editText;
        mEditText.requestFocus();
        mEditText.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                }
                if (mTouchListener != null) {
                    mTouchListener.onTouch();
                }
            }
            return false;
        });
        return this;
    }

    public EmotionKeyboard bindEditTextOnTouchListener(EditTextOnTouchListener listener) {
        mTouchListener = listener;
        return this;
    }

    /** Each button toggles the panel, unless the click listener handles the click. */
    public EmotionKeyboard bindToEmotionButton(View... buttons) {
        for (View button : buttons) {
            button.setOnClickListener(v -> {
                if (mButtonListener != null && mButtonListener.onEmotionButtonOnClickListener(v)) {
                    return;
                }
                if (mEmotionLayout.isShown()) {
                    lockContentHeight();
                    hideEmotionLayout(true);
                    unlockContentHeightDelayed();
                } else if (isSoftInputShown()) {
                    lockContentHeight();
                    showEmotionLayout();
                    unlockContentHeightDelayed();
                } else {
                    showEmotionLayout();
                }
            });
        }
        return this;
    }

    public EmotionKeyboard setEmotionLayout(View emotionLayout) {
        mEmotionLayout = emotionLayout;
        return this;
    }

    public void setOnEmotionButtonOnClickListener(OnEmotionButtonOnClickListener listener) {
        mButtonListener = listener;
    }

    /** Closes an open panel and returns true; returns false when there was none. */
    public boolean interceptBackPress() {
        if (mEmotionLayout.isShown()) {
            hideEmotionLayout(false);
            return true;
        }
        return false;
    }

    public void hideSoftInput() {
        mInputManager.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
    }

    /** Remembers the keyboard's height, if it is up, as the panel's height. */
    public void saveSoftInputHeight() {
        int height = getSoftInputHeight();
        if (height > 0) {
            mPrefs.edit().putInt(KEY_HEIGHT, height).apply();
        }
    }

    private void showEmotionLayout() {
        int height = getSoftInputHeight();
        if (height <= 0) {
            height = mPrefs.getInt(KEY_HEIGHT, (int) (260 * mActivity.getResources().getDisplayMetrics().density));
        } else {
            mPrefs.edit().putInt(KEY_HEIGHT, height).apply();
        }
        hideSoftInput();
        mEmotionLayout.getLayoutParams().height = height;
        mEmotionLayout.setVisibility(View.VISIBLE);
    }

    private void hideEmotionLayout(boolean showSoftInput) {
        mEmotionLayout.setVisibility(View.GONE);
        if (showSoftInput) {
            mEditText.requestFocus();
            mEditText.post(() -> mInputManager.showSoftInput(mEditText, 0));
        }
    }

    private void lockContentHeight() {
        if (mContentView != null && mContentView.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
            if (!mLocked) {
                mContentHeight = params.height;
                mContentWeight = params.weight;
                mLocked = true;
            }
            params.height = mContentView.getHeight();
            params.weight = 0f;
            mContentView.requestLayout();
        }
    }

    private void unlockContentHeightDelayed() {
        mEditText.postDelayed(() -> {
            if (mLocked) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mContentView.getLayoutParams();
                params.height = mContentHeight;
                params.weight = mContentWeight;
                mLocked = false;
                mContentView.requestLayout();
            }
        }, 200L);
    }

    private boolean isSoftInputShown() {
        return getSoftInputHeight() > 0;
    }

    /** The part of the window below the visible frame, which the keyboard covers. */
    private int getSoftInputHeight() {
        View decor = mActivity.getWindow().getDecorView();
        Rect r = new Rect();
        decor.getWindowVisibleDisplayFrame(r);
        return Math.max(0, decor.getRootView().getHeight() - r.bottom);
    }
}
