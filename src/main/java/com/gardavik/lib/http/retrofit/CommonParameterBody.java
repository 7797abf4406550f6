/*
 * getCommonRequestBody fills a ParamEntity with device and app fields, turns it and the caller's
 * map into Gson trees, lays the map's entries over the entity's, and wraps the merged object as an
 * OkHttp JSON body.
 */
package com.gardavik.lib.http.retrofit;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.gardavik.lib.http.entity.ParamEntity;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Builds a JSON request body from the caller's fields plus the common client fields of ParamEntity.
 */
public class CommonParameterBody {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    @SuppressLint("HardwareIds")
    public static RequestBody getCommonRequestBody(Context context, HashMap<String, Object> params) {
        ParamEntity entity = new ParamEntity();
        entity.systemName = "Android";
        entity.deviceName = Build.MODEL;
        entity.appkey = context.getPackageName();
        entity.uniqueId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        entity.w = dm.widthPixels;
        entity.h = dm.heightPixels;
        // If the package lookup throws, version stays unset, and so does systemVersion, since it
        // is assigned after the lookup.
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            entity.version = String.valueOf(info.versionCode);
            entity.systemVersion = Build.VERSION.RELEASE;
        } catch (Exception ignored) {
            // 取不到版本时不传
        }
        Gson gson = new Gson();
        // Gson leaves null fields out by default, so unset entity fields are absent from the body
        // rather than sent as null.
        JsonObject body = gson.toJsonTree(entity).getAsJsonObject();
        // params must not be null: its tree would be JsonNull, and getAsJsonObject would throw.
        JsonObject own = gson.toJsonTree(params).getAsJsonObject();
        // Caller entries are added last, so a params key equal to one of the entity's JSON names
        // replaces that common value.
        for (Map.Entry<String, JsonElement> e : own.entrySet()) {
            body.add(e.getKey(), e.getValue());
        }
        return RequestBody.create(JSON, gson.toJson(body));
    }
}
