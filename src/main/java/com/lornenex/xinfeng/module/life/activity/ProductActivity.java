/*
 * Lists one friend's products in a two-column staggered grid, with pull-to-refresh and
 * pull-to-load paging. refresh resets page to 1 and loadMore advances it; both post a PageParam
 * filtered by the friend's userId to /home/getProductList. showData replaces the list for page 1
 * and appends for any later page. page, pageSize, isRefresh and isLoadMore come from IViewActivity
 * and are shared across these calls. Tapping a product opens /chat/LifeInfoActivity with the
 * friend, the product and the friend's updateTime.
 */
package com.lornenex.xinfeng.module.life.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.Product;

import java.util.ArrayList;
import java.util.List;

public class ProductActivity extends IViewActivity {
    @Override
    protected int layoutRes() {
        return R.layout.activity_product;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    StateView stateView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    List<Product> mData = new ArrayList<>();
    FriendVo mFriendVo;
    LQRAdapterForRecyclerView<Product> mAdapter;

    @Override
    public void resultSuccess(int action, Object t) {

    }

    @Override
    public void resultFail(int action) {

    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {

        // mFriendVo comes from injection and is read immediately here and again in every page
        // request.
        ARouter.getInstance().inject(this);
        barCenterTitle.setText(mFriendVo.getNickname());
        setAdapter();

        // The reload button refetches page 1 without the loading dialog.
        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refresh(false);
            }
        });
        refreshLayout.setPullRefreshEnable(true);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.setOnLoadingListener(new OnPullListener() {
            @Override
            public void onRefresh(AbsRefreshLayout refreshLayout) {
                refresh(true);
            }

            @Override
            public void onLoading(AbsRefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // The first page is loaded on open without a dialog.
        refresh(false);
    }

    private int dp2px(int dp) {
        // Converts dp to pixels using the display density and truncates the result. For example,
        // 10dp at density 2.75 is 27.5, which becomes 27.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, mContext.getResources().getDisplayMetrics());
    }

    private void setAdapter() {
        // The adapter is built once and always works on the same mData list that showData fills.
        if (mAdapter == null) {
            mAdapter = new LQRAdapterForRecyclerView<Product>(mContext, mData, R.layout.product_item_view_pager2) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, Product product, int position) {
                    ImageView ivHeader = helper.getView(R.id.ivHeader);

                    // Each image is a square half the screen width minus 10dp. On a 1080px screen
                    // at density 3 that is 540 - 30 = 510px.
                    int width = getWindowManager().getDefaultDisplay().getWidth() / 2 - dp2px(10);
                    ViewGroup.LayoutParams params = ivHeader.getLayoutParams();
                    params.width = width;
                    params.height = width;
                    ivHeader.setLayoutParams(params);

                    LogUtil.debug("item width " + width);
                    Http.loadImage(ProductActivity.this.mContext, product.getPic1(), ivHeader);
                    helper.setText(R.id.title, product.getTitle()).
                            setText(R.id.price, StringUtil.intToString(product.getPrice()))
                            .setText(R.id.unit, product.getUnit());
                    // Prices of 10 or less hide the price and its label, matching the threshold
                    // OrderAddActivity uses for its title.
                    if (product.getPrice() <= 10) {
                        helper.getView(R.id.priceTab).setVisibility(View.GONE);
                        helper.getView(R.id.price).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.priceTab).setVisibility(View.VISIBLE);
                        helper.getView(R.id.price).setVisibility(View.VISIBLE);
                    }
                }
            };
            mAdapter.setOnItemClickListener((helper, parent, itemView, position) -> {
                // position indexes mData directly, which works because mData is the adapter's own
                // list.
                Product product = mData.get(position);
                // The friend's updateTime string is converted to a long before it is passed on as
                // an extra.
                long updateTime = StringUtil.stringToLong(mFriendVo.getUpdateTime());
                ARouter.getInstance().build("/chat/LifeInfoActivity")
                        .withLong("friendId", mFriendVo.getUserId())
                        .withSerializable("friendVo", mFriendVo)
                        .withSerializable("product", product)
                        .withLong("updateTime", updateTime).navigation(ProductActivity.this);
            });
            StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(mAdapter);
        }
    }

    public void refresh(boolean creatingDialog) {
        // A refresh still in flight makes this call do nothing, because isRefresh is cleared only
        // in showData.
        if (!isRefresh) {
            isRefresh = true;
            page = 1;
            // Only pull-to-refresh passes true here, and showData closes the dialog.
            if (creatingDialog) showLoadDialog();
            ((CommonPresenter) getPresenter()).postJsonNotLoading("/home/getProductList", getPageParam(), new PostCallback() {
                @Override
                public void onResult(String json) {
                    showData(json);
                }
            });
        }
    }

    /**
     * page is advanced before the request, so showData appends instead of replacing. isLoadMore
     * blocks overlapping loads, and no load starts while a refresh is pending.
     */
    private void loadMore() {
        if (!isLoadMore && !isRefresh) {
            isLoadMore = true;
            ++page;
            ((CommonPresenter) getPresenter()).postJsonNotLoading("/home/getProductList", getPageParam(), new PostCallback() {
                @Override
                public void onResult(String json) {
                    showData(json);
                }
            });
        }
    }

    private void showData(String json) {
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.onLoadFinished();

        // With a pageSize of 10, for example, the page 2 response adds items 11 to 20 after the
        // ten already shown.
        List<Product> products = JSON.parseArray(json, Product.class);
        // page equals 1 only after refresh, so a refresh replaces the list while loadMore appends
        // to it.
        if (page == 1)
            mData.clear();
        mData.addAll(products);
        mAdapter.notifyDataSetChangedWrapper();
        closeLoadDialog();
        stateView.hideView();
        // Both flags are cleared together, whichever call started the request, so either refresh
        // or loadMore can run again.
        isRefresh = false;
        isLoadMore = false;
    }

    private PageParam<Product> getPageParam() {
        // The filter Product carries only the friend's userId. The page number and page size come
        // from the shared paging state.
        Product filter = new Product();
        filter.setUserId(mFriendVo.getUserId());
        PageParam<Product> pageParam = new PageParam<>();
        pageParam.setData(filter);
        pageParam.setPageNum(page);
        pageParam.setPageSize(pageSize);
        return pageParam;
    }
}
