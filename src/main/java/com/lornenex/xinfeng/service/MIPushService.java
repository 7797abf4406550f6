/*
 * Receives Xiaomi push callbacks. A tapped notification opens the main screen through ARouter. A
 * successful registration on MIUI passes the new registration id to Keeper. When that id differs
 * from the stored push token, it is sent to the message server as a config message together with
 * the user's chat, voice and video flags and prices. The other callbacks ignore their input.
 */
package com.lornenex.xinfeng.service;

import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.message.HMConfigMessage;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.RomUtil;
import com.lornenex.xinfeng.vo.UserVo;

public class MIPushService extends PushMessageReceiver {

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }

    @Override
    public void onCommandResult(Context context, MiPushCommandMessage miPushCommandMessage) {

    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {//透传信息
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {//通知栏信息
    }

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // The id is the first command argument, or null when there are none; a null id still goes
        // to addMiToken but is never sent.
        String regId = ((message.getCommandArguments() != null && message.getCommandArguments().size() > 0)
                ? message.getCommandArguments().get(0) : null);
        String cmd = message.getCommand();

        if (!RomUtil.isMiui()) {
            return;
        }

        if ("register".equals(cmd)) {
            // Result code 0 marks a successful registration; other codes are skipped.
            if (message.getResultCode() == 0L) {
                LogUtil.debug("mi push token, " + regId);
                // This is read before addMiToken, so the comparison uses the token held before
                // this callback.
                String oldPushToken = Keeper.getPushToken();
                Keeper.addMiToken(regId);
                if (regId != null && (oldPushToken == null || !regId.equals(oldPushToken))) {
                    // Keeper.getUser() must not return null here, because the user's fields are
                    // read without a check.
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
                    configMessage.setPushToken(regId);
                    Hmim.getChatManager().sendAsyn(configMessage);
                }
            }
        }
    }
}
