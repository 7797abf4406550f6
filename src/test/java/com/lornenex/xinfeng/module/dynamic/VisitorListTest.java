package com.lornenex.xinfeng.module.dynamic;

import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.dynamic.BookSteps.page;
import static com.lornenex.xinfeng.module.dynamic.BookSteps.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;

import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.dynamic.fragment.AddressBookFragment;
import com.lornenex.xinfeng.module.dynamic.fragment.VisitorFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.ImServer;
import stubs.server.StubServers;

/** Another user opens my page; the IM server tells my phone, and the visitor tab lists him when the address book shows again. */
@RunWith(RobolectricTestRunner.class)
public class VisitorListTest extends CleanRouter {

    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    @Test
    public void visitShowsInTheVisitorList() throws Exception {
        ImServer im = StubServers.im();
        String mobile = newMobile();
        long me = BookSteps.newUser(mobile, "被看的人");
        AddressBookFragment book = BookSteps.openBook(RuntimeEnvironment.getApplication(), mobile);
        waitFor(() -> im.isOnline(me));
        RecyclerView visitors = page(book, 0, VisitorFragment.class);
        assertEquals(0, visitors.getAdapter().getItemCount());

        BookSteps.postAs("13800000001", "/user/getFriendInfo", "friendId", me);
        waitFor(() -> !Hmim.getMessageManager().getVisitorList(0).isEmpty());
        tap(book.getActivity().findViewById(R.id.main_tab_home));
        tap(book.getActivity().findViewById(R.id.main_tab_adbook));
        waitFor(() -> visitors.getChildCount() == 1);
        assertEquals("小雪", text(visitors.getChildAt(0), R.id.nickname));
    }
}
