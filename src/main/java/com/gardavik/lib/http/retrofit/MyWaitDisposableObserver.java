/*
 * Observer that adds itself to the caller's CompositeDisposable in its constructor, so clearing or
 * disposing that container also cancels it; onComplete and onError do nothing by default.
 */
package com.gardavik.lib.http.retrofit;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

/**
 *
 * 加入 CompositeDisposable 统一管理的Observer
 * @param <T>
 */

public abstract class MyWaitDisposableObserver<T> extends DisposableObserver<T> {

  public MyWaitDisposableObserver(CompositeDisposable mComDisposable) {
    mComDisposable.add(this);
  }

  @Override
  public void onComplete() {

  }

  @Override
  public void onError(Throwable e) {

  }
}
