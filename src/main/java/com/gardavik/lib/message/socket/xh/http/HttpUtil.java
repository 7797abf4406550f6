/*
 * Provides blocking HTTP and object-storage transfers for the messaging client: a packed binary
 * multi-file upload over OkHttp, JSON posts against Hmim.ApiUrl, a GET download saved to disk, and
 * puts to Alibaba OSS. OSS puts use temporary STS credentials cached as JSON in the default MMKV
 * store. upload reads that cache, refreshes it through postJSON when it is absent or expired, and
 * hands the credentials to ossUpload. Each network method waits for its result on the calling
 * thread, and errors raised during the request itself are logged and turned into a failure return
 * value.
 */
package com.gardavik.lib.message.socket.xh.http;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.tencent.mmkv.MMKV;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class HttpUtil {
    /**
     * ossUpload reads these two fields on every call, so because they are public and non-final,
     * assigning them changes where later puts go.
     */
    public static String endpoint = "oss-cn-shenzhen.aliyuncs.com";

    public static String bucket = "haitai02";

    /**
     * Packs all files into one binary body and posts it synchronously. The result carries the HTTP
     * status code and body text, or UploadResult.Failure's code with "upload false" when the call
     * throws.
     */
    public static RequestResult doUpload(List<UploadFile> files) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .writeTimeout(15, TimeUnit.SECONDS)
                .readTimeout(15, TimeUnit.SECONDS)
                .build();

        int fileCount = files.size();
        int totalLength = 0;
        List<ByteBuffer> fileByteBuffers = new ArrayList<>();
        for (UploadFile uploadFile : files) {
            byte[] fileNameBytes = uploadFile.getFileName().getBytes();
            // Each record holds a short bizType, an int ttl, a short name length, the name bytes,
            // an int data length and then the data, all big-endian by ByteBuffer's default. That
            // makes the fixed part 2+4+2+4 = 12 bytes, so a 5-byte name with 100 data bytes gives
            // 12 + 5 + 100 = 117.
            int capacity = 8 + 4 + fileNameBytes.length + uploadFile.getData().length;
            ByteBuffer fileByteBuffer = ByteBuffer.allocate(capacity);
            // bizType and the name length are narrowed to short, so only their low 16 bits are
            // written.
            fileByteBuffer.putShort((short) uploadFile.getBizType());
            fileByteBuffer.putInt(uploadFile.getTtl());
            fileByteBuffer.putShort((short) fileNameBytes.length);
            fileByteBuffer.put(fileNameBytes);
            fileByteBuffer.putInt(uploadFile.getData().length);
            fileByteBuffer.put(uploadFile.getData());
            fileByteBuffer.flip();
            fileByteBuffers.add(fileByteBuffer);
            totalLength += capacity;
        }

        // Adds two bytes for the leading short file count, so records of 117 and 50 bytes give a
        // body of 169 bytes.
        totalLength += 2;

        ByteBuffer byteBuffer = ByteBuffer.allocate(totalLength);
        byteBuffer.putShort((short) fileCount);

        for (ByteBuffer buffer : fileByteBuffers) {
            // array() returns the whole backing array rather than just the remaining bytes, which
            // matches the record only because each buffer was filled exactly to its capacity.
            byteBuffer.put(buffer.array());
        }

        byteBuffer.flip();

        String token = HmConfig.getInstance().getToken();
        // Only the token's presence is logged, never its value.
        XHLogger.d("token is set: " + (token != null) + " url:");

        RequestBody
                body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), byteBuffer.array());

        Call call = httpClient.newCall(new Request.Builder().addHeader("token", token)
                .url("")
                .post(body)
                .build());

        Response response = null;
        try {
            response = call.execute();
            // Any HTTP status counts as a result here. Only an exception, such as a timeout, a
            // connection failure or an unreadable body, takes the failure branch.
            RequestResult result = new RequestResult(response.code(), response.body().string());
            XHLogger.d("upload success" + JSON.toJSONString(result));
            return result;
        } catch (Exception e) {
            XHLogger.d("upload error", e);
            return new RequestResult(UploadResult.Failure.getCode(), "upload false");
        } finally {
            // Runs on both paths and releases the connection after the body has already been read
            // into a string.
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Posts data with the token header to Hmim.ApiUrl + url and returns the raw body for any
     * status code, or an empty string when the call throws. Callers must parse and check the body
     * themselves.
     */
    public static String postJSON(String url, String token, String data) {
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .build();

        XHLogger.d("http request:" + Hmim.ApiUrl + url);

        RequestBody
                body = FormBody.create(MediaType.parse("application/json; charset=utf-8"), data.getBytes());

        Call call = httpClient.newCall(new Request.Builder().addHeader("token", token)
                .url(Hmim.ApiUrl + url)
                .post(body)
                .build());

        Response response = null;
        try {
            response = call.execute();
            String responseString = response.body().string();

            XHLogger.d("http response:" + responseString);

            return responseString;
        } catch (Exception e) {
            XHLogger.d("http error", e);
            return "";
        } finally {
            if (response != null) {
                response.close();
            }
        }
    }

    /**
     * Fetches downUrl with a GET and saves it under path, using the URL's last segment as the file
     * name. Returns the saved path, or null on any exception.
     */
    public static String download(String path, String downUrl) {
        // 下载函数
        URL url;
        OutputStream output = null;
        HttpURLConnection connection = null;
        InputStream urlStream = null;
        ByteArrayOutputStream outStream = null;
        try {
            url = new URL(downUrl);
            connection = (HttpURLConnection) url.openConnection();// 根据URL生成HttpURLConnection
            connection.setRequestMethod("GET");
            connection.setUseCaches(false);
            connection.setConnectTimeout(10 * 1000);
            connection.setReadTimeout(10 * 1000);
            connection.setDoInput(true);
            // 设置请求头
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setRequestProperty("Charset", "UTF-8");
            connection.connect();// 开始连接请求

            urlStream = connection.getInputStream();// 得到响应的输入流对象
            // Used only for logging, and HttpURLConnection reports -1 when the server sends no
            // length.
            double contentLength = connection.getContentLength();// 获取文件大小

            File dir = new File(path);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String filename = downUrl.substring(downUrl.lastIndexOf("/"));// 获取文件名
            String savePath = path + filename;
            XHLogger.d("start download video url:" + downUrl + " save path:" + savePath + " size:" + contentLength);

            File file = new File(path, filename);
            outStream = new ByteArrayOutputStream();// 存入内存

            // The whole body is buffered in memory before the file is opened, so a failed read
            // never creates the file, but the full download must fit in memory.
            byte[] buffer = new byte[100];
            int len;
            while ((len = urlStream.read(buffer, 0, buffer.length)) > 0) {
                outStream.write(buffer, 0, len);
            }
            byte[] data = outStream.toByteArray();// 文件数据已全部读入内存

            output = new FileOutputStream(file);
            output.write(data);// 写入本地磁盘

            return savePath;
        } catch (Exception e) {
            XHLogger.d("download error", e);
            return null;
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (urlStream != null) {
                try {
                    urlStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (connection != null) {
                connection.disconnect(); // 断开连接
            }
        }
    }

    /**
     * Stores the credentials as JSON under "sts_token", replacing any earlier value. getStsToken
     * reads back the same key.
     */
    public static void addStsToken(StsTokenVo stsTokenVo) {
        MMKV.defaultMMKV().encode("sts_token", JSON.toJSONString(stsTokenVo));
    }

    /**
     * Returns null when nothing has been cached yet.
     */
    public static StsTokenVo getStsToken() {
        if (MMKV.defaultMMKV().contains("sts_token")) {
            return JSON.parseObject(MMKV.defaultMMKV().decodeString("sts_token"), StsTokenVo.class);
        }
        return null;
    }

    /**
     * Reuses the cached credentials until getExpiration, compared with epoch milliseconds, is
     * reached; otherwise it fetches, caches and uses new ones. Returns false if fetching or
     * the put fails.
     */
    public static boolean upload(String uploadFilePath, byte[] uploadBytes) {
        StsTokenVo stsTokenVo = getStsToken();
        long now = System.currentTimeMillis();
        if (stsTokenVo == null || stsTokenVo.getExpiration() <= now) {
            // 重新获取token
            JSONObject params = new JSONObject();
            // The request always sends userId 0 and is authorised by the client's login token from
            // HmConfig.
            params.put("userId", 0);
            String response = HttpUtil.postJSON("/user/getStsToken", HmConfig.getInstance().getToken(), params.toJSONString());
            HttpResult<StsTokenVo> httpResult = JSON.parseObject(response, new TypeReference<HttpResult<StsTokenVo>>() {});
            // Success is judged by the statusCode inside the returned data, compared as the string
            // "200", not by the HTTP status. Any missing piece returns false and leaves the cache
            // untouched.
            if (httpResult == null || httpResult.getData() == null || !"200".equals(httpResult.getData().getStatusCode())) {
                return false;
            }

            // Credentials are cached before the put, so they are reused later even if this upload
            // fails.
            HttpUtil.addStsToken(httpResult.getData());
            return ossUpload(uploadFilePath, uploadBytes, httpResult.getData());
        }
        return ossUpload(uploadFilePath, uploadBytes, stsTokenVo);
    }

    /**
     * Builds a new OSS client from the given STS credentials for every call and blocks until the
     * put ends.
     */
    private static boolean ossUpload(String uploadFilePath, byte[] uploadBytes, StsTokenVo stsTokenVo) {
        OSSCredentialProvider credentialProvider
                = new OSSStsTokenCredentialProvider(stsTokenVo.getAccessKeyId(), stsTokenVo.getAccessKeySecret(), stsTokenVo.getSecurityToken());

        OSS oss = new OSSClient(Hmim.getContext(), endpoint, credentialProvider);
        // A one-element array lets the anonymous callback set the flag, which stays false unless
        // onSuccess runs.
        final boolean[] success = new boolean[1];
        // waitUntilFinished blocks the calling thread until the put task ends, turning the
        // asynchronous call into a synchronous one.
        oss.asyncPutObject(new PutObjectRequest(bucket, uploadFilePath, uploadBytes),
                new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                    @Override
                    public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                        success[0] = true;
                    }

                    @Override
                    public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {

                    }
                }).waitUntilFinished();
        return success[0];
    }
}
