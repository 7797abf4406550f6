// Stand-in for io.agora.rtc.RtcEngine (Agora RTC SDK): no media; engines of this process that join the same channel see each other's join, leave, video and mute events.
package io.agora.rtc;

import android.content.Context;
import android.os.SystemClock;
import android.view.SurfaceView;

import io.agora.rtc.video.VideoCanvas;
import io.agora.rtc.video.VideoEncoderConfiguration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class RtcEngine {

    private static final Map<String, List<RtcEngine>> CHANNELS = new HashMap<>();
    private static RtcEngine sInstance;

    private final IRtcEngineEventHandler mHandler;
    private boolean mVideoEnabled;
    private boolean mVideoMuted;
    private boolean mAudioMuted;
    private boolean mFrontCamera = true;
    private VideoEncoderConfiguration mVideoConfig;
    private VideoCanvas mLocalCanvas;
    private final Map<Integer, VideoCanvas> mRemoteCanvases = new HashMap<>();
    private String mChannel;
    private int mUid;
    private long mJoinTime;

    private RtcEngine(IRtcEngineEventHandler handler) {
        mHandler = handler;
    }

    /** Makes a new engine, the one that destroy() releases. */
    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        sInstance = new RtcEngine(handler);
        return sInstance;
    }

    public static synchronized void destroy() {
        if (sInstance != null) {
            sInstance.leaveChannel();
            sInstance = null;
        }
    }

    public static SurfaceView CreateRendererView(Context context) {
        return new SurfaceView(context);
    }

    public int enableVideo() {
        mVideoEnabled = true;
        return 0;
    }

    public int setVideoEncoderConfiguration(VideoEncoderConfiguration config) {
        mVideoConfig = config;
        return 0;
    }

    /**
     * The canvas is only stored, and no frames are ever drawn into its view; the SDK renders the
     * camera or remote video into the view it is given.
     */
    public int setupLocalVideo(VideoCanvas canvas) {
        mLocalCanvas = canvas;
        return 0;
    }

    public int setupRemoteVideo(VideoCanvas canvas) {
        mRemoteCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int switchCamera() {
        mFrontCamera = !mFrontCamera;
        return 0;
    }

    /** uid 0 lets the engine pick one. Returns -17 when already in a channel. */
    public int joinChannel(String token, String channelName, String optionalInfo, int uid) {
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (mChannel != null) {
                return -17;
            }
            mChannel = channelName;
            mUid = uid != 0 ? uid : 1 + new Random().nextInt(Integer.MAX_VALUE - 1);
            mJoinTime = SystemClock.elapsedRealtime();
            List<RtcEngine> members = CHANNELS.get(channelName);
            if (members == null) {
                members = new ArrayList<>();
                CHANNELS.put(channelName, members);
            }
            others = new ArrayList<>(members);
            members.add(this);
        }
        // The handlers run synchronously on the thread that called joinChannel, and elapsed is
        // always 0; the SDK calls them later on its own thread, with the milliseconds elapsed
        // since the join.
        mHandler.onJoinChannelSuccess(channelName, mUid, 0);
        for (RtcEngine other : others) {
            mHandler.onUserJoined(other.mUid, 0);
            other.mHandler.onUserJoined(mUid, 0);
            other.announceVideoTo(this);
            announceVideoTo(other);
        }
        return 0;
    }

    /** Tells a peer that this engine's video arrives, as the first decoded frame would. */
    private void announceVideoTo(RtcEngine peer) {
        if (mVideoEnabled && peer.mVideoEnabled && !mVideoMuted) {
            VideoEncoderConfiguration.VideoDimensions d = mVideoConfig != null
                    ? mVideoConfig.dimensions : VideoEncoderConfiguration.VD_640x360;
            peer.mHandler.onFirstRemoteVideoDecoded(mUid, d.width, d.height, 0);
        }
    }

    public int leaveChannel() {
        List<RtcEngine> others;
        synchronized (CHANNELS) {
            if (mChannel == null) {
                return 0;
            }
            List<RtcEngine> members = CHANNELS.get(mChannel);
            members.remove(this);
            if (members.isEmpty()) {
                CHANNELS.remove(mChannel);
            }
            others = new ArrayList<>(members);
            mChannel = null;
        }
        IRtcEngineEventHandler.RtcStats stats = new IRtcEngineEventHandler.RtcStats();
        stats.totalDuration = (int) ((SystemClock.elapsedRealtime() - mJoinTime) / 1000);
        mRemoteCanvases.clear();
        // onLeaveChannel fires before leaveChannel returns, on the caller's thread; the SDK
        // reports it asynchronously on its own thread.
        mHandler.onLeaveChannel(stats);
        for (RtcEngine other : others) {
            other.mRemoteCanvases.remove(mUid);
            other.mHandler.onUserOffline(mUid, 0);
        }
        return 0;
    }

    public int muteLocalVideoStream(boolean muted) {
        mVideoMuted = muted;
        for (RtcEngine other : peers()) {
            other.mHandler.onUserMuteVideo(mUid, muted);
        }
        return 0;
    }

    public int muteLocalAudioStream(boolean muted) {
        mAudioMuted = muted;
        for (RtcEngine other : peers()) {
            other.mHandler.onUserMuteAudio(mUid, muted);
        }
        return 0;
    }

    private List<RtcEngine> peers() {
        synchronized (CHANNELS) {
            List<RtcEngine> others = new ArrayList<>();
            if (mChannel != null) {
                others.addAll(CHANNELS.get(mChannel));
                others.remove(this);
            }
            return others;
        }
    }
}
