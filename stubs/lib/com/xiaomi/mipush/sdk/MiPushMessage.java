// Stand-in for com.xiaomi.mipush.sdk.MiPushMessage (Xiaomi MiPush SDK): a pushed message; passThrough 1 is delivered to the app, 0 shown as a notification.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {

    private final String mContent;
    private final int mPassThrough;

    public MiPushMessage(String content, int passThrough) {
        mContent = content;
        mPassThrough = passThrough;
    }

    public String getContent() {
        return mContent;
    }

    public int getPassThrough() {
        return mPassThrough;
    }
}
