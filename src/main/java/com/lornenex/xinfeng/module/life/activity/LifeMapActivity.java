/*
 * Shows one friend's position on an AMap 2D map with a single marker. initEventAndData injects the
 * launch extras, then uses the passed FriendVo or asks ChatPresenter for it by friendId. loadMap
 * builds the map only once a FriendVo is available. mapView stays null until loadMap runs, so the
 * lifecycle overrides forward onResume, onPause and onDestroy to the map only when it exists.
 */
package com.lornenex.xinfeng.module.life.activity;

import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.listener.FriendInfoListener;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.chat.presenter.ChatPresenter;
import com.lornenex.xinfeng.vo.FriendVo;

public class LifeMapActivity extends IViewActivity {
    MapView mapView;
    FriendVo mFriendVo;
    long friendId;

    @Override
    protected int layoutRes() {
        return R.layout.activity_life_map;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        barCenterTitle.setText("位置");
        // Injection must run before the null check below, because it is what fills mFriendVo and
        // friendId from the Intent.
        ARouter.getInstance().inject(this);
        // Without a passed FriendVo, the friend is fetched asynchronously and the map is built in
        // the callback, so mapView stays null until that result arrives.
        if (null == mFriendVo) {
            ((ChatPresenter) mPresenter).getFriendInfo(friendId, 0L, new FriendInfoListener() {
                @Override
                public void friendInfo(FriendVo friend) {
                    LifeMapActivity.this.mFriendVo = friend;
                    loadMap(savedInstanceState);
                }
            });
        } else {
            loadMap(savedInstanceState);
        }
    }

    private void loadMap(Bundle savedInstanceState) {
        mapView = (MapView) findViewById(R.id.location_map);
        // The MapView must get onCreate with the saved state before getMap is called. The
        // lifecycle forwarding below depends on mapView being assigned here.
        mapView.onCreate(savedInstanceState);

        AMap aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        // The animated zoom is followed by moveCamera, which places the camera directly at the
        // friend's position with zoom 17, tilt 0 and bearing 30.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(17));
        LatLng latLng = new LatLng(mFriendVo.lat, mFriendVo.lng);
        CameraUpdate cu = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng, 17f, 0, 30));
        aMap.moveCamera(cu);
        MarkerOptions options = new MarkerOptions();
        options.position(latLng);
        options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_icon)));
        aMap.addMarker(options);
    }

    @Override
    public void resultSuccess(int action, Object t) {

    }

    @Override
    public void resultFail(int action) {

    }

    //生命周期管理
    @Override
    public void onDestroy() {
        super.onDestroy();
        // mapView is still null if loadMap never ran, for example while the friend fetch is
        // pending.
        if (null != mapView)
            mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (null != mapView)
            mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mapView)
            mapView.onPause();
    }
}
