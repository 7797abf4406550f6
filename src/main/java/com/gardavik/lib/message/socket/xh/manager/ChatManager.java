/*
 * Sends outgoing chat, call and control packets for the current user, and routes incoming message
 * batches to the registered listeners. Sends run on a shared thread pool. Each send builds a
 * protocol packet from an HM* message and the HmConfig user data, stores or updates a UserMessage
 * row through the message manager, and, for images, voice and video, first uploads the media over
 * HTTP. Results and incoming messages go back through one static Handler as JSON strings in a
 * Bundle, keyed by the *What codes, and are parsed back into objects before the callback or
 * listener runs. The listeners and the open conversation's friendId are static, so every instance
 * shares them.
 */
package com.gardavik.lib.message.socket.xh.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.XHLogger;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.http.HttpUtil;
import com.gardavik.lib.message.socket.xh.listener.ChatListener;
import com.gardavik.lib.message.socket.xh.listener.ConversationListener;
import com.gardavik.lib.message.socket.xh.listener.ResultAckCallback;
import com.gardavik.lib.message.socket.xh.listener.SendResultCallback;
import com.gardavik.lib.message.socket.xh.listener.SendingCallback;
import com.gardavik.lib.message.socket.xh.listener.StreamListener;
import com.gardavik.lib.message.socket.xh.listener.UnreadListener;
import com.gardavik.lib.message.socket.xh.message.HMBlackMessage;
import com.gardavik.lib.message.socket.xh.message.HMConfigMessage;
import com.gardavik.lib.message.socket.xh.message.HMFollowMessage;
import com.gardavik.lib.message.socket.xh.message.HMFollowMessageAck;
import com.gardavik.lib.message.socket.xh.message.HMGiftMessage;
import com.gardavik.lib.message.socket.xh.message.HMImageMessage;
import com.gardavik.lib.message.socket.xh.message.HMMessage;
import com.gardavik.lib.message.socket.xh.message.HMMessageAck;
import com.gardavik.lib.message.socket.xh.message.HMPayMessage;
import com.gardavik.lib.message.socket.xh.message.HMStreamMessage;
import com.gardavik.lib.message.socket.xh.message.HMTextMessage;
import com.gardavik.lib.message.socket.xh.message.HMVideoMessage;
import com.gardavik.lib.message.socket.xh.message.HMVisitMessage;
import com.gardavik.lib.message.socket.xh.message.HMVoiceMessage;
import com.gardavik.lib.message.socket.xh.protocol.BlackMsg;
import com.gardavik.lib.message.socket.xh.protocol.BlackMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.ChatMsg;
import com.gardavik.lib.message.socket.xh.protocol.ConfigMsg;
import com.gardavik.lib.message.socket.xh.protocol.ErrorAck;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsg;
import com.gardavik.lib.message.socket.xh.protocol.FollowMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.GiftMsg;
import com.gardavik.lib.message.socket.xh.protocol.ImageMsg;
import com.gardavik.lib.message.socket.xh.protocol.MsgAck;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Pay;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsgAck;
import com.gardavik.lib.message.socket.xh.protocol.TextMsg;
import com.gardavik.lib.message.socket.xh.protocol.VideoMsg;
import com.gardavik.lib.message.socket.xh.protocol.VisitMsg;
import com.gardavik.lib.message.socket.xh.protocol.VoiceMsg;
import com.iceteck.silicompressorr.SiliCompressor;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Holds no instance state of its own: the listeners, friendId, executor and handler are all
 * static, so any instance reads and changes the same registrations.
 */
public class ChatManager {
    /**
     * Id of the friend whose conversation has a ChatListener attached, set together with that
     * listener in setChatListener; receiveMessage compares each incoming message's friendId
     * against it.
     */
    public static long friendId;
    /**
     * Message codes shared by the posting code and handleMessage; the "msg" Bundle entry for each
     * holds a JSON-encoded UserMessage, except for SendSynWhat, where it holds an ack JSON or the
     * empty string.
     */
    public static final int SendingWhat = 1;
    public static final int SendResultWhat = 2;
    public static final int ChatListenerWhat = 3;
    public static final int conversationListenerWhat = 4;
    public static final int UnreadListenerWhat = 5;
    public static final int MoneyErrorWhat = 6;
    public static final int StreamWhat = 7;
    public static final int SendSynWhat = 8;
    /**
     * Each listener may be null; every dispatch path checks for null before calling it, so setting
     * null turns that kind of notice off.
     */
    private static ChatListener chatListener;
    private static ConversationListener conversationListener;
    private static UnreadListener unreadListener;
    private static StreamListener streamListener;

    /**
     * Cached pool, so each send gets a free or new thread and a blocking sendSyn wait (up to 30 s
     * for calls) never holds up the caller or other sends.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();
    /**
     * A Handler built with no argument binds to the Looper of the thread that first initializes
     * this class, so every callback and listener call below runs on that thread, not on the
     * executor thread that produced the result.
     */
    private static Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // For the conversation and unread notices no data is put in the Bundle, so msgStr is
            // null there and is never read.
            String msgStr = msg.getData().getString("msg");
            switch (msg.what) {
                case SendingWhat:
                    UserMessage userMessage = JSON.parseObject(msgStr, UserMessage.class);
                    ((SendingCallback) msg.obj).sending(userMessage);
                    break;
                case SendResultWhat:
                    // The result was stored with putInt; get returns it boxed and the cast unboxes
                    // it.
                    int result = (int) msg.getData().get("result");
                    UserMessage sendMessage = JSON.parseObject(msgStr, UserMessage.class);
                    ((SendResultCallback) msg.obj).onResult(sendMessage, result, SendResultWhat);
                    break;
                case ChatListenerWhat:
                    if (chatListener != null) {
                        UserMessage chatRecvMessage = JSON.parseObject(msgStr, UserMessage.class);
                        chatListener.onMessageReceive(chatRecvMessage);
                    }
                    break;
                case conversationListenerWhat:
                    if (conversationListener != null) {
                        conversationListener.noticeMessageReceived();
                    }
                    break;
                case UnreadListenerWhat:
                    if (unreadListener != null) {
                        unreadListener.noticeMessageReceived();
                    }
                    break;
                case MoneyErrorWhat:
                    UserMessage moneyErrorMessage = JSON.parseObject(msgStr, UserMessage.class);
                    ((SendResultCallback) msg.obj).onResult(moneyErrorMessage, 1, MoneyErrorWhat);
                    break;
                case StreamWhat:
                    if (streamListener != null) {
                        UserMessage recvMessage = JSON.parseObject(msgStr, UserMessage.class);
                        streamListener.onReceive(recvMessage);
                    }
                    break;
                // send() stores the empty string when no ack arrived in time, which becomes a
                // plain ack with result 1. Otherwise cmd picks the ack class to parse. A cmd other
                // than FollowMsgAck or BlackMsgAck leaves hmMessageAck null, and the callback
                // receives null.
                case SendSynWhat:
                    int cmd = msg.getData().getInt("cmd");
                    HMMessageAck hmMessageAck = null;
                    if (msgStr.equals("")) {
                        hmMessageAck = new HMMessageAck();
                        hmMessageAck.setResult(1);
                    } else if (Packet.FollowMsgAck == cmd) {
                        FollowMsgAck followMsgAck = JSON.parseObject(msgStr, FollowMsgAck.class);
                        HMFollowMessageAck hmFollowMessageAck = new HMFollowMessageAck();
                        hmFollowMessageAck.setAckId(followMsgAck.getMid());
                        hmFollowMessageAck.setResult(followMsgAck.getCode());
                        hmFollowMessageAck.setFollowNum(followMsgAck.getFollowNum());
                        hmFollowMessageAck.setFriendNum(followMsgAck.getFriendNum());
                        hmMessageAck = hmFollowMessageAck;
                    } else if (Packet.BlackMsgAck == cmd) {
                        BlackMsgAck blackMsgAck = JSON.parseObject(msgStr, BlackMsgAck.class);
                        hmMessageAck = new HMMessageAck();
                        hmMessageAck.setAckId(blackMsgAck.getMid());
                        hmMessageAck.setResult(blackMsgAck.getCode());
                    }
                    ((ResultAckCallback) msg.obj).onResult(hmMessageAck);
                    break;
            }
        }
    };

    public void receiveErrorMessage(ErrorAck ack) {

    }

    /**
     * A batch that has a recent stream (call) message is handled only as a call: none of the
     * batch's other messages are sent to the chat, conversation or unread listeners by this
     * method.
     */
    public void receiveMessage(List<UserMessage> userMessageList) {
        UserMessage recvMessage = null;
        // Keeps the last stream message in list order whose requestTime is under 40 s old. For
        // example, requests made 35 000 ms and 41 000 ms ago give differences of 35 000 and 41
        // 000; only the first is below 40 000 and can be picked.
        for (UserMessage userMessage : userMessageList) {
            if (Packet.StreamMsg == userMessage.msgType) {
                if ((System.currentTimeMillis() - userMessage.requestTime) < 40 * 1000) {
                    recvMessage = userMessage;
                }
            }
        }
        if (recvMessage != null) {  //stream
            // When the user is busy the call is turned down at once with an AckBusy reply. It goes
            // through sendAsyn's HMMessageAck branch, which keeps ackId as the packet mid so the
            // caller can match the reply. The stream listener is not told.
            if (HmConfig.getInstance().isBusy()) {
                HMMessageAck hmMessageAck = new HMMessageAck();
                hmMessageAck.setFriendId(recvMessage.userFrom);
                hmMessageAck.setAckId(recvMessage.ackId);
                hmMessageAck.setResult(Packet.AckBusy);
                sendAsyn(hmMessageAck);
            } else {
                Message msg = new Message();
                msg.what = StreamWhat;
                Bundle b = new Bundle();
                b.putString("msg", JSON.toJSONString(recvMessage));
                msg.setData(b);
                handler.sendMessage(msg);
            }
        } else {
            // Set once any message in the batch is not shown in the open conversation. This makes
            // the conversation and unread listeners get at most one notice per batch, whatever the
            // number of such messages.
            boolean needNotice = false;
            for (UserMessage userMessage : userMessageList) {
                // A message goes to the chat listener only if one is registered and the message
                // belongs to the friend set with it. For example, a batch of three with one from
                // friendId and two from others gives one ChatListenerWhat post plus one
                // conversation notice and one unread notice.
                if (chatListener != null && userMessage.friendId == friendId) {
                    Message msg = new Message();
                    msg.what = ChatListenerWhat;
                    Bundle b = new Bundle();
                    b.putString("msg", JSON.toJSONString(userMessage));
                    msg.setData(b);
                    handler.sendMessage(msg);
                } else {
                    if (!needNotice) {
                        needNotice = true;
                    }
                }
            }
            if (needNotice) {
                if (conversationListener != null) {
                    Message msg = new Message();
                    msg.what = conversationListenerWhat;
                    handler.sendMessage(msg);
                }
                if (unreadListener != null) {
                    Message msg = new Message();
                    msg.what = UnreadListenerWhat;
                    handler.sendMessage(msg);
                }
            }
        }
    }

    /**
     * Returns at once; packet building, storage, upload and the blocking send all run in
     * doSendMessage on an executor thread.
     */
    public void sendMessage(final HMMessage hmMessage, final SendingCallback sendingCallback, final SendResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doSendMessage(hmMessage, sendingCallback, callback);
            }
        });
    }

    /**
     * Like sendMessage, but the stored row is passed on, so doSend updates that row instead of
     * creating a new one.
     */
    public void resendMessage(final UserMessage userMessage, final SendingCallback sendingCallback, final SendResultCallback callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                doReSendMessage(userMessage, sendingCallback, callback);
            }
        });
    }

    /**
     * Rebuilds the packet from the stored row. The gift code is read back from content with
     * Integer.parseInt, so non-numeric content throws NumberFormatException on the executor thread
     * and nothing is sent or posted.
     */
    private void doReSendMessage(UserMessage userMessage, SendingCallback sendingCallback, SendResultCallback callback) {
        ChatMsg chatMsg;
        // A resend rebuilds the packet from stored fields with a new mid. Types other than 17, 19,
        // 21, 23 and 25 are dropped with only a log line.
        if (Packet.TextMsg == userMessage.msgType) {
            TextMsg textMsg = new TextMsg();
            textMsg.setText(userMessage.content);
            chatMsg = textMsg;
        } else if (Packet.ImageMsg == userMessage.msgType) {
            ImageMsg imageMsg = new ImageMsg();
            imageMsg.setUrl(userMessage.url);
            chatMsg = imageMsg;
        } else if (Packet.VoiceMsg == userMessage.msgType) {
            VoiceMsg voiceMsg = new VoiceMsg();
            voiceMsg.setUrl(userMessage.url);
            voiceMsg.setDuration(userMessage.duration);
            chatMsg = voiceMsg;
        } else if (Packet.VideoMsg == userMessage.msgType) {
            VideoMsg videoMsg = new VideoMsg();
            videoMsg.setVideoUrl(userMessage.url);
            videoMsg.setDuration(userMessage.duration);
            chatMsg = videoMsg;
        } else if (Packet.GiftMsg == userMessage.msgType) {
            GiftMsg giftMsg = new GiftMsg();
            giftMsg.setGiftCode(Integer.parseInt(userMessage.content));
            chatMsg = giftMsg;
        } else {
            XHLogger.d("unknown message");
            return;
        }
        // The packet gets a fresh mid from the wall clock in milliseconds. The header fields come
        // from HmConfig at resend time, not from the stored row.
        chatMsg.setMid(System.currentTimeMillis());
        chatMsg.setChatType(userMessage.chatType);
        chatMsg.setFrom(HmConfig.getInstance().getUserId());
        chatMsg.setFromNickname(HmConfig.getInstance().getNickname());
        chatMsg.setTo(userMessage.friendId);
        chatMsg.setAdCode(HmConfig.getInstance().getAdCode());
        chatMsg.setUpdateTime(HmConfig.getInstance().getUpdateTimestamp());
        doSend(chatMsg, userMessage, sendingCallback, callback);
    }

    /**
     * Maps each HM message type to its packet. Pay messages are turned away here and are sent
     * through sendAsyn instead; any unmatched type is logged and dropped, with neither callback
     * called.
     */
    private void doSendMessage(HMMessage hmMessage, SendingCallback sendingCallback, SendResultCallback sendResultCallback) {
        ChatMsg chatMsg;
        if (hmMessage instanceof HMTextMessage) {
            HMTextMessage textMessage = (HMTextMessage) hmMessage;
            TextMsg textMsg = new TextMsg();
            textMsg.setText(textMessage.getText());
            chatMsg = textMsg;
        } else if (hmMessage instanceof HMImageMessage) {
            HMImageMessage imageMessage = (HMImageMessage) hmMessage;
            ImageMsg imageMsg = new ImageMsg();
            imageMsg.setUrl(imageMessage.getUrl());
            chatMsg = imageMsg;
        } else if (hmMessage instanceof HMVoiceMessage) {
            HMVoiceMessage voiceMessage = (HMVoiceMessage) hmMessage;
            VoiceMsg voiceMsg = new VoiceMsg();
            voiceMsg.setUrl(voiceMessage.getUrl());
            voiceMsg.setDuration(voiceMessage.getDuration());
            chatMsg = voiceMsg;
        } else if (hmMessage instanceof HMVideoMessage) {
            HMVideoMessage videoMessage = (HMVideoMessage) hmMessage;
            VideoMsg videoMsg = new VideoMsg();
            videoMsg.setVideoUrl(videoMessage.getUrl());
            videoMsg.setDuration(videoMessage.getDuration());
            chatMsg = videoMsg;
        } else if (hmMessage instanceof HMPayMessage) {
            XHLogger.d("pay message is not a chat message");
            return;
        } else if (hmMessage instanceof HMStreamMessage) {
            HMStreamMessage streamMessage = (HMStreamMessage) hmMessage;
            StreamMsg streamMsg = new StreamMsg();
            streamMsg.setStreamType(streamMessage.getStreamType());
            chatMsg = streamMsg;
        } else if (hmMessage instanceof HMGiftMessage) {
            HMGiftMessage giftMessage = (HMGiftMessage) hmMessage;
            GiftMsg giftMsg = new GiftMsg();
            giftMsg.setGiftCode(giftMessage.getGiftCode());
            chatMsg = giftMsg;
        } else {
            XHLogger.d("unknown message");
            return;
        }
        // The common header is filled after the type branch, so every chat packet gets the same
        // mid, sender, recipient and config fields whatever its type.
        chatMsg.setMid(System.currentTimeMillis());
        chatMsg.setChatType(hmMessage.getChatType());
        chatMsg.setFrom(HmConfig.getInstance().getUserId());
        chatMsg.setFromNickname(HmConfig.getInstance().getNickname());
        chatMsg.setTo(hmMessage.getFriendId());
        chatMsg.setAdCode(HmConfig.getInstance().getAdCode());
        chatMsg.setUpdateTime(HmConfig.getInstance().getUpdateTimestamp());
        doSend(chatMsg, null, sendingCallback, sendResultCallback);
    }

    /**
     * Order matters: the row is stored with status 2 before anything is sent, SendingWhat is
     * posted so the UI can show the pending message, then the upload and network send run and the
     * row is updated, and last SendResultWhat is posted. Once past the null check, both callbacks
     * are posted exactly once, in that order, unless something throws.
     */
    private void doSend(ChatMsg chatMsg, UserMessage userMessage, SendingCallback sendingCallback, SendResultCallback sendResultCallback) {
        int status = 1;
        String callResultText = "";
        List<UserMessage> messageList = new ArrayList<>();
        //save db
        if (userMessage != null) {
            userMessage.msgStatus = 2;
            userMessage.createTime = System.currentTimeMillis();
            Hmim.getMessageManager().saveMessage(userMessage);
        } else {
            // A new row starts with status 2. localUrl keeps the device path, because upload()
            // later replaces url or content with the remote location.
            userMessage = Hmim.getMessageManager().createUserMessage(chatMsg, 2);
            if (Packet.ImageMsg == chatMsg.getCmd()) {
                userMessage.localUrl = ((ImageMsg) chatMsg).getUrl();
            } else if (Packet.VoiceMsg == chatMsg.getCmd()) {
                userMessage.localUrl = ((VoiceMsg) chatMsg).getUrl();
            } else if (Packet.VideoMsg == chatMsg.getCmd()) {
                VideoMsg videoMsg = ((VideoMsg) chatMsg);
                // The video thumbnail is made before the SendingWhat post, so the pending row
                // already has the thumbnail path in extra.
                File f = getVideoImage(videoMsg.getVideoUrl(), Hmim.getContext().getCacheDir().getAbsolutePath());
                videoMsg.setThumImageUrl(f.getAbsolutePath());
                userMessage.extra = videoMsg.getThumImageUrl();
                userMessage.localUrl = videoMsg.getVideoUrl();
            } else if (Packet.StreamMsg == chatMsg.getCmd()) {
                userMessage.extra = ((StreamMsg) chatMsg).getStreamType() + "";
            }
            // Only newly created rows go in messageList; on a resend the list stays empty when
            // passed to saveMessageInfo.
            messageList.add(userMessage);
            Hmim.getMessageManager().saveMessage(userMessage);
        }
        // Can only be true if createUserMessage returned null; then neither callback is posted.
        if (userMessage == null) {
            XHLogger.d("chat logic error");
            return;
        }
        Hmim.getMessageManager().saveMessageInfo(messageList, 2);
        //showMessage
        Message showMsg = new Message();
        showMsg.what = SendingWhat;
        showMsg.obj = sendingCallback;
        Bundle showBundle = new Bundle();
        showBundle.putString("msg", JSON.toJSONString(userMessage));
        showMsg.setData(showBundle);
        handler.sendMessage(showMsg);
        //send
        int timeout = 5000;
        if (Packet.ImageMsg == chatMsg.getCmd() ||
                Packet.VoiceMsg == chatMsg.getCmd() ||
                Packet.VideoMsg == chatMsg.getCmd()) {
            // file_status 0 means the media is not on the server yet; 1 means it is, so a resend
            // of an uploaded message skips the upload. If the upload fails, no packet is sent,
            // msgStatus stays 2 in the row, and the callback receives status 1, its initial value.
            if (userMessage.file_status == 0) {
                boolean uploadSuccess = upload(chatMsg, userMessage);
                if (uploadSuccess) {
                    userMessage.file_status = 1;
                } else {
                    userMessage.file_status = 0;
                }
            }
            if (userMessage.file_status == 1) {
                // With no ack, the connector is restarted and the send is tried once more with a
                // 2000 ms wait, so the worst case is about 7000 ms of waiting plus the restart
                // time. A second null gives status 1.
                MsgAck msgAck = Hmim.getConnector().sendSyn(chatMsg, timeout);
                if (msgAck == null) {
                    Hmim.getConnector().start();
                    MsgAck retryAck = Hmim.getConnector().sendSyn(chatMsg, 2000);
                    status = retryAck == null ? 1 : retryAck.getCode();
                } else {
                    status = msgAck.getCode();
                }
                userMessage.msgStatus = status;
            }
            // Stores the remote url or content that upload() set along with both statuses, even
            // when the upload failed and nothing was sent.
            Hmim.getMessageManager().updateFilePath(userMessage.id, userMessage.msgStatus, userMessage.file_status, userMessage.url, userMessage.content);
        } else if (Packet.StreamMsg == chatMsg.getCmd()) {
            // 30 000 ms wait, long enough for the other side to answer the call before the ack
            // returns.
            timeout = 1000 * 20 + 1000 * 10;  //20+10
            MsgAck msgAck = Hmim.getConnector().sendSyn(chatMsg, timeout);
            status = msgAck == null ? 1 : msgAck.getCode();
            userMessage.msgStatus = status;
            // Statuses outside 0 to 5 leave callResultText empty.
            switch (status) {
                case Packet.AckAgree:
                    callResultText = "通话时长";
                    break;
                case Packet.AckReject:
                    callResultText = "对方拒绝接听";
                    break;
                case Packet.AckBusy:
                    callResultText = "对方正在通话中";
                    break;
                case Packet.AckClose:
                    callResultText = "对方未开启接听";
                    break;
                case Packet.AckNoResponse:
                    callResultText = "对方无应答";
                    break;
                case Packet.AckOffline:
                    callResultText = "对方暂时不在线";
                    break;
            }
            // Status 1 is the value used when no ack arrived; in that case the stream row's
            // content and status are left unchanged in storage.
            if (1 != status) {
                Hmim.getMessageManager().updateStreamContent(userMessage.id, userMessage.msgStatus, callResultText);
            }
        } else {
            // Text, gift and any other non-media, non-stream packet: a single attempt with no
            // connector restart or retry.
            MsgAck msgAck = Hmim.getConnector().sendSyn(chatMsg, timeout);
            status = msgAck == null ? 1 : msgAck.getCode();
            userMessage.msgStatus = status;
            Hmim.getMessageManager().updateSendStatus(userMessage.id, userMessage.msgStatus);
        }
        //callback
        Message msg = new Message();
        msg.what = SendResultWhat;
        msg.obj = sendResultCallback;
        Bundle bundle = new Bundle();
        bundle.putString("msg", JSON.toJSONString(userMessage));
        bundle.putInt("result", status);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }

    /**
     * Marks the call row finished with duration 0 and a fixed text. A friendId of 0 skips clearing
     * that friend's unread count; the same holds for the three methods below.
     */
    public void rejectStream(long id, long friendId) {
        Hmim.getMessageManager().updateFinishStreamContent(id, 0, "已拒绝");
        if (friendId != 0) {
            Hmim.getMessageManager().cleanUnreadNum(friendId);
        }
    }

    public void noResponseStream(long id, long friendId) {
        Hmim.getMessageManager().updateFinishStreamContent(id, 0, "对方无应答");
        if (friendId != 0) {
            Hmim.getMessageManager().cleanUnreadNum(friendId);
        }
    }

    public void cancelStream(long id, long friendId) {
        Hmim.getMessageManager().updateFinishStreamContent(id, 0, "已取消");
        if (friendId != 0) {
            Hmim.getMessageManager().cleanUnreadNum(friendId);
        }
    }

    /**
     * Unlike the other stream endings, this stores the real call duration with the text used for
     * an agreed call.
     */
    public void closeStream(long id, int duration, long friendId) {
        Hmim.getMessageManager().updateFinishStreamContent(id, duration, "通话时长");
        if (friendId != 0) {
            Hmim.getMessageManager().cleanUnreadNum(friendId);
        }
    }

    //sync message
    public void sendSyn(HMMessage hmMessage, ResultAckCallback ackCallback) {
        // Only black-list messages have a synchronous form here. Any other type is logged and
        // dropped, and ackCallback is never called.
        Packet reqPacket = null;
        if (hmMessage instanceof HMBlackMessage) {
            HMBlackMessage blackMessage = (HMBlackMessage) hmMessage;
            BlackMsg blackMsg = new BlackMsg();
            blackMsg.setFrom(HmConfig.getInstance().getUserId());
            blackMsg.setTo(blackMessage.getFriendId());
            blackMsg.setFlag(blackMessage.getFlag());
            reqPacket = blackMsg;
        } else {
            XHLogger.d("sendSyn unknown message");
        }
        if (reqPacket != null) {
            reqPacket.setMid(System.currentTimeMillis());
            send(reqPacket, ackCallback);
        }
    }

    //async message
    public void sendAsyn(HMMessage hmMessage) {
        // Fire-and-forget: no callback, and no ack is waited for or reported.
        Packet reqPacket = null;
        if (hmMessage instanceof HMFollowMessage) {
            HMFollowMessage followMessage = (HMFollowMessage) hmMessage;
            FollowMsg followMsg = new FollowMsg();
            followMsg.setFrom(HmConfig.getInstance().getUserId());
            followMsg.setFromIcon(followMessage.getFromIcon());
            followMsg.setFromNickname(followMessage.getFromNickname());
            followMsg.setFromCity(followMessage.getFromCity());
            followMsg.setFromBirthday(followMessage.getFromBirthday());
            followMsg.setTo(followMessage.getFriendId());
            followMsg.setToIcon(followMessage.getFriendIcon());
            followMsg.setToNickname(followMessage.getFriendNickname());
            followMsg.setToCity(followMessage.getFriendCity());
            followMsg.setToBirthday(followMessage.getFriendBirthday());
            followMsg.setFlag(followMessage.getFlag());
            reqPacket = followMsg;
        } else if (hmMessage instanceof HMMessageAck) {
            HMMessageAck messageAck = (HMMessageAck) hmMessage;
            StreamMsgAck streamMsgAck = new StreamMsgAck();
            streamMsgAck.setMid(messageAck.getAckId());
            streamMsgAck.setFrom(HmConfig.getInstance().getUserId());
            streamMsgAck.setTo(messageAck.getFriendId());
            streamMsgAck.setCode(messageAck.getResult());
            reqPacket = streamMsgAck;
        } else if (hmMessage instanceof HMVisitMessage) {
            HMVisitMessage visitMessage = (HMVisitMessage) hmMessage;
            VisitMsg visitMsg = new VisitMsg();
            visitMsg.setFrom(HmConfig.getInstance().getUserId());
            visitMsg.setTo(visitMessage.getFriendId());
            visitMsg.setNickname(visitMessage.getNickname());
            visitMsg.setIcon(visitMessage.getIcon());
            visitMsg.setBirthday(visitMessage.getBirthday());
            visitMsg.setCity(visitMessage.getCity());
            reqPacket = visitMsg;
        } else if (hmMessage instanceof HMBlackMessage) {
            HMBlackMessage blackMessage = (HMBlackMessage) hmMessage;
            BlackMsg blackMsg = new BlackMsg();
            blackMsg.setFrom(HmConfig.getInstance().getUserId());
            blackMsg.setTo(blackMessage.getFriendId());
            blackMsg.setToIcon(blackMessage.getFriendIcon());
            blackMsg.setToNickname(blackMessage.getFriendNickname());
            blackMsg.setFlag(blackMessage.getFlag());
            reqPacket = blackMsg;
        } else if (hmMessage instanceof HMPayMessage) {
            HMPayMessage payMessage = (HMPayMessage) hmMessage;
            Pay pay = new Pay();
            pay.setType(payMessage.getType());
            pay.setFrom(HmConfig.getInstance().getUserId());
            pay.setTo(payMessage.getFriendId());
            pay.setMoney(payMessage.getMoney());
            pay.setUserType(HmConfig.getInstance().getUserType());
            pay.setLevel(HmConfig.getInstance().getLevel());
            pay.setAdCode(HmConfig.getInstance().getAdCode());
            reqPacket = pay;
        } else if (hmMessage instanceof HMConfigMessage) {
            HMConfigMessage configMessage = (HMConfigMessage) hmMessage;
            ConfigMsg configMsg = new ConfigMsg();
            configMsg.setUserId(configMessage.getUserId());
            configMsg.setChatFlag(configMessage.getChatFlag());
            configMsg.setVoiceFlag(configMessage.getVoiceFlag());
            configMsg.setVideoFlag(configMessage.getVideoFlag());
            configMsg.setChatMoney(configMessage.getChatMoney());
            configMsg.setVoiceMoney(configMessage.getVoiceMoney());
            configMsg.setVideoMoney(configMessage.getVideoMoney());
            configMsg.setPushFlag(configMessage.getPushFlag());
            configMsg.setPushToken(configMessage.getPushToken());
            reqPacket = configMsg;
        } else {
            XHLogger.d("sendAsyn unknown message");
        }
        if (reqPacket != null) {
            // Every packet except StreamMsgAck gets a new wall-clock mid, because the ack must
            // keep the mid it was given above.
            if (!(reqPacket instanceof StreamMsgAck)) {
                reqPacket.setMid(System.currentTimeMillis());
            }
            doSendAsyn(reqPacket);
        }
    }

    /**
     * Runs on the executor so the connector's send never blocks the caller.
     */
    private void doSendAsyn(Packet packet) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Hmim.getConnector().sendAsyn(packet);
            }
        });
    }

    /**
     * Waits up to 5000 ms on an executor thread. The outcome is encoded for the handler: an empty
     * "msg" string with no "cmd" entry when no ack came, or the ack JSON and its cmd when it did.
     */
    private void send(Packet packet, ResultAckCallback ackCallback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                MsgAck msgAck = Hmim.getConnector().sendSyn(packet, 5000);
                Message msg = new Message();
                msg.what = SendSynWhat;
                msg.obj = ackCallback;
                Bundle bundle = new Bundle();
                if (msgAck == null) {
                    bundle.putString("msg", "");
                } else {
                    bundle.putInt("cmd", msgAck.getCmd());
                    bundle.putString("msg", JSON.toJSONString(msgAck));
                }
                msg.setData(bundle);
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Gives the time as 14 digits, four for the year and two each for month, day, hour (24-hour),
     * minute and second, in the device's default time zone. The fixed fallback string is returned
     * only if formatting throws.
     */
    public static String formatCompactTime(long currentTime) {
        String strTime = "1998-07-12";
        String dateFormat = "yyyyMMddHHmmss";
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            Date date = new Date(currentTime);
            strTime = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strTime;
    }

    /**
     * Turns the media into one local file, reads it fully into memory and uploads it under a key.
     * On success it rewrites the packet and row to point at the remote copy. Returns false,
     * leaving packet and row unchanged, if any step fails.
     */
    private boolean upload(ChatMsg chatMsg, UserMessage userMessage) {
        String localFile = "";
        // The upload key is the sender id, "_a", the 14-digit yyyyMMddHHmmss time, "_" and the
        // message's own id. For example, sender 42 and message 7 give "42_a" followed by 14
        // digits and "_7", then ".jpg" or ".voice".
        String keyFile = chatMsg.getFrom() + "_a" + formatCompactTime(System.currentTimeMillis()) + "_" + userMessage.id;
        // Images are uploaded as a scaled JPEG copy made by genThumbImgFile, not as the original
        // file.
        if (Packet.ImageMsg == chatMsg.getCmd()) {
            File f = genThumbImgFile(((ImageMsg) chatMsg).getUrl(), Hmim.getContext().getCacheDir().getAbsolutePath());
            if (f == null) {
                return false;
            }
            localFile = f.getAbsolutePath();
            keyFile += ".jpg";
        } else if (Packet.VoiceMsg == chatMsg.getCmd()) {
            localFile = ((VoiceMsg) chatMsg).getUrl();
            keyFile += ".voice";
        } else if (Packet.VideoMsg == chatMsg.getCmd()) {
            VideoMsg videoMsg = (VideoMsg) chatMsg;
            try {
                // The video is compressed into the cache dir and the compressed file's path is
                // uploaded. Unlike images and voice, its key gets no suffix.
                localFile = SiliCompressor.with(Hmim.getContext()).compressVideo(videoMsg.getVideoUrl(), Hmim.getContext().getCacheDir().getAbsolutePath(), 0, 0, 450000);
            } catch (Exception e) {
                XHLogger.d("compress video error", e);
                return false;
            }
        }
        byte[] content = null;
        BufferedInputStream buf = null;
        ByteArrayOutputStream bos = null;
        try {
            File file = new File(localFile);
            // Also catches a cmd that is none of the three media types, since localFile stays ""
            // and is not a file.
            if (!file.isFile()) {
                return false;
            }
            FileInputStream fis = new FileInputStream(file);
            buf = new BufferedInputStream(fis);
            bos = new ByteArrayOutputStream();
            int c = 0;
            // Reads one byte per call; the BufferedInputStream keeps this from becoming a file
            // read per byte.
            while ((c = buf.read()) != -1) {
                bos.write(c);
            }
            content = bos.toByteArray();
        } catch (Exception e) {
            XHLogger.d("upload error", e);
            return false;
        } finally {
            try {
                if (buf != null) {
                    buf.close();
                }
                if (bos != null) {
                    bos.close();
                }
            } catch (IOException e) {
            }
        }
        boolean success = HttpUtil.upload(keyFile, content);
        if (!success) {
            return false;
        }
        if (Packet.ImageMsg == chatMsg.getCmd()) {
            ImageMsg imageMsg = (ImageMsg) chatMsg;
            String url = "http://" + HttpUtil.bucket + "." + HttpUtil.endpoint + "/" + keyFile;
            imageMsg.setUrl(url);
            userMessage.url = url;
        } else if (Packet.VoiceMsg == chatMsg.getCmd()) {
            VoiceMsg voiceMsg = (VoiceMsg) chatMsg;
            voiceMsg.setUrl(keyFile);
            userMessage.url = keyFile;
        } else if (Packet.VideoMsg == chatMsg.getCmd()) {
            ((VideoMsg) chatMsg).setVideoUrl("http://" + HttpUtil.bucket + "." + HttpUtil.endpoint + "/" + keyFile);
            userMessage.content = ((VideoMsg) chatMsg).getVideoUrl();
        }
        return true;
    }

    /**
     * Scales the image to fit inside 768x1024 while keeping its aspect ratio, so the result can be
     * larger than the source. For example, 1536x2048 scales by 0.5 to 768x1024, and 1000x1000
     * scales by min(0.768, 1.024) = 0.768 to 768x768. Returns null if the source can't be read.
     */
    public static File genThumbImgFile(String filePath, String savePath) {
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The prefix is this thread's CPU time in milliseconds from SystemClock, placed before the
        // source file's name. Two calls with the same prefix and source name would write to the
        // same file.
        String thumbName = SystemClock.currentThreadTimeMillis() + getFileNameFromPath(filePath);
        InputStream in = null;
        FileOutputStream out = null;
        // file stays null if opening or decoding the source fails, so null is returned then. Any
        // exception is caught here.
        File file = null;
        try {
            in = new FileInputStream(filePath);
            Bitmap srcBitmap = BitmapFactory.decodeStream(in);
            Matrix matrix = new Matrix();
            RectF srcRect = new RectF(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
            RectF dstRect = new RectF(0, 0, 768, 1024);
            matrix.setRectToRect(srcRect, dstRect, Matrix.ScaleToFit.CENTER);
            // createBitmap with a matrix uses only its scale; the centering translation from
            // setRectToRect does not move the new bitmap's bounds.
            Bitmap thumbBitmap = Bitmap.createBitmap(srcBitmap, 0, 0,
                    srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
            file = new File(savePath, thumbName);
            file.createNewFile();
            out = new FileOutputStream(file);
            // JPEG at quality 80; a false return from compress is not checked, so the file can be
            // returned even if empty.
            thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            XHLogger.d("create image error:", e);
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }

    /**
     * Returns the part after the last '/'. For example, "/a/b.jpg" gives "b.jpg". A path with no
     * slash, a path ending in '/' (such as "/a/"), an empty string or null comes back unchanged.
     */
    public static String getFileNameFromPath(String path) {
        if (path != null && path.length() > 0) {
            int sep = path.lastIndexOf('/');
            if (sep > -1 && sep < path.length() - 1) {
                return path.substring(sep + 1);
            }
        }
        return path;
    }

    /**
     * Takes one frame from the video, scales it to fit inside 250x250 and writes it as a JPEG at
     * quality 100. For example, 1920x1080 scales by 250/1920 ≈ 0.130 to about 250x141. The File is
     * returned even when writing failed, and errors from setDataSource are not caught here.
     */
    public static File getVideoImage(String videoFile, String savePath) {
        File dir = new File(savePath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        String thumbName = "VIDEO_THUMB_" + System.currentTimeMillis() + ".jpg";
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        Bitmap srcBitmap;
        try {
            media.setDataSource(videoFile);
            srcBitmap = media.getFrameAtTime();
        } finally {
            try {
                // The retriever is released right after the frame is taken, before the bitmap
                // work, whether or not the frame was fetched.
                media.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Matrix matrix = new Matrix();
        RectF src = new RectF(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
        RectF dst = new RectF(0, 0, 250, 250);
        matrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        Bitmap thumbBitmap = Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);
        File videoImage = new File(savePath, thumbName);
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(videoImage);
            // Flushes only when compress reports success. The file object is returned either way.
            if (thumbBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos)) {
                fos.flush();
            }
        } catch (Exception e) {
            XHLogger.d("create video image error", e);
        } finally {
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return videoImage;
    }

    /**
     * Stored in a static field, so it replaces the listener for every instance; pass null to stop
     * unread notices.
     */
    public void setUnreadListener(UnreadListener listener) {
        unreadListener = listener;
    }

    public void setConversationListener(ConversationListener listener) {
        conversationListener = listener;
    }

    public ChatListener getChatListener() {
        return chatListener;
    }

    /**
     * The listener and friendId are set together, so receiveMessage only sends this friend's
     * messages to it; any other friend's messages count toward the conversation and unread
     * notices.
     */
    public void setChatListener(ChatListener listener, long friendId) {
        ChatManager.friendId = friendId;
        chatListener = listener;
    }

    public void setStreamListener(StreamListener listener) {
        streamListener = listener;
    }
}
