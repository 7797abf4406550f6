/*
 * Tests the home tab's people lists against the stub API: the recommend list's order and content,
 * prompts when sex or hometown is missing, paging, search by user id, and refreshing after the app
 * has been away. server() adds a fresh man with a random mobile, and each test adds women with
 * woman() before logging in through HomeSteps. List contents come from HomeSteps.column, which
 * binds every adapter position, not only the rows on screen. searchFor runs the search screen and
 * then pauses and resumes the main activity, and the tests expect the result on the current list
 * after that resume.
 */
package com.lornenex.xinfeng.module.home;

import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.home.HomeSteps.column;
import static com.lornenex.xinfeng.module.home.HomeSteps.fragment;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.home.activity.SearchFriendActivity;
import com.lornenex.xinfeng.module.home.fragment.HomeFragment;
import com.lornenex.xinfeng.module.home.fragment.RecommendFragment;
import com.lornenex.xinfeng.module.home.fragment.SameCityFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServers;

/** The home tab's people: the recommend list, paging on, the search, and the refresh after a long absence. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest extends CleanRouter {
    /**
     * One random source for the 9-digit mobile suffixes, so accounts added to the same stub server
     * rarely share a mobile.
     */
    private static final Random RANDOM = new Random();
    private Application app;
    private String mobile;

    @Before
    public void server() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        // "16" followed by a number in 100000000..999999999 makes an 11-digit mobile; 123456789,
        // for example, gives "16123456789".
        mobile = "16" + (100000000 + RANDOM.nextInt(900000000));
        StubServers.api().addUser(mobile, "pass1234", "阿风", 1, 26);
    }

    @Test
    public void recommendListShowsTheServersWomenAndATapOpensHerPage() {
        long a = woman("小美");
        long b = woman("小丽");
        RecyclerView list = recommendList(HomeSteps.logIn(app, mobile, "pass1234"));
        // Waits for more than one row so that both women have arrived.
        waitFor(() -> list.getAdapter().getItemCount() > 1);
        List<String> names = column(list, R.id.nickname);
        // The newest comes first: 小丽, added after 小美, heads the list.
        assertEquals(List.of("小丽", "小美"), names.subList(0, 2));
        // The first page has at most 10 rows and never includes the logged-in man.
        assertTrue(names.size() <= 10 && !names.contains("阿风"));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.videoWrap).getVisibility());

        // Row 0 is 小丽, so the page intent must carry her id b.
        tap(list.getChildAt(0).findViewById(R.id.user_header));
        Intent page = nextStarted(app);
        assertEquals(PersonInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(b, page.getLongExtra("friendId", 0));
        assertTrue(a != b);
    }

    @Test
    public void aManWithoutSexOrHometownIsAskedForBoth() {
        // Removes sex from the stored record. The new account also has no hometown, so both
        // prompts are expected.
        StubServers.api().userByMobile(mobile).remove("sex");
        woman("小美");
        RecyclerView list = recommendList(HomeSteps.logIn(app, mobile, "pass1234"));
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        List<String> asked = new ArrayList<>();
        // Only dialogs still showing are counted.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d instanceof MaterialDialog) {
                asked.add(((MaterialDialog) d).getTitleView().getText().toString());
            }
        }
        assertTrue(asked.containsAll(List.of("设置性别", "设置城市")));
    }

    @Test
    public void loadMorePagesOnAtTheLastPerson() {
        List<String> mine = new ArrayList<>();
        // Inserting at 0 builds mine newest first: after three women it is [翻页3, 翻页2, 翻页1], the
        // order the list should show.
        for (int i = 1; i <= 12; i++) {
            woman("翻页" + i);
            mine.add(0, "翻页" + i);
        }
        RecyclerView list = recommendList(HomeSteps.logIn(app, mobile, "pass1234"));
        // The first page holds exactly 10 of the 12 women.
        waitFor(() -> list.getAdapter().getItemCount() == 10);
        assertEquals(mine.subList(0, 10), column(list, R.id.nickname));

        // Scrolling to position 9, the last loaded one, loads the next page, which brings 翻页2 and
        // 翻页1 at positions 10 and 11.
        list.smoothScrollToPosition(9);
        waitFor(() -> list.getAdapter().getItemCount() > 10);
        assertEquals(mine.subList(10, 12), column(list, R.id.nickname).subList(10, 12));
    }

    @Test
    public void searchFindsAPersonByHisId() {
        // A man, so he is missing from the recommend list, as the check below confirms.
        long man = StubServers.api().addUser("16" + (100000000 + RANDOM.nextInt(900000000)), "x", "搜到的人", 1, 30)
                .getLongValue("userId");
        ActivityController<? extends Activity> main = HomeSteps.logIn(app, mobile, "pass1234");
        RecyclerView list = recommendList(main);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        assertTrue(!column(list, R.id.nickname).contains("搜到的人"));

        searchFor(main, man);
        waitFor(() -> List.of("搜到的人").equals(column(list, R.id.nickname)));
        // After the resume, Keeper holds no search object.
        assertEquals(null, Keeper.getSearchBo());
    }

    @Test
    public void searchShowsItsResultInTheTabItWasOpenedFrom() {
        // The user and two women share a city but differ in district, so both women appear in the
        // same-city list.
        StubServers.api().userByMobile(mobile).put("hometown", "广东省-深圳市-南山区");
        long her = woman("同城的她");
        StubServers.api().user(her).put("hometown", "广东省-深圳市-南山区");
        StubServers.api().user(woman("同城的另一位")).put("hometown", "广东省-深圳市-福田区");
        ActivityController<? extends Activity> main = HomeSteps.logIn(app, mobile, "pass1234");
        RecyclerView recommend = recommendList(main);
        waitFor(() -> recommend.getAdapter().getItemCount() > 0);
        List<String> recommended = column(recommend, R.id.nickname);
        HomeFragment home = fragment((FragmentActivity) main.get(), HomeFragment.class);
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView sameCity = fragment((FragmentActivity) main.get(), SameCityFragment.class).getView().findViewById(R.id.user_recycler);
        waitFor(() -> column(sameCity, R.id.nickname).containsAll(List.of("同城的她", "同城的另一位")));

        // The same-city tab was current, so the result replaces its list while the recommend list
        // keeps its earlier rows.
        searchFor(main, her);
        waitFor(() -> List.of("同城的她").equals(column(sameCity, R.id.nickname)));
        assertEquals(recommended, column(recommend, R.id.nickname));
    }

    @Test
    public void refreshesAfterALongAbsenceOnly() {
        ActivityController<? extends Activity> main = HomeSteps.logIn(app, mobile, "pass1234");
        RecyclerView list = recommendList(main);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        woman("新来的");

        // With onKeyDownTime one minute back, a resume must not reload; the looper runs for 1.5 s
        // and 新来的 must still be absent.
        Keeper.onKeyDownTime = System.currentTimeMillis() - 60 * 1000;
        main.pause().resume();
        HomeSteps.settle(1500);
        assertTrue(!column(list, R.id.nickname).contains("新来的"));

        // With onKeyDownTime three minutes back, the resume reloads and the new woman comes first.
        Keeper.onKeyDownTime = System.currentTimeMillis() - 3 * 60 * 1000;
        main.pause().resume();
        waitFor(() -> "新来的".equals(column(list, R.id.nickname).get(0)));
    }

    /** From the home tab's search button: searches for userId and returns to the main screen. */
    private void searchFor(ActivityController<? extends Activity> main, long userId) {
        tap(fragment((FragmentActivity) main.get(), HomeFragment.class).getView().findViewById(R.id.search));
        Activity search = HomeSteps.open(nextStarted(app));
        assertTrue(search instanceof SearchFriendActivity);
        ((EditText) search.findViewById(R.id.userNo)).setText(String.valueOf(userId));
        tap(search.findViewById(R.id.searchBtn));
        // The search screen finishes itself when the button is tapped.
        assertTrue(search.isFinishing());
        main.pause().resume();
    }

    /**
     * Adds a woman with a random mobile and returns her user id.
     */
    private static long woman(String nickname) {
        return StubServers.api().addUser("16" + (100000000 + RANDOM.nextInt(900000000)), "x", nickname, 2, 24).getLongValue("userId");
    }

    private static RecyclerView recommendList(ActivityController<? extends Activity> main) {
        return fragment((FragmentActivity) main.get(), RecommendFragment.class).getView().findViewById(R.id.user_recycler);
    }
}
