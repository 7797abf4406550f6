/*
 * Keeps the logged-in user's session and the app settings in the default MMKV store, with static
 * in-memory copies of the user, location, gift list and sound setting that getters fill lazily
 * from storage. saveUser writes the user JSON plus separate id, token, money and IM-server
 * entries. updateUser and updateMoney later overwrite them, and logout removes the user keys and
 * nulls the cached fields. The balance lives under its own key and is copied into the cached user
 * on every getUser or getMoney call, so that key decides the money shown. The search filter lives
 * only in memory.
 */
package com.lornenex.xinfeng.keeper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.gardavik.lib.http.keeper.IConfig;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.support.ImServerInfoVo;
import com.gardavik.lib.message.socket.xh.support.LocationInfoVo;
import com.tencent.mmkv.MMKV;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.GiftVo;
import com.lornenex.xinfeng.vo.LoginAndRegisterVo;
import com.lornenex.xinfeng.vo.Skill;
import com.lornenex.xinfeng.vo.StsTokenVo;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.bo.PushBo;
import com.lornenex.xinfeng.vo.param.SearchBo;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends IConfig, whose static token and userId fields logout resets along with this class's own
 * state.
 */
public class Keeper extends IConfig {

    public static final String BANNER = "key_banner";

    public static final String PUSH_TOKEN = "push_token";

    public static final String KEY_LOCATION = "key_location";

    public static final String IM_SERVER = "im_server_list";

    /**
     * isLogin checks only whether this key is present, so whatever writes it marks the app as
     * logged in.
     */
    public static final String KEY_LOGIN_USER = "key_login_user";

    private static final String KEY_SKILLS = "skills";

    public static final String KEY_USER_MONEY = "key_user_money";

    private static UserVo userVo;

    private static SearchBo searchBo;

    private static LocationInfoVo locationInfoVo;

    public static final String MSG_SOUND_CONFIG_KEY = "msg_sound_config_key";

    /**
     * 0 means not yet loaded, so getMsgSoundConfig never treats a cached 0 as a real setting.
     */
    private static int MsgSoundConfig = 0;

    private static long TimeInterval = 24 * 60 * 60 * 1000;

    public static UserVo addressBo;

    public static FriendVo friendVo;

    private static List<GiftVo> giftList;

    /**
     * Lookup by gift code, filled from the gift list by the first getGift(int) call that finds it
     * empty.
     */
    private static Map<Integer, GiftVo> GiftMap = new HashMap<>();

    public static long onKeyDownTime = 0;

    public static final String GIFT_KEY = "gift_key";


    public static boolean isLogin() {
        return containKey(KEY_LOGIN_USER);
    }

    // ===================== push token============================//
    public static String getPushToken() {
        String json = MMKV.defaultMMKV().decodeString(PUSH_TOKEN);
        if (StringUtil.isNotEmpty(json)) {
            PushBo pushBo = JSON.parseObject(json, PushBo.class);
            // Entries older than 2*60*60*1000 = 7,200,000 ms are expired: a token stored at t=0
            // and read at t=7,200,001 ms is deleted and null is returned.
            if ((System.currentTimeMillis() - pushBo.getCreateTime()) > 2 * 60 * 60 * 1000) {

                //超时清理
                MMKV.defaultMMKV().remove(PUSH_TOKEN);
                return null;
            }
            return pushBo.getPushToken();
        }
        return null;
    }

    public static void setPushToken(String pushToken) {
        // The creation time is stored with the token so that getPushToken can expire it.
        PushBo pushBo = new PushBo();
        pushBo.setPushToken(pushToken);
        pushBo.setCreateTime(System.currentTimeMillis());
        String json = JSON.toJSONString(pushBo);
        MMKV.defaultMMKV().encode(PUSH_TOKEN, json);
    }
    // ===================== push token============================//

    public static void saveUser(LoginAndRegisterVo loginAndRegisterVo) {
        userVo = loginAndRegisterVo.getUserVo();
        String json = new Gson().toJson(userVo);
        LogUtil.debug("login user info " + userVo.getUserId());
        ImServerInfoVo imServerInfoVo = loginAndRegisterVo.getImServerInfo();
        List<Skill> skills = loginAndRegisterVo.getSkillList();
        // Skills are written only when the reply carries some, so an empty or null list leaves any
        // earlier stored skills in place.
        if (skills != null && skills.size() > 0) {
            addSkill(skills);
        }

        //计算本地时间跟服务器的相差值
        long diffTime = System.currentTimeMillis() - userVo.getTimestamp();
        // diffTime is the local clock minus the server timestamp: a local time of 1,000,500 ms
        // against a server time of 1,000,000 ms gives 500, meaning the device is 500 ms ahead.
        userVo.setDiffTime(diffTime);
        // Serialised again after diffTime is set, so the stored JSON carries it.
        json = new Gson().toJson(userVo);


        MMKV.defaultMMKV().encode(KEY_LOGIN_USER, json);
        // The id, token and money are also kept under their own keys, and logout removes these
        // along with the user JSON.
        MMKV.defaultMMKV().encode("user_id", userVo.getUserId().longValue());
        MMKV.defaultMMKV().encode("user_token", userVo.getToken());
        MMKV.defaultMMKV().encode(KEY_USER_MONEY, userVo.getMoney().longValue());
        MMKV.defaultMMKV().encode(IM_SERVER, new Gson().toJson(imServerInfoVo));
        LogUtil.debug("login token saved");
    }

    public static void updateUser(UserVo vo) {
        // The voice and video flags and the update time are pushed into the HmConfig singleton
        // before the stored user is read.
        HmConfig.getInstance().setVoiceFlag(vo.getVoiceFlag());
        HmConfig.getInstance().setVideoFlag(vo.getVideoFlag());

        HmConfig.getInstance().setUpdateTimestamp(StringUtil.stringToLong(vo.getUpdateTime()));
        LogUtil.debug("update time " + vo.getUpdateTime() + " " + HmConfig.getInstance().getUpdateTimestamp());
        // Needs a user saved earlier: the stored record supplies the token and chat key, so these
        // survive when the cached user is replaced by vo.
        String json = MMKV.defaultMMKV().decodeString(KEY_LOGIN_USER);
        UserVo newUser = new Gson().fromJson(json, UserVo.class);
        vo.setToken(newUser.getToken());
        vo.setChatKey(newUser.getChatKey());
        userVo = vo;
        // Sets vo's money and writes KEY_USER_MONEY, keeping the separate balance entry in step
        // with the user JSON.
        updateMoney(vo.getMoney());
        json = new Gson().toJson(vo);
        MMKV.defaultMMKV().encode(KEY_LOGIN_USER, json);

    }

    /**
     * 读取本地保存的金额，并同步到内存中的用户
     */
    public static long getMoney() {
        // decodeLong yields 0 when the key is absent, so a missing balance reads as 0.
        long money = MMKV.defaultMMKV().decodeLong(KEY_USER_MONEY);
        if (userVo != null) {
            userVo.setMoney(money);
        }
        return money;
    }

    public static void updateMoney(long money) {

        if (userVo != null) {
            userVo.setMoney(money);
        }
        MMKV.defaultMMKV().encode(KEY_USER_MONEY, money);
    }

    public static int getFansNum() {
        // -1 means no count is stored, which keeps it distinct from a stored count of 0.
        if (containKey("fans_num")) {
            return MMKV.defaultMMKV().decodeInt("fans_num");
        }
        return -1;
    }

    public static int getFriendNum() {
        if (containKey("friend_num")) {
            return MMKV.defaultMMKV().decodeInt("friend_num");
        }
        return -1;
    }

    public static void cleanFansNum() {
        if (containKey("fans_num")) {
            MMKV.defaultMMKV().remove("fans_num");
        }
    }

    public static void cleanFriendNum() {
        if (containKey("friend_num")) {
            MMKV.defaultMMKV().remove("friend_num");
        }
    }

    public static void addSkill(List<Skill> mySkill) {
        JSONObject skillJsonObject = new JSONObject();
        // The list is stored as a JSON string nested in an object with a write time; getSkill
        // reads the list field and parses it a second time, and it never reads the time field.
        skillJsonObject.put("time", System.currentTimeMillis());
        skillJsonObject.put("list", JSON.toJSONString(mySkill));
        MMKV.defaultMMKV().encode(KEY_SKILLS, skillJsonObject.toString());
    }

    public static List<Skill> getSkill() {
        if (containKey(KEY_SKILLS)) {
            String skillsJson = MMKV.defaultMMKV().decodeString(KEY_SKILLS);
            JSONObject jsonObject = JSONObject.parseObject(skillsJson);
            String skillListJson = jsonObject.getString("list");
            return JSON.parseArray(skillListJson, Skill.class);
        }
        return null;
    }

    public static UserVo getUser() {
        // The cached user is returned as is, except that its money is refreshed from storage on
        // each call.
        if (userVo != null) {
            userVo.setMoney(getMoney());
            return userVo;
        } else {
            if (MMKV.defaultMMKV().containsKey(KEY_LOGIN_USER)) {
                String json = MMKV.defaultMMKV().decodeString(KEY_LOGIN_USER);
                // Gson gives null for a null or empty stored string, and that case is reported as
                // no user.
                userVo = new Gson().fromJson(json, UserVo.class);
                if (userVo == null) {
                    return null;
                }
                userVo.setMoney(getMoney());
                return userVo;
            } else {
                return null;
            }
        }
    }

    public static void logout() {
        // Only the user, id, token and money keys are removed. Skills, IM server, STS token,
        // location, gifts and push token stay stored, so getLocationInfoVo reloads the saved
        // location after logout.
        userVo = null;
        token = null;
        userId = null;
        locationInfoVo = null;
        MMKV.defaultMMKV().removeValueForKey(KEY_LOGIN_USER);
        MMKV.defaultMMKV().removeValueForKey("user_id");
        MMKV.defaultMMKV().removeValueForKey("user_token");
        MMKV.defaultMMKV().removeValueForKey(KEY_USER_MONEY);
    }


    public static void addImServerInfo(ImServerInfoVo imServerInfoVo) {
        MMKV.defaultMMKV().encode(IM_SERVER, new Gson().toJson(imServerInfoVo));
    }

    public static ImServerInfoVo getImServer() {
        if (containKey(IM_SERVER)) {
            String json = MMKV.defaultMMKV().decodeString(IM_SERVER);

            return new Gson().fromJson(json, ImServerInfoVo.class);
        } else {
            return null;
        }
    }

    private static final String STS_TOKEN = "sts_token";

    public static void addStsToken(StsTokenVo stsTokenVo) {
        MMKV.defaultMMKV().encode(STS_TOKEN, new Gson().toJson(stsTokenVo));
    }

    public static StsTokenVo getStsToken() {
        if (containKey(STS_TOKEN)) {
            String json = MMKV.defaultMMKV().decodeString(STS_TOKEN);

            return new Gson().fromJson(json, StsTokenVo.class);
        } else {
            return null;
        }
    }

    public static void saveLocationInfo(LocationInfoVo locationInfoVo) {
        Keeper.locationInfoVo = locationInfoVo;
        MMKV.defaultMMKV().encode(KEY_LOCATION, new Gson().toJson(locationInfoVo));
    }

    public static LocationInfoVo getLocationInfoVo() {
        // A cached location is used only if it has a province; otherwise the stored copy is
        // reloaded on each call.
        if (locationInfoVo != null && !StringUtil.isEmpty(locationInfoVo.getProvince())) {
            return locationInfoVo;
        }
        String json = MMKV.defaultMMKV().decodeString(KEY_LOCATION);
        // decodeString gives null when no location was ever saved.
        if (json != null) {
            locationInfoVo = new Gson().fromJson(json, LocationInfoVo.class);
            return locationInfoVo;
        } else {
            return null;
        }
    }

    public static void saveGift(List<GiftVo> giftList) {
        // Null or empty lists are ignored, which leaves the previous gift list in memory and in
        // storage.
        if (giftList == null || giftList.size() == 0) {
            return;
        }
        Keeper.giftList = giftList;
        String giftsJson = new Gson().toJson(giftList);
        MMKV.defaultMMKV().encode(GIFT_KEY, giftsJson);
    }

    public static List<GiftVo> getGift() {
        if (giftList != null) {
            return giftList;
        }

        if (containKey(GIFT_KEY)) {
            String json = MMKV.defaultMMKV().decodeString(GIFT_KEY);
            GiftVo[] giftVos = new Gson().fromJson(json, GiftVo[].class);

            if (giftVos != null && giftVos.length > 0) {
                // Arrays.asList returns a fixed-size list backed by the array, so callers cannot
                // add gifts to it or remove gifts from it.
                return giftList = Arrays.asList(giftVos);
            }
        }
        return null;
    }

    public static GiftVo getGift(int giftCode) {
        // Once the map holds any entry, it is used as it stands; later saveGift calls don't
        // rebuild it.
        if (GiftMap.size() > 0) {
            return GiftMap.get(giftCode);
        }
        List<GiftVo> gifts = getGift();
        if (gifts == null) {
            return null;
        }
        for (GiftVo vo : gifts) {
            // When a gift code repeats, the map keeps the last gift with that code.
            GiftMap.put(vo.getGiftCode(), vo);
        }
        return GiftMap.get(giftCode);
    }


    public static void addSelectLevel(int level) {
        MMKV.defaultMMKV().encode("selectLevel", level);
    }

    public static int getSelectLevel() {
        // decodeInt returns 0 for a key that is not set, so here 0 also means never set;
        // getOpenFlag behaves the same way.
        return MMKV.defaultMMKV().decodeInt("selectLevel");
    }


    public static void setOpenFlag(int openFlag) {
        MMKV.defaultMMKV().encode("isOpen", openFlag);
    }

    public static int getOpenFlag() {
        return MMKV.defaultMMKV().decodeInt("isOpen");
    }


    public static void addMiToken(String miToken) {
        MMKV.defaultMMKV().encode("miToken", miToken);
    }

    public static String getMiToken() {
        return MMKV.defaultMMKV().decodeString("miToken");
    }


    public static void setMsgSoundConfig(int config) {
        MsgSoundConfig = config;
        MMKV.defaultMMKV().encode(MSG_SOUND_CONFIG_KEY, config);
    }

    public static int getMsgSoundConfig() {
        // A stored value is returned without being cached, so it is read again on each call; with
        // nothing stored, the default 1 is cached and returned.
        if (MsgSoundConfig == 0) {

            if (containKey(MSG_SOUND_CONFIG_KEY)) {
                return MMKV.defaultMMKV().decodeInt(MSG_SOUND_CONFIG_KEY);
            } else {
                MsgSoundConfig = 1;
                return MsgSoundConfig;
            }

        } else {
            return MsgSoundConfig;
        }
    }

    public static void remove(String key) {
        MMKV.defaultMMKV().removeValueForKey(key);
    }

    public static boolean containKey(String key) {
        return MMKV.defaultMMKV().contains(key);
    }

    public static void clear() {
        // clearAll wipes every key in the default store, login data included, but the static
        // in-memory fields keep their values.
        MMKV.defaultMMKV().clearAll();
    }

    public static void setSearchBo(SearchBo searchBo) {
        // The search filter is held only in memory and is lost when the process ends.
        Keeper.searchBo = searchBo;
    }

    public static SearchBo getSearchBo() {
        return searchBo;
    }
}
