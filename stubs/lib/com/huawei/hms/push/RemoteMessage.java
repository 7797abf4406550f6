// Stand-in for com.huawei.hms.push.RemoteMessage (Huawei HMS Push Kit): a pushed message, read from the Bundle it arrives in.
package com.huawei.hms.push;

import android.os.Bundle;

public class RemoteMessage {

    public static class Notification {
        private final String mTitle;
        private final String mBody;

        Notification(String title, String body) {
            mTitle = title;
            mBody = body;
        }

        public String getTitle() {
            return mTitle;
        }

        public String getBody() {
            return mBody;
        }
    }

    private final Bundle mBundle;

    /** Keys: "data" (the data payload), "title" and "body" (the notification, if any). */
    public RemoteMessage(Bundle bundle) {
        mBundle = bundle;
    }

    public String getData() {
        return mBundle.getString("data");
    }

    public Notification getNotification() {
        if (!mBundle.containsKey("title") && !mBundle.containsKey("body")) {
            return null;
        }
        return new Notification(mBundle.getString("title"), mBundle.getString("body"));
    }
}
