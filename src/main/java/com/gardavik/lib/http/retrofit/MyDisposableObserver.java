/*
 * Observer base class that checks connectivity once when the subscription starts. When the device
 * is offline it reports a NetWorkIoException and disposes itself; onNext, onError and onComplete
 * are empty hooks.
 */
package com.gardavik.lib.http.retrofit;

import android.content.Context;

import com.blankj.utilcode.utils.NetworkUtils;

import io.reactivex.observers.DisposableObserver;

/**
 * 功能描述：一个自定义的被观察者观察者
 */
public class MyDisposableObserver<T> extends DisposableObserver<T>{

    private Context mContext;
    public MyDisposableObserver(Context context){
        mContext = context;
    }


    @Override
    protected void onStart() {
        // 判断网络
        boolean available = NetworkUtils.isAvailable(mContext);
        // RxJava calls onStart from onSubscribe, before any item. Failing either check sends the
        // error first and then disposes, so no items follow it.
        if(!NetworkUtils.isConnected(mContext) || !available){
            onError(new NetWorkIoException());
            dispose();
        }
    }

    @Override
    public void onNext(T t) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }
}
