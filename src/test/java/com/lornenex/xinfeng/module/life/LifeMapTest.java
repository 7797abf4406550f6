/*
 * Opens the shop map for user 10100 after a login. It checks that there is exactly one marker, at
 * the latitude and longitude the stub API stores for that user, and that the camera sits at zoom
 * 17 centred on the shop's latitude. Only the map's marker and camera getters are read.
 */
package com.lornenex.xinfeng.module.life;

import static com.lornenex.xinfeng.AppSteps.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.Marker;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.home.HomeSteps;
import com.lornenex.xinfeng.module.life.activity.LifeMapActivity;

import java.util.List;
import java.util.Random;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.server.StubServers;

/** The map of a shop given by its id: the place is looked up, marked and centred (no tiles are drawn here). */
@RunWith(RobolectricTestRunner.class)
public class LifeMapTest extends CleanRouter {
    @Test
    public void mapMarksTheShop() {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        // The same random 11-digit mobile scheme as the other tests, here with the prefix 18.
        String mobile = "18" + (100000000 + new Random().nextInt(900000000));
        StubServers.api().addUser(mobile, "pass1234", "阿风", 1, 26);
        // The map activity is built only after the login has finished.
        HomeSteps.logIn(app, mobile, "pass1234");
        LifeMapActivity map = Robolectric.buildActivity(LifeMapActivity.class,
                new Intent(app, LifeMapActivity.class).putExtra("friendId", 10100L)).setup().get();
        MapView view = map.findViewById(R.id.location_map);
        // The marker appears once the place has been looked up, so the test waits for it.
        waitFor(() -> view.getMap().getMapScreenMarkers().size() > 0);
        List<Marker> markers = view.getMap().getMapScreenMarkers();
        JSONObject shop = StubServers.api().user(10100L);
        assertEquals(1, markers.size());
        assertEquals(shop.getDoubleValue("lat"), markers.get(0).getPosition().latitude, 1e-9);
        assertEquals(shop.getDoubleValue("lng"), markers.get(0).getPosition().longitude, 1e-9);
        assertEquals(17f, view.getMap().getCameraPosition().zoom, 0.01);
        // The centre is checked to within 1e-4, looser than the 1e-9 used for the marker.
        assertEquals(shop.getDoubleValue("lat"), view.getMap().getCameraPosition().target.latitude, 1e-4);
    }
}
