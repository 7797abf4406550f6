/*
 * Relays UserVo events published on the shared RxBus to the attached view. The subscription is
 * made in the constructor and delivered on the Android main thread. The consumer passes each event
 * to listerEvent only while a view is attached, so events that arrive before attach or after
 * detach are dropped. detachView disposes the subscription before the base class detaches.
 */
package com.lornenex.xinfeng.module.main.presenter;

import com.gardavik.lib.http.keeper.RxBus;
import com.gardavik.lib.http.retrofit.SubscriberDispose;
import com.lornenex.xinfeng.api.impl.IUserModel;
import com.lornenex.xinfeng.api.impl.UserModel;
import com.lornenex.xinfeng.manager.BasePresenter;
import com.lornenex.xinfeng.vo.UserVo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

public class MainPresenter extends BasePresenter<MainContract.View, IUserModel> implements MainContract.Presenter {

    /**
     * Held so that detachView can end the bus subscription.
     */
    Disposable obsLogin;

    public MainPresenter() {
        this.mModel = new UserModel();

        obsLogin = RxBus.getDefault().toObservable(UserVo.class).observeOn(AndroidSchedulers.mainThread()).subscribe(mConsumer);

    }

    Consumer<Object> mConsumer = new Consumer<Object>() {
        @Override
        public void accept(Object o) throws Exception {
            if (getmView() != null) {
                getmView().listerEvent(o);
            }
        }
    };

    @Override
    public void detachView() {
        doCancel();
        super.detachView();
    }

    private void doCancel() {
        SubscriberDispose.builder().dispose(obsLogin);
    }

}
