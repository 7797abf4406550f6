package com.gardavik.lib.message.socket.xh.common;

import java.nio.charset.Charset;

/**
 * Shared constants for the socket messaging layer: connection timing and retry limits, the
 * compression threshold, the charset, message type codes paired with acknowledgement codes,
 * call-response codes with display strings, and status codes for transfers, sending and API
 * results.
 */
public interface HmConstants {


    /**
     * 设备类型
     */
    String DEF_OS_NAME = "android";

    /**
     * 心跳包间隔
     */
    int DEF_HEARTBEAT = 4 * 60 * 1000;

    /**
     * 交互数据的压缩阈值，超过这个值，则启动数据压缩
     */
    int DEF_COMPRESS_LIMIT = 1024;

    /**
     * 最大的允许socket写超时：10000毫秒
     */
    int DEFAULT_WRITE_TIMEOUT = 10 * 1000;

    /**
     * 心跳包超时后的重新连接次数
     */
    int MAX_HB_TIMEOUT_COUNT = 2;

    /**
     * 最大的重新连接尝试次数
     */
    int MAX_RESTART_COUNT = 10;

    /**
     * Overall reconnect cap, 100 times MAX_RESTART_COUNT.
     */
    int MAX_TOTAL_RESTART_COUNT = 1000;

    /**
     * socket连接的读取超时：3000毫秒
     */
    int DEFAULT_SO_TIMEOUT = 3 * 1000;

    String HTTP_HEAD_READ_TIMEOUT = "readTimeout";


    int FriendTypeVisitor = 1;  // 普通访客
    int FriendTypeFollow = 2; // 关注好友
    int FriendTypeFans = 3;        // 粉丝好友
    int FriendTypeFriend = 4; //  互相关注好友

    /**
     * socket规定字符集方式
     */
    Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * 空字节数组
     */
    byte[] EMPTY_BYTES = {};

    // 以下是消息类型的定义
    int TextMsg = 0x0011; // 文本消息
    /**
     * Each ack code is its message code plus one, for example TextMsg 0x0011 and TextMsgAck
     * 0x0012; this pattern holds from text through block messages.
     */
    int TextMsgAck = 0x0012;

    int ImageMsg = 0x0013; // 图片消息
    int ImageMsgAck = 0x0014;

    int VoiceMsg = 0x0015; // 音频信息
    int VoiceMsgAck = 0x0016;

    int VideoMsg = 0x0017; // 视频信息
    int VideoMsgAck = 0x0018;

    int GiftMsg = 0x0019; // 礼物信息
    int GiftMsgAck = 0x001A;

    // 推拉流信息
    int StreamMsg = 0x001B;
    int StreamMsgAck = 0x001C;



    // 关注消息
    int FollowMsg = 0x001D;
    int FollowMsgAck = 0x001E;

    /**
     * ConfigMsg takes 0x0021, the code after BlackMsgAck 0x0020, and has no ack counterpart.
     */
    int ConfigMsg = 0x0021;

    int BlackMsg = 0x001F; //   拉黑
    int BlackMsgAck = 0x0020;

    /**
     * The call-outcome codes run from 0 to 5, and each has a matching Ack...Msg string below;
     * RejectMsg and AckCancelMsg have no code of their own.
     */
    int AckAgree = 0;
    int AckNoResponse = 1;
    int AckReject = 2;
    int AckBusy = 3;
    int AckClose = 4;
    int AckOffline = 5;


    String AckAgreeMsg = "通话时长";  // 呼叫响应
    String AckNoResponseMsg = "对方无应答"; //呼叫等待
    String RejectMsg = "已拒绝";
    String AckRejectMsg = "对方拒绝接听";
    String AckBusyMsg = "对方正在通话中";
    String AckCloseMsg = "对方未开启接听";
    String AckOfflineMsg = "对方暂时不在线";
    String AckCancelMsg = "已取消";


    // 下载结果
    int DownloadSuccess = 1;
    /**
     * In transfer results 1 means success, while the send-status and API-result codes use 0 for
     * success.
     */
    int DownloadFalse = 0;
    // 上传结果
    int UploadSuccess = 1;
    int UploadFalse = 0;


    //数据发送状态
    int SendFalse = 1;//发送失败
    /**
     * Here 0 is success and 1 is failure, the reverse of the download and upload codes.
     */
    int SendSuccess = 0;//发送成功
    int Sending = 2;//发送中
    int Receive = 3;//已接收

    // 接口见请求结果
    int ResultSuccess = 0;//成功
    int ResultFalse = 1; //失败

    String FansNum = "fans_num";
    String FriendNum = "friend_num";

    // 实时通讯消息类型
    int MsgRealVoice = 8; // 语音请求
    /**
     * The values 8 and 9 lie below the 0x0011 to 0x0021 message type range, so they do not collide
     * with those codes.
     */
    int MsgRealVideo = 9; // 视频请求
    String MsgVoice = "语音请求";
    String MsgVideo = "视频请求";
}
