// Stand-in for Android-PickerView 4.x OptionsPickerView (com.bigkoo.pickerview): up to three option wheels, linked (setPicker) or independent (setNPicker).
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {

    private final OnOptionsSelectListener listener;
    private final NumberPicker[] wheel = new NumberPicker[3];
    private boolean linked;
    private List<T> items1;
    private List<List<T>> items2;
    private List<List<List<T>>> items3;
    private List<T> nItems2;
    private List<T> nItems3;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener, int textColorCenter,
                             int submitColor, int cancelColor, boolean isDialog) {
        super(context, textColorCenter, submitColor, cancelColor, isDialog);
        this.listener = listener;
        for (int i = 0; i < 3; i++) {
            final int column = i;
            wheel[i] = addWheel();
            wheel[i].setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Moving a linked wheel here always puts the wheels after it back on their
                    // first item. The library's OptionsPickerView by default keeps the next
                    // wheel's current index, cut to the size of its new list, and only goes back
                    // to the first item when isRestoreItem(true) is set.
                    if (linked && column < 2) {
                        fill(column + 1, 0);
                    }
                }
            });
        }
    }

    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Linked wheels: the second lists options2Items.get(first), the third options3Items.get(first).get(second). */
    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        linked = true;
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        fill(0, 0);
    }

    /** Independent wheels; a null list leaves its wheel out. */
    public void setNPicker(List<T> options1Items, List<T> options2Items, List<T> options3Items) {
        linked = false;
        items1 = options1Items;
        nItems2 = options2Items;
        nItems3 = options3Items;
        fill(0, 0);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] options = {option1, option2, option3};
        for (int i = 0; i < 3; i++) {
            fill(i, options[i]);
        }
    }

    /** Fills wheel `column` (selecting `selected`) and, when linked, the wheels after it. */
    private void fill(int column, int selected) {
        List<?> items = items(column);
        NumberPicker w = wheel[column];
        boolean empty = items == null || items.isEmpty();
        String[] texts = new String[empty ? 0 : items.size()];
        for (int i = 0; i < texts.length; i++) {
            Object item = items.get(i);
            texts[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
        }
        w.setDisplayedValues(null);
        w.setMinValue(0);
        w.setMaxValue(empty ? 0 : texts.length - 1);
        w.setDisplayedValues(empty ? null : texts);
        w.setValue(Math.max(0, Math.min(selected, w.getMaxValue())));
        w.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (linked && column < 2) {
            fill(column + 1, 0);
        }
    }

    private List<?> items(int column) {
        if (column == 0) {
            return items1;
        }
        if (!linked) {
            return column == 1 ? nItems2 : nItems3;
        }
        int first = wheel[0].getValue();
        if (column == 1) {
            return items2 != null && first < items2.size() ? items2.get(first) : null;
        }
        int second = wheel[1].getValue();
        List<List<T>> byFirst = items3 != null && first < items3.size() ? items3.get(first) : null;
        return byFirst != null && second < byFirst.size() ? byFirst.get(second) : null;
    }

    @Override
    protected void onSubmit(View v) {
        if (listener != null) {
            listener.onOptionsSelect(wheel[0].getValue(), wheel[1].getValue(), wheel[2].getValue(), v);
        }
    }
}
