/*
 * Shows a paged, pull-to-refresh list of FriendVo entries fetched from /stat/getStoresList, and
 * opens the add-user screen in convert mode when a row is tapped. initEventAndData injects the
 * routed friend, installs the adapter and pull listeners, then starts a first refresh. refresh and
 * loadMore each post a page request and share showData, which replaces the list on page 1 and
 * appends on later pages. The inherited isRefresh and isLoadMore flags keep duplicate requests
 * from starting, and showData clears them.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.activity.stat.adapter.UserConvertAdapter;
import com.lornenex.xinfeng.module.my.activity.stat.param.StatParam;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.PageParam;

import java.util.ArrayList;
import java.util.List;

/*
* 用户转商户
* */
public class UserConvertActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    StateView stateView;

    /**
     * Created once by setAdapter and backed by mData, so changes go through mData followed by a
     * notify.
     */
    UserConvertAdapter mAdapter;

    @Autowired(name = "friend")
    FriendVo friendVo;


    /**
     * Shared by the adapter and showData, and cleared only when a page-1 reply arrives.
     */
    List<FriendVo> mData = new ArrayList<>();


    @Override
    protected int layoutRes() {
        return R.layout.activity_user_convert;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must run before anything reads friendVo, because this call fills that field from the
        // intent.
        ARouter.getInstance().inject(this);
        barCenterTitle.setText("转为商户");
        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state view's reload button restarts from page 1 without the loading dialog.
                refresh(false);
            }
        });

        setAdapter();

        refreshLayout.setPullRefreshEnable(true);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout refreshLayout) {
                refresh(false);
            }

            @Override
            public void onLoading(AbsRefreshLayout refreshLayout) {
                loadMore();
            }
        });

        refresh(false);
    }

    private void setAdapter() {
        if (mAdapter == null) {
            mAdapter = new UserConvertAdapter(mContext, mData) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, FriendVo vo, int position) {
                    ImageView ivIcon = helper.getView(R.id.ivHeader);

                    // Rows are recycled, so every view in the row is set again from vo on each
                    // bind.
                    Http.loadImage(UserConvertActivity.this.mContext, vo.pic1, ivIcon);
                    helper.setText(R.id.nickname, vo.nickname);
                    helper.setText(R.id.title, vo.signature);
                    helper.setText(R.id.address, vo.shopAddress);
                }
            };

            mAdapter.setOnItemClickListener((helper, parent, itemView, position) -> {
                // Sends the friendVo this screen was opened with, together with actionType
                // convert, whichever row was tapped.
                ARouter.getInstance().build("/stat/AddUserActivity").withSerializable("friend", friendVo).withString("actionType", "convert").navigation();
            });
            recyclerView.setAdapter(mAdapter);
        }
    }


    public void refresh(boolean isShowLoading) {
        // A second refresh is ignored while one is pending. Each refresh restarts at page 1, and
        // showData clears the flag.
        if (!isRefresh) {
            isRefresh = true;
            page = 1;
            if (isShowLoading) {
                showLoadDialog();
            }
            ((CommonPresenter) getPresenter()).postJson("/stat/getStoresList", getPageParam(), new PostCallback() {
                @Override
                public void onResult(String data) {
                    showData(data);
                }
            });
        }
    }

    private void loadMore() {
        // Blocked by either flag. refresh checks only its own flag, so a refresh can start while a
        // load-more is pending, but not the other way round.
        if (!isLoadMore && !isRefresh) {
            isLoadMore = true;
            // page is advanced before the request so getPageParam sends the next number; for
            // example, 1 becomes 2.
            page++;
            ((CommonPresenter) getPresenter()).postJsonNotLoading("/stat/getStoresList", getPageParam(), new PostCallback() {
                @Override
                public void onResult(String data) {
                    showData(data);
                }
            });
        }
    }


    private PageParam<StatParam> getPageParam() {
        Keeper.getUser();
        PageParam<StatParam> param = new PageParam<>();
        StatParam statParam = new StatParam();
        statParam.storeId = 10013L;

        param.setData(statParam);
        // page and pageSize come from the base activity, and page has been set by refresh or
        // loadMore before this runs.
        param.setPageNum(page);
        param.setPageSize(pageSize);
        return param;
    }


    private void showData(String data) {
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.onLoadFinished();
        // The reply is a JSON array of FriendVo. For example, page 1 with 10 items gives 10 rows,
        // and a following page 2 with 10 more gives 20.
        List<FriendVo> list = JSON.parseArray(data, FriendVo.class);
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChangedWrapper();
        closeLoadDialog();
        stateView.hideView();
        // Clearing both flags lets the next pull or reload start a new request.
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void resultSuccess(int id, Object result) {

    }

    @Override
    public void resultFail(int id) {

    }

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }
}
