/*
 * Holds the device's place in static fields that a single Amap location request fills. start
 * builds one client, asks for one high-accuracy fix and registers onLocation. onLocation copies a
 * good fix into the fields that the getters return.
 */
package com.lornenex.xinfeng.base;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.lornenex.xinfeng.util.LogUtil;

/**
 * The device's last known place, filled by one Amap fix after start(). Until a fix arrives the
 * texts are "" (Http then sends its default place) and the coordinates 0.
 */
public class AppLocationUtils {

    private static String province = "";
    private static String city = "";
    private static String area = "";
    private static String address = "";
    private static String adCode = "";
    private static double lng;
    private static double lat;

    /**
     * Non-null once start has built a client; every later start call then returns at once, so only
     * the first call asks for a fix.
     */
    private static AMapLocationClient mClient;

    /** Asks Amap for one fix; called once the app starts. */
    public static void start(Context context) {
        if (mClient != null) return;
        try {
            mClient = new AMapLocationClient(context.getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // Requests a single fix rather than repeated updates.
            option.setOnceLocation(true);
            mClient.setLocationOption(option);
            mClient.setLocationListener(AppLocationUtils::onLocation);
            mClient.startLocation();
        } catch (Throwable e) {
            // No location service here: the defaults stay.
            LogUtil.debug("location start failed", e);
        }
    }

    static void onLocation(AMapLocation location) {
        // A null fix or a non-zero error code leaves every field at its previous value, so readers
        // keep the empty texts and 0 coordinates until a good fix arrives.
        if (location == null || location.getErrorCode() != 0) {
            LogUtil.debug("location failed " + (location == null ? "" : location.getErrorCode() + ":" + location.getErrorInfo()));
            return;
        }
        // All seven fields are overwritten from the same fix, so the place texts and the
        // coordinates describe one location.
        province = location.getProvince();
        city = location.getCity();
        area = location.getDistrict();
        address = location.getAddress();
        adCode = location.getAdCode();
        lng = location.getLongitude();
        lat = location.getLatitude();
        LogUtil.debug("location " + province + " " + city + " " + area + " " + adCode);
    }

    public static String getProvince() {
        return province;
    }

    public static String getCity() {
        return city;
    }

    public static String getArea() {
        return area;
    }

    public static String getAddress() {
        return address;
    }

    public static String getAdCode() {
        return adCode;
    }

    public static double getLng() {
        return lng;
    }

    public static double getLat() {
        return lat;
    }
}
