// Stands in for Aliyun OSS and its STS service: objects kept by bucket and key, written with PUT by the
// OSS Android SDK (https://<bucket>.oss-cn-shenzhen.aliyuncs.com/<key>, signed with STS credentials) and
// read back with GET, also at the public URLs the app shows (http://<bucket>.oss.example/<key>).
package stubs.server;

import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

public class ObjectStore {
    public static final String ENDPOINT = "oss-cn-shenzhen.aliyuncs.com";
    public static final long STS_TTL = 3600_000L;

    /** Stored object: bytes, content type, last write. */
    public static class Obj {
        public final byte[] data;
        public final String type;
        public final long time = System.currentTimeMillis();

        Obj(byte[] data, String type) {
            this.data = data;
            this.type = type;
        }
    }

    private final Map<String, Obj> objects = new ConcurrentHashMap<>();
    private final Map<String, JSONObject> credentials = new ConcurrentHashMap<>();

    public void put(String bucket, String key, byte[] data, String type) {
        objects.put(bucket + "/" + key, new Obj(data, type == null ? "application/octet-stream" : type));
    }

    public Obj get(String bucket, String key) {
        return objects.get(bucket + "/" + key);
    }

    /** The object behind a public URL such as http://example-bucket.oss.example/a.jpg, or null. */
    public Obj getUrl(String url) {
        String rest = url.substring(url.indexOf("://") + 3);
        int slash = rest.indexOf('/');
        return slash < 0 ? null : get(rest.substring(0, rest.indexOf('.')), rest.substring(slash + 1));
    }

    /** STS: short-lived credentials for the SDK's signed requests. */
    public JSONObject issueSts() {
        JSONObject c = new JSONObject();
        c.put("accessKeyId", "STS." + UUID.randomUUID().toString().replace("-", "").substring(0, 16));
        c.put("accessKeySecret", UUID.randomUUID().toString().replace("-", ""));
        c.put("securityToken", UUID.randomUUID().toString());
        c.put("expiration", System.currentTimeMillis() + STS_TTL);
        c.put("statusCode", "200");
        credentials.put(c.getString("accessKeyId"), c);
        return c;
    }

    /** A small solid-colour PNG, for the pictures the state starts with. */
    public String putPng(String bucket, String key, int rgb) {
        BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(img, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        put(bucket, key, out.toByteArray(), "image/png");
        return "http://" + bucket + ".oss.example/" + key;
    }

    void handle(HttpExchange ex, String host) throws IOException {
        String path = ex.getRequestURI().getPath();
        String bucket;
        String key;
        if (host.equals(ENDPOINT)) {
            int slash = path.indexOf('/', 1);
            bucket = slash < 0 ? path.substring(1) : path.substring(1, slash);
            // A path that names only the bucket gives an empty key here, so a GET on it answers
            // NoSuchKey, whereas OSS answers a GET on the bucket itself with a listing of its
            // objects.
            key = slash < 0 ? "" : path.substring(slash + 1);
        } else {
            bucket = host.substring(0, host.indexOf('.'));
            key = path.substring(1);
        }
        ex.getResponseHeaders().set("x-oss-request-id", UUID.randomUUID().toString().replace("-", ""));
        ex.getResponseHeaders().set("Date", httpDate(System.currentTimeMillis()));
        String method = ex.getRequestMethod();
        if ("PUT".equals(method)) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String denied = checkAuth(ex);
            if (denied != null) {
                error(ex, 403, denied, "The credentials of this request are not valid.");
                return;
            }
            put(bucket, key, body, ex.getRequestHeaders().getFirst("Content-Type"));
            ex.getResponseHeaders().set("ETag", "\"" + md5(body) + "\"");
            ex.sendResponseHeaders(200, -1);
            ex.close();
        } else if ("GET".equals(method) || "HEAD".equals(method)) {
            Obj o = get(bucket, key);
            if (o == null) {
                error(ex, 404, "NoSuchKey", "The specified key does not exist.");
                return;
            }
            ex.getResponseHeaders().set("Content-Type", o.type);
            ex.getResponseHeaders().set("ETag", "\"" + md5(o.data) + "\"");
            ex.getResponseHeaders().set("Last-Modified", httpDate(o.time));
            if ("HEAD".equals(method)) {
                ex.getResponseHeaders().set("Content-Length", String.valueOf(o.data.length));
                ex.sendResponseHeaders(200, -1);
            } else {
                ex.sendResponseHeaders(200, o.data.length);
                ex.getResponseBody().write(o.data);
            }
            ex.close();
        } else {
            error(ex, 405, "MethodNotAllowed", "The specified method is not allowed against this resource.");
        }
    }

    // Authorization: "OSS <AccessKeyId>:<signature>" plus x-oss-security-token, both from a live STS grant.
    private String checkAuth(HttpExchange ex) {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("OSS ") || auth.indexOf(':') < 0) {
            return "AccessDenied";
        }
        JSONObject c = credentials.get(auth.substring(4, auth.indexOf(':')));
        if (c == null || !c.getString("securityToken").equals(ex.getRequestHeaders().getFirst("x-oss-security-token"))) {
            return "InvalidAccessKeyId";
        }
        // Only the access key id and the security token are checked, and the signature after the
        // colon is never recomputed, whereas OSS recomputes the signature from the request with
        // the key secret and rejects a mismatch with SignatureDoesNotMatch.
        return c.getLongValue("expiration") > System.currentTimeMillis() ? null : "SecurityTokenExpired";
    }

    private static void error(HttpExchange ex, int status, String code, String message) throws IOException {
        byte[] xml = ("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<Error><Code>" + code + "</Code><Message>" + message
                + "</Message><RequestId>" + ex.getResponseHeaders().getFirst("x-oss-request-id")
                + "</RequestId><HostId>" + ENDPOINT + "</HostId></Error>").getBytes("UTF-8");
        ex.getResponseHeaders().set("Content-Type", "application/xml");
        if ("HEAD".equals(ex.getRequestMethod())) {
            ex.sendResponseHeaders(status, -1);
        } else {
            ex.sendResponseHeaders(status, xml.length);
            ex.getResponseBody().write(xml);
        }
        ex.close();
    }

    private static String httpDate(long time) {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date(time));
    }

    private static String md5(byte[] data) {
        try {
            return String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(data)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
