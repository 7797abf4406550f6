/*
 * Map screen for picking a shop location. It opens at the coordinates and address held by
 * AppLocationUtils, with a draggable marker. Each map tap or marker drag end moves the marker,
 * stores its coordinates in lat and lng, and starts an asynchronous reverse geocode whose result
 * replaces the address text. The activity also serves as the map's location source: it requests
 * one high-accuracy location, passes it to the map and reverse-geocodes it the same way. The bar's
 * right button packs lat, lng and the current address text into a UserVo in Keeper.addressBo and
 * closes the screen; MapView lifecycle calls are forwarded from the matching activity callbacks.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.AppLocationUtils;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.presenter.MyContract;
import com.lornenex.xinfeng.module.my.presenter.MyPresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.vo.UserVo;

public class ShopAddressActivity extends IViewActivity<MyContract.Presenter>
        implements MyContract.View, LocationSource, AMapLocationListener,
        GeocodeSearch.OnGeocodeSearchListener, AMap.OnMapClickListener, AMap.OnMarkerDragListener {

    @BindView(R.id.shop_address)
    EditText addressText;

    @BindView(R.id.bar_right_btn)
    Button button;

    /**
     * Looked up with findViewById rather than bound, and it must receive the activity's lifecycle
     * calls as done below.
     */
    MapView mapView;
    private AMap aMap;

    private OnLocationChangedListener mListener;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationOption;
    private GeocodeSearch geocodeSearch;
    private Marker marker;
    private UiSettings uiSettings;

    /**
     * Last chosen position, read by onClick when saving; set from AppLocationUtils at start and by
     * each resetMarker call.
     */
    double lat;
    double lng;

    @Override
    protected MyContract.Presenter onLoadPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_shop_address;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this,getMyColor(R.color.hm_status_bar_background), 0);
        barCenterTitle.setText("地址");
        button.setVisibility(View.VISIBLE);

        addressText.setText(AppLocationUtils.getAddress());

        mapView = findViewById(R.id.location_map);
        // MapView needs onCreate with the saved state before getMap is used.
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setMapType(AMap.MAP_TYPE_NORMAL);
        uiSettings = aMap.getUiSettings();
        setMapAttribute();
        new MaterialDialog.Builder(this)
                .title("提示")
                .content("点击即可切换位置")
                .positiveText("知道了")
                .positiveColor(Color.parseColor("#fe759c"))
                .build()
                .show();
    }

    private void setMapAttribute(){
        // This zoom animation is followed at once by moveCamera with zoom 17, tilt 0 and bearing
        // 30, which sets the final view.
        aMap.animateCamera(CameraUpdateFactory.zoomTo(17));
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);

        aMap.setLocationSource(this);

        lng = AppLocationUtils.getLng();
        lat = AppLocationUtils.getLat();

        LatLng latLng = new LatLng(AppLocationUtils.getLat(),AppLocationUtils.getLng());

        CameraUpdate cameraUpdate = CameraUpdateFactory.newCameraPosition(new CameraPosition(latLng,17,0,30));
        aMap.moveCamera(cameraUpdate);

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.title(AppLocationUtils.getCity()).snippet(AppLocationUtils.getAddress());
        // Only this first marker is draggable. Markers made by resetMarker do not set draggable,
        // so after the first move only map taps relocate it.
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                .decodeResource(getResources(),R.drawable.location_icon)));
        marker = aMap.addMarker(markerOptions);

        // The listeners are registered last, after the marker exists and geocodeSearch is ready,
        // because the tap and drag handlers use both.
        geocodeSearch = new GeocodeSearch(this);
        geocodeSearch.setOnGeocodeSearchListener(this);
        aMap.setOnMapClickListener(this);
        aMap.setOnMarkerDragListener(this);

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mListener = listener;
        // The client is created only once per activation, and setOnceLocation(true) makes it
        // deliver a single location. deactivate destroys it, so a later activate builds a new one.
        if (mLocationClient == null) {
            mLocationClient = new AMapLocationClient(this);
            mLocationOption = new AMapLocationClientOption();
            mLocationClient.setLocationListener(this);
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            mLocationOption.setOnceLocation(true);
            mLocationClient.setLocationOption(mLocationOption);
            mLocationClient.startLocation();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (mListener != null && amapLocation != null) {
            // Error code 0 means a usable location; other codes are only logged, leaving the
            // marker and the address unchanged.
            if (amapLocation.getErrorCode() == 0) {
                mListener.onLocationChanged(amapLocation);

                LogUtil.debug("address info, 当前纬度:" + amapLocation.getLatitude() + "当前经度" + amapLocation.getLongitude());
                LatLonPoint latLonPoint = new LatLonPoint(amapLocation.getLatitude(),amapLocation.getLongitude());
                // Reverse-geocodes within 200 m of the location, using the map's own coordinate
                // system; the answer arrives in onRegeocodeSearched.
                RegeocodeQuery query = new RegeocodeQuery(latLonPoint,200,GeocodeSearch.AMAP);
                geocodeSearch.getFromLocationAsyn(query);
            } else {
                String errText = "address info, 定位失败" + amapLocation.getErrorCode()+ ":" + amapLocation.getErrorInfo();
                LogUtil.debug(errText);
            }
        }
    }

    @Override
    public void deactivate() {
        mListener = null;
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
            mLocationClient = null;
        }
    }

    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // 1000 is the success code of the geocode service
        if (rCode == 1000){
            LogUtil.debug("address info, 当前位置信息:" + regeocodeResult.getRegeocodeAddress().getFormatAddress());
            // Overwrites any text the user typed, each time a lookup returns.
            addressText.setText(regeocodeResult.getRegeocodeAddress().getFormatAddress());
        }else {
            // On failure the address text keeps its previous value, while lat and lng already hold
            // the newly chosen point.
            Toast.makeText(getApplication(),"获取当前位置信息失败",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {

    }

    @Override
    public void onMarkerDragStart(Marker marker) {

    }

    @Override
    public void onMarkerDrag(Marker marker) {

    }

    @Override
    public void onMapClick(LatLng latLng) {
        resetMarker(latLng);
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        resetMarker(marker.getPosition());
    }

    /**
     * Replaces the marker instead of moving it, then records the point in lat and lng before
     * starting the address lookup.
     */
    private void resetMarker(LatLng latLng){
        if (marker != null){
            marker.remove();
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.location_icon));
        options.position(latLng);
        marker = aMap.addMarker(options);

        LogUtil.debug("address info 当前纬度:" + latLng.latitude + "当前经度" + latLng.longitude);
        LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,latLng.longitude);

        lng = latLng.longitude;
        lat = latLng.latitude;

        RegeocodeQuery regeocodeQuery = new RegeocodeQuery(latLonPoint,200,GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(regeocodeQuery);
    }

    @Override
    public void resultSuccess(int id, Object data) {
        // Not reached by the save button, which stores the address locally and finishes without a
        // presenter call.
        showDialog("保存成功！");
    }

    @Override
    public void resultFail(int id) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The map is destroyed here, after the activity's own teardown.
        mapView.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mapView.onSaveInstanceState(outState);
    }

    @OnClick({R.id.bar_right_btn})
    public void onClick(View view){
        if (view.getId() == R.id.bar_right_btn){
            final UserVo bo = new UserVo();
            bo.setLng(lng);
            bo.setLat(lat);
            bo.setShopAddress(addressText.getText().toString());
            // Keeper.addressBo hands the result back through shared static state rather than an
            // activity result.
            Keeper.addressBo = bo;
            finish();
        }
    }

}
