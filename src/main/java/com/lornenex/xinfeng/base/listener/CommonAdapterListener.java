/*
 * Callback for item clicks, given the clicked view and its position.
 */
package com.lornenex.xinfeng.base.listener;

import android.view.View;

/**
 * 公共适配器接口
 */
public interface CommonAdapterListener {
    void onItemClick(View view, int position);         //Item      点击
}
