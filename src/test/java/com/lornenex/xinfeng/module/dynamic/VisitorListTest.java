/*
 * Checks that opening someone's page tells her about the visit only once, and that a chat message
 * adds no second visit. A man logs in, opens the woman's page twice from the recommend list, then
 * sends her a chat message and logs out. She logs in next and opens the address book. Her visitor
 * list, read both from the IM client's local store and from the Visitors tab, must then hold him
 * exactly once. The IM client is unbound after the test.
 */
package com.lornenex.xinfeng.module.dynamic;

import static com.lornenex.xinfeng.AppSteps.logOut;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.open;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.dynamic.BookSteps.page;
import static com.lornenex.xinfeng.module.dynamic.BookSteps.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.gardavik.lib.message.socket.xh.db.entity.AddressInfo;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.activity.ChatActivity;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.dynamic.fragment.AddressBookFragment;
import com.lornenex.xinfeng.module.dynamic.fragment.VisitorFragment;
import com.lornenex.xinfeng.module.home.HomeSteps;
import com.lornenex.xinfeng.module.home.fragment.RecommendFragment;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ImServer;
import stubs.server.StubServers;

/** A user opens another's page from the home list; she logs in later and finds him in her visitor tab, once. */
@RunWith(RobolectricTestRunner.class)
public class VisitorListTest extends CleanRouter {

    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    @Test
    public void openingAPageTellsThePersonOnceAndAChatTellsNothing() throws Exception {
        // The IM stub is used below to see when she is online.
        ImServer im = StubServers.im();
        Application app = RuntimeEnvironment.getApplication();
        String visitor = newMobile();
        // His id is what her single visitor entry must carry.
        long him = StubServers.api().addUser(visitor, "pass1234", "来访的人", 1, 30).getLongValue("userId");
        String mobile = newMobile();
        long her = BookSteps.newUser(mobile, "被看的人");

        Activity main = HomeSteps.logIn(app, visitor, "pass1234").get();
        RecyclerView list = HomeSteps.fragment((FragmentActivity) main, RecommendFragment.class).getView()
                .findViewById(R.id.user_recycler);
        // The taps below use row 0, so the test waits until that row is her.
        waitFor(() -> list.getChildCount() > 0 && "被看的人".equals(text(list.getChildAt(0), R.id.nickname)));
        // Two visits in a row, while the test expects a single visitor entry.
        for (int i = 0; i < 2; i++) {
            tap(list.getChildAt(0).findViewById(R.id.user_header));
            // Builds the page from the intent that was started, then finishes it so the next tap
            // starts from the list.
            open(nextStarted(app), PersonInfoActivity.class).finish();
        }
        // the chat's text reaches her after any visit the chat would have sent
        tap(list.getChildAt(0).findViewById(R.id.chatWrap));
        // The chat is opened from her row's chat area and built from the started intent.
        ChatActivity chat = open(nextStarted(app), ChatActivity.class);
        ((EditText) chat.findViewById(R.id.etContent)).setText("你好");
        tap(chat.findViewById(R.id.btnSend));
        // Waits until her conversation in the local message store holds a message with msgStatus
        // 0, and only then logs him out.
        waitFor(() -> Hmim.getMessageManager().getMessageList(her, 0, 10).stream().anyMatch(m -> m.msgStatus == 0));
        // Ending his session lets the same app log in as her.
        logOut(app);

        AddressBookFragment book = BookSteps.openBook(app, mobile);
        // Before the visitor list is read, she must be online at the IM stub and messages from him
        // must be in her local store.
        waitFor(() -> im.isOnline(her) && !Hmim.getMessageManager().getMessageList(him, 0, 10).isEmpty());
        List<AddressInfo> visits = Hmim.getMessageManager().getVisitorList(0);
        assertEquals(1, visits.size());
        assertEquals(him, visits.get(0).userId);
        // Visitors is tab index 0; its one row shows him by nickname.
        RecyclerView visitors = page(book, 0, VisitorFragment.class);
        waitFor(() -> visitors.getChildCount() == 1);
        assertEquals("来访的人", text(visitors.getChildAt(0), R.id.nickname));
    }
}
