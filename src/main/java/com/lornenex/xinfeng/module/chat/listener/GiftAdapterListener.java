/*
 * Callback raised when a gift item is picked from a list.
 */
package com.lornenex.xinfeng.module.chat.listener;

import com.lornenex.xinfeng.vo.GiftVo;

public interface GiftAdapterListener {
    void onItemSelected(GiftVo giftVo);
}
