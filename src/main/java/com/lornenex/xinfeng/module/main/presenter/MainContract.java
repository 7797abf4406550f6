/*
 * Pairs a main-screen view, which receives arbitrary event objects, with a presenter that takes an
 * image path to upload.
 */
package com.lornenex.xinfeng.module.main.presenter;

import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;

public interface MainContract {

    interface View extends IView {
        void listerEvent(Object object);
    }

    interface Presenter extends IPresenter<View> {
        void uploadHeaderImage(String imagePath);
    }
}
