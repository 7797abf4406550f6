/*
 * Pairs the home view and presenter types. The view adds nothing to IView, and the presenter adds
 * one paged search call with an int that comes back with the result.
 */
package com.lornenex.xinfeng.module.home.presenter;

import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IView;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.SearchParam;

public interface HomeContract {

    public interface View extends IView {
    }

    public interface Presenter extends IPresenter<HomeContract.View> {

        void search(PageParam<SearchParam> pageParam, int what);
    }

}
