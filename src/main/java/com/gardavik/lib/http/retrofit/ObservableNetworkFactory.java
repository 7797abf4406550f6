/*
 * Lazily creates one shared factory whose observables never emit items. On subscribe, each one
 * fails at once: with NetWorkIoException when the device is offline, or with a plain IOException
 * otherwise.
 */
package com.gardavik.lib.http.retrofit;

import android.content.Context;

import com.blankj.utilcode.utils.NetworkUtils;
import com.gardavik.lib.http.keeper.RxBus;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

import java.io.IOException;

public class ObservableNetworkFactory {

  private static ObservableNetworkFactory instance;

  public static ObservableNetworkFactory getDefault() {
    if (instance == null) {
      // The double-checked creation locks on RxBus.class, so it shares that monitor with any other
      // code that synchronizes on it.
      synchronized (RxBus.class) {
        if (instance == null) {
          instance = new ObservableNetworkFactory();
        }
      }
    }
    return instance;
  }

  public <T> ObservableNetwork<T> create(Context context) {
    return new ObservableNetwork<>(context);
  }

  private final class ObservableNetwork<T> extends Observable<T> {



    Context mContext;
    public ObservableNetwork(Context context) {

      // Only the application context is kept, so the observable holds no reference to the caller's
      // shorter-lived context.
      mContext = context.getApplicationContext();

    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {

      // 无网络时发出 NetWorkIoException，否则发出普通 IOException
      observer.onSubscribe(Disposables.empty());
      boolean available = NetworkUtils.isAvailable(mContext);
      if(!NetworkUtils.isConnected(mContext) || !available){
        observer.onError(new NetWorkIoException());
      } else {
        observer.onError(new IOException());
      }
    }
  }
}
