/*
 * Runs each test against stub API, IM and object-store servers. Ann, logged in through the real
 * Hmim client, sends voice, image and video files to Ben, who is a bare ImPeer. Each test checks
 * that the bytes reached the store, that the IM push carries the stored address, and what Ann's
 * message store keeps. start registers both users through the API stub before any test logs in.
 * stop unbinds the client before the IM server goes down. The last test caches credentials the
 * store refuses, and checks that the voice fails while a text still gets through.
 */
package com.gardavik.lib.message.socket.xh;

import static com.gardavik.lib.message.socket.xh.ImSession.login;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessageInfo;
import com.gardavik.lib.message.socket.xh.http.HttpUtil;
import com.gardavik.lib.message.socket.xh.manager.MessageManager;
import com.gardavik.lib.message.socket.xh.message.HMImageMessage;
import com.gardavik.lib.message.socket.xh.message.HMMessage;
import com.gardavik.lib.message.socket.xh.message.HMTextMessage;
import com.gardavik.lib.message.socket.xh.message.HMVideoMessage;
import com.gardavik.lib.message.socket.xh.message.HMVoiceMessage;
import com.gardavik.lib.message.socket.xh.protocol.ImageMsg;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.Push;
import com.gardavik.lib.message.socket.xh.protocol.VideoMsg;
import com.gardavik.lib.message.socket.xh.protocol.VoiceMsg;
import com.lornenex.xinfeng.AppSteps;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import stubs.server.ApiState;
import stubs.server.ImServer;
import stubs.server.StubServers;

/** Voice and image messages: the file goes to the object store with STS credentials, its address through the IM server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SendMediaMessageTest {
    /**
     * A fresh stub IM server for each test; its port is also what the API's login reply must name.
     */
    private ImServer im;
    private int port;
    /**
     * The userVo objects from each user's login reply: userId, token and chatKey are read from
     * them.
     */
    private JSONObject ann;
    private JSONObject ben;
    private Application app;

    @Before
    public void start() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // MMKV must be initialised before the client or the test reads the cached STS token from
        // it.
        MMKV.initialize(app);
        StubServers.start();
        ApiState api = StubServers.api();
        // The IM server resolves tokens to user ids and users to chat keys by calling the API stub
        // through these references.
        im = new ImServer(api::userIdByToken, api::chatKey);
        port = im.start();
        // Makes the API stub hand out this port in login replies, which apiLogin then asserts.
        StubServers.setImServer("127.0.0.1", port);
        // nanoTime modulo 100000000 leaves at most eight digits, e.g. 12345678 gives mobiles
        // 13312345678 and 13412345678; the prefixes keep Ann and Ben apart.
        String stamp = String.valueOf(System.nanoTime() % 100000000);
        api.addUser("133" + stamp, "pw-ann-1", "Ann", 2, 25);
        api.addUser("134" + stamp, "pw-ben-1", "Ben", 1, 27);
        ann = apiLogin("133" + stamp, "pw-ann-1");
        ben = apiLogin("134" + stamp, "pw-ben-1");
    }

    @After
    public void stop() throws Exception {
        // Unbinds Ann's client first, so the client is down before its server stops.
        Hmim.unbindIm();
        im.stop();
    }

    // the login reply, as the app gets it: the user with token and chat key, and the IM server's address
    private JSONObject apiLogin(String mobile, String password) {
        JSONObject data = AppSteps.apiLogin(mobile, password);
        assertEquals(port, data.getJSONObject("imServerInfo").getIntValue("port"));
        return data.getJSONObject("userVo");
    }

    private void loginAnn() {
        long id = ann.getLongValue("userId");
        // Returns only after the server has registered Ann and her client can get a heartbeat
        // through.
        login(app, port, id, ann.getString("token"), ann.getString("chatKey"), "Ann", () -> im.isOnline(id));
    }

    private int send(HMMessage msg) {
        // Every message in these tests goes to Ben.
        msg.setFriendId(ben.getLongValue("userId"));
        return ImSession.send(msg);
    }

    @Test
    public void voiceAndImageReachThePeerWhoAnswersWithVoice() throws Exception {
        loginAnn();
        long annId = ann.getLongValue("userId");
        long benId = ben.getLongValue("userId");
        MessageManager store = Hmim.getMessageManager();
        // Ben connects after Ann is online; closing the peer at the end of the block takes him
        // offline.
        try (ImPeer peer = new ImPeer(port, ben.getString("token"), ben.getString("chatKey"))) {
            File voice = new File(app.getCacheDir(), "hello.amr");
            // A few bytes behind the AMR file header are enough; only the byte-for-byte upload is
            // checked.
            Files.write(voice.toPath(), new byte[]{'#', '!', 'A', 'M', 'R', 10, 1, 2, 3});
            HMVoiceMessage voiceMsg = new HMVoiceMessage();
            voiceMsg.setUrl(voice.getAbsolutePath());
            voiceMsg.setDuration(3);
            assertEquals(0, send(voiceMsg));
            // Index 0 is the newest message, here the voice just sent.
            UserMessage sent = store.getMessageList(benId, 0, 10).get(0);
            // A file_status of 1 marks a finished upload; the refused-upload test expects 0.
            assertEquals(1, sent.file_status);
            // sent.url now holds the object key in the bucket, not the local path, and the stored
            // bytes equal the file.
            assertArrayEquals(Files.readAllBytes(voice.toPath()), StubServers.store().get(HttpUtil.bucket, sent.url).data);
            VoiceMsg heard = new VoiceMsg();
            // The first push Ben gets is the voice; its content decodes to the same key and the 3
            // s duration.
            Push push = peer.nextPush();
            assertEquals(Packet.VoiceMsg, push.getPushType());
            heard.decode(push.getContent());
            assertEquals(sent.url, heard.getUrl());
            assertEquals(3, heard.getDuration());

            File picture = new File(app.getCacheDir(), "cat.png");
            // A 40 by 30 solid red bitmap, saved as PNG, serves as the picture.
            Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.RED);
            try (FileOutputStream out = new FileOutputStream(picture)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            HMImageMessage imageMsg = new HMImageMessage();
            imageMsg.setUrl(picture.getAbsolutePath());
            assertEquals(0, send(imageMsg));
            push = peer.nextPush();
            assertEquals(Packet.ImageMsg, push.getPushType());
            ImageMsg seen = new ImageMsg();
            seen.decode(push.getContent());
            // getUrl resolves the full address from the push; FF D8 is the JPEG start marker, so
            // the stored picture is a JPEG although a PNG was sent.
            byte[] jpeg = StubServers.store().getUrl(seen.getUrl()).data;
            assertEquals((byte) 0xFF, jpeg[0]);
            assertEquals((byte) 0xD8, jpeg[1]);

            // Ben's answer names a file that was never uploaded; Ann's client stores the URL as
            // given.
            VoiceMsg answer = new VoiceMsg();
            answer.setMid(System.currentTimeMillis());
            answer.setFrom(benId);
            answer.setTo(annId);
            answer.setUrl("ben_a1.voice");
            answer.setDuration(2);
            peer.send(answer);
        }
        // the conversation row is written after the message itself
        waitFor(() -> store.getMessageList(benId, 0, 10).size() == 3 && store.getMessageInfo(annId, benId).unreadNum == 1);
        // Three messages by now: the voice, the image and Ben's answer, which is newest.
        UserMessage got = store.getMessageList(benId, 0, 10).get(0);
        assertEquals(Packet.VoiceMsg, got.msgType);
        assertEquals("ben_a1.voice", got.url);
        assertEquals(2, got.duration);
        UserMessageInfo conversation = store.getMessageInfo(annId, benId);
        // The conversation shows a fixed voice label, not the URL.
        assertEquals("[语音]", conversation.lastMessage);
        assertEquals(1, conversation.unreadNum);
    }

    @Test
    public void videoIsUploadedAndReachesThePeerWithItsUrl() throws Exception {
        loginAnn();
        File video = new File(app.getCacheDir(), "clip.mp4");
        // Begins like an MP4 ftyp box header; only the upload of the exact bytes is checked.
        Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 3});
        // the device's decoder: the frame that the thumbnail is made from
        ShadowMediaMetadataRetriever.addFrame(video.getAbsolutePath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        try (ImPeer peer = new ImPeer(port, ben.getString("token"), ben.getString("chatKey"))) {
            HMVideoMessage videoMsg = new HMVideoMessage();
            videoMsg.setUrl(video.getAbsolutePath());
            videoMsg.setDuration(4);
            assertEquals(0, send(videoMsg));
            Push push = peer.nextPush();
            assertEquals(Packet.VideoMsg, push.getPushType());
            VideoMsg seen = new VideoMsg();
            seen.decode(push.getContent());
            assertEquals(4, seen.getDuration());
            // The video address in the push resolves in the store to the file's bytes; duration 4
            // passes through unchanged.
            assertArrayEquals(Files.readAllBytes(video.toPath()), StubServers.store().getUrl(seen.getVideoUrl()).data);
        }
    }

    @Test
    public void voiceWhoseUploadIsRefusedIsNotSent() throws Exception {
        loginAnn();
        // The credentials below carry an expiration 600000 ms ahead, so they are not expired when
        // the upload uses them.
        long benId = ben.getLongValue("userId");
        // credentials the object store never issued
        MMKV.defaultMMKV().encode("sts_token", "{\"accessKeyId\":\"STS.nobody\",\"accessKeySecret\":\"x\","
                + "\"securityToken\":\"y\",\"statusCode\":\"200\",\"expiration\":" + (System.currentTimeMillis() + 600000) + "}");
        try (ImPeer peer = new ImPeer(port, ben.getString("token"), ben.getString("chatKey"))) {
            File voice = new File(app.getCacheDir(), "lost.amr");
            Files.write(voice.toPath(), new byte[]{1, 2, 3});
            HMVoiceMessage voiceMsg = new HMVoiceMessage();
            voiceMsg.setUrl(voice.getAbsolutePath());
            voiceMsg.setDuration(1);
            // Status 1 is the failure callback for the voice.
            assertEquals(1, send(voiceMsg));
            UserMessage kept = Hmim.getMessageManager().getMessageList(benId, 0, 10).get(0);
            // The message stays in Ann's store with file_status 0 and a nonzero msgStatus.
            assertEquals(0, kept.file_status);
            assertTrue(kept.msgStatus != 0);

            HMTextMessage text = new HMTextMessage();
            text.setText("did you get it?");
            // The connection still works after the failure, and Ben's first push is the text, so
            // the voice was never pushed to him.
            assertEquals(0, send(text));
            assertEquals(Packet.TextMsg, peer.nextPush().getPushType());
        }
    }
}
