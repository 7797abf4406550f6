/*
 * Handles Huawei HMS push. A new non-empty token is stored through Keeper. When it differs from
 * the previously stored token, it is sent to the message server as a config message together with
 * the user's chat, voice and video flags and prices. An incoming message with a non-empty data
 * payload opens the video call screen on the receiving side.
 */
package com.lornenex.xinfeng.service;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.message.HMConfigMessage;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.UserVo;

public class PushService extends HmsMessageService {


    @Override
    public void onNewToken(String s) {
        LogUtil.debug("refreshed token: " + s);
        if (!StringUtil.isEmpty(s)) {
            sendRegTokenToServer(s);
        }
    }

    private void sendRegTokenToServer(String token) {

        // This is read before setPushToken, so the comparison uses the previous token; an
        // unchanged token sends nothing.
        String oldPushToken = Keeper.getPushToken();
        Keeper.setPushToken(token);
        if (token != null && (oldPushToken == null || !token.equals(oldPushToken))) {
            // Keeper.getUser() must not return null here, because the user's fields are read
            // without a check.
            UserVo user = Keeper.getUser();
            HMConfigMessage configMessage = new HMConfigMessage();
            configMessage.setUserId(user.getUserId());
            configMessage.setChatFlag(user.getChatFlag());
            configMessage.setVoiceFlag(user.getVoiceFlag());
            configMessage.setVideoFlag(user.getVideoFlag());
            configMessage.setChatMoney(user.getChatMoney());
            configMessage.setVoiceMoney(user.getVoiceMoney());
            configMessage.setVideoMoney(user.getVideoMoney());
            configMessage.setPushFlag(1);
            configMessage.setPushToken(token);
            Hmim.getChatManager().sendAsyn(configMessage);
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        LogUtil.debug("onMessageReceived is called");
        // Check if message contains a data payload.
        if (remoteMessage.getData() != null && remoteMessage.getData().length() > 0) {
            LogUtil.debug("Message data payload: " + remoteMessage.getData());
            // The payload's content is never read: any non-empty data opens the call screen with
            // msgId 0, isSender false and the fixed friendId shown.
            ARouter.getInstance().build("/chat/RealVideoActivity")
                    .withInt("requestType", HmConst.Video)
                    .withLong("msgId", 0)
                    .withBoolean("isSender", false)
                    .withLong("friendId", 199815)
                    .navigation();
            startNewJobProcess();
        }

        remoteMessage.getNotification();
    }

    /**
     * 立即处理
     */
    private void processNow() {

    }

    /**
     * 开始新的 JOB
     */
    private void startNewJobProcess() {

    }

}
