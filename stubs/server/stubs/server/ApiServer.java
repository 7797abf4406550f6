// Stands in for the app's API server (api.service.example/hmservice/api, the same paths under
// api.app.example, chat.example/service/api and api-test.example/api), its web pages (www.web.example,
// www.app.example, test.app.example) and hands the object store's hosts to ObjectStore. Requests are JSON
// with a "token" header; replies are {code, msg, data}, code "0" on success. Answers come from ApiState.
package stubs.server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public class ApiServer implements HttpHandler {
    static final Set<String> API_HOSTS = Set.of("api.service.example", "api.app.example", "chat.example", "api-test.example");
    static final Map<String, String> PAGES = new LinkedHashMap<>();
    /** Profile fields a user may change on himself. */
    static final List<String> EDITABLE = Arrays.asList("nickname", "signature", "pic1", "pic2", "pic3", "sex", "age", "birthday",
            "hometown", "province", "city", "area", "interest", "job", "income", "myHeight", "myWeight", "education", "maritalStatus",
            "house", "car", "contact", "requestArea", "requestAge", "requestHeight", "requestEdu", "requestIncome", "chatFlag",
            "chatMoney", "voiceFlag", "voiceMoney", "videoFlag", "videoMoney", "lng", "lat", "shopAddress",
            "shopUrl");
    /** Numbers for which 0 means "not given". */
    static final Set<String> ZERO_UNSET = Set.of("sex", "age", "income", "myHeight", "myWeight", "chatFlag", "voiceFlag", "videoFlag");
    /** What an operator may set on any account (/stat/addUser). */
    static final List<String> OPERATOR_EDITABLE = Arrays.asList("userType", "rate", "level", "serviceScore", "refreshScore", "bizCode",
            "bizPrice", "contractPrice", "auth", "authMsg", "bizStatus", "subCode", "bindId", "logo", "licenseNo", "licensePic", "cardNo",
            "authPic", "ext", "userStatus");
    static final List<String> PRIVATE = Arrays.asList("token", "chatKey", "mobile", "contact", "money", "orderMoney", "cardNo",
            "licenseNo", "authPic", "licensePic");

    static {
        String[][] p = {{"/app/skill_list.html", "开通"}, {"/app/skill_help.html", "说明"}, {"/app/skill_selected.html", "服务选择"},
                {"/app/order_list.html", "订单列表"}, {"/app/create_skill_order.html", "下单"}, {"/app/apply_cash.html", "提现"},
                {"/app/apply_cash_list.html", "明细"}, {"/app/code_help.html", "邀请码说明"}, {"/app/more_info.html", "详细资料"},
                {"/app/person_more_info.html", "详细资料"}, {"/app/order_comment.html", "评论"}, {"/app/yquserproto.html", "用户协议"},
                {"/app/yqprivacyi.html", "隐私协议"}, {"/m/skill.html", "服务"}};
        for (String[] e : p) {
            PAGES.put(e[0], e[1]);
        }
    }

    static class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    private final ApiState state;
    private final ObjectStore store;

    public ApiServer(ApiState state, ObjectStore store) {
        this.state = state;
        this.store = store;
    }

    @Override
    public void handle(HttpExchange ex) {
        try {
            String host = ex.getRequestURI().getHost() != null ? ex.getRequestURI().getHost() : ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":\\d+$", "").toLowerCase();
            if (host.endsWith(".oss.example") || host.endsWith(ObjectStore.ENDPOINT)) {
                store.handle(ex, host);
            } else if (API_HOSTS.contains(host)) {
                api(ex);
            } else {
                page(ex);
            }
        } catch (Throwable e) {
            e.printStackTrace();
            try {
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            } catch (Exception ignored) {
            }
        }
    }

    private void api(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String action = path.contains("/api/") ? path.substring(path.indexOf("/api/") + 4) : path;
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JSONObject in = body.trim().isEmpty() ? new JSONObject() : JSON.parseObject(body);
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        int status = 200;
        synchronized (state) {
            try {
                Object data = call(action, in, ex.getRequestHeaders().getFirst("token"));
                reply.put("code", "0");
                reply.put("msg", "成功");
                reply.put("data", data);
            } catch (Fail f) {
                reply.put("code", f.code);
                reply.put("msg", f.getMessage());
                status = "404".equals(f.code) ? 404 : 200;
            }
        }
        System.out.println("[api] " + action + " -> " + reply.getString("code") + " " + reply.getString("msg"));
        send(ex, status, "application/json; charset=utf-8",
                JSON.toJSONString(reply, SerializerFeature.DisableCircularReferenceDetect).getBytes(StandardCharsets.UTF_8));
    }

    private Object call(String action, JSONObject in, String token) {
        switch (action) {
            case "/user/login":
                return login(in);
            case "/user/register":
                return register(in);
            case "/user/welogin": {
                Long id = state.wechatAuth.remove(in.getString("code"));
                if (id == null) {
                    throw new Fail("20003", "微信未绑定账号");
                }
                return loginReply(state.users.get(id));
            }
            case "/common/getMobileCode":
                if (isEmpty(in.getString("mobile"))) {
                    throw new Fail("1", "手机号码不能为空");
                }
                state.sendSms(in.getString("mobile"));
                return true;
            case "/user/updatePassword":
                if (in.getLongValue("userId") == 0) {
                    JSONObject u = state.userByMobile(in.getString("mobile"));
                    if (u == null) {
                        throw new Fail("30006", "该手机号未注册");
                    }
                    checkSms(in.getString("mobile"), in.getString("code"));
                    state.setPassword(u.getLongValue("userId"), required(in, "password", "密码不能为空"));
                    state.logoutAll(u.getLongValue("userId"));
                    return true;
                }
                break;
            default:
                break;
        }
        JSONObject me = auth(token);
        long myId = me.getLongValue("userId");
        JSONObject data = in.getJSONObject("data") != null ? in.getJSONObject("data") : new JSONObject();
        switch (action) {
            case "/user/updatePassword":
                changeMobile(me, in.getString("mobile"), in.getString("code"));
                if (!isEmpty(in.getString("password"))) {
                    state.setPassword(myId, in.getString("password"));
                }
                return true;
            case "/user/getUserInfo":
                return userVo(me, token);
            case "/user/updateUserInfo":
                return updateUser(me, in, token);
            case "/user/getUserMoney":
                return json("money", me.getLongValue("money"), "orderMoney", me.getLongValue("orderMoney"), "appleMoney", 0,
                        "vipExpireTime", me.getString("vipExpireTime"), "open", me.getLongValue("orderMoney") > 0 ? 1 : 0);
            case "/user/updateByRefresh": {
                int left = me.getIntValue("refreshScore");
                if (left <= 0) {
                    throw new Fail("1", "刷新次数已用完");
                }
                me.put("refreshScore", left - 1);
                me.put("updateTime", ApiState.now());
                return "刷新成功，剩余" + (left - 1) + "次";
            }
            case "/user/getFriendInfo":
                return friendVo(existing(in.getLongValue("friendId")), myId);
            case "/user/getFollowState":
                return state.following(myId, in.getLongValue("friendId"));
            case "/user/getUserFollowInfo":
                return json("followNum", me.getIntValue("followNum"), "fansNum", me.getIntValue("fansNum"));
            case "/user/getStsToken":
                return store.issueSts();
            case "/gift/getGiftList":
                return state.gifts.stream().filter(g -> in.getIntValue("giftCode") == 0
                        || g.getIntValue("giftCode") == in.getIntValue("giftCode")).collect(Collectors.toList());
            case "/config/getStreamToken": {
                String channel = required(in, "channelName", "频道不能为空");
                // Agora's 006 tokens carry a payload signed with the project's app certificate,
                // but this one is the prefix followed by random characters. Where the engine
                // checks tokens, it would not accept it.
                String t = "006" + ApiState.randomId() + ApiState.randomId().substring(0, 8);
                JSONObject owner = channel.matches("\\d+") ? state.users.get(Long.parseLong(channel)) : null;
                if (owner != null) {
                    owner.put("streamToken", t);
                }
                return t;
            }
            case "/home/search":
                return search(me, in, data);
            case "/home/lifeSearch":
                return json("bannerList", banners(data.getString("bannerCategory")), "friendList",
                        page(people(me, u -> String.valueOf(u.get("bizCode")).equals(data.getString("skillCode"))
                                && u.getIntValue("bizStatus") == 1 && inPlace(u, data.getString("selectedProvince"),
                                data.getString("selectedCity"), data.getString("selectedArea"))), in, myId));
            case "/home/getProductList":
                return page(state.products.stream().filter(p -> p.getLongValue("userId") == data.getLongValue("userId"))
                        .collect(Collectors.toList()), in);
            case "/follow/add":
            case "/follow/delete":
                return follow(myId, existing(in.getLongValue("friendId")).getLongValue("userId"), action.endsWith("add"));
            case "/follow/getFollowList":
                return followList(myId, in.getIntValue("friendType"), in.getLongValue("id"));
            case "/blackUser/getBlackList":
                return rows(state.blacks.stream().filter(b -> b.getLongValue("userId") == myId), in.getLongValue("id"), myId);
            case "/complaint/add":
                state.reports.add(json("id", state.nextId(), "from", myId, "to", existing(in.getLongValue("to")).getLongValue("userId"),
                        "content", required(in, "content", "请填写举报内容"), "createTime", ApiState.now()));
                return true;
            case "/skill/getBizList":
                return json("auth", json("auth", me.getIntValue("auth"), "authMsg", me.getString("authMsg"), "bizCode",
                        me.getString("bizCode"), "bizStatus", me.getIntValue("bizStatus")), "list", state.skills);
            case "/skill/openBiz":
            case "/skill/closeBiz":
                return biz(me, in, action.endsWith("openBiz"));
            case "/skill/addOrder":
                return addOrder(me, in);
            case "/apply/add": {
                long money = in.getLongValue("money");
                if (money <= 0 || money > me.getLongValue("orderMoney")) {
                    throw new Fail("1", "提现金额不正确");
                }
                required(in, "account", "请填写收款账号");
                required(in, "realName", "请填写真实姓名");
                me.put("orderMoney", me.getLongValue("orderMoney") - money);
                state.applies.add(json("id", state.nextId(), "userId", myId, "money", money, "payPlatform", in.getIntValue("payPlatform"),
                        "account", in.getString("account"), "realName", in.getString("realName"), "status", 0, "createTime", ApiState.now()));
                return me.getLongValue("orderMoney");
            }
            case "/skill/getSkillOrderList": {
                long cursor = in.getLongValue("id");
                return state.orders.values().stream().filter(o -> o.getIntValue("bizType") == 3 && (o.getLongValue("fromUserId") == myId
                                || o.getLongValue("toUserId") == myId || String.valueOf(myId).equals(o.getString("subCode"))))
                        .filter(o -> cursor <= 0 || o.getLongValue("id") < cursor)
                        .sorted(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed()).limit(10)
                        .collect(Collectors.toList());
            }
            case "/skill/cancelSkillOrder": {
                JSONObject o = order(in.getLongValue("id"), 1);
                if (o.getLongValue("fromUserId") != myId) {
                    throw new Fail("1", "只能取消自己的订单");
                }
                o.put("status", 11);
                o.put("returnMoney", o.getIntValue("money"));
                return true;
            }
            case "/skill/confirmSkillOrder":
                merchant(order(in.getLongValue("id"), 1), me).put("status", 2);
                return true;
            case "/skill/returnSkillOrder":
                returnOrder(merchant(order(in.getLongValue("id"), 1, 2), me), in.getIntValue("money"));
                return true;
            case "/skill/finishSkillOrder": {
                JSONObject o = order(in.getLongValue("id"), 1, 2);
                if (o.getLongValue("fromUserId") != myId) {
                    throw new Fail("1", "只能评价自己的订单");
                }
                o.put("status", 3);
                o.put("score", in.getIntValue("score"));
                o.put("comment", in.getString("comment"));
                JSONObject seller = state.users.get(o.getLongValue("toUserId"));
                if (seller != null && o.getIntValue("countStatus") == 0) {
                    seller.put("orderMoney", seller.getLongValue("orderMoney") + o.getIntValue("money") - o.getIntValue("returnMoney"));
                    seller.put("serviceScore", seller.getIntValue("serviceScore") + in.getIntValue("score"));
                    o.put("countStatus", 1);
                }
                return true;
            }
            default:
                break;
        }
        if (action.startsWith("/stat/")) {
            if (me.getIntValue("man") <= 0) {
                throw new Fail("1", "没有权限");
            }
            return stat(action, in, data);
        }
        throw new Fail("404", "接口不存在: " + action);
    }

    // ------------------------------------------------------------------------------ accounts

    private JSONObject login(JSONObject in) {
        JSONObject u = state.userByMobile(in.getString("username"));
        if (u == null) {
            throw new Fail("30006", "该账号未注册");
        }
        if (u.getIntValue("userStatus") == 12) {
            throw new Fail("1", "该账号已注销");
        }
        if (!state.passwordMatches(u.getLongValue("userId"), in.getString("password"))) {
            throw new Fail("1", "密码错误");
        }
        return loginReply(u);
    }

    private JSONObject register(JSONObject in) {
        String mobile = required(in, "mobile", "手机号码不能为空");
        if (state.userByMobile(mobile) != null) {
            throw new Fail("30005", "该手机号已注册");
        }
        String password = required(in, "password", "密码不能为空");
        String nickname = required(in, "nickname", "昵称不能为空");
        checkSms(mobile, in.getString("code"));
        return loginReply(state.addUser(mobile, password, nickname, in.getIntValue("sex"), in.getIntValue("age")));
    }

    private JSONObject loginReply(JSONObject u) {
        String token = state.login(u.getLongValue("userId"));
        return json("userVo", userVo(u, token), "imServerInfo", json("host", state.imHost, "port", state.imPort),
                "skillList", state.skills);
    }

    private JSONObject auth(String token) {
        Long id = state.userIdByToken(token);
        if (id == null) {
            throw new Fail("1101", "登录已失效，请重新登录");
        }
        return state.users.get(id);
    }

    private JSONObject updateUser(JSONObject me, JSONObject in, String token) {
        for (String k : EDITABLE) {
            Object v = in.get(k);
            boolean unset = v == null || ZERO_UNSET.contains(k) && v instanceof Number && ((Number) v).intValue() == 0
                    || k.endsWith("Money") && in.getIntValue(k.replace("Money", "Flag")) == 0;
            if (!unset) {
                me.put(k, v);
            }
        }
        changeMobile(me, in.getString("mobile"), in.getString("code"));
        me.put("updateTime", ApiState.now());
        if (in.getIntValue("userStatus") == 12) {
            me.put("userStatus", 12);
            state.logoutAll(me.getLongValue("userId"));
        }
        return userVo(me, token);
    }

    private void changeMobile(JSONObject me, String mobile, String code) {
        if (isEmpty(mobile) || mobile.equals(me.getString("mobile"))) {
            return;
        }
        JSONObject other = state.userByMobile(mobile);
        if (other != null && other != me) {
            throw new Fail("30005", "该手机号已被其他账号使用");
        }
        checkSms(mobile, code);
        me.put("mobile", mobile);
    }

    private void checkSms(String mobile, String code) {
        if (!state.checkSms(mobile, code)) {
            throw new Fail("1", "验证码错误");
        }
    }

    private JSONObject userVo(JSONObject u, String token) {
        JSONObject vo = copy(u);
        vo.put("token", token);
        vo.put("timestamp", System.currentTimeMillis());
        return vo;
    }

    private JSONObject friendVo(JSONObject u, long me) {
        JSONObject vo = copy(u);
        PRIVATE.forEach(vo::remove);
        vo.put("follow", state.following(me, u.getLongValue("userId")) ? 1 : 0);
        JSONObject skill = state.skill(String.valueOf(u.get("bizCode")));
        vo.put("unit", skill == null ? "" : skill.getString("unit"));
        vo.put("productNum", state.products.stream().filter(p -> p.getLongValue("userId") == u.getLongValue("userId")).count());
        return vo;
    }

    private JSONObject existing(long userId) {
        JSONObject u = state.users.get(userId);
        if (u == null) {
            throw new Fail("1", "用户不存在");
        }
        return u;
    }

    // ------------------------------------------------------------------------------ people, follows, lists

    private JSONObject search(JSONObject me, JSONObject in, JSONObject data) {
        String category = data.getString("bannerCategory");
        long wanted = data.getLongValue("userId");
        Object age = data.get("age");
        List<JSONObject> hits = people(me, u -> wanted > 0 ? u.getLongValue("userId") == wanted
                : u.getIntValue("userType") != 12
                && (data.getIntValue("sex") == 0 || u.getIntValue("sex") == data.getIntValue("sex"))
                && ageMatches(u.getIntValue("age"), age)
                && inPlace(u, data.getString("province"), data.getString("city"), data.getString("area"))
                && (category == null || !category.matches("\\d+")
                || category.equals(String.valueOf(u.get("bizCode"))) && u.getIntValue("bizStatus") == 1));
        Comparator<JSONObject> order = "yd_new".equals(category) ? Comparator.comparingLong(u -> u.getLongValue("createTime"))
                : Comparator.comparing(u -> u.getString("updateTime"));
        hits.sort(order.thenComparingLong(u -> u.getLongValue("userId")).reversed());
        return json("bannerList", banners(category), "selectLevel", state.selectLevel, "pageNum", in.getIntValue("pageNum"),
                "pageSize", in.getIntValue("pageSize"), "list", page(hits, in, me.getLongValue("userId")), "skillList", state.skills,
                "imServerInfo", json("host", state.imHost, "port", state.imPort), "giftList", state.gifts,
                "androidDownloadUrl", "http://www.app.example/download/xinfeng.apk", "androidFlag", state.androidFlag,
                "androidForce", false, "androidVersion", state.appVersion, "showUpdate", 0, "updateContent", "");
    }

    private static boolean ageMatches(int age, Object wanted) {
        String w = wanted == null ? "" : wanted.toString().trim();
        if (w.matches("\\d+-\\d+")) {
            String[] r = w.split("-");
            return age >= Integer.parseInt(r[0]) && age <= Integer.parseInt(r[1]);
        }
        return !w.matches("\\d+") || Integer.parseInt(w) == 0 || Integer.parseInt(w) == age;
    }

    private static boolean inPlace(JSONObject u, String province, String city, String area) {
        String[] home = (u.getString("hometown") == null ? "" : u.getString("hometown")).split("-");
        String[] want = {province, city, area};
        for (int i = 0; i < 3; i++) {
            if (!isEmpty(want[i]) && (home.length <= i || !home[i].equals(want[i]))) {
                return false;
            }
        }
        return true;
    }

    /** Active accounts other than me, with no black-list entry between us. */
    private List<JSONObject> people(JSONObject me, Predicate<JSONObject> filter) {
        long myId = me.getLongValue("userId");
        return state.users.values().stream().filter(u -> u.getLongValue("userId") != myId && u.getIntValue("userStatus") != 12
                && !state.isBlack(myId, u.getLongValue("userId")) && !state.isBlack(u.getLongValue("userId"), myId))
                .filter(filter).collect(Collectors.toCollection(ArrayList::new));
    }

    private List<JSONObject> banners(String category) {
        return state.banners.stream().filter(b -> b.getString("category").equals(category)).collect(Collectors.toList());
    }

    private boolean follow(long userId, long friendId, boolean add) {
        if (userId == friendId) {
            throw new Fail("1", "不能关注自己");
        }
        boolean had = state.following(userId, friendId);
        if (add && !had) {
            state.follows.add(json("id", state.nextId(), "userId", userId, "friendId", friendId, "createTime", ApiState.now()));
            if (state.onFollow != null) {
                state.onFollow.accept(userId, friendId);
            }
        } else if (!add) {
            state.follows.removeIf(f -> f.getLongValue("userId") == userId && f.getLongValue("friendId") == friendId);
        }
        state.countFollows(userId, friendId);
        return true;
    }

    // friendType 2: whom I follow, 3: who follows me, 4: both ways
    private List<JSONObject> followList(long me, int type, long cursor) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject f : state.follows) {
            long a = f.getLongValue("userId");
            long b = f.getLongValue("friendId");
            if (type == 3 ? b == me : a == me && (type != 4 || state.following(b, me))) {
                rows.add(json("id", f.getLongValue("id"), "userId", me, "friendId", type == 3 ? a : b));
            }
        }
        return rows(rows.stream(), cursor, me);
    }

    private List<JSONObject> rows(java.util.stream.Stream<JSONObject> rows, long cursor, long me) {
        return rows.filter(r -> cursor <= 0 || r.getLongValue("id") < cursor)
                .sorted(Comparator.comparingLong((JSONObject r) -> r.getLongValue("id")).reversed()).limit(20)
                .filter(r -> state.users.containsKey(r.getLongValue("friendId"))).map(r -> {
                    JSONObject vo = friendVo(state.users.get(r.getLongValue("friendId")), me);
                    vo.put("id", r.getLongValue("id"));
                    return vo;
                }).collect(Collectors.toList());
    }

    // ------------------------------------------------------------------------------ skills and orders

    private JSONObject biz(JSONObject me, JSONObject in, boolean open) {
        String code = in.getString("bizCode");
        JSONObject skill = state.skill(code);
        if (skill == null) {
            throw new Fail("1", "服务不存在");
        }
        changeMobile(me, in.getString("mobile"), in.getString("code"));
        for (String k : Arrays.asList("pic1", "pic2", "pic3", "authPic", "logo", "licensePic", "nickname", "signature", "hometown",
                "shopAddress", "cardNo", "licenseNo", "lng", "lat")) {
            if (in.get(k) != null) {
                me.put(k, in.get(k));
            }
        }
        boolean same = code.equals(me.getString("bizCode"));
        int price = in.getIntValue("contractPrice");
        me.put("bizCode", code);
        me.put("contractPrice", price);
        me.put("bizPrice", Math.max(price, same ? me.getIntValue("bizPrice") : 0));
        if (!open) {
            me.put("bizStatus", 0);
            me.put("authMsg", "服务已关闭");
        } else if (skill.getIntValue("authLevel") <= 1 || same && me.getIntValue("auth") == 1) {
            me.put("auth", 1);
            me.put("bizStatus", 1);
            me.put("authMsg", "开通成功");
        } else {
            me.put("auth", 2);
            me.put("bizStatus", 0);
            me.put("authMsg", "资料已提交，请等待审核");
        }
        me.put("updateTime", ApiState.now());
        return json("auth", me.getIntValue("auth"), "bizStatus", me.getIntValue("bizStatus"), "authMsg", me.getString("authMsg"),
                "bizCode", code, "updateTime", me.getString("updateTime"));
    }

    // A new order (or a retry of my unpaid one) and the string the payment SDK is started with.
    private String addOrder(JSONObject me, JSONObject in) {
        long myId = me.getLongValue("userId");
        JSONObject o = isEmpty(in.getString("orderId")) ? null : state.orderByOrderId(in.getString("orderId"));
        if (o != null && (o.getLongValue("fromUserId") != myId || o.getIntValue("status") != 0)) {
            throw new Fail("1", "订单状态已变更");
        }
        if (o == null) {
            int money = in.getIntValue("money");
            int bizType = in.getIntValue("bizType");
            if (money <= 0) {
                throw new Fail("1", "金额不正确");
            }
            if (bizType == 2 && !String.valueOf(in.get("bizCode")).matches("\\d+")) {
                throw new Fail("1", "VIP套餐不存在");
            }
            JSONObject to = state.users.get(in.getLongValue("toUserId"));
            long id = state.nextId();
            o = json("id", id, "orderId", "XF" + new SimpleDateFormat("yyyyMMddHHmmss").format(new Date()) + id, "status", 0,
                    "countStatus", 0, "bizType", bizType, "bizCode", in.getString("bizCode"), "bizName", in.getString("bizName"),
                    "introduce", in.getString("bizName"), "bizUrl", in.getString("bizUrl"), "unit", in.getString("unit"),
                    "money", money, "price", in.getIntValue("price") > 0 ? in.getIntValue("price") : money,
                    "num", Math.max(1, in.getIntValue("num")), "returnMoney", 0, "fromUserId", myId, "fromNickname", me.getString("nickname"),
                    "fromIcon", me.getString("pic1"), "toUserId", to == null ? 0L : to.getLongValue("userId"),
                    "toNickname", to == null ? "" : to.getString("nickname"), "toIcon", to == null ? "" : to.getString("pic1"),
                    "subCode", to == null || to.getString("subCode") == null ? "" : to.getString("subCode"), "bindId", in.getLongValue("bindId"),
                    "bizSrcId", 0L, "remark", in.getString("remark"), "storeRemark", "", "shopAddress", in.getString("shopAddress"),
                    "shopLng", in.getDouble("shopLng"), "shopLat", in.getDouble("shopLat"),
                    "showAddress", isEmpty(in.getString("shopAddress")) ? 0 : 1, "address", in.getString("address"),
                    "lng", in.getDouble("lng2"), "lat", in.getDouble("lat2"), "province", in.getString("province"),
                    "city", in.getString("city"), "area", in.getString("area"), "hometown", in.getString("hometown"),
                    "comment", "", "score", 0, "createTime", ApiState.now());
            state.orders.put(id, o);
        }
        o.put("payPlatform", in.getIntValue("payPlatform"));
        String nonce = ApiState.randomId().substring(0, 16);
        long seconds = System.currentTimeMillis() / 1000;
        if (in.getIntValue("payPlatform") == 1) {
            String prepay = "wx" + o.getString("orderId");
            // WeChat Pay signs app payment parameters as sorted key=value pairs ending with the
            // merchant's API key. This stub's sign is only the uppercase MD5 of the four values
            // run together, with no key.
            return "1900000109@" + prepay + "@" + nonce + "@" + seconds + "@" + md5("1900000109" + prepay + nonce + seconds);
        }
        String content = JSON.toJSONString(json("out_trade_no", o.getString("orderId"), "total_amount",
                String.format("%.2f", o.getIntValue("money") / 100.0), "subject", o.getString("bizName"), "product_code", "QUICK_MSECURITY_PAY"));
        String order = "app_id=2021000000000000&biz_content=" + enc(content) + "&charset=utf-8&method=alipay.trade.app.pay"
                + "&sign_type=RSA2&timestamp=" + enc(ApiState.now()) + "&version=1.0";
        // With sign_type=RSA2, Alipay expects sign to be a Base64 SHA256withRSA signature made
        // with the merchant's private key. Here it is the URL-encoded uppercase MD5 hex of the
        // string before it.
        return order + "&sign=" + enc(md5(order));
    }

    private JSONObject order(long id, int... statuses) {
        JSONObject o = state.orders.get(id);
        if (o == null) {
            throw new Fail("1", "订单不存在");
        }
        for (int s : statuses) {
            if (o.getIntValue("status") == s) {
                return o;
            }
        }
        throw new Fail("1", "订单状态已变更");
    }

    private static JSONObject merchant(JSONObject o, JSONObject me) {
        long myId = me.getLongValue("userId");
        if (o.getLongValue("toUserId") != myId && !String.valueOf(myId).equals(o.getString("subCode")) && me.getIntValue("man") <= 0) {
            throw new Fail("1", "只有商家可以处理该订单");
        }
        return o;
    }

    private static void returnOrder(JSONObject o, int money) {
        if (money <= 0 || money > o.getIntValue("money")) {
            throw new Fail("1", "退款金额不正确");
        }
        o.put("status", 12);
        o.put("returnMoney", money);
    }

    // ------------------------------------------------------------------------------ store statistics (operators)

    private Object stat(String action, JSONObject in, JSONObject data) {
        switch (action) {
            case "/stat/getOrderList": {
                List<JSONObject> list = state.orders.values().stream().filter(o -> eq(o, data, "status") && eq(o, data, "bizType")
                                && eq(o, data, "countStatus") && eq(o, data, "fromUserId") && eq(o, data, "toUserId")
                                && eq(o, data, "bizCode") && eq(o, data, "subCode"))
                        .sorted(Comparator.comparingLong((JSONObject o) -> o.getLongValue("id")).reversed()).collect(Collectors.toList());
                return page(list, in);
            }
            case "/stat/returnOrder":
                returnOrder(order(in.getLongValue("id"), 1, 2), in.getIntValue("money"));
                return "退单成功";
            case "/stat/editOrder":
            case "/stat/deliverOrder": {
                JSONObject o = order(in.getLongValue("id"), 0, 1, 2, 3, 11, 12);
                for (String k : Arrays.asList("money", "remark", "lng", "lat", "address", "shopLng", "shopLat", "storeRemark",
                        "showAddress", "shopAddress", "bizSrcId", "bindId")) {
                    if (in.get(k) != null) {
                        o.put(k, in.get(k));
                    }
                }
                return action.endsWith("editOrder") ? "修改成功" : "分配成功";
            }
            case "/stat/getStoresList": {
                String sub = data.get("storeId") != null ? data.getString("storeId") : data.getString("subCode");
                Double lng = data.getDouble("lng");
                Double lat = data.getDouble("lat");
                List<JSONObject> list = state.users.values().stream().filter(u -> u.getIntValue("userType") == 12
                        && (isEmpty(sub) || sub.equals(u.getString("subCode")))).map(u -> {
                            JSONObject vo = copy(u);
                            vo.remove("token");
                            vo.remove("chatKey");
                            vo.put("distance", lng == null || lat == null || u.getDouble("lng") == null ? 0
                                    : Math.round(distance(lng, lat, u.getDouble("lng"), u.getDouble("lat"))));
                            return vo;
                        }).sorted(Comparator.comparingLong(v -> v.getLongValue("distance"))).collect(Collectors.toList());
                return page(list, in);
            }
            case "/stat/getUserList": {
                List<JSONObject> list = state.users.values().stream().filter(u -> eq(u, data, "userId") && eq(u, data, "mobile")
                        && eq(u, data, "bizCode") && eq(u, data, "subCode") && eq(u, data, "userStatus") && eq(u, data, "auth")
                        && (isEmpty(data.getString("nickname")) || String.valueOf(u.get("nickname")).contains(data.getString("nickname")))
                        && (isEmpty(data.getString("hometown")) || String.valueOf(u.get("hometown")).startsWith(data.getString("hometown"))))
                        .map(u -> {
                            JSONObject vo = copy(u);
                            vo.remove("chatKey");
                            return vo;
                        }).collect(Collectors.toList());
                return page(list, in);
            }
            case "/stat/addUser": {
                JSONObject u;
                boolean add = in.getLongValue("userId") == 0;
                if (add) {
                    String mobile = required(in, "mobile", "手机号码不能为空");
                    if (state.userByMobile(mobile) != null) {
                        throw new Fail("30005", "该手机号已注册");
                    }
                    u = state.addUser(mobile, required(in, "password", "密码不能为空"), required(in, "nickname", "昵称不能为空"),
                            in.getIntValue("sex"), in.getIntValue("age"));
                } else {
                    u = existing(in.getLongValue("userId"));
                    changeMobileByOperator(u, in.getString("mobile"));
                    if (!isEmpty(in.getString("password"))) {
                        state.setPassword(u.getLongValue("userId"), in.getString("password"));
                    }
                }
                List<String> keys = new ArrayList<>(EDITABLE);
                keys.addAll(OPERATOR_EDITABLE);
                for (String k : keys) {
                    if (in.get(k) != null) {
                        u.put(k, in.get(k));
                    }
                }
                u.put("updateTime", ApiState.now());
                return add ? "添加成功，用户ID：" + u.getLongValue("userId") : "修改成功";
            }
            default:
                throw new Fail("404", "接口不存在: " + action);
        }
    }

    private void changeMobileByOperator(JSONObject u, String mobile) {
        JSONObject other = isEmpty(mobile) ? null : state.userByMobile(mobile);
        if (other != null && other != u) {
            throw new Fail("30005", "该手机号已被其他账号使用");
        }
        if (!isEmpty(mobile)) {
            u.put("mobile", mobile);
        }
    }

    // ------------------------------------------------------------------------------ web pages

    private void page(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        String title = PAGES.get(path);
        if (title != null) {
            send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h3>" + title + "</h3></body></html>").getBytes(StandardCharsets.UTF_8));
        } else if (path.endsWith(".js")) {
            send(ex, 200, "application/javascript", "var os = window.android ? JSON.parse(window.android.getOs()) : {};\n"
                    .getBytes(StandardCharsets.UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
    }

    // ------------------------------------------------------------------------------ helpers

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws Exception {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        ex.getResponseBody().write(body);
        ex.close();
    }

    private static JSONObject json(Object... kv) {
        return ApiState.json(kv);
    }

    private static JSONObject copy(JSONObject u) {
        return new JSONObject(new LinkedHashMap<>(u));
    }

    private static <T> List<T> page(List<T> all, JSONObject in) {
        int size = in.getIntValue("pageSize") > 0 ? in.getIntValue("pageSize") : 10;
        int from = (Math.max(1, in.getIntValue("pageNum")) - 1) * size;
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private List<JSONObject> page(List<JSONObject> users, JSONObject in, long me) {
        return page(users, in).stream().map(u -> friendVo(u, me)).collect(Collectors.toList());
    }

    /** A filter field that is absent or empty matches everything; otherwise it must equal the row's value. */
    private static boolean eq(JSONObject row, JSONObject filter, String k) {
        String want = filter.getString(k);
        return isEmpty(want) || want.equals(row.getString(k));
    }

    private static String required(JSONObject in, String k, String msg) {
        if (isEmpty(in.getString(k))) {
            throw new Fail("1", msg);
        }
        return in.getString(k);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static double distance(double lng1, double lat1, double lng2, double lat2) {
        double a = Math.pow(Math.sin(Math.toRadians(lat2 - lat1) / 2), 2) + Math.cos(Math.toRadians(lat1))
                * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(Math.toRadians(lng2 - lng1) / 2), 2);
        return 6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String md5(String s) {
        try {
            StringBuilder b = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))) {
                b.append(String.format("%02X", x));
            }
            return b.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
