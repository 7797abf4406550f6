/*
 * Bridges page scripts in the web view to the app: the methods marked @JavascriptInterface parse
 * JSON from the page and open app screens through ARouter, read or change the stored user through
 * Keeper, or return the token, user data and platform as JSON strings. The owning WebviewActivity
 * is held weakly; it is read for the page parameter and finished when the page reports a
 * selection. The update call posts to the main thread, which queues two downloads that are written
 * into an html folder under the cache directory.
 */
package com.lornenex.xinfeng.module.webview;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.lornenex.xinfeng.base.AppLocationUtils;
import com.lornenex.xinfeng.base.BaseApplication;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.UserVo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class AndroidInterface {

    /**
     * Held weakly so this bridge does not keep the activity in memory; onSelected clears it after
     * finishing the screen.
     */
    private WeakReference<WebviewActivity> activity;
    /**
     * Handler on the main looper, used by startUpdate to move its work off the thread that runs
     * bridge calls.
     */
    private Handler deliver = new Handler(Looper.getMainLooper());

    public AndroidInterface(WebviewActivity activity) {
        this.activity = new WeakReference<>(activity);
    }

    @JavascriptInterface
    public void toGo(String param) {
        LogUtil.debug("====to go===" + param);
        // Parses the page's JSON into GoObject and opens a new WebviewActivity with its title,
        // url, data as param, and right-hand button title and url.
        GoObject go = new Gson().fromJson(param, GoObject.class);

        ARouter.getInstance().build("/base/WebviewActivity")
                .withString("title", go.getTitle())
                .withString("url", go.getUrl())
                .withString("param", go.getData())
                .withString("rightTitle",go.getRightTitle())
                .withString("rightUrl",go.getRightUrl())
                .navigation();
    }

    @JavascriptInterface
    public void toPay(String data) {
        LogUtil.debug("to pay:"+data);
        JSONObject json = JSON.parseObject(data);

        String orderId = json.getString("orderId");
        // bizType is read as an Integer and unboxed, so the JSON must carry it; money arrives as
        // text and is converted to an int by StringUtil before it is passed on.
        int bizType = json.getInteger("bizType");
        String bizCode = json.getString("bizCode");
        String bizName = json.getString("bizName");
        String money = json.getString("money");

        ARouter.getInstance().build("/my/PayTypeActivity")
                .withString("orderId", orderId)
                .withInt("bizType",bizType)
                .withString("bizCode",bizCode)
                .withString("bizName",bizName)
                .withInt("money",StringUtil.stringToInt(money))
                .navigation();
    }

    @JavascriptInterface
    public void toChat(String userId) {
        LogUtil.debug("to chat:"+userId);
        // An empty id is ignored; otherwise the text must parse as a long, which becomes the
        // friendId the chat screen receives.
        if (StringUtil.isNotEmpty(userId)) {
                ARouter.getInstance().build("/chat/ChatActivity")
                    .withLong("friendId", Long.parseLong(userId))
                    .navigation();
        }
    }

    @JavascriptInterface
    public void updateSkill(String data) {
        // Copies the skill the page just saved into the cached user: skillCode becomes bizCode as
        // text, price becomes bizPrice as an int, and the user goes back to Keeper.updateUser, so
        // BizAdapter's badge follows the new code.
        JSONObject json = JSON.parseObject(data);

        int skillCode = json.getInteger("skillCode");
        String price = json.getString("price");
        String skillUpdateTime = json.getString("updateTime");

        UserVo user = Keeper.getUser();
        user.setUpdateTime(skillUpdateTime);
        user.setBizCode(skillCode+"");
        user.setBizPrice(StringUtil.stringToInt(price));

        Keeper.updateUser(user);
    }

    @JavascriptInterface
    public String getToken() {
        LogUtil.debug("get token:" + Keeper.getToken());
        return Keeper.getToken();
    }

    @JavascriptInterface
    public String getParam() {
        // Returns the param extra WebviewActivity received, letting the page read the data its
        // opener passed.
        return activity.get().param;
    }

    @JavascriptInterface
    public String getOs() {
        // Produces the JSON text {"platform":"android"}.
        JSONObject json = new JSONObject();
        json.put("platform","android");
        return json.toJSONString();
    }


    @JavascriptInterface
    public String getUserInfo() {
        // Merges the cached user, the balance from Keeper and the location from AppLocationUtils
        // into one flat map, then serializes it with Gson for the page.
        UserVo vo = Keeper.getUser();
        Map<String, Object> map = new HashMap<>();
        map.put("userId", vo.getUserId());
        map.put("nickname", vo.getNickname());
        map.put("money", Keeper.getMoney());
        map.put("orderMoney", vo.getOrderMoney());
        map.put("icon", vo.getPic1());
        map.put("province", AppLocationUtils.getProvince());
        map.put("city", AppLocationUtils.getCity());
        map.put("area", AppLocationUtils.getArea());
        map.put("adCode", AppLocationUtils.getAdCode());
        map.put("bizCode", vo.getBizCode());
        map.put("bizPrice", vo.getBizPrice());
        map.put("appId", "com.lornenex.xinfeng");
        map.put("platform","android");
        return new Gson().toJson(map);
    }



    @JavascriptInterface
    public void onSelected(String data) {
        // Hands the picked data back to the opener as the result under ResultCodeWebview with the
        // extra "data", closes the page and clears the reference, so a second call does nothing.
        WebviewActivity current = activity != null ? activity.get() : null;
        if (current != null) {
            current.setResult(HmConst.ResultCodeWebview, new Intent().putExtra("data", data));
            current.finish();
            activity.clear();
        }
    }


    @JavascriptInterface
    public void update(String data) {
        startUpdate();
    }

    /**
     * The posted runnable only builds the clients and queues both calls; OkHttp then runs each
     * download on its own threads.
     */
    private void startUpdate() {
        deliver.post(new Runnable() {
            @Override
            public void run() {
                updateFile("https://test.app.example/m/skill.html","skill.html");
                updateFile("https://test.app.example/m/test.js","test.js");
            }
        });
    }

    private void updateFile(String url,final String fileName) {
        // A new client for each file, with 65-second connect, write and read limits.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(65, TimeUnit.SECONDS)
                .writeTimeout(65, TimeUnit.SECONDS)
                .readTimeout(65, TimeUnit.SECONDS)
                .build();

        Request request = new Request.Builder().url(url).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtil.debug("=======下载失败");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Only a successful response is written; any other response is closed and the
                // cached file is left as it was.
                if (response.isSuccessful()) {
                    writeFile(response,fileName);
                } else {
                    response.close();
                }
            }
        });
    }

    /**
     * Copies the body in 1024-byte chunks into cacheDir/html/fileName, creating the folder first
     * and overwriting any earlier copy of the file.
     */
    private void writeFile(Response response,final String fileName) {
        LogUtil.debug("=====start update====="+fileName);
        InputStream is = null;
        byte[] buf = new byte[1024];
        FileOutputStream fos = null;
        is = response.body().byteStream();

        String filePath = BaseApplication.getContext().getCacheDir().getAbsolutePath()+"/html";
        File fileDir = new File(filePath);
        if (!fileDir.exists())
            fileDir.mkdirs();

        File file = new File(filePath,fileName);
        try {
            fos = new FileOutputStream(file);
            int len;
            while ((len = is.read(buf)) != -1) {
                fos.write(buf, 0, len);
            }

        } catch (final Exception e) {
            e.printStackTrace();

        } finally {
            // Both streams are closed in finally whether or not the copy failed; copy and close
            // errors are only printed.
            try {
                if (is != null) is.close();
                if (fos != null) fos.close();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
