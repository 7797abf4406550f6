/*
 * Callback for sending a chosen gift or starting a top-up.
 */
package com.lornenex.xinfeng.module.chat.listener;

import com.lornenex.xinfeng.vo.GiftVo;

public interface GiftListener {
    //送礼物
    void sendGift(GiftVo giftVo);
    //充值
    void pay();
}
