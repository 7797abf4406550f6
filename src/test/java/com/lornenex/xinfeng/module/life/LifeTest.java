/*
 * Covers the life tab and ordering: the providers listed under a skill tab, the area picker, a
 * shop's products, and orders placed from a product page, from the order form and from a
 * counsellor's page, plus the shop-link screen. Each order test ends on the payment-type screen,
 * taps Alipay, and uses orderFrom to find the order the stub API stored for this user. It expects
 * status 0 and the amount in hundredths. counsellor logs in and finds the home-tab fragment whose
 * bannerCode is "10010", then returns 林医生's row view; orderForm goes on from that row to the order
 * form.
 */
package com.lornenex.xinfeng.module.life;

import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.home.HomeSteps.column;
import static com.lornenex.xinfeng.module.home.HomeSteps.fragment;
import static com.lornenex.xinfeng.module.home.HomeSteps.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.app.Application;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.androidkun.xtablayout.XTabLayout;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.home.HomeSteps;
import com.lornenex.xinfeng.module.home.fragment.HomeCommonFragment;
import com.lornenex.xinfeng.module.home.fragment.HomeFragment;
import com.lornenex.xinfeng.module.life.activity.LifeInfoActivity;
import com.lornenex.xinfeng.module.life.activity.OrderAddActivity;
import com.lornenex.xinfeng.module.life.activity.ProductActivity;
import com.lornenex.xinfeng.module.life.activity.TaobaoActivity;
import com.lornenex.xinfeng.module.life.fragment.LifeCommonFragment;
import com.lornenex.xinfeng.module.life.fragment.LifeFragment;
import com.lornenex.xinfeng.module.my.activity.PayTypeActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** The life tab: providers of a skill, the area filter, products, orders from the product page and the order form, shop links. */
@RunWith(RobolectricTestRunner.class)
public class LifeTest extends CleanRouter {
    /**
     * Random source for the mobile suffix of each test's user.
     */
    private static final Random RANDOM = new Random();
    private Application app;
    private String mobile;
    private long me;

    @Before
    public void server() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        mobile = "18" + (100000000 + RANDOM.nextInt(900000000));
        // me is the fromUserId that orderFrom looks for.
        me = StubServers.api().addUser(mobile, "pass1234", "阿风", 1, 26).getLongValue("userId");
    }

    @Test
    public void lifeTabShowsTheShopOfASkillWhoseProductIsOrdered() {
        // Gives the first stub product a pic4 equal to its pic1; the info page's picture pager is
        // then expected to hold 2 pages.
        JSONObject dish = StubServers.api().products.get(0);
        dish.put("pic4", dish.getString("pic1"));
        FragmentActivity main = (FragmentActivity) HomeSteps.logIn(app, mobile, "pass1234").get();
        tap(main.findViewById(R.id.main_tab_life));
        LifeFragment life = fragment(main, LifeFragment.class);
        XTabLayout tabs = life.getView().findViewById(R.id.tab_life);
        // The tab labels come from the skills the stub serves: 家政 first, 美食 second.
        assertEquals("家政", tabs.getTabAt(0).getText().toString());
        assertEquals("美食", tabs.getTabAt(1).getText().toString());
        tabs.getTabAt(1).select();
        ViewPager pager = life.getView().findViewById(R.id.viewPager);
        LifeCommonFragment food = (LifeCommonFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1);
        RecyclerView list = food.getView().findViewById(R.id.recyclerView);
        waitFor(() -> column(list, R.id.nickname).contains("美味小馆"));
        // Row 0 has no nickname view, so column returns null for it.
        assertNull(column(list, R.id.nickname).get(0));

        // Taps the shop's row at its position in the adapter.
        tap(row(list, column(list, R.id.nickname).indexOf("美味小馆")));
        Activity products = open(nextStarted(app));
        assertTrue(products instanceof ProductActivity);
        assertEquals("美味小馆", text(products, R.id.bar_center_title));
        RecyclerView grid = products.findViewById(R.id.recyclerView);
        // The shop has two products in the stub, with 招牌烧鹅饭 first.
        waitFor(() -> grid.getAdapter().getItemCount() == 2);
        assertEquals("招牌烧鹅饭", column(grid, R.id.title).get(0));

        tap(row(grid, 0));
        Activity info = open(nextStarted(app));
        assertTrue(info instanceof LifeInfoActivity);
        assertEquals("招牌烧鹅饭", text(info, R.id.title));
        assertEquals(2, ((ViewPager) ((ViewGroup) info.findViewById(R.id.pics)).getChildAt(0)).getAdapter().getCount());
        // One tap on add makes the total 56.00, and the stored order money is that in hundredths,
        // 5600.
        tap(info.findViewById(R.id.addBtn));
        assertEquals("56.00", text(info, R.id.total));
        tap(info.findViewById(R.id.orderBtn));
        Activity pay = open(nextStarted(app));
        assertTrue(pay instanceof PayTypeActivity);
        tap(pay.findViewById(R.id.pay_type_alipay_wrap));
        // The order is looked up only after Alipay has been picked.
        JSONObject order = orderFrom(me);
        assertEquals(0, order.getIntValue("status"));
        assertEquals(10100L, order.getLongValue("toUserId"));
        assertEquals(5600, order.getIntValue("money"));
        assertEquals("招牌烧鹅饭", order.getString("bizName"));
    }

    @Test
    public void orderFromTheOrderFormIsHeldUnpaid() {
        OrderAddActivity form = orderForm();
        assertEquals("下单", text(form, R.id.bar_center_title));
        // Unit price 50.00 and quantity 2 give a subtotal of 100.00 and a money extra of 10000, in
        // hundredths.
        assertEquals("单价：50.00元", text(form, R.id.money));
        ((EditText) form.findViewById(R.id.num)).setText("2");
        assertEquals("小计：100.00元", text(form, R.id.total));
        ((EditText) form.findViewById(R.id.remark)).setText("下午三点");
        tap(form.findViewById(R.id.submitBtn));
        Activity pay = open(nextStarted(app));
        assertTrue(pay instanceof PayTypeActivity);
        assertEquals("10000", pay.getIntent().getIntExtra("money", 0) + "");
        tap(pay.findViewById(R.id.pay_type_alipay_wrap));

        JSONObject order = orderFrom(me);
        assertEquals(0, order.getIntValue("status"));
        assertEquals(10003L, order.getLongValue("toUserId"));
        // An order from the form carries the counsellor's skill code and name, the quantity and
        // the remark.
        assertEquals("10010", order.getString("bizCode"));
        assertEquals("心理咨询", order.getString("bizName"));
        assertEquals(2, order.getIntValue("num"));
        assertEquals("下午三点", order.getString("remark"));
    }

    @Test
    public void orderFormRefusesANilQuantityAndALongRemark() {
        OrderAddActivity form = orderForm();
        ((EditText) form.findViewById(R.id.num)).setText("0");
        // Quantity 0 is refused with a toast, and the subtotal stays at one unit, 50.00.
        assertTrue(ShadowToast.showedToast("请输入大于0的整数"));
        assertEquals("小计：50.00元", text(form, R.id.total));
        tap(form.findViewById(R.id.submitBtn));
        // Submitting with the refused quantity starts no activity.
        assertNull(shadowOf(app).getNextStartedActivity());

        ((EditText) form.findViewById(R.id.num)).setText("1");
        ((EditText) form.findViewById(R.id.remark)).setText(new String(new char[51]).replace('\0', '字'));
        // A 51-character remark is one over the limit of 50, so it is refused with a toast that
        // names both numbers.
        tap(form.findViewById(R.id.submitBtn));
        assertTrue(ShadowToast.showedToast("备注字数超过50，目前51"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void areaPickerNarrowsTheListToADistrict() throws Exception {
        // The user and the new cook share the district 南山区, while 美味小馆 is expected to drop out
        // after the filter.
        StubServers.api().userByMobile(mobile).put("hometown", "广东省-深圳市-南山区");
        JSONObject cook = StubServers.api().addUser("18" + (100000000 + RANDOM.nextInt(900000000)), "x", "南山小厨", 1, 30);
        cook.putAll(JSONObject.parseObject("{\"bizCode\":\"10020\",\"bizStatus\":1,\"hometown\":\"广东省-深圳市-南山区\"}"));
        FragmentActivity main = (FragmentActivity) HomeSteps.logIn(app, mobile, "pass1234").get();
        tap(main.findViewById(R.id.main_tab_life));
        LifeFragment life = fragment(main, LifeFragment.class);
        ((XTabLayout) life.getView().findViewById(R.id.tab_life)).getTabAt(1).select();
        ViewPager pager = life.getView().findViewById(R.id.viewPager);
        RecyclerView list = ((LifeCommonFragment) ((FragmentPagerAdapter) pager.getAdapter()).getItem(1)).getView()
                .findViewById(R.id.recyclerView);
        // Both providers must be listed before the filter is applied.
        waitFor(() -> column(list, R.id.nickname).containsAll(List.of("美味小馆", "南山小厨")));

        tap(life.getView().findViewById(R.id.search));
        // The area picker is the last AlertDialog shown. wheels returns its NumberPickers in view
        // order: province, city, district.
        AlertDialog picker = (AlertDialog) ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AlertDialog).reduce((a, b) -> b).get();
        List<NumberPicker> wheels = wheels(picker.getWindow().getDecorView());
        // The first two wheels start at the user's own province and city.
        assertEquals("广东省", wheels.get(0).getDisplayedValues()[0]);
        assertEquals("深圳市", wheels.get(1).getDisplayedValues()[0]);
        int nanshan = Arrays.asList(wheels.get(2).getDisplayedValues()).indexOf("南山区");
        // Selects 南山区 on the district wheel by its index among the displayed values.
        wheels.get(2).setValue(nanshan);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, the list reloads for that district: 美味小馆 drops out and 南山小厨 stays.
        waitFor(() -> !column(list, R.id.nickname).contains("美味小馆"));
        assertTrue(column(list, R.id.nickname).contains("南山小厨"));
    }

    @Test
    public void shopLinkOpensInTaobaoWhenItIsInstalled() {
        String url = "https://item.taobao.com/item.htm?id=1";
        Intent link = new Intent(app, TaobaoActivity.class).putExtra("url", url);
        // With no Taobao package installed, the screen shows a toast and starts nothing.
        Robolectric.buildActivity(TaobaoActivity.class, link).setup();
        assertTrue(ShadowToast.showedToast("未安装淘宝"));
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo taobao = new PackageInfo();
        taobao.packageName = "com.taobao.taobao";
        // Registering a package named com.taobao.taobao with the shadow package manager makes the
        // second build open the url with ACTION_VIEW.
        shadowOf(app.getPackageManager()).installPackage(taobao);
        Robolectric.buildActivity(TaobaoActivity.class, link).setup();
        Intent view = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(url, view.getDataString());
    }

    /**
     * Walks the view tree depth first and collects every NumberPicker in child order; the children
     * of a NumberPicker are not searched.
     */
    private static List<NumberPicker> wheels(View root) {
        List<NumberPicker> found = new ArrayList<>();
        if (root instanceof NumberPicker) {
            found.add((NumberPicker) root);
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(wheels(((ViewGroup) root).getChildAt(i)));
            }
        }
        return found;
    }

    @Test
    public void counsellorsPageSellsHisService() {
        // Tapping his avatar opens his info page, with his signature as the title and a price of
        // 50.00.
        tap(counsellor().findViewById(R.id.user_header));
        Activity info = open(nextStarted(app));
        assertTrue(info instanceof LifeInfoActivity);
        assertEquals("林医生的签名", text(info, R.id.title));
        assertEquals("50.00", text(info, R.id.moneyLabel));
        tap(info.findViewById(R.id.orderBtn));
        Activity pay = open(nextStarted(app));
        tap(pay.findViewById(R.id.pay_type_alipay_wrap));
        JSONObject order = orderFrom(me);
        assertEquals(10003L, order.getLongValue("toUserId"));
        // One unit at 50.00 is 5000 in hundredths.
        assertEquals(5000, order.getIntValue("money"));
        assertEquals("10010", order.getString("bizCode"));
    }

    /** The order form for the counsellor, opened from his order button on the home tab of his skill. */
    private OrderAddActivity orderForm() {
        // The voice area of his row opens the order form.
        tap(counsellor().findViewById(R.id.voiceWrap));
        Activity form = open(nextStarted(app));
        assertTrue(form instanceof OrderAddActivity);
        return (OrderAddActivity) form;
    }

    /** The counsellor's page in the list of the home tab of his skill, shown. */
    private View counsellor() {
        FragmentActivity main = (FragmentActivity) HomeSteps.logIn(app, mobile, "pass1234").get();
        HomeFragment home = fragment(main, HomeFragment.class);
        // The last child fragment with bannerCode "10010" is kept.
        HomeCommonFragment counsel = null;
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (f instanceof HomeCommonFragment && "10010".equals(((HomeCommonFragment) f).bannerCode)) {
                counsel = (HomeCommonFragment) f;
            }
        }
        RecyclerView list = counsel.getView().findViewById(R.id.user_recycler);
        waitFor(() -> column(list, R.id.nickname).contains("林医生"));
        ((ViewPager) home.getView().findViewById(R.id.viewPager)).setCurrentItem(home.getChildFragmentManager().getFragments().indexOf(counsel));
        // His position comes from the adapter data, and the wait lasts until the RecyclerView has
        // a holder at that position.
        int row = column(list, R.id.nickname).indexOf("林医生");
        waitFor(() -> row(list, row) != null);
        return row(list, row);
    }

    /**
     * Polls, under the api object's lock, until a stored order from userId appears. Each test
     * makes one order with a fresh user, so the first match is that order.
     */
    private static JSONObject orderFrom(long userId) {
        JSONObject[] found = new JSONObject[1];
        waitFor(() -> {
            synchronized (StubServers.api()) {
                found[0] = StubServers.api().orders.values().stream().filter(o -> o.getLongValue("fromUserId") == userId)
                        .findFirst().orElse(null);
            }
            return found[0] != null;
        });
        return found[0];
    }

    /**
     * Returns null when no holder is laid out at that position, for example when it is off screen.
     */
    private static View row(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
