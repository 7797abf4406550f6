// Stand-in for com.vivo.push.sdk.OpenClientPushMessageReceiver (vivo Push SDK): a BroadcastReceiver; no vivo push service runs here, so nothing arrives to hand on.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class OpenClientPushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
