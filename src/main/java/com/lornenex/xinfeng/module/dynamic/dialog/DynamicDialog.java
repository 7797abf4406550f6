/*
 * Dialog offering photograph and album choices. Both options report to one click listener from the
 * caller, which must tell them apart by view id.
 */
package com.lornenex.xinfeng.module.dynamic.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.lornenex.xinfeng.R;

public class DynamicDialog extends Dialog {

    /**
     * Attached only in onCreate, so it has to be passed in before the dialog is first shown.
     */
    View.OnClickListener onClickListener;

    public DynamicDialog(Context context, int theme, View.OnClickListener onClickListener) {
        super(context, theme);
        this.onClickListener = onClickListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain tv_Photograph and tv_Album. Otherwise findViewById returns null
        // and the next call throws.
        setContentView(R.layout.dialog_dunamic);
        findViewById(R.id.tv_Photograph).setOnClickListener(onClickListener);
        findViewById(R.id.tv_Album).setOnClickListener(onClickListener);
    }
}
