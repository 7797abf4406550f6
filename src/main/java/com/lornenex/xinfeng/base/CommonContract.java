/*
 * Declares an empty View and Presenter pair, the contract that CommonPresenter binds to.
 */
package com.lornenex.xinfeng.base;

import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;

public interface CommonContract {

    interface View extends IView {
    }

    interface Presenter extends IPresenter<View> {
    }
}
