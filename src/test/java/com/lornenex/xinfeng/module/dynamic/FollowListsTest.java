/*
 * Covers the address book's Fans and Follows tabs against the stub servers. Before she logs in,
 * the preset account 13800000002 posts a follow to the new user, so she opens the book with
 * exactly one fan. The test follows him back from his Fans row and opens a chat from that row. It
 * then switches to Follows and unfollows him through a confirm dialog. following checks server
 * state by scanning the stub API's follow records under the api object's lock, and icon checks the
 * like button by the resource id its drawable was made from.
 */
package com.lornenex.xinfeng.module.dynamic;

import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.post;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.token;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.dynamic.BookSteps.page;
import static com.lornenex.xinfeng.module.dynamic.BookSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.activity.ChatActivity;
import com.lornenex.xinfeng.module.dynamic.fragment.AddressBookFragment;
import com.lornenex.xinfeng.module.dynamic.fragment.FansFragment;
import com.lornenex.xinfeng.module.dynamic.fragment.FollowFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServers;

/** A fan shows in the Fans tab, is followed back and opens a chat there; he then shows under Follows, where unfollowing drops him. */
@RunWith(RobolectricTestRunner.class)
public class FollowListsTest extends CleanRouter {

    @Test
    public void fanFollowedBackIsListedThenUnfollowed() throws Exception {
        // The servers must run before the account is added to them.
        StubServers.start();
        String mobile = newMobile();
        long me = BookSteps.newUser(mobile, "通讯录");
        // Uses the preset account's token to post a follow record from id 10002 to me, so the Fans
        // tab has one row.
        post("/follow/add", token("13800000002", "123456"), JSONObject.parseObject("{userId:10002,friendId:" + me + "}"));
        AddressBookFragment book = BookSteps.openBook(RuntimeEnvironment.getApplication(), mobile);

        // Index 2 is the Fans tab.
        RecyclerView fans = page(book, 2, FansFragment.class);
        waitFor(() -> fans.getChildCount() == 1);
        assertEquals("阿杰", text(fans.getChildAt(0), R.id.nickname));
        // Before the follow-back the row shows unlike_icon, and once the server holds the record
        // it shows like_icon.
        assertEquals(R.mipmap.unlike_icon, icon(fans));
        tap(fans.getChildAt(0).findViewById(R.id.like_icon));
        waitFor(() -> following(me, 10002L));
        assertEquals(R.mipmap.like_icon, icon(fans));
        // Tapping the row body, not its icon, starts a chat carrying the fan's id as friendId.
        tap(fans.getChildAt(0));
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(10002L, chat.getLongExtra("friendId", 0));

        // After the follow-back he is listed under Follows, tab index 1.
        RecyclerView follows = page(book, 1, FollowFragment.class);
        waitFor(() -> follows.getChildCount() == 1);
        assertEquals("阿杰", text(follows.getChildAt(0), R.id.nickname));
        tap(follows.getChildAt(0).findViewById(R.id.like_icon));
        // Runs pending main-thread work so the confirm dialog is shown. The reduce below keeps the
        // last shown MaterialDialog with that title, which is the newest one.
        shadowOf(Looper.getMainLooper()).idle();
        // the home tab behind may show dialogs of its own
        MaterialDialog ask = (MaterialDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MaterialDialog
                && "取消关注".contentEquals(((MaterialDialog) d).getTitleView().getText())).reduce((a, b) -> b).get();
        // Confirms the unfollow.
        tap(ask.getActionButton(DialogAction.POSITIVE));
        // The adapter has already dropped the row, with no wait, while the server record is
        // awaited next.
        assertEquals(0, follows.getAdapter().getItemCount());
        waitFor(() -> !following(me, 10002L));
        // Only the follow-back is removed; the fan's own follow of me is still there.
        assertTrue(following(10002L, me));
    }

    /**
     * Resource id the first row's like icon drawable was created from, read through its shadow.
     */
    private static int icon(RecyclerView list) {
        return shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.like_icon)).getDrawable()).getCreatedFromResId();
    }

    private static boolean following(long userId, long friendId) {
        synchronized (StubServers.api()) {
            return StubServers.api().follows.stream()
                    .anyMatch(f -> f.getLongValue("userId") == userId && f.getLongValue("friendId") == friendId);
        }
    }
}
