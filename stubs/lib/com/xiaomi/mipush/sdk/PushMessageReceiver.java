// Stand-in for com.xiaomi.mipush.sdk.PushMessageReceiver (Xiaomi MiPush SDK): a BroadcastReceiver that hands a broadcast's message or command result to its callbacks.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public abstract class PushMessageReceiver extends BroadcastReceiver {

    public static final String EXTRA_MESSAGE = "message";
    public static final String EXTRA_CLICKED = "clicked";

    /**
     * EXTRA_MESSAGE holds a MiPushCommandMessage or a MiPushMessage; a message with EXTRA_CLICKED
     * true is a tapped notification.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        // Callbacks run synchronously inside onReceive, on the thread delivering the broadcast;
        // the MiPush SDK instead passes the intent to its own service and calls them on a
        // background thread.
        Bundle extras = intent.getExtras();
        Serializable message = extras == null ? null : extras.getSerializable(EXTRA_MESSAGE);
        if (message instanceof MiPushCommandMessage) {
            MiPushCommandMessage command = (MiPushCommandMessage) message;
            onCommandResult(context, command);
            if ("register".equals(command.getCommand())) {
                onReceiveRegisterResult(context, command);
            }
        } else if (message instanceof MiPushMessage) {
            MiPushMessage push = (MiPushMessage) message;
            if (push.getPassThrough() == 1) {
                onReceivePassThroughMessage(context, push);
            } else if (intent.getBooleanExtra(EXTRA_CLICKED, false)) {
                onNotificationMessageClicked(context, push);
            } else {
                onNotificationMessageArrived(context, push);
            }
        }
    }

    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
    }

    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
    }

    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
