/*
 * Presenter lifecycle: attachView binds a view with its context and fragment manager, and
 * detachView releases them.
 */
package com.lornenex.xinfeng.manager;

import android.content.Context;
import android.support.v4.app.FragmentManager;

public interface IPresenter<T extends IView> {
    void attachView(Context context, FragmentManager fragmentManager, T view);

    void detachView();
}
