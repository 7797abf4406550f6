/*
 * Drives the more-data screen through two paths against the stub server. In the first, a new user
 * opens the screen from the profile and is stopped by the income and education checks. The user
 * then fills every picker row and submits, and the test compares the saved server record and the
 * user cached in Keeper with what was entered. In the second, the server's select level is raised
 * to 1, so a non-VIP viewer's tap on another user's more-info entry shows a toast and starts the
 * payment screen. After Keeper.addSelectLevel(0) the same tap opens the data read-only, and the
 * @After hook puts the level back and calls Hmim.unbindIm() after each test.
 */
package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.find;
import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.Steps.dialog;
import static com.lornenex.xinfeng.module.my.Steps.spin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.chat.activity.PersonInfoActivity;
import com.lornenex.xinfeng.module.my.activity.MyInfoItemActivity;
import com.lornenex.xinfeng.module.my.activity.PayActivity;
import com.lornenex.xinfeng.module.my.activity.PersonDataActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** More data: the user fills in his own and saves it; another user's is shown read-only, to VIPs only when the server limits it. */
@RunWith(RobolectricTestRunner.class)
public class PersonDataTest extends CleanRouter {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void noLimit() {
        // Clears the limit the VIP test sets on the stub server, so a test that runs after it
        // starts without one.
        StubServers.api().selectLevel = 0;
        Hmim.unbindIm();
    }

    @Test
    public void ownMoreDataIsSaved() throws Exception {
        StubServers.start();
        String mobile = newMobile();
        long id = Steps.newUser(mobile, "资料多");
        MyInfoItemActivity info = Steps.openProfile(app, Steps.myTab(Steps.logInToMain(app, mobile)));
        tap(info, R.id.my_info_more_wrap);
        PersonDataActivity data = follow(app, PersonDataActivity.class);
        // On the user's own data the contact row is hidden.
        assertEquals(View.GONE, data.findViewById(R.id.contactView).getVisibility());

        type(data, R.id.job, "教师");
        // A non-numeric income makes the submit show the income-must-be-a-number toast.
        type(data, R.id.income, "八千");
        tap(data, R.id.btnSubmit);
        assertTrue(ShadowToast.showedToast("收入必须是数字"));
        type(data, R.id.income, "8000");
        type(data, R.id.myHeight, "170");
        type(data, R.id.myWeight, "60");
        tap(data, R.id.btnSubmit);
        // Income, height and weight are now numbers, but no picker row has been chosen yet, so the
        // submit still stops and reports the missing education.
        assertTrue(ShadowToast.showedToast("请填写学历"));
        // Each of the nine rows opens an AlertDialog with a wheel, and turning its first wheel to
        // 1 and pressing OK picks the second entry. The asserts below show the result: education
        // becomes 高中, marital status 离异, requested area 北京市 and requested income 3000-6000.
        for (int row : new int[]{R.id.educationView, R.id.stateView, R.id.houseView, R.id.carView, R.id.reqAreaView,
                R.id.reqAgeView, R.id.reqHeightView, R.id.reqEduView, R.id.reqIncomeView}) {
            tap(data, row);
            AlertDialog picker = (AlertDialog) dialog(data);
            // Steps.spin goes through the wheel's internal setter with notification on, so the
            // dialog's value listener sees the change as it would after a fling.
            spin(find(picker.getWindow().getDecorView(), NumberPicker.class).get(0), 1);
            tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        }
        tap(data, R.id.btnSubmit);
        // The save reaches the server asynchronously, so the test waits for the success toast
        // before it reads the record.
        waitFor(() -> ShadowToast.showedToast("提交成功"));
        JSONObject saved = StubServers.api().user(id);
        assertEquals("教师", saved.getString("job"));
        assertEquals(8000, saved.getIntValue("income"));
        assertEquals(170, saved.getIntValue("myHeight"));
        assertEquals("高中", saved.getString("education"));
        assertEquals("离异", saved.getString("maritalStatus"));
        assertEquals("北京市", saved.getString("requestArea"));
        assertEquals("3000-6000", saved.getString("requestIncome"));
        // Besides the server record, the user cached in Keeper carries the new income as an
        // Integer.
        assertEquals(Integer.valueOf(8000), Keeper.getUser().getIncome());
    }

    @Test
    public void othersDataIsForVipsWhenTheServerLimitsIt() throws Exception {
        StubServers.start();
        // User 10003 is already on the stub server; giving it a job lets the read-only screen show
        // a filled field next to an empty one.
        StubServers.api().user(10003L).put("job", "心理医生");
        StubServers.api().selectLevel = 1;
        String mobile = newMobile();
        Steps.newUser(mobile, "看资料");
        Steps.logInToMain(app, mobile);
        // The level reaches Keeper only after login talks to the server, so the test waits until
        // Keeper reports it.
        waitFor(() -> Keeper.getSelectLevel() == 1);

        ARouter.getInstance().build("/chat/PersonInfoActivity").withLong("friendId", 10003L).navigation();
        PersonInfoActivity page = follow(app, PersonInfoActivity.class);
        // The nickname appearing shows that the profile has loaded from the server before the tap.
        waitFor(() -> "林医生".equals(((TextView) page.findViewById(R.id.pNickname)).getText().toString()));
        tap(page, R.id.more_info_wrap);
        assertTrue(ShadowToast.showedToast("Vip功能，请先购买Vip!"));
        // Instead of the data screen, the next activity started is the payment screen.
        assertEquals(PayActivity.class.getName(), nextStarted(app).getComponent().getClassName());

        // After Keeper.addSelectLevel(0), the same tap is let through.
        Keeper.addSelectLevel(0);
        tap(page, R.id.more_info_wrap);
        PersonDataActivity data = follow(app, PersonDataActivity.class);
        assertEquals("心理医生", ((TextView) data.findViewById(R.id.job)).getText().toString());
        // A field the other user never filled shows 未填.
        assertEquals("未填", ((TextView) data.findViewById(R.id.education)).getText().toString());
        // The fields are disabled and the submit button is gone, so another user's data can't be
        // edited from here.
        assertFalse(data.findViewById(R.id.job).isEnabled());
        assertEquals(View.GONE, data.findViewById(R.id.btnSubmit).getVisibility());
    }
}
