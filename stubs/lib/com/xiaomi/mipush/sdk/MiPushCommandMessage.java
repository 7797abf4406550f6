// Stand-in for com.xiaomi.mipush.sdk.MiPushCommandMessage (Xiaomi MiPush SDK): the result of a command such as "register" (result code 0 = success).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MiPushCommandMessage implements Serializable {

    private final String mCommand;
    private final ArrayList<String> mArguments;
    private final long mResultCode;

    public MiPushCommandMessage(String command, List<String> arguments, long resultCode) {
        mCommand = command;
        mArguments = arguments == null ? null : new ArrayList<>(arguments);
        mResultCode = resultCode;
    }

    public String getCommand() {
        return mCommand;
    }

    public List<String> getCommandArguments() {
        return mArguments;
    }

    public long getResultCode() {
        return mResultCode;
    }
}
