/*
 * A Robolectric test walks a logged-in user from the My tab's list of skills into the 家政 form,
 * opens the shop's map from it, taps the map so its single marker moves, types the address and
 * confirms it, then reads that address on the form. The form is held as an ActivityController so
 * it can be paused while the map screen is in front and resumed once that screen finishes, the
 * order Android would run them in. The IM client is unbound after each test.
 */
package com.lornenex.xinfeng.module.my.skill;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static com.lornenex.xinfeng.AppSteps.waitFor;
import static com.lornenex.xinfeng.module.my.skill.SkillSteps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.GridView;

import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.chat.ChatSteps;
import com.lornenex.xinfeng.module.home.HomeSteps;
import com.lornenex.xinfeng.module.main.activity.MainActivity;
import com.lornenex.xinfeng.module.my.activity.ShopAddressActivity;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The shop's place of a skill with a shop (家政): picked on the map and handed back to the skill's form. */
@RunWith(RobolectricTestRunner.class)
public class SkillShopTest extends CleanRouter {
    /**
     * The application Robolectric builds for each test; the step helpers read the activities it
     * starts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void unbind() {
        // Runs after each test so the IM binding made while logging in does not carry into the
        // next one.
        Hmim.unbindIm();
    }

    @Test
    public void aTapOnTheMapMarksTheShopAndItsAddressGoesBackToTheForm() {
        // Started first: the login and the list of skills both talk to these servers.
        ChatSteps.servers();
        MainActivity main = SkillSteps.logInAs(app, ChatSteps.newUser("王师傅", 1));
        // Row 1 is the second of the two groups that SkillSteps.skills waits for; position 0 of
        // its grid is the 家政 skill, as the title check below confirms.
        GridView life = ChatSteps.row(SkillSteps.skills(app, main).findViewById(R.id.recyclerView), 1).findViewById(R.id.gridView);
        // No item view is passed, only position 0 and id 0, which is enough to reach the grid's
        // click listener.
        life.performItemClick(null, 0, 0);
        // Taken as a controller rather than a bare activity so the test can drive the form's pause
        // and resume.
        ActivityController<? extends Activity> form = HomeSteps.controller(nextStarted(app));
        assertEquals("家政", text(form.get(), R.id.bar_center_title));
        tap(form.get().findViewById(R.id.addressView));
        // The form leaves the foreground before the map screen is followed, as when a new screen
        // covers it.
        form.pause();
        ShopAddressActivity shop = follow(app, ShopAddressActivity.class);
        MapView map = shop.findViewById(R.id.location_map);
        // The map opens with one marker; its first position is kept so the wait below can tell
        // that the tap moved it.
        LatLng start = map.getMap().getMapScreenMarkers().get(0).getPosition();

        // A down and an up at the same pixel (30, 40), sharing the down time t and 50 ms apart,
        // are read as a tap.
        long t = SystemClock.uptimeMillis();
        map.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 30, 40, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 30, 40, 0));
        // Passes only while exactly one marker is shown and it sits away from start, so a tap that
        // added a second marker would not pass.
        waitFor(() -> {
            List<Marker> markers = map.getMap().getMapScreenMarkers();
            return markers.size() == 1 && !start.equals(markers.get(0).getPosition());
        });
        // Without the map's web service no address comes back for the point: the owner types it.
        ((EditText) shop.findViewById(R.id.shop_address)).setText("天河路2号");
        // The bar's right button confirms the place, and the screen finishes with it.
        tap(shop.findViewById(R.id.bar_right_btn));
        assertTrue(shop.isFinishing());
        // Resumed only after the map screen has finished, so the returned address is on the form
        // before its text is read.
        form.resume();
        assertEquals("天河路2号", text(form.get(), R.id.addressText));
    }
}
