/*
 * Callback that receives one FriendVo holding a friend's details.
 */
package com.lornenex.xinfeng.base.listener;

import com.lornenex.xinfeng.vo.FriendVo;

/**
 * 好友信息回调接口
 */
public interface FriendInfoListener {
    void friendInfo(FriendVo friendVo);        //好友 详细信息
}
