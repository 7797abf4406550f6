/*
 * Robolectric tests of the chat screen between the logged-in app user, given a balance of 15, and
 * a friend whose phone is an ImPeer on the IM server. Outgoing text, emoji, pictures, voice and
 * gifts are checked as packets read from the phone with ChatSteps.received, with media bytes
 * looked up in the StubServers object store and the balance read from Keeper. Packets the phone
 * sends are checked as rows of the message list. Other tests cover multi-picks, camera shots,
 * resending after a block, blank text, a top-up for a gift beyond the balance, and the call
 * buttons before the friend's data loads. Teardown waits out pending records, drains the looper,
 * then closes the phone and the IM binding.
 */
package com.lornenex.xinfeng.module.chat;

import static com.lornenex.xinfeng.AppSteps.find;
import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.chat.ChatSteps.dialogWith;
import static com.lornenex.xinfeng.module.chat.ChatSteps.received;
import static com.lornenex.xinfeng.module.chat.ChatSteps.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.gardavik.lib.message.socket.xh.ImPeer;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.db.entity.UserMessage;
import com.gardavik.lib.message.socket.xh.http.HttpUtil;
import com.gardavik.lib.message.socket.xh.protocol.BlackMsg;
import com.gardavik.lib.message.socket.xh.protocol.GiftMsg;
import com.gardavik.lib.message.socket.xh.protocol.ImageMsg;
import com.gardavik.lib.message.socket.xh.protocol.Packet;
import com.gardavik.lib.message.socket.xh.protocol.TextMsg;
import com.gardavik.lib.message.socket.xh.protocol.VideoMsg;
import com.gardavik.lib.message.socket.xh.protocol.VoiceMsg;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.chat.activity.ChatActivity;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.chat.activity.ShowBigImageActivity;
import com.lornenex.xinfeng.module.chat.activity.ShowVideoActivity;
import com.lornenex.xinfeng.module.life.activity.OrderAddActivity;
import com.lornenex.xinfeng.module.my.activity.PayTypeActivity;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lqr.audio.AudioRecordManager;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import stubs.server.ImServer;
import stubs.server.StubServers;

/** The app's user chats with a friend on the friend's own phone, through the IM server and the object store. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest extends CleanRouter {
    private ImServer im;
    private ImPeer phone;
    private Application app;
    private long me;
    private long friend;

    @Before
    public void twoUsers() throws Exception {
        app = RuntimeEnvironment.getApplication();
        im = ChatSteps.servers();
        me = ChatSteps.newUser("小明", 1);
        friend = ChatSteps.newUser("小红", 2);
        // The balance of 15 is the base for the gift checks: the first gift leaves 5, and the
        // third is beyond it.
        StubServers.api().setMoney(me, 15);
        // The app's user logs in through the screens before the friend's phone connects, so both
        // are online before a test opens the chat.
        ChatSteps.logIn(app, im, me);
        phone = ChatSteps.phoneOf(friend);
    }

    @After
    public void stop() throws Exception {
        // the screen takes every ack before the test ends: the next test's looper gets none of them
        waitFor(() -> Hmim.getMessageManager().getMessageList(friend, 0, 50).stream().noneMatch(m -> m.msgStatus == 2));
        // A short pause and then a drained main looper run what the app posted late, before the
        // phone closes and the IM client is unbound.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        phone.close();
        Hmim.unbindIm();
    }

    @Test
    public void textEmojiImageVoiceAndGiftGoToTheFriendWhoAnswers() throws Exception {
        // This business code is what the order screen receives at the end of the test, inside the
        // FriendVo extra.
        StubServers.api().user(friend).fluentPut("bizCode", "10001").fluentPut("bizStatus", 1).put("bizPrice", 30);
        ARouter.getInstance().build("/chat/PersonInfoActivity").withLong("friendId", friend).navigation();
        PersonInfoActivity page = follow(app, PersonInfoActivity.class);
        waitFor(() -> "小红".equals(((TextView) page.findViewById(R.id.pNickname)).getText().toString()));
        tap(page.findViewById(R.id.pChat));
        ChatActivity chat = follow(app, ChatActivity.class);
        assertEquals("小红", ((TextView) chat.findViewById(R.id.bar_center_title)).getText().toString());

        type(chat, "你好");
        tap(chat.findViewById(R.id.btnSend));
        assertEquals("你好", received(phone, Packet.TextMsg, new TextMsg()).getText());

        tap(chat.findViewById(R.id.ivEmo));
        GridView emoji = find(chat.findViewById(R.id.elEmotion), GridView.class).get(0);
        // Picking the first emoji writes it into the input; the test reads it back rather than
        // naming it, so the check holds whatever the first emoji is.
        emoji.performItemClick(emoji.getChildAt(0), 0, 0);
        String smile = ((EditText) chat.findViewById(R.id.etContent)).getText().toString();
        tap(chat.findViewById(R.id.btnSend));
        assertEquals(smile, received(phone, Packet.TextMsg, new TextMsg()).getText());

        tap(chat.findViewById(R.id.ivMore));
        tap(chat.findViewById(R.id.fbImage));
        // The chooser opened by the image button gets a blue PNG back; the image packet's URL then
        // resolves through the store to the uploaded bytes.
        answer(chat, Intent.ACTION_GET_CONTENT, photo("cat.png", Color.BLUE));
        String url = received(phone, Packet.ImageMsg, new ImageMsg()).getUrl();
        assertEquals((byte) 0xFF, StubServers.store().getUrl(url).data[0]);

        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        View record = chat.findViewById(R.id.fbVoiceRecord);
        touch(record, MotionEvent.ACTION_DOWN);
        // Robolectric's recorder writes nothing: the microphone's bytes are put in its file here
        Field file = AudioRecordManager.class.getDeclaredField("mFile");
        file.setAccessible(true);
        // Fixed bytes that the test can compare with what the upload stored.
        byte[] sound = {'#', '!', 'A', 'M', 'R', '\n', 4, 5, 6};
        Files.write(((File) file.get(AudioRecordManager.getInstance(app))).toPath(), sound);
        // 2100 ms of looper time between press and release makes the voice message report 2
        // seconds, as checked below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        touch(record, MotionEvent.ACTION_UP);
        VoiceMsg voice = received(phone, Packet.VoiceMsg, new VoiceMsg());
        assertEquals(2, voice.getDuration());
        // Voice URLs are object keys in HttpUtil's bucket, looked up with get, while image URLs
        // are full addresses looked up with getUrl.
        assertArrayEquals(sound, StubServers.store().get(HttpUtil.bucket, voice.getUrl()).data);

        tap(chat.findViewById(R.id.fbGift));
        GridView gifts = find(chat.findViewById(R.id.llGift), GridView.class).get(0);
        // This is the first gift; with the balance at 15, the drop to 5 below means it costs 10.
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        tap(find(chat.findViewById(R.id.llGift), TextView.class).stream()
                .filter(v -> "赠送".contentEquals(v.getText())).findFirst().get());
        assertEquals(1, received(phone, Packet.GiftMsg, new GiftMsg()).getGiftCode());
        waitFor(() -> Keeper.getMoney() == 5);

        TextMsg reply = new TextMsg();
        reply.setMid(System.currentTimeMillis());
        reply.setTo(me);
        reply.setText("收到啦");
        phone.send(reply);
        // The friend's voice object is stored before the message names it, so the app can fetch it
        // from the store when the row is played.
        StubServers.store().put(HttpUtil.bucket, "friend_a1.voice", sound, "audio/amr");
        VoiceMsg talk = new VoiceMsg();
        // One more than a fresh timestamp, so the voice's id cannot equal the text's even within
        // the same millisecond.
        talk.setMid(System.currentTimeMillis() + 1);
        talk.setTo(me);
        talk.setUrl("friend_a1.voice");
        talk.setDuration(1);
        phone.send(talk);
        RecyclerView list = chat.findViewById(R.id.rvMsg);
        // Seven rows: five sent (text, emoji, picture, voice, gift) and the two just received, so
        // the reply is row 5 and the voice is row 6.
        waitFor(() -> list.getAdapter().getItemCount() == 7);
        assertEquals("收到啦", ((TextView) row(list, 5).findViewById(R.id.tvText)).getText().toString());

        File cached = new File(app.getCacheDir(), "voice/friend_a1.voice");
        // Registers a 1000 ms length for the cached voice path, so the emulated player can prepare
        // that file when the row is tapped.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(cached.getAbsolutePath())),
                new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Tapping the voice row downloads it into the cache's voice folder under its key, then
        // plays it and starts the row's animation.
        tap(row(list, 6).findViewById(R.id.rlAudio));
        waitFor(() -> cached.length() == sound.length);
        assertArrayEquals(sound, Files.readAllBytes(cached.toPath()));
        AnimationDrawable playing = (AnimationDrawable) row(list, 6).findViewById(R.id.ivAudio).getBackground();
        waitFor(playing::isRunning);

        // Row 2 is the sent picture; the full-size view gets a local file path, not a URL, in its
        // url extra.
        tap(row(list, 2).findViewById(R.id.bivPic));
        Intent big = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowBigImageActivity.class.getName(), big.getComponent().getClassName());
        assertTrue(new File(big.getStringExtra("url")).exists());
        ChatSteps.open(big, ShowBigImageActivity.class).findViewById(R.id.icon_cancle).performClick();

        // The bar's right title opens an order for the friend, carrying the FriendVo with its
        // business code.
        tap(chat.findViewById(R.id.bar_right_title));
        Intent order = shadowOf(app).getNextStartedActivity();
        assertEquals(OrderAddActivity.class.getName(), order.getComponent().getClassName());
        assertEquals("10001", ((FriendVo) order.getSerializableExtra("friend")).getBizCode());
    }

    @Test
    public void twoPicturesPickedTogetherReachTheFriendAsTwo() throws Exception {
        ChatActivity chat = openChat();
        tap(chat.findViewById(R.id.ivMore));
        tap(chat.findViewById(R.id.fbImage));
        // Two files in one ClipData, as a multi-select picker returns them; answer() is not used
        // here because it puts a single data URI.
        ClipData both = ClipData.newRawUri("", Uri.fromFile(photo("red.png", Color.RED)));
        both.addItem(new ClipData.Item(Uri.fromFile(photo("green.png", Color.GREEN))));
        Intent picked = new Intent();
        picked.setClipData(both);
        shadowOf(chat).receiveResult(shadowOf(chat).getNextStartedActivityForResult().intent, Activity.RESULT_OK, picked);
        String first = received(phone, Packet.ImageMsg, new ImageMsg()).getUrl();
        String second = received(phone, Packet.ImageMsg, new ImageMsg()).getUrl();
        assertNotEquals(first, second);
        // One red and one green upload: the two pictures are different files, so neither went out
        // twice.
        assertNotEquals(isRed(first), isRed(second));
    }

    /** The picture stored at url is mostly red (the JPEG copy keeps the colour near, not exact). */
    private static boolean isRed(String url) {
        byte[] data = StubServers.store().getUrl(url).data;
        // Pixel (10, 10) lies inside the 64 by 48 picture and is compared as red over green.
        int p = BitmapFactory.decodeByteArray(data, 0, data.length).getPixel(10, 10);
        return Color.red(p) > Color.green(p);
    }

    @Test
    public void videoFromTheFriendShowsAndPlaysFromTheStore() throws Exception {
        ChatActivity chat = openChat();
        byte[] clip = {0, 0, 0, 24, 'f', 't', 'y', 'p', 7};
        // The clip is stored under the key that the video URL names, so the player's download
        // returns these bytes.
        StubServers.store().put(HttpUtil.bucket, "friend_v1.mp4", clip, "video/mp4");
        VideoMsg video = new VideoMsg();
        video.setMid(System.currentTimeMillis());
        video.setTo(me);
        // The URL is the bucket's host on HttpUtil's endpoint plus the key; the cached copy
        // checked below is named by that key.
        video.setVideoUrl("http://" + HttpUtil.bucket + "." + HttpUtil.endpoint + "/friend_v1.mp4");
        // putPng returns the address of a thumbnail filled with a single colour.
        video.setThumImageUrl(StubServers.store().putPng(HttpUtil.bucket, "friend_v1.png", 0x3366FF));
        video.setDuration(5);
        phone.send(video);
        RecyclerView list = chat.findViewById(R.id.rvMsg);
        // Only the friend's video is in this chat, so it is row 0.
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        tap(row(list, 0).findViewById(R.id.bivPic));
        ShowVideoActivity player = ChatSteps.open(shadowOf(app).getNextStartedActivity(), ShowVideoActivity.class);
        File cached = new File(app.getCacheDir(), "video/friend_v1.mp4");
        // The loading view hides once the clip is in the cache; the file contents and the visible
        // video view are then checked.
        waitFor(() -> player.findViewById(R.id.videoLoading).getVisibility() == View.GONE);
        assertArrayEquals(clip, Files.readAllBytes(cached.toPath()));
        assertEquals(View.VISIBLE, player.findViewById(R.id.showVideo).getVisibility());
    }

    @Test
    public void photoFromTheCameraIsSent() throws Exception {
        ChatActivity chat = openChat();
        tap(chat.findViewById(R.id.ivMore));
        tap(chat.findViewById(R.id.chat_function_photograph));
        Intent camera = shadowOf(chat).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        Bitmap shot = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        shot.eraseColor(Color.GREEN);
        // The camera answers with a 64 by 48 green bitmap in the data extra and no file; the
        // screen still uploads it and sends an image message.
        shadowOf(chat).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("data", shot));
        String url = received(phone, Packet.ImageMsg, new ImageMsg()).getUrl();
        assertEquals((byte) 0xFF, StubServers.store().getUrl(url).data[0]);
    }

    @Test
    public void failedMessageIsSentAgainFromItsRow() throws Exception {
        BlackMsg block = new BlackMsg();
        block.setMid(System.currentTimeMillis());
        block.setTo(me);
        block.setFlag(BlackMsg.Add);
        // The friend blocks the app's user on the IM server, so what the app sends next fails.
        phone.send(block);
        waitFor(() -> im.isBlack(friend, me));
        ChatActivity chat = openChat();
        type(chat, "在吗");
        tap(chat.findViewById(R.id.btnSend));
        RecyclerView list = chat.findViewById(R.id.rvMsg);
        // The text's record reaches status 1 while blocked, and its row shows the error view
        // checked below.
        waitFor(() -> sent().msgStatus == 1);
        tap(chat.findViewById(R.id.fbGift));
        GridView gifts = find(chat.findViewById(R.id.llGift), GridView.class).get(0);
        gifts.performItemClick(gifts.getChildAt(0), 0, 0);
        tap(find(chat.findViewById(R.id.llGift), TextView.class).stream()
                .filter(v -> "赠送".contentEquals(v.getText())).findFirst().get());
        // The gift's record, type 25, also ends at status 1; the balance check after the resend
        // shows this failed try was not charged.
        waitFor(() -> sent().msgType == 25 && sent().msgStatus == 1);
        // Row 0 is the first failed message, the text.
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.llError).getVisibility());

        BlackMsg unblock = new BlackMsg();
        unblock.setMid(System.currentTimeMillis());
        unblock.setTo(me);
        unblock.setFlag(BlackMsg.Delete);
        phone.send(unblock);
        // The retry waits until the block is cleared on the server, so the resend does not fail
        // again.
        waitFor(() -> !im.isBlack(friend, me));
        // Tapping the error view resends the text, which then moves after the gift.
        tap(row(list, 0).findViewById(R.id.llError));
        assertEquals("在吗", received(phone, Packet.TextMsg, new TextMsg()).getText());
        // the screen has taken the ack too, so none of it is left for the next test's looper
        waitFor(() -> list.getAdapter().getItemCount() == 2
                && row(list, 1).findViewById(R.id.pbSending).getVisibility() == View.GONE);
        // the failed gift, now the first row, goes out again too and is paid for
        tap(row(list, 0).findViewById(R.id.llError));
        assertEquals(1, received(phone, Packet.GiftMsg, new GiftMsg()).getGiftCode());
        // 15 minus 10 for the one gift that went out.
        waitFor(() -> Keeper.getMoney() == 5);
        // The newest record, the resent gift, now has status 0.
        assertEquals(0, sent().msgStatus);
    }

    @Test
    public void blankTextCannotBeSentAndAGiftBeyondTheBalanceOffersTopUp() throws Exception {
        ChatActivity chat = openChat();
        type(chat, "   ");
        // Spaces alone hide the send button, so blank text cannot be sent.
        assertEquals(View.GONE, chat.findViewById(R.id.btnSend).getVisibility());

        tap(chat.findViewById(R.id.fbGift));
        GridView gifts = find(chat.findViewById(R.id.llGift), GridView.class).get(0);
        // The third gift costs more than the balance of 15, so a top-up sheet opens instead of a
        // message.
        gifts.performItemClick(gifts.getChildAt(2), 2, 2);
        tap(find(chat.findViewById(R.id.llGift), TextView.class).stream()
                .filter(v -> "赠送".contentEquals(v.getText())).findFirst().get());
        Dialog sheet = dialogWith(R.id.my_pay_item_20);
        assertTrue(Hmim.getMessageManager().getMessageList(friend, 0, 10).isEmpty());
        // No record was stored and nothing was charged.
        assertEquals(15, Keeper.getMoney());

        tap(sheet.findViewById(R.id.my_pay_item_20));
        Intent pay = shadowOf(app).getNextStartedActivity();
        assertEquals(PayTypeActivity.class.getName(), pay.getComponent().getClassName());
        // The 20 item passes 2000 as the money extra to the payment screen.
        assertEquals(2000, pay.getIntExtra("money", 0));
    }

    @Test
    public void callButtonsDoNothingUntilTheFriendsInfoIsIn() {
        // the API server answers nothing while its state is held
        synchronized (StubServers.api()) {
            ARouter.getInstance().build("/chat/ChatActivity").withLong("friendId", friend).navigation();
            ChatActivity chat = follow(app, ChatActivity.class);
            // With the friend's info not yet in, neither call button starts a screen.
            tap(chat.findViewById(R.id.fbVideo));
            tap(chat.findViewById(R.id.fbVoice));
            assertNull(shadowOf(app).getNextStartedActivity());
        }
    }

    private ChatActivity openChat() {
        ARouter.getInstance().build("/chat/ChatActivity").withLong("friendId", friend).navigation();
        ChatActivity chat = follow(app, ChatActivity.class);
        // The friend's nickname in the title shows his info has loaded, which the gift and picture
        // flows here rely on.
        waitFor(() -> "小红".equals(((TextView) chat.findViewById(R.id.bar_center_title)).getText().toString()));
        return chat;
    }

    private UserMessage sent() {
        List<UserMessage> rows = Hmim.getMessageManager().getMessageList(friend, 0, 10);
        // The tests read get(0) as the newest record: after a gift it changes from the text to the
        // gift.
        return rows.get(0);
    }

    private static void type(Activity chat, String text) {
        ((EditText) chat.findViewById(R.id.etContent)).setText(text);
    }

    private static void touch(View view, int action) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        long now = SystemClock.uptimeMillis();
        // Touches one pixel inside the view's top-left corner, with the down time and event time
        // both now.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, at[0] + 1, at[1] + 1, 0));
        // Idling runs the touch handlers and what they post before the test goes on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private File photo(String name, int colour) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        // Written under the app's external files dir, where the picker result or clip data then
        // points.
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The user picks file in the picker that the screen opened for a result. */
    private static void answer(Activity screen, String action, File file) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(action, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // Draining the looper lets the screen handle the result before the test reads from the
        // phone.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
