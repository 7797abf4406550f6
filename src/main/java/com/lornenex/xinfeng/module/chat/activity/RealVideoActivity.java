/*
 * Runs one voice or video call screen, either for the caller (isSender) or for the callee. On
 * start it fills the launch extras and shows the caller or callee layout. It then gets the
 * friend's details and a channel token, either through the presenter or from the
 * /config/getStreamToken endpoint. The caller rings and sends a stream request, and the ack result
 * either starts the stream or closes the screen; the callee rings until it taps accept, which
 * sends an agree ack. startStream joins the Agora channel once permissions are granted and starts
 * a one-second timer, and a nonzero startTime tells finishChat whether to close, cancel or reject.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.gardavik.lib.http.retrofit.MyWaitDisposableObserver;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.common.HmConstants;
import com.gardavik.lib.message.socket.xh.config.HmConfig;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.listener.SendResultCallback;
import com.gardavik.lib.message.socket.xh.listener.SendingCallback;
import com.gardavik.lib.message.socket.xh.message.HMMessageAck;
import com.gardavik.lib.message.socket.xh.message.HMStreamMessage;
import com.gardavik.lib.message.socket.xh.protocol.StreamMsg;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.base.listener.FriendInfoListener;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.RomUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.StreamParam;
import com.lornenex.xinfeng.vo.UserVo;

import io.agora.rtc.IRtcEngineEventHandler;
import io.agora.rtc.RtcEngine;
import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

public class RealVideoActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    /**
     * Id of the other party. It is used for messages and acks, and it is the channel name when
     * this side is the callee.
     */
    @Autowired
    long friendId;

    /**
     * 1 selects a voice call. Any other value gets the video layout, but only 2 enables local
     * video when joining.
     */
    @Autowired
    int requestType;

    /**
     * Defaults to true, so a launch without the isSender extra runs the caller flow.
     */
    @Autowired
    boolean isSender = true;

    /**
     * Id of the incoming request that the callee's agree and reject acks answer.
     */
    @Autowired
    long ackId;

    /**
     * For the caller this is overwritten from the sent message in sendMsg's callbacks.
     * closeStream, cancelStream and rejectStream send it.
     */
    @Autowired
    long msgId;

    /**
     * Posts the delayed finish calls and the callee's unanswered-call timeout on the main thread;
     * stopCallingSound removes everything pending on it.
     */
    Handler handler = new Handler();

    @BindView(R.id.close_footer)
    View closeFooter;

    @BindView(R.id.receive_footer)
    View receiveFooter;

    @BindView(R.id.stream_content)
    View streamContent;

    @BindView(R.id.stream_tips)
    TextView streamTips;

    @BindView(R.id.user_info)
    View userInfo;

    @BindView(R.id.header_icon)
    ImageView header;

    @BindView(R.id.nickname)
    TextView nickname;

    @BindView(R.id.time_content)
    View timeContent;

    @BindView(R.id.time_value)
    TextView timeValue;

    @BindView(R.id.agree_receive_voice)
    View receiveVoice;

    @BindView(R.id.agree_receive_video)
    View receiveVideo;

    @BindView(R.id.money_warning_content)
    View moneyWarningContent;

    @Autowired(name = "friend")
    FriendVo friendVo;

    /**
     * Holds the token request and the call timer subscription; onDestroy clears it.
     */
    CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    MediaPlayer ringPlayer;
    MediaPlayer closePlayer;

    /**
     * Stays 0 until startStream runs; any nonzero value means the call is connected.
     */
    long startTime = 0;
    /**
     * Time of the last tap on the call view, used by the timer to auto-hide the controls.
     */
    long lastTapTime = 0;
    long payMinutes = 0;
    /**
     * Set by finishChat so that a late send result neither starts the stream nor shows a toast.
     */
    boolean isViewClose = false;
    /**
     * Set when the callee accepts. Whichever comes second, the token or the acceptance, calls
     * startStream.
     */
    boolean isReceiverAgree = false;

    MaterialDialog dialog;

    /**
     * Token for the Agora channel. It stays null until the friend lookup or the token request
     * succeeds.
     */
    String channelToken;


    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_real_video;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must run before initCommView, which branches on isSender and requestType as filled here.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setColor(this, getMyColor(R.color.gray7), 0);
        // The dialog is shown by onBackPressed; its positive button ends the call as a local
        // hang-up.
        dialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("确定要退出当前通话吗！")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                        finishChat(true);
                    }
                })
                .build();
        initCommView();
        // When no friend was passed, it is loaded and its stream token is used; otherwise the
        // token is requested from the server.
        if (friendVo == null) {
            ((CommonPresenter) mPresenter).getFriendInfo(friendId, 0, new FriendInfoListener() {
                @Override
                public void friendInfo(FriendVo friendVo) {
                    // Stores the loaded friend before initUserData, which reads pic1 and the
                    // nickname from it.
                    RealVideoActivity.this.friendVo = friendVo;
                    initUserData();
                    channelToken = RealVideoActivity.this.friendVo.getStreamToken();
                    LogUtil.debug("channel token " + channelToken);
                    if (isReceiverAgree) {
                        startStream();
                    }
                }
            });
        } else {
            getStreamToken();
        }
    }

    /**
     * Requests a token for the channel and this user. On success it stores the token, fills the
     * friend view and starts the stream if the callee already accepted.
     */
    public void getStreamToken() {
        UserVo userVo = Keeper.getUser();
        StreamParam streamParam = new StreamParam();
        // The channel name is the caller's own user id when isSender, and friendId otherwise,
        // matching the channel joinChannel uses.
        streamParam.setChannelName((isSender ? userVo.getUserId() : friendId) + "");
        streamParam.setUserId(userVo.getUserId() + "");
        Http.postJSON("/config/getStreamToken", streamParam, mCompositeDisposable, new TypeToken<HttpResult<String>>() {
        }, new HttpCallback<String>() {
            @Override
            public void onResult(HttpResult<String> data) {
                // Only code "0" sets the token. On any other reply channelToken stays null, so a
                // later accept hides the buttons but does not start the stream.
                if (data != null && "0".equals(data.code)) {
                    channelToken = data.getData();
                    initUserData();
                    if (isReceiverAgree) {
                        startStream();
                    }
                }
            }
        });
    }

    /**
     * Requires friendVo to be non-null; both token paths call it only after the friend is known.
     */
    private void initUserData() {
        Http.loadImage(mContext, friendVo.pic1, header);
        nickname.setText(friendVo.getNickname());
        if (isSender) {
            // A caller without the required vip sees a toast, is sent to the vip page, and the
            // screen closes 2 s later without ringing or sending a request.
            if (hasCallVip()) {
                playCallingSound();
                sendMsg();
            } else {
                if (RomUtil.isMiui()) {
                    Keeper.getOpenFlag();
                }
                ToastUtil.showTextToast(mContext, "需开通3个月以上Vip");
                ARouter.getInstance().build("/my/VipActivity2").navigation();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                }, 2000);
            }
        } else {
            // The callee only rings here because the request has already arrived.
            playCallingSound();
        }
    }

    private void payMoney() {
    }

    @OnClick({R.id.activity_video_chat_view, R.id.stream_close, R.id.reject_receive_close, R.id.agree_receive_voice, R.id.agree_receive_video})
    public void onViewClicked(View view) {
        // Clicks on the call view toggle the controls, the accept buttons answer the request, and
        // both close buttons hang up.
        HMMessageAck ack;
        switch (view.getId()) {
            case R.id.activity_video_chat_view:
                checkOpView();
                break;
            //发送对方可以接通的消息
            case R.id.agree_receive_voice:
            case R.id.agree_receive_video:
                // The agree ack goes out before the stream starts. If the token has not arrived
                // yet, the token callback starts the stream once isReceiverAgree is set.
                ack = new HMMessageAck();
                ack.setFriendId(friendId);
                ack.setAckId(ackId);
                ack.setResult(HmConstants.AckAgree);
                Hmim.getChatManager().sendAsyn(ack);
                receiveFooter.setVisibility(View.GONE);
                isReceiverAgree = true;
                if (StringUtil.isNotEmpty(channelToken)) {
                    startStream();
                }
                break;
            case R.id.stream_close:
            case R.id.reject_receive_close:
                // Before connection this cancels or rejects the call, and after connection it
                // closes the stream.
                finishChat(true);
                break;
        }
    }

    private void checkOpView() {
        // Taps are ignored until the call has connected, when startTime is set and startCallTimer() has
        // set lastTapTime.
        if (startTime == 0 || lastTapTime == 0) {
            return;
        }
        // Resetting lastTapTime restarts the 3-second auto-hide countdown in the timer.
        lastTapTime = System.currentTimeMillis();
        // The time bar and the hang-up bar are shown or hidden together, depending on whether the
        // time bar is currently shown.
        if (timeContent.isShown()) {
            closeFooter.setVisibility(View.GONE);
            timeContent.setVisibility(View.GONE);
        } else {
            closeFooter.setVisibility(View.VISIBLE);
            timeContent.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Emits at once and then every second, and updates the time and the auto-hide on the main
     * thread.
     */
    private void startCallTimer() {
        timeContent.setVisibility(View.VISIBLE);
        lastTapTime = System.currentTimeMillis();
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MyWaitDisposableObserver<Long>(mCompositeDisposable) {
            @Override
            public void onNext(Long aLong) {
                long now = System.currentTimeMillis();
                // dif is in milliseconds and totalSeconds holds whole seconds. For example, 125000 ms gives
                // 125 s, shown as "02:05"; from 100 minutes on, the minute part has three digits.
                long dif = now - startTime;
                // The tick at subscription comes right after startStream set startTime, so dif is
                // under 1000 and the tick is skipped.
                if (dif >= 1000) {
                    long totalSeconds = dif / 1000;
                    long minutes = totalSeconds / 60;
                    long seconds = totalSeconds % 60;
                    String minStr = minutes + "";
                    String secStr = seconds + "";
                    if (minutes < 10) {
                        minStr = "0" + minutes;
                    }
                    if (seconds < 10) {
                        secStr = "0" + seconds;
                    }
                    String timeStr = minStr + ":" + secStr;
                    timeValue.setText(timeStr + "");
                    // Integer division means the controls hide on the first tick at least 4 s
                    // after the last tap; a tap 3.5 s ago gives 3, which is not above 3.
                    if (lastTapTime != 0 && (now - lastTapTime) / 1000 > 3) {
                        if (timeContent.isShown()) {
                            timeContent.setVisibility(View.GONE);
                            closeFooter.setVisibility(View.GONE);
                        }
                    }
                    if (isSender) {
                        payMoney();
                    }
                }
            }
        });
    }

    /**
     * Sets the starting layout. The caller sees the hang-up bar and the invite text, and the
     * callee sees the accept buttons for the request type.
     */
    private void initCommView() {
        timeContent.setVisibility(View.GONE);
        if (isSender) {
            receiveFooter.setVisibility(View.GONE);
            closeFooter.setVisibility(View.VISIBLE);
            streamTips.setText(getString(R.string.stream_invite));
        } else {
            receiveFooter.setVisibility(View.VISIBLE);
            closeFooter.setVisibility(View.GONE);
            // After 30 s UnansweredCallTimeout runs, unless stopCallingSound has cleared the
            // handler first.
            handler.postDelayed(new UnansweredCallTimeout(this), 30 * 1000);
            if (1 == requestType) {
                receiveVoice.setVisibility(View.VISIBLE);
                receiveVideo.setVisibility(View.GONE);
                streamTips.setText(getString(R.string.stream_voice));
            } else {
                receiveVoice.setVisibility(View.GONE);
                receiveVideo.setVisibility(View.VISIBLE);
                streamTips.setText(getString(R.string.stream_video));
            }
        }
    }

    private boolean hasCallVip() {
        UserVo userVo = Keeper.getUser();
        // Both conditions are needed: vip level 3 or more, and an expiry time that
        // StringUtil.isVip accepts.
        return userVo.getVip() >= 3 && StringUtil.isVip(userVo.getVipExpireTime());
    }

    private void playCallingSound() {
        // Loops until stopCallingSound. stop() does not release the player; that happens only in
        // onDestroy.
        ringPlayer = MediaPlayer.create(this, R.raw.video_notice);
        ringPlayer.setLooping(true);
        ringPlayer.start();
    }

    private void stopCallingSound() {
        // Clears every pending callback on the handler, including the unanswered-call timeout.
        // sendMsg and finishChat call this before posting their own delayed finish, so that finish
        // is kept.
        handler.removeCallbacksAndMessages(null);
        if (ringPlayer != null) {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
            }
        }
    }

    /**
     * The previous close player is released before a new one is created, so onDestroy only has the
     * latest player to release.
     */
    private void playCloseSound(boolean isF) {
        if (closePlayer != null) {
            closePlayer.release();
        }
        closePlayer = MediaPlayer.create(this, R.raw.video_close);
        closePlayer.start();
    }

    //<editor-fold desc="视频聊天">
    private void sendMsg() {
        // Only the caller sends this request; the stream type follows requestType, with 1 meaning
        // voice and anything else meaning video.
        HMStreamMessage hmStreamMessage = new HMStreamMessage();
        hmStreamMessage.setFriendId(friendId);
        if (requestType == 1) {
            hmStreamMessage.setStreamType(StreamMsg.MsgStreamVoice);
        } else {
            hmStreamMessage.setStreamType(StreamMsg.MsgStreamVideo);
        }
        Hmim.getChatManager().sendMessage(hmStreamMessage, new SendingCallback() {
            @Override
            public void sending(UserMessage userMessage) {
                // msgId is stored as soon as the message is being sent, so a hang-up before the
                // result arrives can still cancel it.
                msgId = userMessage.id;
            }
        }, new SendResultCallback() {
            @Override
            public void onResult(UserMessage userMessage, int result, int errorCode) {
                msgId = userMessage.id;
                if (isViewClose) {
                    return;
                }
                // result 0 means the callee accepted. Codes 1 to 5 choose the toast text before the
                // screen closes 2 s later.
                if (result == HmConstants.AckAgree) {
                    startStream();
                } else {
                    String desc = "";
                    stopCallingSound();
                    playCloseSound(true);
                    switch (result) {
                        case HmConstants.AckAgree:
                            desc = "通话时长";
                            break;
                        case HmConstants.AckNoResponse:
                            desc = "对方无应答";
                            break;
                        case HmConstants.AckReject:
                            desc = "对方拒绝接听";
                            break;
                        case HmConstants.AckBusy:
                            desc = "对方正在通话中";
                            break;
                        case HmConstants.AckClose:
                            desc = "对方未开启接听";
                            break;
                        case HmConstants.AckOffline:
                            desc = "对方暂时不在线";
                            break;
                    }
                    if (!isViewClose) {
                        ToastUtil.showTextToast(RealVideoActivity.this, desc);
                    }
                    // The result toast stays visible for 2 s before the screen closes.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 2000);
                }
            }
        });
    }

    /**
     * Marks the client busy, records startTime and switches to the in-call layout. It joins the
     * channel only if all three permissions are already granted; otherwise
     * onRequestPermissionsResult joins later. The timer starts either way.
     */
    private void startStream() {
        stopCallingSound();
        HmConfig.getInstance().setBusy(true);
        StatusBarUtil.setColor(this, getMyColor(R.color.gray0), 0);
        startTime = System.currentTimeMillis();
        ToastUtil.showTextToast(this, getString(R.string.stream_start_tips));
        closeFooter.setVisibility(View.VISIBLE);
        streamTips.setVisibility(View.GONE);
        receiveFooter.setVisibility(View.GONE);
        if (requestType == 1) {
            userInfo.setVisibility(View.VISIBLE);
            streamContent.setVisibility(View.GONE);
        } else {
            userInfo.setVisibility(View.GONE);
            streamContent.setVisibility(View.VISIBLE);
        }
        // The && chain stops at the first missing permission, so at most one request for all three
        // permissions is made here.
        if (checkSelfPermission(REQUESTED_PERMISSIONS[0], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[1], PERMISSION_REQ_ID) &&
                checkSelfPermission(REQUESTED_PERMISSIONS[2], PERMISSION_REQ_ID)) {
            initAgoraEngineAndJoinChannel();
        }
        startCallTimer();
    }

    /**
     * Tears down the Agora engine, shows the sender or receiver stop text chosen by endedLocally,
     * and closes the screen 2 s later.
     */
    private void stopStream(boolean endedLocally) {
        HmConfig.getInstance().setBusy(false);
        // The engine leaves the channel before it is destroyed. Setting the field to null stops
        // onDestroy from tearing it down a second time.
        if (mRtcEngine != null) {
            leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }
        if (endedLocally) {
            ToastUtil.showTextToast(this, getString(R.string.stream_stop_tips_sender));
        } else {
            ToastUtil.showTextToast(this, getString(R.string.stream_stop_tips_receive));
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 2000);
    }

    /**
     * Request code that onRequestPermissionsResult matches for the call permissions.
     */
    private static final int PERMISSION_REQ_ID = 22;

    /**
     * The order matters: startStream and onRequestPermissionsResult read positions 0 to 2 of this
     * array and of grantResults.
     */
    private static final String[] REQUESTED_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Returns true only if the permission is already granted. Otherwise it starts the system
     * request for the whole array and returns false.
     */
    private boolean checkSelfPermission(String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(this, permission) !=
                PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    REQUESTED_PERMISSIONS,
                    requestCode);
            return false;
        }

        return true;
    }

    /**
     * Sets isViewClose first so that a pending send result is ignored. After connection either
     * side reports the duration through closeStream. Before connection the caller cancels and the
     * callee rejects and sends a reject ack, and both finish at once.
     */
    final void finishChat(boolean endedLocally) {
        isViewClose = true;
        stopCallingSound();
        if (isSender) {
            //拨打方发送取消，接受方发送拒绝，如果已接通，双方都结束通话
            if (startTime != 0) {
                long dif = System.currentTimeMillis() - startTime;
                // dif is in milliseconds since connection; a 90-second call sends 90000.
                Hmim.getChatManager().closeStream(msgId, (int) dif, friendId);
                stopStream(endedLocally);
                playCloseSound(true);
            } else {
                playCloseSound(true);
                Hmim.getChatManager().cancelStream(msgId, friendId);
                finish();
            }
        } else {
            if (startTime != 0) {
                long dif = System.currentTimeMillis() - startTime;
                Hmim.getChatManager().closeStream(msgId, (int) dif, friendId);
                stopStream(endedLocally);
                playCloseSound(true);
            } else {
                // The callee both rejects the stream message and answers request ackId with
                // AckReject.
                Hmim.getChatManager().rejectStream(msgId, friendId);
                HMMessageAck ack = new HMMessageAck();
                ack.setFriendId(friendId);
                ack.setAckId(ackId);
                ack.setResult(HmConstants.AckReject);
                playCloseSound(true);
                Hmim.getChatManager().sendAsyn(ack);
                finish();
            }
        }
    }
    //</editor-fold>

    //<editor-fold desc="声网视频聊天">
    private RtcEngine mRtcEngine;

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        LogUtil.debug("onRequestPermissionsResult " + grantResults.length + " " + requestCode);

        if (requestCode == PERMISSION_REQ_ID) {
            // All three permissions must be granted. Otherwise a long toast lists them and the
            // screen closes.
            if (grantResults.length >= 3 &&
                    grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[1] == PackageManager.PERMISSION_GRANTED &&
                    grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                initAgoraEngineAndJoinChannel();
                return;
            }

            showLongToast("Need permissions " + Manifest.permission.RECORD_AUDIO + "/" + Manifest.permission.CAMERA + "/" + Manifest.permission.WRITE_EXTERNAL_STORAGE);

            finish();
        }
    }

    @Override
    public void resultSuccess(int action, Object obj) {

    }

    @Override
    public void resultFail(int result) {

    }

    /**
     * Posts the toast to the UI thread, so any thread can call it.
     */
    private final void showLongToast(final String msg) {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Agora callbacks can arrive off the UI thread, so each handler moves onto it before touching
     * views.
     */
    private final IRtcEngineEventHandler mRtcEventHandler = new IRtcEngineEventHandler() {
        @Override
        public void onFirstRemoteVideoDecoded(final int uid, int width, int height, int elapsed) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    setupRemoteVideo(uid);
                }
            });
        }

        @Override
        public void onUserOffline(final int uid, int reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserLeft();
                    // When the remote user leaves, the call ends locally with endedLocally false, so the
                    // receiver's stop message is shown.
                    finishChat(false);
                }
            });
        }

        @Override
        public void onUserMuteVideo(final int uid, final boolean muted) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onRemoteUserVideoMuted(uid, muted);
                }
            });
        }
    };

    /**
     * Repeats the engine teardown behind null checks, so parts stopStream already released are
     * skipped. It also releases both players, clears subscriptions and resets the busy flag.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (mRtcEngine != null) {
            leaveChannel();
            RtcEngine.destroy();
            mRtcEngine = null;
        }

        if (ringPlayer != null) {
            if (ringPlayer.isPlaying()) {
                ringPlayer.stop();
            }
            ringPlayer.release();
            ringPlayer = null;
        }

        if (closePlayer != null) {
            if (closePlayer.isPlaying()) {
                closePlayer.stop();
            }
            closePlayer.release();
            closePlayer = null;
        }

        mCompositeDisposable.clear();
        HmConfig.getInstance().setBusy(false);
    }

    /**
     * The selected state means muted. The icon is tinted, the local video stream is muted and the
     * local preview is hidden. This expects a created engine and a local preview surface, which
     * exist only in a joined video call.
     */
    public void onLocalVideoMuteClicked(View view) {
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.clearColorFilter();
        } else {
            iv.setSelected(true);
            iv.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

        mRtcEngine.muteLocalVideoStream(iv.isSelected());

        FrameLayout container = (FrameLayout) findViewById(R.id.local_video_view_container);
        SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);
        surfaceView.setZOrderMediaOverlay(!iv.isSelected());
        surfaceView.setVisibility(iv.isSelected() ? View.GONE : View.VISIBLE);
    }

    /**
     * Same selected-means-muted toggle as the video button, applied to the local audio stream.
     */
    public void onLocalAudioMuteClicked(View view) {
        ImageView iv = (ImageView) view;
        if (iv.isSelected()) {
            iv.setSelected(false);
            iv.clearColorFilter();
        } else {
            iv.setSelected(true);
            iv.setColorFilter(getResources().getColor(R.color.colorPrimary), PorterDuff.Mode.MULTIPLY);
        }

        mRtcEngine.muteLocalAudioStream(iv.isSelected());
    }

    public void onSwitchCameraClicked(View view) {
        mRtcEngine.switchCamera();
    }

    /**
     * Calls finish directly, without finishChat, so no close or cancel message is sent from here.
     */
    public void onEndCallClicked(View view) {
        finish();
    }

    /**
     * Only requestType 2 enables video and the local preview before joining; other types join
     * without enabling video.
     */
    private void initAgoraEngineAndJoinChannel() {
        initializeAgoraEngine();
        if (requestType == 2) {
            setupVideoProfile();
            setupLocalVideo();
        }
        joinChannel();
    }

    private void initializeAgoraEngine() {
        // A failure to create the engine is logged and then rethrown unchecked, so the activity
        // does not continue without an engine.
        try {
            mRtcEngine = RtcEngine.create(getBaseContext(), getString(R.string.agora_app_id), mRtcEventHandler);
        } catch (Exception e) {
            LogUtil.debug(Log.getStackTraceString(e));

            throw new RuntimeException("NEED TO check rtc sdk init fatal error\n" + Log.getStackTraceString(e));
        }
    }

    private void setupVideoProfile() {
        mRtcEngine.enableVideo();
        // Encodes at 640x360 and 15 fps, fixed to portrait.
        mRtcEngine.setVideoEncoderConfiguration(new VideoEncoderConfiguration(
                VideoEncoderConfiguration.VD_640x360, VideoEncoderConfiguration.FRAME_RATE.FRAME_RATE_FPS_15,
                0, VideoEncoderConfiguration.ORIENTATION_MODE.ORIENTATION_MODE_FIXED_PORTRAIT));
    }

    private void setupLocalVideo() {
        FrameLayout container = (FrameLayout) findViewById(R.id.local_video_view_container);
        // The preview surface is placed in front of the remote view inside the local container.
        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        surface.setZOrderMediaOverlay(true);
        container.addView(surface);
        mRtcEngine.setupLocalVideo(new VideoCanvas(surface, 2, 0));
    }

    /**
     * The caller joins the channel named after its own user id, using the token stored on its
     * user. The callee joins the channel named friendId, using the fetched channelToken. The uid
     * is the user id narrowed to int.
     */
    private void joinChannel() {
        UserVo userVo = Keeper.getUser();
        int uid = userVo.getUserId().intValue();
        String token = "";
        String channel = "";
        if (isSender) {
            token = userVo.getStreamToken();
            channel = uid + "";
        } else {
            token = channelToken;
            channel = friendId + "";
        }
        LogUtil.debug("streamtoken " + token);
        mRtcEngine.joinChannel(token, channel, "Extra Optional Data", uid);
    }

    private void setupRemoteVideo(int uid) {
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);

        // Only the first remote user gets a view; later first-frame events are ignored while one
        // is shown.
        if (container.getChildCount() >= 1) {
            return;
        }

        SurfaceView surface = RtcEngine.CreateRendererView(getBaseContext());
        container.addView(surface);
        mRtcEngine.setupRemoteVideo(new VideoCanvas(surface, 2, uid));
        // The uid is stored in the tag so that onRemoteUserVideoMuted can match mute events to
        // this view.
        surface.setTag(uid);

        View tipMsg = findViewById(R.id.quick_tips_when_use_agora_sdk);
        tipMsg.setVisibility(View.GONE);
    }

    private void leaveChannel() {
        mRtcEngine.leaveChannel();
    }

    /**
     * Empties the remote container so that a later first frame can build the view again, and shows
     * the tip again.
     */
    private void onRemoteUserLeft() {
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);
        container.removeAllViews();

        View tipMsg = findViewById(R.id.quick_tips_when_use_agora_sdk);
        tipMsg.setVisibility(View.VISIBLE);
    }

    private void onRemoteUserVideoMuted(int uid, boolean muted) {
        FrameLayout container = (FrameLayout) findViewById(R.id.remote_video_view_container);

        // Expects a remote view to exist; the tag check ignores mute events from any uid other
        // than the one shown.
        SurfaceView surfaceView = (SurfaceView) container.getChildAt(0);

        Object tag = surfaceView.getTag();
        if (tag != null && (Integer) tag == uid) {
            surfaceView.setVisibility(muted ? View.GONE : View.VISIBLE);
        }
    }
    //</editor-fold>

    @Override
    public void onBackPressed() {
        // Back asks for confirmation instead of closing; confirming calls finishChat(true).
        dialog.show();
    }
}
