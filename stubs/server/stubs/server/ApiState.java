// Stands in for the API server's database: users (password, session tokens, chat key, profile, pictures,
// money, VIP, level), SMS codes, follows, black list, skills, gifts, banners, products, orders,
// reports, red packets and cash-out requests, all in memory. ApiServer answers from it; tests and the IM server stand-in
// reach it through StubServers.api().
package stubs.server;

import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiConsumer;

/**
 * Keeps every record as fastjson objects in insertion-ordered maps and lists, and most methods
 * lock on the instance so that ApiServer, tests and the IM server can share it. Each session is a
 * pair of the user id and its expiry in milliseconds; a token counts only until that expiry, and
 * expireTokens sets it to zero. pay runs once per order, moving it from unpaid to paid. Depending
 * on bizType it then adds to the buyer's money (1), extends VIP by the months in bizCode from the
 * later of now or the current expiry (2), or records a red packet (5). The constructor calls seed,
 * which writes pictures into the ObjectStore and returns their URLs, then fills the catalogues and
 * seven accounts. Their ids sit below nextUserId, so they never collide with registered ones.
 */
public class ApiState {
    public static final long TOKEN_TTL = 7L * 24 * 3600 * 1000;
    private static final SecureRandom RANDOM = new SecureRandom();
    private static final String BUCKET = "example-bucket";

    /** The IM server's address, as the login reply hands it to the client. */
    public volatile String imHost = "127.0.0.1";
    public volatile int imPort;
    /** Non-VIP limits in the client start above 0 (SearchVo.selectLevel); androidFlag goes to Keeper.setOpenFlag. */
    public int selectLevel;
    public int androidFlag = 1;
    public String appVersion = "1.0.1";
    /** Called with (follower, followed), e.g. for the IM server's notices. */
    public volatile BiConsumer<Long, Long> onFollow;

    public final Map<Long, JSONObject> users = new LinkedHashMap<>();
    final Map<Long, String> passwords = new LinkedHashMap<>();
    final Map<String, long[]> sessions = new LinkedHashMap<>();
    final Map<String, String> smsCodes = new LinkedHashMap<>();
    public final List<String> smsLog = new ArrayList<>();
    public final Map<String, Long> wechatAuth = new LinkedHashMap<>();
    public final List<JSONObject> follows = new ArrayList<>();
    public final List<JSONObject> blacks = new ArrayList<>();
    public final List<JSONObject> skills = new ArrayList<>();
    public final List<JSONObject> gifts = new ArrayList<>();
    public final List<JSONObject> banners = new ArrayList<>();
    public final List<JSONObject> products = new ArrayList<>();
    public final Map<Long, JSONObject> orders = new LinkedHashMap<>();
    public final List<JSONObject> reports = new ArrayList<>();
    public final List<JSONObject> redPackets = new ArrayList<>();
    /** Cash-out requests (/apply/add): the money left the seller's order money and waits to be paid out. */
    public final List<JSONObject> applies = new ArrayList<>();
    private final ObjectStore store;
    private long nextUserId = 20001;
    private long nextId = 1001;

    public ApiState(ObjectStore store) {
        this.store = store;
        seed();
    }

    // ---------------------------------------------------------------- for tests and the IM server

    /** The last SMS code "sent" to this mobile, or null. */
    public synchronized String lastSmsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    public synchronized JSONObject user(long userId) {
        return users.get(userId);
    }

    public synchronized JSONObject userByMobile(String mobile) {
        for (JSONObject u : users.values()) {
            if (mobile != null && mobile.equals(u.getString("mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** The user a session token belongs to while it is valid, else null. */
    public synchronized Long userIdByToken(String token) {
        long[] s = token == null ? null : sessions.get(token);
        return s == null || s[1] <= System.currentTimeMillis() ? null : s[0];
    }

    public synchronized String chatKey(long userId) {
        return users.get(userId).getString("chatKey");
    }

    public synchronized void setMoney(long userId, long money) {
        users.get(userId).put("money", money);
    }

    /** Lets every session of this user run out, as the token TTL would. */
    public synchronized void expireTokens(long userId) {
        for (long[] s : sessions.values()) {
            if (s[0] == userId) {
                s[1] = 0;
            }
        }
    }

    /** WeChat's authorization: this login code now belongs to the user's bound WeChat account. */
    public synchronized void wechatAuthorize(String code, long userId) {
        wechatAuth.put(code, userId);
    }

    /** Black list change, as the IM server receives it (BlackMsg flag 0 add, 1 remove). */
    public synchronized void black(long userId, long friendId, boolean add) {
        blacks.removeIf(b -> b.getLongValue("userId") == userId && b.getLongValue("friendId") == friendId);
        if (add) {
            JSONObject b = new JSONObject();
            b.put("id", nextId++);
            b.put("userId", userId);
            b.put("friendId", friendId);
            b.put("createTime", now());
            blacks.add(b);
        }
    }

    public synchronized boolean isBlack(long userId, long friendId) {
        for (JSONObject b : blacks) {
            if (b.getLongValue("userId") == userId && b.getLongValue("friendId") == friendId) {
                return true;
            }
        }
        return false;
    }

    public synchronized JSONObject orderByOrderId(String orderId) {
        for (JSONObject o : orders.values()) {
            if (o.getString("orderId").equals(orderId)) {
                return o;
            }
        }
        return null;
    }

    /** The payment gateway's notice that the order was paid: unpaid (0) becomes paid (1) and takes effect. */
    public synchronized JSONObject pay(String orderId) {
        JSONObject o = orderByOrderId(orderId);
        if (o == null || o.getIntValue("status") != 0) {
            return o;
        }
        o.put("status", 1);
        o.put("payTime", now());
        JSONObject buyer = users.get(o.getLongValue("fromUserId"));
        int money = o.getIntValue("money");
        switch (o.getIntValue("bizType")) {
            case 1:
                buyer.put("money", buyer.getLongValue("money") + money);
                break;
            case 2:
                int months = Integer.parseInt(o.getString("bizCode"));
                long from = Math.max(System.currentTimeMillis(), parseTime(buyer.getString("vipExpireTime")));
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(from);
                c.add(Calendar.MONTH, months);
                buyer.put("vipExpireTime", format(c.getTime()));
                buyer.put("vip", Math.max(buyer.getIntValue("vip"), months));
                break;
            case 5:
                JSONObject r = new JSONObject();
                r.put("id", nextId++);
                r.put("userId", buyer.getLongValue("userId"));
                r.put("money", money);
                r.put("orderId", orderId);
                r.put("createTime", now());
                redPackets.add(r);
                break;
            default:
                break;
        }
        buyer.put("updateTime", now());
        return o;
    }

    // ---------------------------------------------------------------- used by ApiServer

    synchronized long nextId() {
        return nextId++;
    }

    /**
     * Unlike a server behind an SMS gateway, no message goes out here: the six-digit code (100000
     * to 999999) replaces any earlier one for that mobile, and the text is only printed and
     * appended to smsLog for tests to read.
     */
    synchronized String sendSms(String mobile) {
        String code = String.valueOf(100000 + RANDOM.nextInt(900000));
        smsCodes.put(mobile, code);
        String line = "[sms] to " + mobile + ": 您的验证码是" + code + "，请勿泄露。";
        smsLog.add(line);
        System.out.println(line);
        return code;
    }

    /** True if code is the last one sent to mobile; a matching code is used up. */
    synchronized boolean checkSms(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null || code == null || !sent.equals(code.trim())) {
            return false;
        }
        smsCodes.remove(mobile);
        return true;
    }

    synchronized String login(long userId) {
        String token = randomId();
        sessions.put(token, new long[]{userId, System.currentTimeMillis() + TOKEN_TTL});
        return token;
    }

    synchronized void logoutAll(long userId) {
        sessions.values().removeIf(s -> s[0] == userId);
    }

    boolean passwordMatches(long userId, String password) {
        return password != null && password.equals(passwords.get(userId));
    }

    void setPassword(long userId, String password) {
        passwords.put(userId, password);
    }

    /** A new account with the defaults a fresh registration gets. */
    public synchronized JSONObject addUser(String mobile, String password, String nickname, int sex, int age) {
        long id = nextUserId++;
        JSONObject u = newUser(id, nickname, sex, age);
        u.put("mobile", mobile);
        passwords.put(id, password);
        return u;
    }

    synchronized JSONObject skill(String code) {
        for (JSONObject s : skills) {
            if (s.getString("code").equals(code)) {
                return s;
            }
        }
        return null;
    }

    synchronized boolean following(long userId, long friendId) {
        for (JSONObject f : follows) {
            if (f.getLongValue("userId") == userId && f.getLongValue("friendId") == friendId) {
                return true;
            }
        }
        return false;
    }

    /** Keeps followNum/fansNum in step with the follow rows. */
    synchronized void countFollows(long... ids) {
        for (long id : ids) {
            JSONObject u = users.get(id);
            if (u != null) {
                u.put("followNum", (int) follows.stream().filter(f -> f.getLongValue("userId") == id).count());
                u.put("fansNum", (int) follows.stream().filter(f -> f.getLongValue("friendId") == id).count());
            }
        }
    }

    static String now() {
        return format(new Date());
    }

    static String format(Date d) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(d);
    }

    static long parseTime(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(s).getTime();
        } catch (Exception e) {
            return 0;
        }
    }

    static String randomId() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    private JSONObject newUser(long id, String nickname, int sex, int age) {
        JSONObject u = new JSONObject(new LinkedHashMap<>());
        u.put("userId", id);
        u.put("nickname", nickname);
        u.put("sex", sex);
        u.put("age", age);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.YEAR, -age);
        u.put("birthday", new SimpleDateFormat("yyyy-MM-dd").format(c.getTime()));
        u.put("pic1", "http://" + BUCKET + ".oss.example/default/avatar.png");
        u.put("signature", "");
        u.put("hometown", "");
        u.put("chatKey", key16());
        u.put("money", 0L);
        u.put("orderMoney", 0L);
        u.put("vip", 0);
        u.put("vipExpireTime", "");
        u.put("level", 1);
        u.put("userType", 0);
        u.put("userStatus", 1);
        u.put("man", 0);
        u.put("chatFlag", 1);
        u.put("chatMoney", 0);
        u.put("voiceFlag", 1);
        u.put("voiceMoney", 0);
        u.put("videoFlag", 1);
        u.put("videoMoney", 0);
        u.put("freeChatNum", 3);
        u.put("followNum", 0);
        u.put("fansNum", 0);
        u.put("auth", 0);
        u.put("bizStatus", 0);
        u.put("bizPrice", 0);
        u.put("contractPrice", 0);
        u.put("refreshScore", 3);
        u.put("serviceScore", 0);
        u.put("rate", 0);
        u.put("bindId", 0L);
        u.put("createTime", System.currentTimeMillis());
        u.put("updateTime", now());
        users.put(id, u);
        return u;
    }

    private static String key16() {
        String chars = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            b.append(chars.charAt(RANDOM.nextInt(chars.length())));
        }
        return b.toString();
    }

    static JSONObject json(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<>());
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    // The data a running server would already hold: the skill catalogue, gifts, banners, a few members,
    // shops with products, the service account, a dispatch store and an operator; pictures in the store.
    private void seed() {
        store.putPng(BUCKET, "default/avatar.png", 0xCCCCCC);
        Object[][] skillRows = {{10001, "陪聊", 1, "小时", 1, "", "", "个人服务", 1}, {10010, "心理咨询", 1, "次", 3, "资格证", "", "个人服务", 1},
                {10008, "家政", 2, "次", 4, "身份证", "营业执照", "生活服务", 2}, {10020, "美食", 2, "份", 4, "身份证", "营业执照", "生活服务", 2}};
        for (Object[] s : skillRows) {
            skills.add(json("code", s[0], "name", s[1], "person", s[2], "unit", s[3], "authLevel", s[4], "authLabel", s[5],
                    "licenseLabel", s[6], "type", s[7], "typeCode", s[8], "rate", 10, "showRate", (int) s[2] == 1 ? 1 : 0,
                    "icon", store.putPng(BUCKET, "skill/" + s[0] + ".png", 0x3366CC + (int) s[0] % 97 * 1024)));
        }
        Object[][] giftRows = {{1, "玫瑰", 10}, {2, "爱心", 20}, {3, "蛋糕", 66}, {4, "跑车", 520}};
        for (Object[] g : giftRows) {
            gifts.add(json("giftCode", g[0], "giftName", g[1], "money", g[2],
                    "imageUrl", store.putPng(BUCKET, "gift/" + g[0] + ".png", 0xFF3366 - (int) g[0] * 4096)));
        }
        List<String> categories = new ArrayList<>(List.of("yd_recommend", "yd_city", "yd_new"));
        skills.forEach(s -> categories.add(s.getString("code")));
        for (String c : categories) {
            banners.add(json("category", c, "title", "新用户福利", "linkType", 1, "linkTitle", "说明", "linkUrl", "/app/skill_help.html",
                    "imageUrl", store.putPng(BUCKET, "banner/" + c + ".png", 0xFE759C)));
        }
        Object[][] people = {{10001L, "小雪", 2, 22, "广东省-广州市-天河区"}, {10002L, "阿杰", 1, 26, "广东省-深圳市-南山区"},
                {10003L, "林医生", 2, 35, "广东省-广州市-越秀区"}, {9999L, "在线客服", 2, 25, "广东省-广州市-天河区"},
                {10100L, "美味小馆", 1, 30, "广东省-广州市-天河区"}, {8881L, "调度中心", 1, 30, "广东省-广州市-天河区"},
                {10000L, "运营", 1, 30, "广东省-广州市-天河区"}};
        int colour = 0x884422;
        for (Object[] p : people) {
            long id = (Long) p[0];
            JSONObject u = newUser(id, (String) p[1], (int) p[2], (int) p[3]);
            String[] place = ((String) p[4]).split("-");
            u.put("hometown", p[4]);
            u.put("province", place[0]);
            u.put("city", place[1]);
            u.put("area", place[2]);
            u.put("mobile", "1380000" + String.format("%04d", id % 10000));
            u.put("pic1", store.putPng(BUCKET, "seed/" + id + ".png", colour += 0x113355));
            u.put("signature", p[1] + "的签名");
            u.put("lng", 113.33 + id % 7 * 0.01);
            u.put("lat", 23.13 + id % 5 * 0.01);
            passwords.put(id, "123456");
        }
        users.get(10001L).put("chatMoney", 2);
        JSONObject doctor = users.get(10003L);
        doctor.putAll(json("bizCode", "10010", "bizStatus", 1, "auth", 1, "authMsg", "审核通过", "bizPrice", 5000, "contractPrice", 5000));
        users.get(9999L).put("userType", 11);
        users.get(8881L).put("userType", 12);
        users.get(10000L).put("man", 1);
        JSONObject shop = users.get(10100L);
        shop.putAll(json("userType", 12, "bizCode", "10020", "bizStatus", 1, "auth", 1, "authMsg", "审核通过", "bizPrice", 1800,
                "contractPrice", 1500, "shopAddress", "天河路1号", "subCode", "8881", "logo", shop.getString("pic1")));
        Object[][] productRows = {{"招牌烧鹅饭", 2800}, {"云吞面", 1800}};
        for (Object[] p : productRows) {
            long id = nextId++;
            products.add(json("productId", String.valueOf(id), "userId", 10100L, "title", p[0], "price", p[1], "unit", "份",
                    "pic1", store.putPng(BUCKET, "product/" + id + ".png", 0xDD8800 + (int) id % 50), "address", shop.getString("shopAddress"),
                    "lng", shop.getDouble("lng"), "lat", shop.getDouble("lat")));
        }
    }
}
