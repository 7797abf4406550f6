package com.lornenex.xinfeng.module.message;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.chat.ChatSteps.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.gardavik.lib.message.socket.xh.ImPeer;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.manager.MessageManager;
import com.gardavik.lib.message.socket.xh.protocol.TextMsg;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.ChatSteps;
import com.lornenex.xinfeng.module.chat.activity.ChatActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ImServer;

/** Messages from a friend show up in the message tab with their unread count; the row opens the chat and can be deleted. */
@RunWith(RobolectricTestRunner.class)
public class ConversationListTest extends CleanRouter {
    private ImServer im;

    @After
    public void stop() throws Exception {
        Hmim.unbindIm();
    }

    @Test
    public void unreadMessagesAreListedOpenTheChatAndTheConversationIsDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        im = ChatSteps.servers();
        long me = ChatSteps.newUser("大伟", 1);
        long friend = ChatSteps.newUser("小芳", 2);
        MainActivity main = ChatSteps.logIn(app, im, me);
        tap(main.findViewById(R.id.main_tab_message));
        RecyclerView list = main.getSupportFragmentManager().findFragmentByTag("main_tab_3").getView().findViewById(R.id.rvRecentMessage);

        try (ImPeer phone = ChatSteps.phoneOf(friend)) {
            for (String text : new String[]{"在吗", "今晚一起吃饭"}) {
                TextMsg msg = new TextMsg();
                msg.setMid(System.nanoTime());
                msg.setTo(me);
                msg.setText(text);
                phone.send(msg);
            }
            waitFor(() -> list.getAdapter().getItemCount() == 1 && "2".equals(text(row(list, 0), R.id.tvCount)));
        }
        View conversation = row(list, 0);
        assertEquals("今晚一起吃饭", text(conversation, R.id.tvContent));
        assertEquals(Color.WHITE, ((ColorDrawable) conversation.findViewById(R.id.flRoot).getBackground()).getColor());
        waitFor(() -> "小芳".equals(text(row(list, 0), R.id.tvDisplayName)));

        tap(row(list, 0));
        ChatActivity chat = follow(app, ChatActivity.class);
        RecyclerView messages = chat.findViewById(R.id.rvMsg);
        assertEquals(2, messages.getAdapter().getItemCount());
        MessageManager store = Hmim.getMessageManager();
        assertEquals(0, store.getMessageInfo(me, friend).unreadNum);
        chat.finish();

        row(list, 0).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.tvSetConversationDelete));
        assertEquals(0, list.getAdapter().getItemCount());
        assertNull(store.getMessageInfo(me, friend));
        assertTrue(store.getMessageList(friend, 0, 10).isEmpty());
    }

    private static String text(View row, int id) {
        TextView view = row.findViewById(id);
        return view.getVisibility() == View.VISIBLE ? view.getText().toString() : null;
    }
}
