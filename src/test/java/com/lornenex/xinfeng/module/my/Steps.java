package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.type;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.NumberPicker;

import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.MyInfoItemActivity;
import com.lornenex.xinfeng.module.my.fragment.MyFragment;
import com.lornenex.xinfeng.AppSteps;
import com.lornenex.xinfeng.Start;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.robolectric.Robolectric;

import stubs.server.StubServers;

/** What a user does on the screens: start the app, log in, tap, type, pick a picture, wait for the server. */
final class Steps {
    private Steps() {
    }

    /** A new account on the server; returns its user id. */
    static long newUser(String mobile, String nickname) {
        return StubServers.api().addUser(mobile, "pass1234", nickname, 2, 25).getLongValue("userId");
    }

    /** From the launcher's screens: password login with the account of mobile. */
    static void logIn(Application app, String mobile) {
        AppSteps.logIn(app, mobile, "pass1234");
        waitFor(Keeper::isLogin);
    }

    static <T extends Activity> T open(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /** The dialog that screen shows last. */
    static Dialog dialog(Activity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog last = AppSteps.dialog(screen, Dialog.class);
        if (last == null) {
            throw new AssertionError("no dialog on " + screen);
        }
        return last;
    }

    /** A photo in the phone's storage: a PNG of one colour. */
    static File photo(Application app, String name, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color | Color.BLACK);
        File file = new File(app.getExternalFilesDir(null), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The user picks file in the picker that screen opened for a result. */
    static void pick(Activity screen, File file) {
        Intent request = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
        shadowOf(screen).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user turns the wheel to value (as a fling would, telling its listener). */
    static void spin(NumberPicker wheel, int value) throws Exception {
        Method set = NumberPicker.class.getDeclaredMethod("setValueInternal", int.class, boolean.class);
        set.setAccessible(true);
        set.invoke(wheel, value, true);
    }

    /** From the My tab: a press on the card opens the profile screen. */
    static MyInfoItemActivity openProfile(Application app, MyFragment my) {
        View card = my.getView().findViewById(R.id.my_info2);
        card.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        card.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        return follow(app, MyInfoItemActivity.class);
    }

    /** The app's process ends (what it keeps in memory is gone, its files stay) and the app starts again. */
    static MainActivity restart(Application app) throws Exception {
        Field cached = Keeper.class.getDeclaredField("userVo");
        cached.setAccessible(true);
        cached.set(null, null);
        return (MainActivity) Start.launch(app);
    }

    /** A new start of the app, logged in with the account of mobile on the way: the main screen. */
    static MainActivity logInToMain(Application app, String mobile) {
        logIn(app, mobile);
        return follow(app, MainActivity.class);
    }

    /** The My tab of the main screen, tapped. */
    static MyFragment myTab(MainActivity main) {
        tap(main, R.id.main_tab_my);
        return (MyFragment) main.getSupportFragmentManager().findFragmentByTag("main_tab_4");
    }
}
