/*
 * Declares the empty view and presenter interfaces that pair the my-module screen with its
 * presenter.
 */
package com.lornenex.xinfeng.module.my.presenter;

import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;

public interface MyContract {


    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {

    }
}
