/*
 * An empty view interface and a presenter bound to it, adding nothing beyond IView and IPresenter.
 */
package com.lornenex.xinfeng.module.dynamic.presenter;

import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;

/**
 * 通讯录的接口
 */
public interface AddressContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {


    }
}
