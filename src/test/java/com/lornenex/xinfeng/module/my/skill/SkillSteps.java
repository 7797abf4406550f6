package com.lornenex.xinfeng.module.my.skill;

import static com.lornenex.xinfeng.AppSteps.dialog;
import static com.lornenex.xinfeng.AppSteps.find;
import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.post;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.token;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.app.Application;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.NumberPicker;
import android.widget.Switch;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.chat.ChatSteps;
import com.lornenex.xinfeng.module.login.activity.LoginHomeActivity;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.BizListActivity;
import com.lornenex.xinfeng.module.my.activity.BizOpenActivity;
import com.lornenex.xinfeng.module.my.activity.OrderListActivity;
import com.lornenex.xinfeng.module.my.activity.SettingActivity;

import java.lang.reflect.Method;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** Skills and orders on the screens: switching the phone's user, the My tab's entries, an order's row. */
final class SkillSteps {
    private SkillSteps() {
    }

    /** The user logs out (if someone is logged in) from the settings and logs in as userId: the main screen. */
    static MainActivity logInAs(Application app, long userId) {
        if (Keeper.isLogin()) {
            tap(Robolectric.buildActivity(SettingActivity.class).setup().get().findViewById(R.id.btn_logout));
            follow(app, LoginHomeActivity.class);
            while (shadowOf(app).getNextStartedActivity() != null) {
                // each open screen's receiver starts the login home screen again
            }
        }
        return ChatSteps.logIn(app, StubServers.im(), userId);
    }

    /** The My tab's entry id, tapped. */
    static void myEntry(MainActivity main, int id) {
        tap(main.findViewById(R.id.main_tab_my));
        tap(main.getSupportFragmentManager().findFragmentByTag("main_tab_4").getView().findViewById(id));
    }

    /** The order list opened from the My tab, with its first rows shown. */
    static OrderListActivity orders(Application app, MainActivity main, int rows) {
        myEntry(main, R.id.my_interest);
        OrderListActivity list = follow(app, OrderListActivity.class);
        RecyclerView view = list.findViewById(R.id.recyclerView);
        waitFor(() -> view.getAdapter().getItemCount() == rows);
        return list;
    }

    /** From the My tab: the list of skills, shown. */
    static BizListActivity skills(Application app, MainActivity main) {
        myEntry(main, R.id.my_chat_info_skill);
        BizListActivity list = follow(app, BizListActivity.class);
        RecyclerView groups = list.findViewById(R.id.recyclerView);
        waitFor(() -> groups.getAdapter().getItemCount() == 2);
        return list;
    }

    /** The grid of the first group (personal services: 陪聊, 心理咨询) in the list of skills. */
    static GridView personal(BizListActivity list) {
        return ChatSteps.row(list.findViewById(R.id.recyclerView), 0).findViewById(R.id.gridView);
    }

    /** The form of the skill at position of the personal services, opened from the list of skills. */
    static BizOpenActivity form(Application app, MainActivity main, int position) {
        personal(skills(app, main)).performItemClick(null, position, position);
        return follow(app, BizOpenActivity.class);
    }

    /** From the My tab: 陪聊 opened at price yuan, its place picked with the area picker; the form. */
    static BizOpenActivity openChat(Application app, MainActivity main, String price) {
        BizOpenActivity form = form(app, main, 0);
        ((Switch) form.findViewById(R.id.bizState)).setChecked(true);
        ((EditText) form.findViewById(R.id.price)).setText(price);
        tap(form.findViewById(R.id.cityView));
        AlertDialog picker = dialog(form, AlertDialog.class);
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        spin(wheels.get(1), 1);
        spin(wheels.get(2), 1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        tap(form.findViewById(R.id.btnSubmit));
        waitFor(() -> ShadowToast.showedToast("开通成功"));
        return form;
    }

    /** The user turns the wheel to value (as a fling would, telling its listener). */
    static void spin(NumberPicker wheel, int value) {
        try {
            Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
            set.setAccessible(true);
            set.invoke(wheel, value, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Row position of the order list, laid out. */
    static View row(Activity list, int position) {
        return ChatSteps.row(list.findViewById(R.id.recyclerView), position);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** What the buyer's phone does: an order of money cents from seller, paid through the gateway; the order on the server. */
    static JSONObject paidOrder(long buyer, long seller, int money) {
        String token = token(StubServers.api().user(buyer).getString("mobile"), "pass1234");
        JSONObject order = new JSONObject();
        order.put("bizType", 3);
        order.put("bizCode", "10001");
        order.put("bizName", "陪聊");
        order.put("money", money);
        order.put("toUserId", seller);
        order.put("payPlatform", 2);
        post("/skill/addOrder", token, order);
        synchronized (StubServers.api()) {
            JSONObject o = StubServers.api().orders.values().stream().filter(x -> x.getLongValue("fromUserId") == buyer)
                    .reduce((a, b) -> b).get();
            return StubServers.api().pay(o.getString("orderId"));
        }
    }
}
