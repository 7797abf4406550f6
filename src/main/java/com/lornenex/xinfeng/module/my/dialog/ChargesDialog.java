/*
 * Dialog that shows a wheel of charge choices and reports selection events to a listener the
 * caller supplies. The list has 51 entries: index 0 is a fixed text label and index i holds the
 * string of i, so index 5 holds "5". The list is built in the constructor, the wheel is bound and
 * filled in onCreate, and dismiss releases the bindings.
 */
package com.lornenex.xinfeng.module.my.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class ChargesDialog extends Dialog {

    protected Unbinder unbinder;
    @BindView(R.id.wv_charges)WheelView wvCharges;

    WheelView.OnWheelViewListener onWheelViewListener;

    List<String> Items;

    public ChargesDialog(Context context, int themeResId, WheelView.OnWheelViewListener onWheelViewListener) {
        super(context, themeResId);
        this.onWheelViewListener = onWheelViewListener;
        // Filled before onCreate runs, so wvCharges.setItems always gets the complete list.
        Items = new ArrayList<>();
        Items.add("免费");
        for (int i = 1; i <= 50; i++) {
            Items.add(String.valueOf(i));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_charges);
        // Binding has to come before wvCharges is used; without it the field is null and the next
        // line throws.
        unbinder = ButterKnife.bind(this);
        wvCharges.setItems(Items);
        wvCharges.setOnWheelViewListener(onWheelViewListener);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Nulling the unbinder after one unbind keeps a repeated dismiss from calling unbind
        // again, which would throw.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
