/*
 * Pairs the life screen's view with its presenter. The presenter runs a paged life search and tags
 * the result with the caller's what code.
 */
package com.lornenex.xinfeng.module.life.presenter;

import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.param.LifeParam;

public interface LifeContract {

    interface View extends IView {

    }

    interface Presenter extends IPresenter<View> {

        void lifeSearch(PageParam<LifeParam>  param, final int what);

    }
}
