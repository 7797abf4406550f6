/*
 * Follows one new user through every profile edit and then through a simulated restart. Each edit
 * is made in a dialog or screen opened from MyInfoItemActivity and is confirmed by polling the
 * stub server's user record through server(). A broken picture shows that a failed upload ends in
 * a toast. Steps.restart then drops Keeper's cached user and launches the app again, and the My
 * tab, the profile screen, Keeper's user and the birthday picker must all show the edited values.
 * assertColour checks the uploaded avatar by decoding the stored bytes, and the two text helpers
 * read a TextView from an activity or from a view tree.
 */
package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.find;
import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.Steps.dialog;
import static com.lornenex.xinfeng.module.my.Steps.pick;
import static com.lornenex.xinfeng.module.my.Steps.spin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSONObject;
import com.donkingliang.labels.LabelsView;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.my.activity.InterestActivity;
import com.lornenex.xinfeng.module.my.activity.MyInfoItemActivity;
import com.lornenex.xinfeng.module.my.fragment.MyFragment;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.UserVo;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** A new user edits the profile (nickname, birthday, hometown, avatar, interests) and finds it all again after a restart. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest extends CleanRouter {
    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    @Test
    public void newUserEditsProfileAndSeesItAfterRestart() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        long id = Steps.newUser(mobile, "新来的");
        MyFragment my = Steps.myTab(Steps.logInToMain(app, mobile));
        // The nickname given at creation appears on the My tab before any edit.
        assertEquals("新来的", text(my.getView(), R.id.my_info_nickname));
        MyInfoItemActivity info = Steps.openProfile(app, my);

        tap(info, R.id.my_info_nickname_wrap);
        MaterialDialog nick = (MaterialDialog) dialog(info);
        nick.getInputEditText().setText("风之子");
        tap(nick.getActionButton(DialogAction.POSITIVE));
        // Each edit reaches the server asynchronously, so the test polls the record instead of
        // asserting at once.
        waitFor(() -> "风之子".equals(server(id).getString("nickname")));

        tap(info, R.id.my_info_age_wrap);
        AlertDialog date = (AlertDialog) dialog(info);
        List<NumberPicker> ymd = find(date.getWindow().getDecorView(), NumberPicker.class);
        // The wheels hold the date values themselves, not indices: 1995, month 3 and day 10.
        spin(ymd.get(0), 1995);
        spin(ymd.get(1), 3);
        spin(ymd.get(2), 10);
        tap(date.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> "1995-03-10".equals(server(id).getString("birthday")));
        // The app's own StringUtil derives the expected age from the same date, so the check
        // follows the app's age rule on whatever day the test runs.
        int age = StringUtil.getAgeByBirth(StringUtil.stringToDate("1995-03-10"));
        assertEquals(age, server(id).getIntValue("age"));

        tap(info, R.id.my_info_home_wrap);
        AlertDialog place = (AlertDialog) dialog(info);
        List<NumberPicker> pca = find(place.getWindow().getDecorView(), NumberPicker.class);
        // The province wheel stays at 0, and the city and district wheels go to 1.
        spin(pca.get(1), 1);
        spin(pca.get(2), 1);
        // The names are read from the wheels' displayed values at the chosen indices, so the test
        // needs no fixed region list. The server stores them joined by "-", and the profile shows
        // them joined by spaces.
        String[] names = {pca.get(0).getDisplayedValues()[0], pca.get(1).getDisplayedValues()[1], pca.get(2).getDisplayedValues()[1]};
        tap(place.getButton(DialogInterface.BUTTON_POSITIVE));
        waitFor(() -> String.join("-", names).equals(server(id).getString("hometown")));

        // A file with a PNG name but text content can't be decoded as a picture, so the upload
        // fails with a toast.
        File broken = new File(app.getExternalFilesDir(null), "broken.png");
        Files.write(broken.toPath(), "no picture".getBytes());
        tap(info, R.id.my_info_header_wrap);
        pick(info, broken);
        assertEquals("头像上传失败", ShadowToast.getTextOfLatestToast());
        tap(info, R.id.my_info_header_wrap);
        // Steps.photo writes a 64 by 64 PNG in this colour with full alpha.
        pick(info, Steps.photo(app, "face.png", 0x3366FF));
        // The stored URL names the user id and picture slot 1; for user 42 it would contain
        // "/42_pic_1_".
        waitFor(() -> server(id).getString("pic1").contains("/" + id + "_pic_1_"));
        assertColour(0x3366FF, server(id).getString("pic1"));

        tap(info, R.id.my_info_interest_wrap);
        InterestActivity interests = follow(app, InterestActivity.class);
        LabelsView labels = interests.findViewById(R.id.labels);
        // 健身, 摄影, 宠物, then 健身 again
        for (int i : new int[]{1, 28, 40, 1}) {
            tap(labels.getChildAt(i));
        }
        // Tapping label 1 a second time takes 健身 back out, which leaves the other two joined by a
        // space.
        assertEquals("摄影 宠物", ((EditText) interests.findViewById(R.id.interest)).getText().toString());
        // The right bar button saves and closes the screen, so the test waits for the screen to
        // finish before it checks the server.
        tap(interests, R.id.bar_right_btn);
        waitFor(interests::isFinishing);
        assertEquals("摄影 宠物", server(id).getString("interest"));

        info.finish();
        // Steps.restart clears Keeper's static userVo and launches again, so everything checked
        // below must come from what the app stored or fetched, not from memory.
        MyFragment after = Steps.myTab(Steps.restart(app));
        assertEquals("风之子", text(after.getView(), R.id.my_info_nickname));
        // The number row shows the user id.
        assertEquals(String.valueOf(id), text(after.getView(), R.id.my_info_no));
        MyInfoItemActivity again = Steps.openProfile(app, after);
        assertEquals("风之子", text(again, R.id.my_info_nickname));
        assertEquals(String.valueOf(age), text(again, R.id.my_info_age));
        assertEquals(String.join(" ", names), text(again, R.id.my_info_home));
        assertEquals("摄影 宠物", text(again, R.id.my_info_interest));
        UserVo kept = Keeper.getUser();
        assertEquals(server(id).getString("pic1"), kept.getPic1());
        assertEquals("1995-03-10", kept.getBirthday());
        tap(again, R.id.my_info_age_wrap);
        List<NumberPicker> shown = find(((AlertDialog) dialog(again)).getWindow().getDecorView(), NumberPicker.class);
        // Packing year, month and day into one number (1995*10000+3*100+10 = 19950310) lets a
        // single assert compare all three wheels.
        assertEquals(1995 * 10000 + 3 * 100 + 10, shown.get(0).getValue() * 10000 + shown.get(1).getValue() * 100 + shown.get(2).getValue());
    }

    /**
     * Returns the stub server's record for the user, which the waits above poll.
     */
    private static JSONObject server(long id) {
        return StubServers.api().user(id);
    }

    private static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The picture stored at url is an image of that colour. */
    private static void assertColour(int rgb, String url) {
        // The stub file store keeps the uploaded bytes under the URL that the server saved.
        byte[] data = StubServers.store().getUrl(url).data;
        Bitmap b = BitmapFactory.decodeByteArray(data, 0, data.length);
        // The centre pixel stands for the whole picture, which Steps.photo fills with a single
        // colour.
        int p = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
        // Shifts of 0, 8 and 16 take the blue, green and red bytes, and each may differ by at most
        // 7. For 0x3366FF that is blue 255, green 102 and red 51. Alpha is not compared.
        for (int shift = 0; shift <= 16; shift += 8) {
            assertTrue(url, Math.abs((p >> shift & 0xFF) - (rgb >> shift & 0xFF)) < 8);
        }
    }
}
