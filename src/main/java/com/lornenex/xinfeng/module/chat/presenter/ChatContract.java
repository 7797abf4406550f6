/*
 * Defines the MVP contract for a chat screen. The view exposes its input field, message list and
 * refresh layout, and shows error codes or media. The presenter, bound to that view, holds the
 * chat friend and sends, receives, loads and resends messages.
 */
package com.lornenex.xinfeng.module.chat.presenter;

import android.widget.EditText;
import android.widget.ImageView;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;
import com.lornenex.xinfeng.vo.FriendVo;

import java.io.File;

public interface ChatContract {

    interface View extends IView {

        EditText getEtContent();

        LQRRecyclerView getRvMsg();

        BGARefreshLayout getRefreshLayout();

        void showChatErrorView(int code);

        void showMedia(String coverUrl, String mediaUrl, ImageView shareMediaIv);
    }

    /**
     * IPresenter's type parameter ties the presenter to this View.
     */
    interface Presenter extends IPresenter<View> {

        //获取聊天好友
        FriendVo getmFriendVo();

        void setFriendVo(FriendVo friendVo);

        //发送语音
        void sendVoiceMsg(File voiceFile, int voiceTime);

        //发送视频
        void sendVideoMsg(String videoPicPath, int videoTime);

        //发送图片
        void sendImgMsg(String picPath);

        /**
         * Unlike the other send methods it takes no argument; the text can be read through the
         * view's getEtContent.
         */
        void sendTextMsg();

        void receiveNewMessage(UserMessage message);

        //加载消息
        void loadMessage();

        void moveToBottom();

        //重新发送消息
        void resendMessage(UserMessage message, int position);

        void getGift();

        /**
         * This is separate from loadMessage, likely paired with the view's refresh layout.
         */
        void loadMore();
    }
}
