package com.lornenex.xinfeng.module.login;

import static com.lornenex.xinfeng.AppSteps.waitFor;

import com.alibaba.fastjson.JSONObject;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServers;

/** What the login tests read off the server: the SMS code sent, a reply fetched directly (the steps are in AppSteps). */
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

    /** The reply of the API server to a POST of body at action, fetched directly. */
    static JSONObject post(String action, JSONObject body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://api.service.example/hmservice/api" + action).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toJSONString().getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream()) {
            return JSONObject.parseObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
    }
}
