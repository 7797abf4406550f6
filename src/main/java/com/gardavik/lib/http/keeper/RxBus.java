/*
 * getDefault builds a single lazy instance, guarded by double-checked locking on a volatile field;
 * that instance owns the subject that post feeds and toObservable filters by class.
 */
package com.gardavik.lib.http.keeper;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus: post an object, and each subscriber of its type receives it.
 */
public class RxBus {

    private static volatile RxBus defaultInstance;

    /**
     * toSerialized lets post run from several threads at once; a PublishSubject replays nothing,
     * so late subscribers miss earlier events.
     */
    private final Subject<Object> mBus = PublishSubject.create().toSerialized();

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
