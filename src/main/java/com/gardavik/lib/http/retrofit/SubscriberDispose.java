/*
 * builder returns a new instance and dispose returns this, so calls chain; a null handle or one
 * already disposed is skipped.
 */
package com.gardavik.lib.http.retrofit;

import io.reactivex.disposables.Disposable;

/**
 * Ends subscriptions that are still running.
 */
public class SubscriberDispose {

    public static SubscriberDispose builder() {
        return new SubscriberDispose();
    }

    public SubscriberDispose dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        return this;
    }
}
