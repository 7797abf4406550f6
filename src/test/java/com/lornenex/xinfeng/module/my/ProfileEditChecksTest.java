/*
 * Checks the profile screen's input rules without going through the main screen. The @Before hook
 * creates and logs in a user named 原名 and builds MyInfoItemActivity directly. Nickname and
 * signature use a MaterialDialog whose positive button is enabled only for an allowed text length,
 * so these tests read the button state instead of submitting. The birthday and hometown pickers
 * are AlertDialogs with NumberPicker wheels, and each refused choice must show a toast and leave
 * the server record as it was.
 */
package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.find;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.module.my.Steps.dialog;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.MyInfoItemActivity;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** The checks that the profile screen makes before it sends an edit: lengths, a birthday not in the future, a real city. */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditChecksTest extends CleanRouter {
    private Application app;
    private long userId;
    private MyInfoItemActivity info;

    @Before
    public void openProfile() {
        StubServers.start();
        app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        userId = Steps.newUser(mobile, "原名");
        Steps.logIn(app, mobile);
        info = Robolectric.buildActivity(MyInfoItemActivity.class).setup().get();
    }

    @Test
    public void nicknameNeedsTwoToTwentyLetters() {
        // The nickname dialog enables OK only for two to twenty letters: one letter and the long
        // run below are both refused, and two letters are accepted.
        tap(info, R.id.my_info_nickname_wrap);
        MaterialDialog d = (MaterialDialog) dialog(info);
        d.getInputEditText().setText("风");
        assertFalse(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        d.getInputEditText().setText("风风风风风风风风风风风风风风风风风风风风风");
        assertFalse(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        d.getInputEditText().setText("风子");
        assertTrue(d.getActionButton(DialogAction.POSITIVE).isEnabled());
        // Dismissing without OK sends nothing, so the server keeps the first nickname.
        d.dismiss();
        assertEquals("原名", StubServers.api().user(userId).getString("nickname"));
    }

    @Test
    public void signatureNeedsTwoLetters() {
        tap(info, R.id.my_info_signature_wrap);
        MaterialDialog d = (MaterialDialog) dialog(info);
        // One letter is too short for a signature, so OK stays disabled.
        d.getInputEditText().setText("嗨");
        assertFalse(d.getActionButton(DialogAction.POSITIVE).isEnabled());
    }

    @Test
    public void birthdayInTheFutureIsRefused() {
        // Kept to prove that the refused choice never reaches the server.
        String before = StubServers.api().user(userId).getString("birthday");
        tap(info, R.id.my_info_age_wrap);
        AlertDialog picker = (AlertDialog) dialog(info);
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // setValue, unlike Steps.spin, does not notify the wheel's change listener, so only the
        // value read when OK is pressed counts. The year wheel is set to its highest value, which
        // the test expects to be refused as a date in the future.
        wheels.get(0).setValue(wheels.get(0).getMaxValue());
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ShadowToast.showedToast(app.getString(R.string.age_error)));
        // The age shown stays 25, the age Steps.newUser passes to the stub server.
        assertEquals("25", ((TextView) info.findViewById(R.id.my_info_age)).getText().toString());
        assertEquals(before, StubServers.api().user(userId).getString("birthday"));
    }

    @Test
    public void hometownNeedsACity() {
        tap(info, R.id.my_info_home_wrap);
        AlertDialog picker = (AlertDialog) dialog(info);
        List<NumberPicker> wheels = find(picker.getWindow().getDecorView(), NumberPicker.class);
        // Only the first wheel moves, so no city is chosen in the second column and the choice is
        // refused.
        wheels.get(0).setValue(1);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(ShadowToast.showedToast("请设置所在城市(第二列)"));
        // The new user's hometown on the server is empty and stays empty.
        assertEquals("", StubServers.api().user(userId).getString("hometown"));
    }
}
