// Stand-in for Android-PickerView 4.x TimePickerView (com.bigkoo.pickerview): year, month and day wheels within a date range.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {

    private final OnTimeSelectListener listener;
    private final Calendar start;
    private final Calendar end;
    private final NumberPicker year;
    private final NumberPicker month;
    private final NumberPicker day;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar start, Calendar end, Calendar date,
                          int textColorCenter, int submitColor, int cancelColor, boolean isDialog) {
        super(context, textColorCenter, submitColor, cancelColor, isDialog);
        this.listener = listener;
        this.start = start;
        this.end = end;
        // Only year, month and day wheels are built here, and onSubmit's Date is midnight at the
        // start of that day. The library's TimePickerView can also show hour, minute and second
        // wheels, picked with setType.
        year = addWheel();
        month = addWheel();
        day = addWheel();
        NumberPicker.OnValueChangeListener onChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                limitMonthAndDay();
            }
        };
        year.setOnValueChangedListener(onChange);
        month.setOnValueChangedListener(onChange);
        year.setMinValue(start.get(Calendar.YEAR));
        year.setMaxValue(end.get(Calendar.YEAR));
        year.setValue(date.get(Calendar.YEAR));
        limitMonthAndDay();
        month.setValue(date.get(Calendar.MONTH) + 1);
        limitMonthAndDay();
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
    }

    private void limitMonthAndDay() {
        int y = year.getValue();
        boolean firstYear = y == start.get(Calendar.YEAR);
        boolean lastYear = y == end.get(Calendar.YEAR);
        month.setMinValue(firstYear ? start.get(Calendar.MONTH) + 1 : 1);
        month.setMaxValue(lastYear ? end.get(Calendar.MONTH) + 1 : 12);
        int m = month.getValue();
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, 1);
        int maxDay = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        if (lastYear && m == end.get(Calendar.MONTH) + 1) {
            maxDay = Math.min(maxDay, end.get(Calendar.DAY_OF_MONTH));
        }
        day.setMinValue(firstYear && m == start.get(Calendar.MONTH) + 1 ? start.get(Calendar.DAY_OF_MONTH) : 1);
        day.setMaxValue(maxDay);
    }

    @Override
    protected void onSubmit(View v) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year.getValue(), month.getValue() - 1, day.getValue());
        if (listener != null) {
            listener.onTimeSelect(c.getTime(), v);
        }
    }
}
