/*
 * Shows one paged list of providers for a skill code, with a banner carousel as the first row.
 * Refresh and load-more both call the presenter's lifeSearch with the page number, skill code and
 * selected area, and resultSuccess then replaces or extends mData. A refresh that returns
 * providers puts a blank FriendVo at index 0 as the banner placeholder. The isRefresh and
 * isLoadMore flags block overlapping requests and are cleared when a successful result arrives.
 * Tapping a row opens a chat or a product page, depending on the provider's product count and
 * bound account.
 */
package com.lornenex.xinfeng.module.life.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.AppLocationUtils;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.keeper.ConstantUtils;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.lib.refresh.AbsRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.NestRefreshLayout;
import com.lornenex.xinfeng.lib.refresh.OnPullListener;
import com.lornenex.xinfeng.manager.IViewLazyFragment;
import com.lornenex.xinfeng.module.dynamic.fragment.GlideImageLoader;
import com.lornenex.xinfeng.module.life.adapter.HeaderAdapter;
import com.lornenex.xinfeng.module.life.presenter.LifeContract;
import com.lornenex.xinfeng.module.life.presenter.LifePresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.BannerVo;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.LifeVo;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.param.LifeParam;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class LifeCommonFragment extends IViewLazyFragment<LifeContract.Presenter> implements LifeContract.View {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    StateView stateView;
    HeaderAdapter mAdapter;
    /**
     * LifeFragment sets this for each tab before the fragment loads. It is sent both as the skill
     * code and, as text, as the banner category.
     */
    int skillCode = 10013;
    /**
     * Area filter written by LifeFragment's picker. Each value stays null until a choice is made,
     * and "" means no filter at that level.
     */
    String province, city, area;
    List<FriendVo> mData = new ArrayList<>();
    /**
     * Replaced by every successful result, whatever its type. loadPics and the banner click
     * handler both index into it by position.
     */
    ArrayList<BannerVo> bannerList;
    /**
     * Makes lazyLoad trigger only a single refresh over the fragment's life.
     */
    boolean isFirst = true;

    @Override
    protected LifeContract.Presenter onLoadPresenter() {
        return new LifePresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        setAdapter();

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
                refresh(false);
            }

            @Override
            public void onLoading(AbsRefreshLayout refreshLayout) {
                loadMore();
            }
        });
        // Refreshes with the load dialog. If lazyLoad then calls refresh(false) while this request
        // is still in flight, the isRefresh guard drops that call.
        refresh(true);
    }

    /**
     * The adapter is built only once, while mAdapter is null. In the adapter, row 0 binds the
     * banner and other rows bind the picture, nickname, signature and unit, while the price views
     * are hidden.
     */
    private void setAdapter() {
        if (null == mAdapter) {
            mAdapter = new HeaderAdapter(mContext, mData) {
                @Override
                public void convert(LQRViewHolderForRecyclerView viewHolder, FriendVo itemVo, int position) {
                    if (position == 0) {
                        Banner banner = viewHolder.getView(R.id.banner);
                        loadPics(banner);
                    } else {
                        ImageView imageView = viewHolder.getView(R.id.ivHeader);
                        Http.loadImage(LifeCommonFragment.this.mContext, itemVo.pic1, imageView);
                        viewHolder.setText(R.id.nickname, itemVo.nickname);
                        viewHolder.setText(R.id.title, itemVo.signature);
                        viewHolder.setText(R.id.price, StringUtil.intToString(itemVo.bizPrice));
                        viewHolder.setText(R.id.unit, itemVo.getUnit());
                        viewHolder.getView(R.id.priceTab).setVisibility(View.GONE);
                        viewHolder.getView(R.id.price).setVisibility(View.GONE);
                    }
                }
            };
            // Position 0 is the banner row. For other rows, a product count of 0 opens a chat and
            // a positive count opens ProductActivity with the whole FriendVo.
            mAdapter.setOnItemClickListener((holder, group, view, position) -> {
                if (position == 0) {
                    return;
                }
                // mData and adapter positions line up one to one because the placeholder occupies
                // index 0.
                FriendVo friendVo = mData.get(position);
                if (friendVo.getProductNum() == 0) {
                    if (friendVo.getBindId() > 0) {
                        // The cached Keeper.friendVo is passed only when its user id equals the
                        // bound id; otherwise only the bound id goes to the chat.
                        if (null != Keeper.friendVo && Keeper.friendVo.getUserId() == friendVo.getBindId()) {
                            ARouter.getInstance()
                                    .build("/chat/ChatActivity")
                                    .withLong("friendId", Keeper.friendVo.getUserId())
                                    .withSerializable("friendVo", Keeper.friendVo)
                                    .navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/chat/ChatActivity")
                                    .withLong("friendId", friendVo.getBindId())
                                    .navigation();
                        }
                    } else {
                        // With no bound account (bind id 0 or less), the chat opens with the
                        // provider's own user id and FriendVo.
                        ARouter.getInstance()
                                .build("/chat/ChatActivity")
                                .withLong("friendId", friendVo.getUserId())
                                .withSerializable("friendVo", friendVo)
                                .navigation();
                    }
                } else {
                    ARouter.getInstance()
                            .build("/life/ProductActivity")
                            .withSerializable("friendVo", friendVo)
                            .navigation(getActivity());
                }
            });
            recyclerView.setAdapter(mAdapter);
        }
    }

    /**
     * load pics to banner.
     */
    private void loadPics(Banner banner) {
        // With a null or empty list, the banner keeps whatever it showed before.
        if (null == bannerList || bannerList.size() == 0) {
            return;
        }

        LogUtil.debug("banner list size: " + bannerList.size());

        // Titles and image urls are filled in the same order, so index i of each, and the click
        // position, refer to bannerList.get(i).
        List<String> banners = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (BannerVo bannerVo : bannerList) {
            titles.add(bannerVo.getTitle());
            banners.add(bannerVo.getImageUrl());
        }
        banner.update(banners, titles);
        banner.setImageLoader(new GlideImageLoader());
        banner.setBannerStyle(5);
        banner.setIndicatorGravity(7);
        banner.isAutoPlay(true);
        // Waits 3000 ms, i.e. 3 seconds, between slides.
        banner.setDelayTime(3000);
        banner.setBannerAnimation(Transformer.DepthPage);
        // Rounds the banner's corners with a radius of 10 px; setClipToOutline below makes the
        // clipping take effect.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                Rect rect = new Rect(0, 0, view.getWidth(), view.getHeight());
                outline.setRoundRect(rect, 10);
            }
        });
        banner.setOnBannerListener(position -> {
            BannerVo bannerVo = bannerList.get(position);
            // A link type of null or 0 does nothing on click; any other value opens the banner's
            // link url in WebviewActivity.
            if (null == bannerVo.getLinkType() || 0 == bannerVo.getLinkType()) {
            } else {
                ARouter.getInstance()
                        .build("/base/WebviewActivity")
                        .withString("title", bannerVo.getLinkTitle())
                        .withString("url", bannerVo.getLinkUrl())
                        .navigation();
            }
        });
        banner.setClipToOutline(true);
        banner.start();
    }

    /**
     * Starts page 1 again; results with WHAT_REFRESH_DATA replace the list. Passing loading shows
     * a blocking dialog, which resultSuccess closes.
     */
    public void refresh(boolean loading) {
        if (isRefresh) {
            return;
        } else {
            isRefresh = true;
        }
        page = 1;
        if (loading) {
            showLoadDialog();
        }
        getPresenter().lifeSearch(getPageParam(), ConstantUtils.WHAT_REFRESH_DATA);
    }

    /**
     * Increments page before the request, so the first load-more after a refresh asks for page 2.
     */
    private void loadMore() {
        if (isLoadMore) {
            return;
        } else {
            isLoadMore = true;
        }
        page++;
        getPresenter().lifeSearch(getPageParam(), ConstantUtils.WHAT_LOADMORE_DATA);
    }

    private PageParam<LifeParam> getPageParam() {
        // Expects a stored user, because its sex is read unconditionally below.
        UserVo userVo = Keeper.getUser();
        PageParam<LifeParam> pageParam = new PageParam<>();
        LifeParam lifeParam = new LifeParam();
        lifeParam.setAppId("com.lornenex.xinfeng");
        lifeParam.setBannerCategory("" + skillCode);
        lifeParam.setBannerFlag(0);
        lifeParam.setSkillCode(skillCode);
        lifeParam.setSex(userVo.getSex());
        lifeParam.setSelectedProvince(province);
        lifeParam.setSelectedCity(city);
        lifeParam.setSelectedArea(area);
        // A located ad code is preferred; the user's hometown is sent only when no ad code is
        // available.
        if (StringUtil.isNotEmpty(AppLocationUtils.getAdCode())) {
            lifeParam.setAdCode(AppLocationUtils.getAdCode());
        } else {
            lifeParam.setHometown(userVo.getHometown());
        }
        pageParam.setData(lifeParam);
        pageParam.setPageNum(page);
        pageParam.setPageSize(pageSize);
        return pageParam;
    }

    /**
     * Only logs the result code.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug("==result code3==" + resultCode);
    }

    @Override
    public void resultSuccess(int type, Object obj) {
        closeLoadDialog();
        LifeVo lifeVo = (LifeVo) obj;
        // Read before the switch, so banners are refreshed by load-more results too.
        bannerList = lifeVo.bannerList;
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setPullLoadEnable(true);
        switch (type) {
            case ConstantUtils.WHAT_REFRESH_DATA:
                if (null != lifeVo.getFriendList() && lifeVo.getFriendList().size() > 0) {
                    mData.clear();
                    mData.addAll(lifeVo.getFriendList());
                    // The blank item takes index 0, so provider i of the response ends up at
                    // adapter position i + 1, behind the banner row.
                    mData.add(0, new FriendVo());
                    mAdapter.notifyDataSetChangedWrapper();
                } else {
                    // An empty refresh keeps the previous rows and only shows a toast.
                    ToastUtil.showTextToast(mContext, "暂无更多数据");
                }
                closeLoadDialog();
                stateView.hideView();
                // Cleared here so the next pull or picker choice can refresh again.
                isRefresh = false;
                break;
            case ConstantUtils.WHAT_LOADMORE_DATA:
                if (null != lifeVo.getFriendList() && lifeVo.getFriendList().size() > 0) {
                    mData.addAll(lifeVo.getFriendList());
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showTextToast(mContext, "数据返回为空");
                }
                // Cleared so a further pull can request the next page.
                isLoadMore = false;
                break;
        }
        // Runs for both request types after their results are applied.
        refreshLayout.onLoadFinished();
    }

    @Override
    public void resultFail(int type) {

    }

    /**
     * Called by the lazy base class when the fragment becomes visible; isFirst limits this to one
     * call of refresh(false).
     */
    @Override
    protected void lazyLoad() {
        if (isFirst) {
            isFirst = false;
            refresh(false);
        }
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_life_common;
    }
}
