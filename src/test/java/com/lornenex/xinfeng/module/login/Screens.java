package com.lornenex.xinfeng.module.login;

import static com.lornenex.xinfeng.AppSteps.waitFor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServers;

/** What the login tests read off the server: the SMS code sent (the steps are in AppSteps). */
final class Screens {
    private Screens() {
    }

    /** The code that the server's SMS log shows for mobile, waited for. */
    static String smsCode(String mobile) {
        Pattern p = Pattern.compile("to " + mobile + "\\D*(\\d{6})");
        String[] code = new String[1];
        waitFor(() -> {
            synchronized (StubServers.api()) {
                for (String line : StubServers.api().smsLog) {
                    Matcher m = p.matcher(line);
                    if (m.find()) {
                        code[0] = m.group(1);
                    }
                }
            }
            return code[0] != null;
        });
        return code[0];
    }
}
