/*
 * Receives vivo push callbacks, adding nothing to OpenClientPushMessageReceiver.
 */
package com.lornenex.xinfeng.service;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VivoPushService extends OpenClientPushMessageReceiver {

}
