// Stand-in for Android-PickerView 4.x BasePickerView (com.bigkoo.pickerview): a row of NumberPicker wheels in an AlertDialog with cancel and confirm.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

public abstract class BasePickerView {

    protected final Context context;
    private final LinearLayout wheels;
    private final int textColorCenter;
    private final int submitColor;
    private final int cancelColor;
    private final boolean isDialog;
    private AlertDialog dialog;

    /** A color of 0 keeps the theme's color. */
    protected BasePickerView(Context context, int textColorCenter, int submitColor, int cancelColor, boolean isDialog) {
        this.context = context;
        this.textColorCenter = textColorCenter;
        this.submitColor = submitColor;
        this.cancelColor = cancelColor;
        this.isDialog = isDialog;
        wheels = new LinearLayout(context);
        wheels.setGravity(Gravity.CENTER);
    }

    protected NumberPicker addWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // NumberPicker has setTextColor only from API 29. Below that, this stub leaves the wheel
        // text in the theme color. From 29 on, it colors every visible value, unlike the library's
        // wheel, which colors the centered item and the outer items separately.
        if (textColorCenter != 0 && Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColorCenter);
        }
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Called with the confirm button when the user confirms. */
    protected abstract void onSubmit(View v);

    public void show() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(context)
                    .setView(wheels)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface d, int which) {
                            onSubmit(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
                        }
                    })
                    .create();
            if (!isDialog) {
                dialog.getWindow().setGravity(Gravity.BOTTOM);
            }
        }
        dialog.show();
        if (submitColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(submitColor);
        }
        if (cancelColor != 0) {
            dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(cancelColor);
        }
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
