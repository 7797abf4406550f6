/*
 * getInstance builds one client with double-checked locking on a volatile field; the constructor
 * wires OkHttp and Retrofit once, and getRetrofit returns that same Retrofit for services to be
 * created from.
 */
package com.gardavik.lib.http.retrofit;

import com.gardavik.lib.http.keeper.IConfig;
import com.lornenex.xinfeng.BuildConfig;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The Retrofit instance of the API: Gson replies, RxJava 2 calls, the login token as header "token".
 */
public class RetrofitClient {

    private static volatile RetrofitClient instance;

    private final Retrofit mRetrofit;

    private RetrofitClient() {
        // The interceptor calls IConfig.getToken on every request, so a changed token applies
        // without rebuilding the client; connect, read and write timeouts are all 10 seconds.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .addInterceptor(chain -> chain.proceed(chain.request().newBuilder()
                        .header("token", IConfig.getToken()).build()))
                .build();
        // A slash is appended because Retrofit requires base URLs to end in one; if ApiUrl already
        // ends in a slash, the base gets two.
        mRetrofit = new Retrofit.Builder()
                .baseUrl(BuildConfig.ApiUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public static RetrofitClient getInstance() {
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit() {
        return mRetrofit;
    }
}
