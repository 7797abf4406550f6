/*
 * Two Robolectric tests drive the skill form through SkillSteps against stub servers and check the
 * user's record that the stub API keeps. The first opens 陪聊 at a price, finds the open flag in the
 * skills grid, and closes the skill again from its form. The second follows the certificate
 * skill's checks in the order the form reports them: a minimum price, then a photo, then a number,
 * then a submission left for review, after which another submit is refused.
 */
package com.lornenex.xinfeng.module.my.skill;

import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.skill.SkillSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.AppSteps;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.ChatSteps;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.BizOpenActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** Opening and closing a skill from the My tab: the list of skills, the form and what the server keeps. */
@RunWith(RobolectricTestRunner.class)
public class SkillTest extends CleanRouter {
    /**
     * The application for this test run; step helpers follow the activities it starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unbind() {
        // Undoes the IM binding that logging in made, so each test binds anew.
        Hmim.unbindIm();
    }

    @Test
    public void openingASkillPutsItOnTheServerAndShowsItOpen() {
        ChatSteps.servers();
        long me = ChatSteps.newUser("小青", 2);
        MainActivity main = SkillSteps.logInAs(app, me);
        // openChat enters the price 2.1, turns the area picker's second and third wheels to 1 and
        // waits for the success toast before returning the form.
        BizOpenActivity form = SkillSteps.openChat(app, main, "2.1");
        assertEquals("陪聊", text(form, R.id.bar_center_title));
        assertEquals("开通成功", text(form, R.id.authMsg));
        JSONObject user = StubServers.api().user(me);
        assertEquals("10001", user.getString("bizCode"));
        assertEquals(1, user.getIntValue("bizStatus"));
        // The price is kept in cents: 2.1 yuan × 100 = 210.
        assertEquals(210, user.getIntValue("contractPrice"));
        // The three parts chosen on the area picker are stored joined by hyphens.
        assertEquals("北京市-北京市-东城区", user.getString("hometown"));

        // The list of skills is opened again, so its grid binds with the status that is now open.
        GridView grid = SkillSteps.personal(SkillSteps.skills(app, main));
        // Asking the adapter directly with no view to reuse builds a fresh item view without
        // waiting for layout.
        View chat = grid.getAdapter().getView(0, null, grid);
        assertEquals(View.VISIBLE, chat.findViewById(R.id.biz_flag).getVisibility());
        // The shadow tells which resource the flag's drawable was made from, so the open icon is
        // told apart from any other.
        assertEquals(R.mipmap.biz_open, shadowOf(((ImageView) chat.findViewById(R.id.biz_flag)).getDrawable()).getCreatedFromResId());

        // Closed again from its form, which shows it open and its price.
        form = SkillSteps.form(app, main, 0);
        // The form fills itself from the server: the switch is on, and 210 cents shows as 2.1.
        assertTrue(((Switch) form.findViewById(R.id.bizState)).isChecked());
        assertEquals("2.1", text(form, R.id.price));
        ((Switch) form.findViewById(R.id.bizState)).setChecked(false);
        tap(form.findViewById(R.id.btnSubmit));
        waitFor(() -> ShadowToast.showedToast("服务已关闭"));
        // user is the record the stub holds, so the close shows on it without fetching it again.
        assertEquals(0, user.getIntValue("bizStatus"));
    }

    @Test
    public void aSkillThatNeedsACertificateWaitsForReviewOnceItsPhotoAndNumberAreGiven() throws Exception {
        ChatSteps.servers();
        long me = ChatSteps.newUser("林小雨", 2);
        // The place is put on the server before login, so this form is submitted without using the
        // area picker.
        StubServers.api().user(me).put("hometown", "广东省-广州市-天河区");
        MainActivity main = SkillSteps.logInAs(app, me);
        BizOpenActivity form = SkillSteps.form(app, main, 1);
        assertEquals("心理咨询", text(form, R.id.bar_center_title));
        ((Switch) form.findViewById(R.id.bizState)).setChecked(true);
        ((EditText) form.findViewById(R.id.price)).setText("0.05");
        // 0.05 is under the 0.1 minimum; the toast is checked at once, with no wait.
        tap(form.findViewById(R.id.btnSubmit));
        assertTrue(ShadowToast.showedToast("价格不能小于0.1"));
        ((EditText) form.findViewById(R.id.price)).setText("50");
        tap(form.findViewById(R.id.btnSubmit));
        assertTrue(ShadowToast.showedToast("请上传资格证照片"));

        // The tap starts an activity for a result; a 64×64 blue PNG is written to the app's files
        // and returned as that result's data.
        tap(form.findViewById(R.id.authImage));
        Bitmap photo = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        File file = new File(app.getExternalFilesDir(null), "cert.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The started intent is handed back so receiveResult matches the request the form made.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        tap(form.findViewById(R.id.btnSubmit));
        assertTrue(ShadowToast.showedToast("请填写资格证号码"));

        // The certificate number goes in through a MaterialDialog's input field, confirmed with
        // its positive button.
        tap(form.findViewById(R.id.authNoView));
        MaterialDialog number = AppSteps.dialog(form, MaterialDialog.class);
        number.getInputEditText().setText("XL2020001");
        tap(number.getActionButton(DialogAction.POSITIVE));
        tap(form.findViewById(R.id.btnSubmit));
        // This answer comes after the server call, so it is waited for.
        waitFor(() -> ShadowToast.showedToast("资料已提交，请等待审核"));
        JSONObject user = StubServers.api().user(me);
        // auth 2 with bizStatus still 0: the skill waits for review and is not open yet.
        assertEquals(2, user.getIntValue("auth"));
        assertEquals(0, user.getIntValue("bizStatus"));
        assertEquals("XL2020001", user.getString("cardNo"));
        // The photo reached the stub store under the URL kept in authPic and holds bytes.
        assertTrue(StubServers.store().getUrl(user.getString("authPic")).data.length > 0);

        // A further submit during review is refused with its own toast.
        tap(form.findViewById(R.id.btnSubmit));
        assertTrue(ShadowToast.showedToast("审核中，请耐心等待"));
    }
}
