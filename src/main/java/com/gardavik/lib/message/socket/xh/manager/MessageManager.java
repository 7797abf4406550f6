/*
 * Turns batches of pushed packets into local database records and wraps a DAO for messages,
 * conversation summaries, contacts and friend details. handlePush decodes each push by type. Chat
 * packets become UserMessage rows through createUserMessage. Visit notices become visitor
 * AddressInfo rows. Follow notices update MMKV counters and are rebuilt as text messages. The last
 * error ack is forwarded. Received messages are inserted, then folded into one conversation
 * summary per friend by saveMessageInfo, then handed to the chat manager. Every method that calls
 * the DAO directly is synchronized on the manager instance, and most queries are scoped to the
 * login user id from HmConfig.
 */
package com.gardavik.lib.message.socket.xh.manager;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.HmConstants;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.db.entity.AddressInfo;
import com.gardavik.lib.message.socket.xh.db.entity.FriendDetail;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;
import com.gardavik.lib.message.socket.xh.protocol.ChatMsg;
import com.gardavik.lib.message.socket.xh.protocol.ErrorAck;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsgNotice;
import com.gardavik.lib.message.socket.xh.protocol.GiftMsg;
import com.gardavik.lib.message.socket.xh.protocol.ImageMsg;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.gardavik.lib.message.socket.xh.protocol.TextMsg;
import com.gardavik.lib.message.socket.xh.protocol.VideoMsg;
import com.gardavik.lib.message.socket.xh.protocol.VisitMsg;
import com.gardavik.lib.message.socket.xh.protocol.VoiceMsg;
import com.gardavik.lib.message.socket.xh.support.DateUtil;
import com.gardavik.lib.message.socket.xh.support.ReceiveInfo;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MessageManager {

    /**
     * MMKV key holding the last positive money value seen on a chat packet; createUserMessage
     * writes it only when the value differs from the stored one.
     */
    public static final String KEY_USER_MONEY = "key_user_money";

    public void handlePush(List<Push> pushList) {
        List<UserMessage> userMessageList = new ArrayList<>();
        List<VisitMsg> visitMsgList = new ArrayList<>();
        // Each ERROR_ACK push replaces this, so only the last error ack in a batch is forwarded.
        ErrorAck errorAck = null;
        for (Push push : pushList) {
            Packet chatMsg = null;
            // A push type with no matching case leaves chatMsg null, so that push is skipped
            // without an error.
            switch (push.getPushType()) {
                case Packet.TextMsg://文字
                    TextMsg textMsg = new TextMsg();
                    textMsg.decode(push.getContent());
                    chatMsg = textMsg;
                    break;
                case Packet.ImageMsg://图片
                    ImageMsg imageMsg = new ImageMsg();
                    imageMsg.decode(push.getContent());
                    chatMsg = imageMsg;
                    break;
                case Packet.VoiceMsg://语音
                    VoiceMsg voiceMsg = new VoiceMsg();
                    voiceMsg.decode(push.getContent());
                    chatMsg = voiceMsg;
                    break;
                case Packet.GiftMsg://礼物
                    GiftMsg giftMsg = new GiftMsg();
                    giftMsg.decode(push.getContent());
                    chatMsg = giftMsg;
                    break;
                case Packet.VideoMsg://视频
                    VideoMsg videoMsg = new VideoMsg();
                    videoMsg.decode(push.getContent());
                    chatMsg = videoMsg;
                    break;
                case Packet.StreamMsg://媒体请求
                    StreamMsg streamMsg = new StreamMsg();
                    streamMsg.decode(push.getContent());
                    chatMsg = streamMsg;
                    break;
                case Packet.FollowMsgNotice://消息通知
                    FollowMsgNotice followMsgNotice = new FollowMsgNotice();
                    followMsgNotice.decode(push.getContent());
                    // Both counters are overwritten with the values from the latest notice, not
                    // added to.
                    MMKV.defaultMMKV().encode("fans_num", followMsgNotice.getFansNum());

                    MMKV.defaultMMKV().encode("friend_num", followMsgNotice.getFriendNum());

                    // The notice is reshaped into a TextMsg so it is stored like a text message;
                    // its request time comes from the local clock, not from the packet.
                    TextMsg noticeMsg = new TextMsg();
                    noticeMsg.setFrom(followMsgNotice.getFrom());
                    noticeMsg.setTo(followMsgNotice.getTo());
                    noticeMsg.setRequestTime(System.currentTimeMillis());
                    noticeMsg.setText(followMsgNotice.getNotice());
                    chatMsg = noticeMsg;
                    break;
                case Packet.VisitMsg://访客通知
                    VisitMsg visitMsg = new VisitMsg();
                    chatMsg = visitMsg;
                    visitMsg.decode(push.getContent());
                    // Visits are collected for saveVisitMessage; because chatMsg is also set, a
                    // visit also becomes a chat row only if VisitMsg passes the ChatMsg check
                    // below.
                    visitMsgList.add(visitMsg);
                    break;
                case Packet.ERROR_ACK://错误
                    errorAck = new ErrorAck();
                    chatMsg = errorAck;
                    errorAck.decode(push.getContent());
                    break;
            }

            // Only ChatMsg instances become UserMessage rows, and all of them get the Receive
            // status, including the rebuilt follow notice.
            if (chatMsg instanceof ChatMsg) {
                userMessageList.add(createUserMessage((ChatMsg) chatMsg, HmConstants.Receive));
            }
        }

        // Order after the loop: visitors, then message rows, then conversation summaries, then
        // dispatch to the chat manager, then the error ack.
        if (visitMsgList.size() > 0) {
            saveVisitMessage(visitMsgList);
        }
        if (userMessageList.size() > 0) {
            // Inserting first lets saveMessage write database ids into the objects before they
            // reach saveMessageInfo and the chat manager.
            saveMessage(userMessageList);
            saveMessageInfo(userMessageList, HmConstants.Receive);
            Hmim.getChatManager().receiveMessage(userMessageList);
        }
        // The error ack is forwarded even when the batch held no chat messages.
        if (errorAck != null) {
            Hmim.getChatManager().receiveErrorMessage(errorAck);
        }
    }

    /**
     * Each visit becomes one AddressInfo with the visitor friend type, owned by the current login
     * user and dated with the visit time from the packet; all rows go to the DAO in a single
     * insert call.
     */
    private synchronized void saveVisitMessage(List<VisitMsg> visitMsgList) {
        List<AddressInfo> addressInfoList = new ArrayList<>();
        for (VisitMsg visitMsg : visitMsgList) {
            AddressInfo addressInfoDBData = new AddressInfo();
            addressInfoDBData.userId = visitMsg.getFrom();
            addressInfoDBData.loginUserId = HmConfig.getInstance().getUserId();

            addressInfoDBData.icon = visitMsg.getIcon();
            addressInfoDBData.nickname = visitMsg.getNickname();

            addressInfoDBData.city = visitMsg.getCity();
            addressInfoDBData.birthday = visitMsg.getBirthday();
            addressInfoDBData.createTime = visitMsg.getVisitTime();
            addressInfoDBData.friendType = HmConstants.FriendTypeVisitor;
            addressInfoList.add(addressInfoDBData);
        }
        // The array is sized to the list, so toArray fills it in place in list order.
        AddressInfo[] addressInfos = new AddressInfo[addressInfoList.size()];
        addressInfoList.toArray(addressInfos);
        Hmim.getAppDatabase().messageDao().insert(addressInfos);
    }

    /**
     * 创建一个持久化对象
     *
     * @param chatMsg 聊天包
     * @return 对象
     */
    public UserMessage createUserMessage(ChatMsg chatMsg, int sendStatus) {
        // Copies header fields from the packet and derives friendId as whichever side is not the
        // login user: with login user 7, a packet from 7 to 9 and one from 9 to 7 both give
        // friendId 9. createTime is the local clock. The switch then fills content, url, duration
        // or extra by command type; commands with no case leave those fields unset.
        long loginUserId = HmConfig.getInstance().getUserId();

        UserMessage userMessage = new UserMessage();
        userMessage.ackId = chatMsg.getMid();
        userMessage.loginUserId = loginUserId;
        userMessage.createTime = System.currentTimeMillis();
        userMessage.userFrom = chatMsg.getFrom();
        userMessage.userTo = chatMsg.getTo();
        userMessage.updateTime = chatMsg.getUpdateTime();
        userMessage.requestTime = chatMsg.getRequestTime();

        //聊天类型
        userMessage.chatType = chatMsg.getChatType();
        //消息类型
        userMessage.msgType = chatMsg.getCmd();
        //消息状态
        userMessage.msgStatus = sendStatus;
        //发送人id
        if (loginUserId == chatMsg.getFrom()) {//我发给别人的，我的发送或者保存到本地
            userMessage.friendId = chatMsg.getTo();
        } else {//别人发给我的
            userMessage.friendId = chatMsg.getFrom();
        }
        // file_status is reset to 0 only for the Receive and Sending statuses; any other status
        // leaves the field as the new object has it.
        if (HmConstants.Receive == sendStatus) {
            userMessage.file_status = 0;
        }
        if (HmConstants.Sending == sendStatus) {
            userMessage.file_status = 0;
        }
        // Side effect on every message built: a positive money value is stored when it differs
        // from the saved one. With 500 saved, 500 writes nothing and 650 replaces it; zero or
        // negative values are ignored.
        long chatMoney = chatMsg.getMoney();
        if (chatMoney > 0 && chatMoney != MMKV.defaultMMKV().decodeLong(KEY_USER_MONEY)) {
            MMKV.defaultMMKV().encode(KEY_USER_MONEY, chatMoney);
        }
        // Each cast assumes the command code matches the packet's class; a mismatch throws
        // ClassCastException.
        switch (chatMsg.getCmd()) {
            case Packet.TextMsg:
                userMessage.content = ((TextMsg) chatMsg).getText();
                break;
            case Packet.ImageMsg:
                userMessage.url = ((ImageMsg) chatMsg).getUrl();
                break;
            case Packet.VoiceMsg:
                VoiceMsg voiceMsg = (VoiceMsg) chatMsg;
                userMessage.url = voiceMsg.getUrl();
                userMessage.duration = voiceMsg.getDuration();
                break;
            case Packet.GiftMsg:
                GiftMsg giftMsg = (GiftMsg) chatMsg;
                // The gift code is stored as its decimal text in content.
                userMessage.content = giftMsg.getGiftCode() + "";
                break;
            case Packet.VideoMsg:
                VideoMsg videoMsg = (VideoMsg) chatMsg;
                // For video, url holds the thumbnail address and content holds the video address.
                userMessage.url = videoMsg.getThumImageUrl();
                userMessage.content = videoMsg.getVideoUrl();
                userMessage.duration = videoMsg.getDuration();
                break;
            case Packet.StreamMsg:
                StreamMsg streamMsg = (StreamMsg) chatMsg;
                // extra keeps the stream type as decimal text; saveMessageInfo parses it back with
                // Integer.parseInt, so it must stay numeric.
                userMessage.extra = streamMsg.getStreamType() + "";

                if (StreamMsg.MsgStreamVoice == streamMsg.getStreamType()) {
                    userMessage.extra = streamMsg.getStreamType() + "";
                    userMessage.content = "语音请求";
                } else {
                    userMessage.content = "视频请求";
                }
                break;
        }
        return userMessage;
    }

    /**
     * 根据id删除 消息
     *
     * @param userMessage 消息
     * @return 影响行数
     */
    public synchronized int deleteMessage(UserMessage userMessage) {
        return Hmim.getAppDatabase().messageDao().deleteMessage(userMessage);
    }

    /**
     * 删除消息
     *
     * @param userId   用户id
     * @param friendId 好友id
     * @return 影响行数
     */
    public synchronized int deleteMessage(long userId, long friendId) {
        return Hmim.getAppDatabase().messageDao().deleteMessage(userId, friendId);
    }

    /**
     * 清空未读消息数
     *
     * @param friendId 好友
     */
    public synchronized void cleanUnreadNum(long friendId) {
        // Scoped to the current login user; the DAO decides how the unread count is cleared.
        Hmim.getAppDatabase().messageDao().cleanUnreadNum(HmConfig.getInstance().getUserId(), friendId);
    }

    /**
     * 未读消息数
     *
     * @return 消息数
     */
    public synchronized long getUnreadMessageNum() {
        return Hmim.getAppDatabase().messageDao().getUnreadMessageNum(HmConfig.getInstance().getUserId());
    }

    /**
     * 获取全部的消息 列表
     *
     * @param lastTime 分页起点
     * @param size     数量
     * @return 列表
     */
    public synchronized List<UserMessageInfo> getConversationList(long lastTime, int size) {
        return Hmim.getAppDatabase().messageDao().getMessageInfoList(HmConfig.getInstance().getUserId(), lastTime, size);
    }

    /**
     * 获取某个用户的消息
     *
     * @param userId 用户id
     * @param lastId 传0时为最大值
     * @return 消息列表
     */
    public synchronized List<UserMessage> getMessageList(long userId, long lastId, int size) {
        // A lastId of 0 becomes Long.MAX_VALUE, the largest possible id, so a caller can ask for
        // the first page without knowing any id.
        if (lastId == 0) {
            lastId = Long.MAX_VALUE;
        }
        return Hmim.getAppDatabase().messageDao().getMessageList(HmConfig.getInstance().getUserId(),
                userId, lastId, size);
    }

    /**
     * 持久化消息
     *
     * @param userMessage 数据
     */
    public synchronized void saveMessage(List<UserMessage> userMessage) {
        // Ids are copied back by position only when the DAO returns exactly one id per row; on
        // null or a size mismatch the objects keep their previous id.
        UserMessage[] userMessages = new UserMessage[userMessage.size()];
        userMessage.toArray(userMessages);
        List<Long> ids = Hmim.getAppDatabase().messageDao().insert(userMessages);
        if (ids != null) {
            if (ids.size() == userMessage.size()) {
                for (int i = 0; i < userMessage.size(); i++) {
                    userMessage.get(i).id = ids.get(i);
                }
            }
        }
    }

    public synchronized void saveMessage(UserMessage userMessage) {
        List<Long> ids = Hmim.getAppDatabase().messageDao().insert(userMessage);
        // Reads the first returned id, so an empty or null result from the DAO throws here.
        userMessage.id = ids.get(0);
    }

    /**
     * Builds one conversation summary per friend from a batch: the preview comes from the friend's
     * last message in list order, and the unread increment is that friend's message count. An
     * existing summary row is updated, and a row is inserted only when the update touches nothing.
     */
    public synchronized void saveMessageInfo(List<UserMessage> userMessageList, int sendStatus) {
        long loginUserId = HmConfig.getInstance().getUserId();
        // 未登录时不保存
        if (loginUserId == 0) {
            return;
        }
        // Keyed by friend id. Example with login user 7: messages from 9, 9 and 12 give friend 9 a
        // count of 2 with the second message kept, and friend 12 a count of 1.
        Map<Long, ReceiveInfo> map = new HashMap<>();
        for (UserMessage userMessage : userMessageList) {
            long friendId;
            if (loginUserId == userMessage.userFrom) {
                friendId = userMessage.userTo;
            } else {
                friendId = userMessage.userFrom;
            }
            if (!map.containsKey(friendId)) {
                ReceiveInfo receiveInfo = new ReceiveInfo();
                receiveInfo.setNum(1);//第一次接收加1
                receiveInfo.setMessage(userMessage);
                map.put(friendId, receiveInfo);
            } else {
                ReceiveInfo receiveInfo = map.get(friendId);
                receiveInfo.setMessage(userMessage);//逐条转存，最后保留的是，服务器发过来的最后一条数据
                //接收之后加1
                receiveInfo.setNum(receiveInfo.getNum() + 1);
            }
        }

        for (long key : map.keySet()) {
            ReceiveInfo receiveInfo = map.get(key);
            UserMessage userMessage = receiveInfo.getMessage();
            int unReadNum = receiveInfo.getNum();

            UserMessageInfo messageInfoDBData = new UserMessageInfo();

            messageInfoDBData.requestTime = userMessage.requestTime;
            // updateTime is set only for received messages with a positive update time;
            // requestTime is always copied.
            if (userMessage.updateTime > 0 && HmConstants.Receive == sendStatus) {
                messageInfoDBData.updateTime = userMessage.updateTime;
            }
            messageInfoDBData.friendId = key;
            if (Packet.TextMsg == userMessage.msgType) {
                // Text longer than 20 characters is cut to its first 20 plus "...", so a
                // 25-character text becomes 23 characters; null content would throw here.
                if (userMessage.content.length() > 20) {
                    messageInfoDBData.lastMessage = userMessage.content.substring(0, 20) + "...";
                } else {
                    messageInfoDBData.lastMessage = userMessage.content;
                }
            } else if (Packet.ImageMsg == userMessage.msgType) {
                messageInfoDBData.lastMessage = "[图片]";
            } else if (Packet.GiftMsg == userMessage.msgType) {
                messageInfoDBData.lastMessage = "[礼物]";
            } else if (Packet.VoiceMsg == userMessage.msgType) {
                messageInfoDBData.lastMessage = "[语音]";
            } else if (Packet.VideoMsg == userMessage.msgType) {
                messageInfoDBData.lastMessage = "[视频]";
            } else if (Packet.StreamMsg == userMessage.msgType) {
                // Parses the stream type that createUserMessage wrote into extra to choose the
                // voice or video call label.
                if (StreamMsg.MsgStreamVoice == Integer.parseInt(userMessage.extra)) {
                    messageInfoDBData.lastMessage = "[语音通话]";
                } else {
                    messageInfoDBData.lastMessage = "[视频通话]";
                }
            } else {
                messageInfoDBData.lastMessage = "[其它]";
            }
            // The summary time comes from DateUtil at save time, not from the message.
            messageInfoDBData.createTime = DateUtil.getLongDateTime();
            messageInfoDBData.loginUserId = HmConfig.getInstance().getUserId();
            int num;
            // The unread increment is 0 for the Sending and SendFalse statuses and for the friend
            // equal to ChatManager.friendId; otherwise it is the batch count for that friend.
            if (HmConstants.Sending == sendStatus || HmConstants.SendFalse == sendStatus
                    || ChatManager.friendId == key) {
                num = 0;
            } else {
                num = unReadNum;
            }
            // The update goes first, and its affected-row count decides the path: 0 means no
            // summary exists yet for this user and friend.
            int count = Hmim.getAppDatabase().messageDao().updateMessageInfo(HmConfig.getInstance().getUserId(),
                    messageInfoDBData.friendId, messageInfoDBData.lastMessage, num, messageInfoDBData.createTime, 0);
            if (count == 0) {
                // A new summary starts with the batch's unread increment as its unread count.
                messageInfoDBData.unreadNum = num;
                Hmim.getAppDatabase().messageDao().insert(messageInfoDBData);
            }
        }
    }

    /**
     * 更新消息状态
     *
     * @param id         数据库消息id
     * @param sendStatus 状态
     */
    public synchronized void updateSendStatus(long id, int sendStatus) {
        Hmim.getAppDatabase().messageDao().updateSendStatus(id, sendStatus);
    }

    public synchronized void updateStreamContent(long id, int fileStatus, String content) {
        Hmim.getAppDatabase().messageDao().updateStreamContent(id, fileStatus, content);
    }

    public synchronized void updateFinishStreamContent(long id, int fileStatus, String content) {
        Hmim.getAppDatabase().messageDao().updateFinishStreamContent(id, fileStatus, content);
    }

    /**
     * 图片地址相关更新
     *
     * @param id         数据库id
     * @param sendStatus 文件状态
     * @param msgStatus  消息状态
     * @param filePath   文件地址
     * @param thumbPath  缩略图地址
     */
    public synchronized void updateFilePath(long id, int sendStatus, int msgStatus, String filePath, String thumbPath) {
        Hmim.getAppDatabase().messageDao().updateFilePath(id, sendStatus, msgStatus,
                filePath, thumbPath);
    }

    /**
     * 获取当前用户下的某个聊天对象 的聊天信息
     *
     * @param loginUserId 用户
     * @param chatId      聊天对象
     * @return 消息数据
     */
    public synchronized UserMessageInfo getMessageInfo(long loginUserId, long chatId) {
        return Hmim.getAppDatabase().messageDao().getMessageInfo(loginUserId, chatId);
    }

    /**
     * 更新会话
     *
     * @param messageInfo 信息
     * @return 影响行数
     */
    public synchronized int updateMessageInfo(UserMessageInfo messageInfo) {
        return Hmim.getAppDatabase().messageDao().updateMessageInfo(messageInfo);
    }

    /**
     * 更新会话
     *
     * @return 影响行数
     */
    public synchronized int updateMessageInfoIcon(long friendId, String title, String nickname, String icon, String lastMessage,
                                                   long updateTime) {
        // Scoped to the login user; the DAO receives the title, icon, nickname, preview and update
        // time for that friend's summary.
        return Hmim.getAppDatabase().messageDao().updateMessageInfo(HmConfig.getInstance().getUserId(),
                friendId, title, icon, nickname, lastMessage, updateTime);
    }

    /**
     * 删除会话
     *
     * @param messageInfo 会话
     * @return 影响行数
     */
    public synchronized int deleteMessageInfo(UserMessageInfo messageInfo) {
        return Hmim.getAppDatabase().messageDao().deleteMessageInfo(messageInfo);
    }

    /**
     * 查询访客列表
     *
     * @param lastId 分页id，传0时为最大值
     * @return 列表
     */
    public synchronized List<AddressInfo> getVisitorList(long lastId) {
        // Same 0-to-Long.MAX_VALUE mapping as getMessageList, with a fixed page size of 100
        // visitor rows.
        if (lastId == 0) {
            lastId = Long.MAX_VALUE;
        }
        return Hmim.getAppDatabase().messageDao().getVisitorList(HmConfig.getInstance().getUserId(),
                HmConstants.FriendTypeVisitor, lastId, 100);
    }

    /**
     * 查询好友入库
     *
     * @param lastId     小于此id用于分页
     * @param friendType 类型
     * @return 列表
     */
    public synchronized List<AddressInfo> getAddressList(long lastId, int friendType) {
        // Fixed page size of 10, and lastId is passed through unchanged, so unlike getVisitorList
        // a 0 is not remapped here.
        return Hmim.getAppDatabase().messageDao().getAddressList(HmConfig.getInstance().getUserId(),
                friendType, lastId, 10);
    }

    /**
     * 通过id查询好友
     *
     * @param loginUserId 用户id
     * @param userId      被查询人id
     * @return 好友
     */
    public synchronized AddressInfo getAddress(long loginUserId, long userId, int friendType) {
        return Hmim.getAppDatabase().messageDao().getAddress(loginUserId, userId, friendType);
    }

    /**
     * 删除好友
     *
     * @param addressInfoList 好友数组
     * @return 影响行数
     */
    public synchronized int deleteAddress(List<AddressInfo> addressInfoList) {
        AddressInfo[] addressInfos = new AddressInfo[addressInfoList.size()];
        addressInfoList.toArray(addressInfos);
        return Hmim.getAppDatabase().messageDao().deleteAddress(addressInfos);
    }

    /**
     * Passes userId before friendType, matching the DAO overload with that argument order.
     */
    public synchronized int deleteAddress(long loginUserId, long userId, int friendType) {
        return Hmim.getAppDatabase().messageDao().deleteAddress(loginUserId, userId, friendType);
    }

    public synchronized int deleteVisitorAddress(long loginUserId, int friendType, long userId) {
        // Passes friendType before userId, matching a different DAO overload than deleteAddress
        // above.
        return Hmim.getAppDatabase().messageDao().deleteAddress(loginUserId, friendType, userId);
    }

    public synchronized int cleanAddress() {
        // Takes no user id, so this method itself adds no login-user scope to the delete.
        return Hmim.getAppDatabase().messageDao().cleanAddress();
    }

    /**
     * 保存好友列表
     *
     * @param addressInfoList 好友
     */
    public synchronized List<Long> saveAddressInfo(List<AddressInfo> addressInfoList) {
        AddressInfo[] addressInfos = new AddressInfo[addressInfoList.size()];
        addressInfoList.toArray(addressInfos);
        // Returns the DAO's insert result for the contacts, in array order.
        return Hmim.getAppDatabase().messageDao().insert(addressInfos);
    }

    public synchronized void updateFollowFlag(long loginUserId, long userId, int friendType, int followFlag) {
        Hmim.getAppDatabase().messageDao().updateAddressFollowFlag(loginUserId, userId, friendType, followFlag);
    }

    /**
     * 保存好友详细资料
     *
     * @param friendDetail 好友
     */
    public synchronized void addFriendDetail(FriendDetail friendDetail) {
        Hmim.getAppDatabase().messageDao().insert(friendDetail);
    }

    public synchronized FriendDetail getFriendDetail(long loginUserId, long userId) {
        return Hmim.getAppDatabase().messageDao().getFriendDetail(loginUserId, userId);
    }

    public synchronized int deleteFriendDetail(FriendDetail friendDetail) {
        return Hmim.getAppDatabase().messageDao().deleteFriendDetail(friendDetail);
    }

    /**
     * 更新查看时间
     *
     * @param loginUserId 我的id
     * @param userId      好友id
     */
    public synchronized void updateFriendViewTime(long loginUserId, long userId) {
        // The view time is stamped with the current clock in milliseconds.
        Hmim.getAppDatabase().messageDao().updateFriendViewTime(loginUserId, userId, System.currentTimeMillis());
    }
}
