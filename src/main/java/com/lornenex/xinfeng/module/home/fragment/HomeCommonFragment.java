/*
 * Shows a rounded, auto-playing banner and a vertically paged list of user cards, and fills both
 * from the presenter's search results. refresh requests page 1 and loadMore requests the next
 * page. The isRefresh and isLoadMore flags block a second request while one is pending.
 * resultSuccess replaces or appends friendList, stores several server values in Keeper and may
 * open prompt dialogs. resultFail rolls back a failed page increment. onResume and lazyLoad start
 * new refreshes when a stored search filter is waiting, when enough time has passed, or on the
 * first visible load. Taps on card sub-views open chat, call, order or profile screens through
 * ARouter.
 */
package com.lornenex.xinfeng.module.home.fragment;

import android.content.Intent;
import android.graphics.Outline;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.AppLocationUtils;
import com.lornenex.xinfeng.base.listener.CommonAdapterListener;
import com.lornenex.xinfeng.keeper.ConstantUtils;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewLazyFragment;
import com.lornenex.xinfeng.manager.layout.OnViewPagerListener;
import com.lornenex.xinfeng.manager.layout.ViewPagerLayoutManager;
import com.lornenex.xinfeng.module.dynamic.fragment.GlideImageLoader;
import com.lornenex.xinfeng.module.home.adapter.HomeUserAdapter;
import com.lornenex.xinfeng.module.home.presenter.HomeContract;
import com.lornenex.xinfeng.module.home.presenter.HomePresenter;
import com.lornenex.xinfeng.util.DownloadUtils;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.BannerVo;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.Product;
import com.lornenex.xinfeng.vo.SearchParam;
import com.lornenex.xinfeng.vo.SearchVo;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.param.SearchBo;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class HomeCommonFragment extends IViewLazyFragment<HomeContract.Presenter> implements HomeContract.View {

    /**
     * Sent as the banner category in every search. It also decides whether getPageParam fills in
     * the location ("yd_city") and whether it applies the default opposite-sex filter.
     */
    public String bannerCode = "yd_recommend";
    private HomeUserAdapter homeUserAdapter;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.user_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.bar_center_title)
    TextView barCenterTitle;
    /**
     * Replaced on each successful refresh. A banner tap uses the tapped position as an index into
     * it, which works because updateBanner builds the image list in the same order.
     */
    List<BannerVo> bannerList;
    /**
     * Reused lists: updateBanner clears and refills these two as parallel lists, so index i of
     * each belongs to the same banner.
     */
    List<String> titleList = new ArrayList<>();
    List<String> bannerImageList = new ArrayList<>();
    /**
     * Time of the latest refresh or load-more request. lazyLoad compares it with the current time
     * to decide whether the list is stale.
     */
    long requestTime = System.currentTimeMillis();
    private ViewPagerLayoutManager mLayoutManager;
    /**
     * The single list given to the adapter. Click handlers index it by adapter position, so it is
     * cleared and refilled in place rather than replaced.
     */
    private List<FriendVo> friendList = new ArrayList<>();
    /**
     * Update, sex and city dialogs are dismissed and rebuilt on each call. Header and info dialogs
     * are built once and then reused.
     */
    MaterialDialog updateDialog, sexDialog, headerDialog, infoDialog, cityDialog;

    @BindView(R.id.stateView)
    StateView stateView;
    /**
     * Search filter taken from Keeper in onResume. It stays in effect for later refreshes and
     * load-mores until another filter replaces it; null means no filter.
     */
    SearchBo searchBo;
    /**
     * Makes the first lazyLoad refresh without checking how long ago the last request was.
     */
    boolean isFirst = true;

    @Override
    protected HomeContract.Presenter onLoadPresenter() {
        return new HomePresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        barCenterTitle.setText("友情信封");
        initBanner();
        initUser();

        // The reload button shows the loading view and calls refresh. refresh does nothing while a
        // refresh is still pending.
        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                stateView.showLoadingView();
                refresh();
            }
        });

        // Refreshes at once. A first lazyLoad that arrives before this request finishes is dropped
        // by the isRefresh guard in refresh.
        refresh();
    }


    private void initBanner() {
        banner.setBannerStyle(5);
        banner.setImageLoader(new GlideImageLoader());
        banner.setIndicatorGravity(0);
        // Rounds the banner corners to a radius of 10 px. setClipToOutline below is what makes the
        // outline actually clip the content.
        banner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 10);
            }
        });
        banner.setClipToOutline(true);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // position follows the order of the list passed to banner.update, which is
                // bannerList's order.
                BannerVo vo = bannerList.get(position);
                // A null or 0 linkType means the banner only displays and opens nothing.
                if (vo.getLinkType() != null && vo.getLinkType() != 0) {
                    ARouter.getInstance()
                            .build("/base/WebviewActivity")
                            .withString("title", vo.getLinkTitle())
                            .withString("url", vo.getLinkUrl())
                            .navigation();
                }
            }
        });
        // 10 * 1000 ms, so each slide stays for 10 seconds.
        banner.setDelayTime(10 * 1000);
        banner.isAutoPlay(true);
        banner.start();
    }

    /**
     * 更新Banner
     */
    private void updateBanner(List<BannerVo> list) {
        // Cleared first so the banner shows only the newest items, not a mix of old and new.
        bannerImageList.clear();
        titleList.clear();
        for (BannerVo vo : list) {
            bannerImageList.add(vo.getImageUrl());
            titleList.add(vo.getTitle());
        }
        banner.update(bannerImageList, titleList);
    }


    public void initUser() {
        // Pages vertically, one user card per screen. onPageSelected below reports when the last
        // page is reached.
        mLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        homeUserAdapter = new HomeUserAdapter(new CommonAdapterListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position is an index into friendList, the same list the adapter was given.
                FriendVo vo = friendList.get(position);
                // Parsed once and passed to the profile and chat screens as "updateTime".
                long updateTime = StringUtil.stringToLong(vo.updateTime);
                switch (view.getId()) {
                    case R.id.user_header:
                        // Opens LifeInfoActivity with a Product built from the user's fields only
                        // when bizCode is "10010" and bizStatus is 1. Because of the &&
                        // short-circuit, bizStatus is read only when the code matches. In every
                        // other case PersonInfoActivity opens instead.
                        if ("10010".equals(vo.bizCode) && 1 == vo.bizStatus.intValue()) {
                            Product service = new Product();
                            service.setProductId(vo.bizCode);
                            service.setTitle(vo.getSignature());
                            service.setPrice(vo.bizPrice);
                            service.setUnit(vo.getUnit());
                            service.setPic1(vo.getPic1());
                            ARouter.getInstance()
                                    .build("/chat/LifeInfoActivity")
                                    .withSerializable("product", service)
                                    .withString("friendIcon", vo.getPic1())
                                    .withLong("friendId", vo.getUserId())
                                    .withSerializable("friendVo", vo)
                                    .withLong("updateTime", updateTime)
                                    .navigation(getActivity());
                        } else {
                            ARouter.getInstance()
                                    .build("/chat/PersonInfoActivity")
                                    .withString("friendIcon", vo.getPic1())
                                    .withLong("friendId", vo.getUserId())
                                    .withSerializable("friendVo", vo)
                                    .withLong("updateTime", updateTime)
                                    .navigation(getActivity());
                        }
                        break;

                    case R.id.videoWrap:
                        // Starts a call screen with requestType 2, msgId 0 and this user as the
                        // callee (isSender true).
                        ARouter.getInstance()
                                .build("/chat/RealVideoActivity")
                                .withInt("requestType", 2)
                                .withLong("msgId", 0L)
                                .withBoolean("isSender", true)
                                .withLong("friendId", vo.getUserId())
                                .withSerializable("friend", vo)
                                .navigation();
                        break;
                    case R.id.voiceWrap:
                        // A "10010" bizCode opens the order screen. Any other code opens the same
                        // call screen as the video button, but with requestType 1.
                        if ("10010".equals(vo.bizCode)) {
                            ARouter.getInstance()
                                    .build("/chat/OrderAddActivity")
                                    .withSerializable("friend", vo)
                                    .navigation();
                        } else {
                            ARouter.getInstance()
                                    .build("/chat/RealVideoActivity")
                                    .withInt("requestType", 1)
                                    .withLong("msgId", 0L)
                                    .withBoolean("isSender", true)
                                    .withLong("friendId", vo.getUserId())
                                    .withSerializable("friend", vo)
                                    .navigation();
                        }
                        break;

                    case R.id.chatWrap:
                        // A chatFlag of 0 shows a message and returns without opening the chat.
                        if (vo.getChatFlag() == 0) {
                            showMessage("工作繁忙，暂时没空聊天");
                            return;
                        }
                        ARouter.getInstance()
                                .build("/chat/ChatActivity")
                                .withLong("friendId", vo.getUserId())
                                .withLong("updateTime", updateTime)
                                .withSerializable("friendVo", vo)
                                .navigation();
                        break;
                }
            }
        });
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(homeUserAdapter);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // count is used only in the log line below.
                int count = homeUserAdapter.getItemCount();
                LogUtil.debug("position:" + position + " isBottom:" + isBottom + " page:" + page + " item count:" + count);
                // On the last page, a non-VIP user (judged by vipExpireTime) gets a toast and the
                // VIP page when selectLevel is above 0, and no next page loads. With selectLevel
                // 0, or for a VIP, loadMore runs.
                if (isBottom) {
                    UserVo vo = Keeper.getUser();
                    if (Keeper.getSelectLevel() > 0 && !StringUtil.isVip(vo.getVipExpireTime())) {
                        ToastUtil.showTextToast(mContext, "Vip用户可浏览和查看更多用户!");
                        ARouter.getInstance().build("/my/VipActivity2").navigation();
                    } else {
                        loadMore();
                    }
                }
            }
        });
    }

    /**
     * Looks up the card view at position, which is null if it is not laid out. The video and its
     * wrapper are hidden (alpha 0) behind a progress bar until onPrepared shows them.
     */
    private void playVideo(int position) {
        View itemView = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) return;

        final View videoViewWrap = itemView.findViewById(R.id.user_video_wrap);
        final VideoView videoView = itemView.findViewById(R.id.user_video);
        final ProgressBar videoBar = itemView.findViewById(R.id.progressBar);

        videoViewWrap.setAlpha(0f);
        videoView.setAlpha(0f);
        videoBar.setVisibility(View.VISIBLE);
        if (videoView != null && videoViewWrap != null) {
            videoView.start();
            videoView.setOnInfoListener(new MediaPlayer.OnInfoListener() {
                @Override
                public boolean onInfo(MediaPlayer mp, int what, int extra) {
                    // Every info event turns on looping, so the clip replays once playback has
                    // started reporting.
                    mp.setLooping(true);
                    return false;
                }
            });
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    videoViewWrap.setAlpha(1f);
                    videoView.setAlpha(1f);
                    videoBar.setVisibility(View.GONE);
                }
            });
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mp) {

                }
            });

            // Returning false means this listener does not handle the error, so the platform's
            // default error handling applies.
            videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                public boolean onError(MediaPlayer player, int what, int extra) {
                    return false;
                }
            });
        }
    }


    /**
     * Stops playback of the card at position, if that card view and its VideoView exist.
     */
    private void releaseVideo(int position) {
        View itemView = mRecyclerView.getLayoutManager().findViewByPosition(position);
        if (itemView == null) return;
        VideoView videoView = itemView.findViewById(R.id.user_video);
        if (videoView == null) return;
        videoView.stopPlayback();
    }

    /**
     * Toggles pause and start on the card's VideoView.
     */
    private void videoClick(int position) {
        View itemView = mRecyclerView.getLayoutManager().findViewByPosition(position);
        VideoView videoView = itemView.findViewById(R.id.user_video);
        if (videoView.isPlaying()) {
            videoView.pause();
        } else {
            videoView.start();
        }
    }


    /**
     * Only logs the result code.
     */
    public void onResult(int requestCode, int resultCode, Intent data) {
        LogUtil.debug("==result code3==" + resultCode);
    }

    /**
     * Does nothing while a refresh is pending. isRefresh is cleared in resultSuccess's refresh
     * branch, and onResume and lazyLoad clear it to force a new request. Resets page to 1 before
     * the page parameter is built.
     */
    private void refresh() {
        if (!isRefresh) {
            requestTime = System.currentTimeMillis();
            isRefresh = true;
            page = 1;
            getPresenter().search(getPageParam(), ConstantUtils.WHAT_REFRESH_DATA);
        }
    }

    /**
     * page is raised before the request and lowered again in resultFail. For example, page 3
     * becomes 4, and a failure sets it back to 3. isLoadMore stops a second swipe from requesting
     * the same page twice.
     */
    private void loadMore() {
        if (!isLoadMore) {
            requestTime = System.currentTimeMillis();
            isLoadMore = true;
            page++;
            getPresenter().search(getPageParam(), ConstantUtils.WHAT_LOADMORE_DATA);
        }
    }


    /**
     * Builds the request from the stored filter, the banner code, the logged-in user from Keeper
     * and the app location.
     */
    private PageParam<SearchParam> getPageParam() {
        UserVo user = Keeper.getUser();
        PageParam<SearchParam> param = new PageParam<SearchParam>();
        SearchParam searchParam = new SearchParam();
        // Copies each filter field so the request carries the user's chosen criteria.
        if (searchBo != null) {
            searchParam.setUserId(searchBo.getUserId());
            searchParam.setSex(searchBo.getSex());
            searchParam.setAge(searchBo.getAge());
            searchParam.setProvince(searchBo.getProvince());
            searchParam.setCity(searchBo.getCity());
            searchParam.setArea(searchBo.getArea());
        }

        // location
        if ("yd_city".equals(bannerCode)) {
            // For "yd_city", if the filter lacks province or city, both come from the app
            // location. If the location has no province, the hometown is split on "-" instead. For
            // example, "X-Y-Z" gives province X and city Y. That needs at least two parts and a
            // non-empty first part.
            if (StringUtil.isEmpty(searchParam.getProvince()) || StringUtil.isEmpty(searchParam.getCity())) {
                searchParam.setProvince(AppLocationUtils.getProvince());
                searchParam.setCity(AppLocationUtils.getCity());
                if (StringUtil.isEmpty(AppLocationUtils.getProvince()) && StringUtil.isNotEmpty(user.getHometown())) {
                    String[] cities = user.getHometown().split("-");
                    if (cities.length >= 2 && StringUtil.isNotEmpty(cities[0])) {
                        searchParam.setProvince(cities[0]);
                        searchParam.setCity(cities[1]);
                    }
                }
            }
        }


        // With no sex filter and one of the three banner codes, the request asks for the opposite
        // sex. A user with sex 2 gets 1; sex 1, null or any other value gets 2.
        if ((searchBo == null || (searchBo != null && searchBo.getSex() == null)) && ("yd_recommend".equals(bannerCode) || "yd_city".equals(bannerCode) || "yd_new".equals(bannerCode))) {
            searchParam.setSex((user.getSex() == null || 2 != user.getSex().intValue() ? 2 : 1));
        }
        searchParam.setAppId("com.lornenex.xinfeng");
        searchParam.setBannerCategory(bannerCode);

        // A positive income is sent as a string in infoCheck. Null or 0 leaves infoCheck unset.
        if (user.getIncome() != null && user.getIncome() > 0) {
            searchParam.setInfoCheck(user.getIncome() + "");
        }

        // The location adCode takes priority. The hometown is sent only when no adCode is known.
        if (StringUtil.isNotEmpty(AppLocationUtils.getAdCode())) {
            searchParam.setAdCode(AppLocationUtils.getAdCode());
        } else {
            searchParam.setHometown(user.getHometown());
        }


        param.setData(searchParam);
        // page is kept up to date by refresh, loadMore and resultFail; pageSize is never changed
        // here.
        param.setPageNum(page);
        param.setPageSize(pageSize);

        LogUtil.debug("search param " + new Gson().toJson(searchParam));
        return param;
    }

    /**
     * Maps the runtime class name to a tab: 1 if it contains "SameCity", 2 if it contains
     * "NewUser", 0 otherwise.
     */
    private int getTab() {
        String fragmentName = getClass().getName();
        if (fragmentName.contains("SameCity")) {
            return 1;
        } else if (fragmentName.contains("NewUser")) {
            return 2;
        }
        return 0;
    }

    /**
     * 完善性别
     */
    private void toSetSex() {
        // Dismisses any earlier sex dialog so repeated refreshes do not stack copies on screen.
        if (sexDialog != null) {
            sexDialog.dismiss();
            sexDialog = null;
        }
        sexDialog = new MaterialDialog.Builder(getActivity())
                .title("设置性别")
                .content("你的性别未设置，请到个人中心设置。")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ARouter.getInstance()
                                .build("/my/MyInfoItemActivity")
                                .navigation();
                    }
                })
                .build();
        sexDialog.show();
    }

    /**
     * 完善城市
     */
    private void toSetCity() {
        // Same dismiss-then-rebuild pattern as toSetSex, so only one city dialog is ever open.
        if (cityDialog != null) {
            cityDialog.dismiss();
            cityDialog = null;
        }
        cityDialog = new MaterialDialog.Builder(getActivity())
                .title("设置城市")
                .content("你的所在城市未设置，请到个人中心设置。")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        ARouter.getInstance()
                                .build("/my/MyInfoItemActivity")
                                .navigation();
                    }
                })
                .build();
        cityDialog.show();
    }

    private void checkDownload(final String version, final String url, boolean forceUpdate, String content) {
        // Returns at once when the server version equals this hard-coded version name.
        final String versionName = "1.0.1";
        if (versionName.equals(version)) return;
        if (updateDialog != null) {
            updateDialog.dismiss();
            updateDialog = null;
        }
        // A forced update starts the download with no dialog. Otherwise the download starts only
        // when the user taps the positive button.
        if (forceUpdate) {
            new DownloadUtils(mContext, url, version);
        } else {
            updateDialog = new MaterialDialog.Builder(getActivity())
                    .title("版本更新")
                    .content(content)
                    .positiveText("马上更新")
                    .negativeText("暂不更新")
                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                        @Override
                        public void onClick(MaterialDialog dialog, DialogAction which) {
                            new DownloadUtils(mContext, url, version);
                        }
                    })
                    .build();
            updateDialog.show();
        }
    }

    @Override
    public void resultSuccess(int requestCode, Object o) {
        // Both branches assume the presenter returns a SearchVo.
        SearchVo data = (SearchVo) o;
        switch (requestCode) {
            case ConstantUtils.WHAT_REFRESH_DATA:
                // Stores app-wide values in Keeper before touching the UI, so screens that read
                // Keeper see the latest values.
                Keeper.setOpenFlag(data.androidFlag);
                Keeper.addSelectLevel(data.selectLevel);
                bannerList = data.bannerList;
                LogUtil.debug("==data==" + new Gson().toJson(data));
                // A null bannerList keeps the banner's current images, but the field now holds
                // null.
                if (bannerList != null) updateBanner(bannerList);
                if (data.skillList != null) Keeper.addSkill(data.skillList);
                if (data.giftList != null && data.giftList.size() > 0)
                    Keeper.saveGift(data.giftList);
                if (data.imServerInfo != null) Keeper.addImServerInfo(data.imServerInfo);

                if (data.list != null && data.list.size() > 0) {
                    FriendVo friendVo = data.list.get(0);
                    // If the first user's id is 9999 or 9998, that user is kept in
                    // Keeper.friendVo.
                    if (9999L == friendVo.getUserId() || 9998L == friendVo.getUserId()) {
                        Keeper.friendVo = data.list.get(0);
                    }
                    // Clears and refills in place so the adapter and the click handler share one
                    // list instance.
                    friendList.clear();
                    friendList.addAll(data.list);
                    homeUserAdapter.setData(friendList);
                    // Jumps back to the first card after new results arrive.
                    mRecyclerView.smoothScrollToPosition(0);
                } else {
                    // An empty result still clears the old cards, so stale users are not left on
                    // screen.
                    friendList.clear();
                    homeUserAdapter.setData(friendList);
                    ToastUtil.showTextToast(mContext, "暂无更多数据");
                }
                stateView.hideView();
                closeLoadDialog();
                // Allows the next refresh only after this one has been handled.
                isRefresh = false;

                // These checks run after every successful refresh: photo, profile info, sex, city,
                // then the update check.
                checkHeader();
                checkInfo();

                UserVo user = Keeper.getUser();
                // A null sex or a sex of 0 counts as not set.
                if (user.getSex() == null || user.getSex().intValue() == 0) {
                    toSetSex();
                }

                // Prompts when the hometown is empty, equals "--", contains the literal region
                // name in this condition, or is shorter than 5 characters.
                if (StringUtil.isEmpty(user.getHometown()) || "--".equals(user.getHometown()) || user.getHometown().contains("阿里地区") || user.getHometown().length() < 5) {
                    toSetCity();
                }

                // The update check runs only when showUpdate is exactly 1.
                if (1 == data.showUpdate) {
                    checkDownload(data.androidVersion, data.androidDownloadUrl, data.androidForce, data.updateContent);
                }
                break;
            case ConstantUtils.WHAT_LOADMORE_DATA:
                // New users are appended to the existing cards. On an empty result, page keeps its
                // raised value.
                if (data.list != null && data.list.size() > 0) {
                    friendList.addAll(data.list);
                    homeUserAdapter.setData(friendList);
                } else {
                    ToastUtil.showTextToast(mContext, "返回数据为空");
                }
                closeLoadDialog();
                isLoadMore = false;
                break;
        }
    }

    private void checkHeader() {
        UserVo user = Keeper.getUser();
        if (user == null) return;
        // Prompts when pic1 is null or contains "default" or "qlogo".
        if ((user.getPic1() == null || user.getPic1().contains("default") || user.getPic1().contains("qlogo"))) {

            // Built only once. The icon loaded by Glide is the pic1 that was current on the first
            // build; later calls just show the same dialog again.
            if (headerDialog == null) {
                View itemView = View.inflate(mContext, R.layout.dialog_upload_icon, null);
                ImageView close = itemView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // headerDialog is not null here, because the listener only exists after
                        // the dialog has been built.
                        headerDialog.dismiss();
                    }
                });

                Button btn_upload = itemView.findViewById(R.id.btn_upload);
                btn_upload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toGo("/my/MyInfoItemActivity");
                    }
                });


                ImageView icon = itemView.findViewById(R.id.icon);
                Glide.with(mContext).load(user.getPic1()).into(icon);

                headerDialog = new MaterialDialog.Builder(mContext).customView(itemView, false).build();
            }
            headerDialog.show();
        }
    }

    private void checkInfo() {
        UserVo user = Keeper.getUser();
        if (user == null) return;
        // A null or non-positive income counts as incomplete, the same test getPageParam uses for
        // infoCheck.
        if (user.getIncome() == null || user.getIncome() <= 0) {
            // show sits inside the null check, so this dialog appears at most once for the
            // fragment's lifetime.
            if (infoDialog == null) {
                infoDialog = new MaterialDialog.Builder(mContext).title("完善资料")
                        .content("请完善你的资料，让更多的人来认识你吧！")
                        .positiveText("马上填写")
                        .negativeText("暂不填写")
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(MaterialDialog dialog, DialogAction which) {
                                ARouter.getInstance()
                                        .build("/my/PersonDataActivity")
                                        .navigation();
                            }
                        })
                        .build();
                infoDialog.show();
            }
        }
    }

    @Override
    public void resultFail(int requestCode) {
        // Only load-more failures are undone: isLoadMore is cleared and page goes back to what it
        // was. A failed refresh leaves both unchanged.
        if (requestCode == ConstantUtils.WHAT_LOADMORE_DATA) {
            isLoadMore = false;
            page--;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reads any stored search filter. A visible page takes it, and Keeper is cleared so other
        // pages do not apply it as well.
        SearchBo values = Keeper.getSearchBo();
        LogUtil.debug("search value: " + JSON.toJSONString(values));
        boolean isSearch = false;
        // Only the page that shows, the one the search was opened from, takes the filter.
        if (values != null && isVisible) {
            isSearch = true;
            Keeper.setSearchBo(null);
        }
        // Also refreshes when onKeyDownTime is set and more than 2 * 60 * 1000 = 120000 ms have
        // passed since it.
        if (!isSearch && Keeper.onKeyDownTime > 0 && System.currentTimeMillis() - Keeper.onKeyDownTime > 2 * 60 * 1000) {
            isSearch = true;
        }
        if (isSearch) {
            LogUtil.debug("resume " + isVisible + " " + getClass().getName());
            showLoadDialog();
            // A hidden page refreshed by the timer keeps its old filter, because it does not
            // consume the stored one.
            if (values != null && isVisible) {
                searchBo = values;
            }
            // Clearing isRefresh forces refresh to send a request even if an earlier one is still
            // pending.
            isRefresh = false;
            refresh();
        }

        // Reset on every resume, so one onKeyDownTime value triggers at most one timed refresh.
        Keeper.onKeyDownTime = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_recommend;
    }

    @OnClick({R.id.searchBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.searchBtn:
                // Opens the search screen with tab 0 and vip 0.
                ARouter.getInstance()
                        .build("/home/SearchFriendActivity")
                        .withInt("tab", 0)
                        .withInt("vip", 0)
                        .navigation();
                break;
        }
    }


    @Override
    protected void lazyLoad() {
        // The first call always refreshes. Later calls refresh only when more than 300 * 1000 =
        // 300000 ms have passed since requestTime. For example, 200 s after the last request
        // nothing happens, but 301 s after it isRefresh is cleared and a new refresh starts.
        if (isFirst) {
            isFirst = false;
            refresh();
        } else {
            if (System.currentTimeMillis() - requestTime > 300 * 1000) {
                isRefresh = false;
                refresh();
            }
        }
    }
}
