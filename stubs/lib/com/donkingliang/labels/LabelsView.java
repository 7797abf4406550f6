// Stand-in for LabelsView (com.donkingliang.labels): labels as TextViews wrapped into lines, selectable per app:selectType (NONE, SINGLE, MULTI).
package com.donkingliang.labels;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class LabelsView extends ViewGroup implements View.OnClickListener {

    public interface OnLabelSelectChangeListener {
        void onLabelSelectChange(TextView label, Object data, boolean isSelect, int position);
    }

    // values of the selectType attribute (res/values/attrs_stubs.xml)
    private static final int NONE = 0, SINGLE = 1, MULTI = 2;

    private final int selectType;
    private final int space;
    private OnLabelSelectChangeListener listener;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LabelsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int attr = getResources().getIdentifier("selectType", "attr", context.getPackageName());
        int type = SINGLE;
        if (attrs != null && attr != 0) {
            TypedArray a = context.obtainStyledAttributes(attrs, new int[]{attr});
            type = a.getInt(0, SINGLE);
            a.recycle();
        }
        selectType = type;
        // XML supplies only selectType, which defaults to SINGLE. The gap between labels and
        // between lines is a fixed 8dp, whereas the library reads margins, text size, text color
        // and background from its own label attributes.
        space = dp(8);
    }

    public void setLabels(List<String> labels) {
        removeAllViews();
        for (int i = 0; i < labels.size(); i++) {
            TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setTag(labels.get(i));
            label.setGravity(Gravity.CENTER);
            label.setPadding(dp(12), dp(5), dp(12), dp(5));
            // Label look is fixed here: white text on the theme accent when selected, and grey
            // text inside a grey outline otherwise.
            label.setTextColor(new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.WHITE, 0xFF666666}));
            StateListDrawable bg = new StateListDrawable();
            bg.addState(new int[]{android.R.attr.state_selected}, shape(accentColor(), accentColor()));
            bg.addState(new int[]{}, shape(Color.TRANSPARENT, 0xFFCCCCCC));
            label.setBackground(bg);
            label.setOnClickListener(this);
            addView(label);
        }
    }

    public void setOnLabelSelectChangeListener(OnLabelSelectChangeListener listener) {
        this.listener = listener;
    }

    /** Selects the labels at these positions (in SINGLE mode only the first) and clears the others. */
    public void setSelects(int... positions) {
        if (selectType == NONE) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            boolean select = false;
            for (int j = 0; j < positions.length && (selectType == MULTI || j == 0); j++) {
                select |= positions[j] == i;
            }
            setSelected(i, select);
        }
    }

    @Override
    public void onClick(View v) {
        if (selectType == NONE) {
            return;
        }
        int position = indexOfChild(v);
        boolean select = !v.isSelected();
        if (select && selectType == SINGLE) {
            for (int i = 0; i < getChildCount(); i++) {
                if (i != position) {
                    setSelected(i, false);
                }
            }
        }
        setSelected(position, select);
    }

    private void setSelected(int position, boolean select) {
        TextView label = (TextView) getChildAt(position);
        if (label.isSelected() != select) {
            label.setSelected(select);
            if (listener != null) {
                listener.onLabelSelectChange(label, label.getTag(), select, position);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, lineHeight = 0, usedWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                x = 0;
                y += lineHeight + space;
                lineHeight = 0;
            }
            x += child.getMeasuredWidth();
            usedWidth = Math.max(usedWidth, x);
            x += space;
            lineHeight = Math.max(lineHeight, child.getMeasuredHeight());
        }
        setMeasuredDimension(
                resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(y + lineHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + space;
                lineHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + space;
            lineHeight = Math.max(lineHeight, h);
        }
    }

    private GradientDrawable shape(int fill, int stroke) {
        GradientDrawable d = new GradientDrawable();
        d.setCornerRadius(dp(4));
        d.setColor(fill);
        d.setStroke(dp(1), stroke);
        return d;
    }

    private int accentColor() {
        TypedValue value = new TypedValue();
        return getContext().getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT
                ? value.data : 0xFFFF4081;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }
}
