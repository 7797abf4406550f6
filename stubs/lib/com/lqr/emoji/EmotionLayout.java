// Stand-in for com.lqr.emoji.EmotionLayout (LQREmojiLibrary): an emoji grid that types into the attached EditText, with delete, add and setting buttons.
package com.lqr.emoji;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows the emoji as plain characters in one grid and has no sticker tabs, so onStickerSelected is
 * never called here; LQREmojiLibrary draws its emoji and stickers as images. The EditText receives
 * the emoji character itself, not its code such as [微笑], while the selected listener still gets
 * the code.
 */
public class EmotionLayout extends LinearLayout {

    private static final String DELETE = "⌫";
    private EditText mEditText;
    private IEmotionSelectedListener mSelectedListener;
    private IEmotionExtClickListener mExtClickListener;
    private final TextView mAddView;
    private final TextView mSettingView;

    public EmotionLayout(Context context) {
        this(context, null);
    }

    public EmotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return MoonUtils.EMOJI.length + 1;
            }

            @Override
            public Object getItem(int position) {
                return position < MoonUtils.EMOJI.length ? MoonUtils.EMOJI[position][1] : DELETE;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView tv = convertView != null ? (TextView) convertView : newButton("");
                tv.setText((String) getItem(position));
                return tv;
            }
        });
        grid.setOnItemClickListener((parent, view, position, id) -> {
            if (position < MoonUtils.EMOJI.length) {
                insert(MoonUtils.EMOJI[position]);
            } else if (mEditText != null) {
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
                mEditText.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            }
        });
        addView(grid, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout bar = new LinearLayout(context);
        mAddView = newButton("+");
        mSettingView = newButton("⚙");
        mAddView.setVisibility(GONE);
        mSettingView.setVisibility(GONE);
        mAddView.setOnClickListener(v -> {
            if (mExtClickListener != null) {
                mExtClickListener.onEmotionAddClick(v);
            }
        });
        mSettingView.setOnClickListener(v -> {
            if (mExtClickListener != null) {
                mExtClickListener.onEmotionSettingClick(v);
            }
        });
        bar.addView(mAddView);
        bar.addView(new View(context), new LayoutParams(0, 1, 1f));
        bar.addView(mSettingView);
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    private TextView newButton(String text) {
        TextView tv = new TextView(getContext());
        tv.setText(text);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        tv.setGravity(Gravity.CENTER);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    /** Replaces the EditText's selection with the emoji and reports its code. */
    private void insert(String[] emoji) {
        if (mEditText != null) {
            Editable text = mEditText.getText();
            int start = Math.max(0, Math.min(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
            int end = Math.max(0, Math.max(mEditText.getSelectionStart(), mEditText.getSelectionEnd()));
            text.replace(start, end, emoji[1]);
        }
        if (mSelectedListener != null) {
            mSelectedListener.onEmojiSelected(emoji[0]);
        }
    }

    public void attachEditText(EditText editText) {
        mEditText = editText;
    }

    public void setEmotionSelectedListener(IEmotionSelectedListener listener) {
        mSelectedListener = listener;
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener listener) {
        mExtClickListener = listener;
    }

    public void setEmotionAddVisiable(boolean visible) {
        mAddView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setEmotionSettingVisiable(boolean visible) {
        mSettingView.setVisibility(visible ? VISIBLE : GONE);
    }
}
