/*
 * Lists users from /stat/getUserList with pull-to-refresh and paging, filtered by criteria entered
 * in a drop-down search panel. Clicking searchBtn inflates that panel. Its select button checks
 * the text fields, stores them in activity fields, marks the screen as searched and calls refresh,
 * and getPageParam then puts whichever criteria are set into each request. A three-level options
 * picker writes the chosen hometown into the panel's area label and areaString. Each row has edit
 * and convert buttons that route to the add-user screen with that row's user and a userType.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.example.zhouwei.library.CustomPopWindow;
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
import com.lornenex.xinfeng.module.my.activity.stat.adapter.StatAdapter;
import com.lornenex.xinfeng.module.my.activity.stat.param.StatParam;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.view.StateView;
import com.lornenex.xinfeng.vo.PageParam;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;
import java.util.List;

/*
 * 用户列表
 *
 * */
public class UserListActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    @BindView(R.id.commonBar)
    View commonBar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    NestRefreshLayout refreshLayout;
    @BindView(R.id.stateView)
    StateView stateView;
    @BindView(R.id.listView)
    View listView;

    StatAdapter mAdapter;

    List<UserVo> mData = new ArrayList<>();
    /**
     * Stays false until the first search. While it is false and no auth filter is set, requests
     * default auth to 2.
     */
    boolean searched = false;

    @Override
    protected int layoutRes() {
        return R.layout.activity_user_list;
    }

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        barCenterTitle.setText("用户列表");
        stateView.setBtnReLoadClick(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh(false);
            }
        });

        // The adapter must exist before the first refresh, because showData notifies it.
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
        initCityJsonData(2);
        initAreaPickerView();
    }

    /**
     * Built once in initEventAndData and shown again each time the area row in the search panel is
     * tapped.
     */
    private OptionsPickerView areaOptions;

    private void initAreaPickerView() {
        areaOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String area = "";
                // Each level is read only when its list has entries, and otherwise stays an empty
                // string.
                if (options1Items.size() > 0) {
                    area = options1Items.get(options1).getPickerViewText();
                }

                String city = "";
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                }

                String district = "";
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(option2).size() > 0) {
                    district = options3Items.get(options1)
                            .get(option2)
                            .get(options3);
                }
                // "不限" at the first or second level stops the join. With area "A", city "B" and district
                // "不限" the result is "A B"; with district "C" it is "A B C".
                if (!"不限".equals(area) && !"不限".equals(city)) {
                    if ("不限".equals(district)) {
                        area += " " + city;
                    } else {
                        area += " " + city + " " + district;
                    }
                }


                // Choosing 不限 at the top level changes nothing, so the previous label text and
                // areaString are kept.
                if (!"不限".equals(area)) {
                    areaText.setText(area);
                    areaString = area;
                }
            }
        })
                .setTextColorCenter(Color.parseColor("#fe759c"))
                .setSubmitColor(Color.parseColor("#fe759c"))
                .setCancelColor(Color.parseColor("#fe759c"))
                .isDialog(true)
                .build();

        // The levels are linked by index: options2Items.get(i) holds the entries under top-level
        // item i, and options3Items.get(i).get(j) holds those under entry j.
        areaOptions.setPicker(options1Items, options2Items, options3Items);
        // Starts every wheel at its first entry.
        areaOptions.setSelectOptions(0, 0, 0);
    }


    private void setAdapter() {
        // The guard makes sure the adapter and its item listener are created only once.
        if (mAdapter == null) {
            mAdapter = new StatAdapter(mContext, mData) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, UserVo item, int position) {
                    ImageView ivIcon = helper.getView(R.id.ivHeader);

                    Http.loadImage(UserListActivity.this.mContext, item.getPic1(), ivIcon);
                    // Shows the nickname with the user id in brackets, for example nick(42).
                    helper.setText(R.id.nickname, item.getNickname() + "(" + item.getUserId() + ")");
                    helper.setText(R.id.title, item.getSignature());

                    // Only status 44 shows this label and colour; rows are recycled, so the others
                    // clear it.
                    if (44 == item.getUserStatus()) {
                        helper.setText(R.id.userStatus, "封号");
                        helper.setTextColor(R.id.userStatus, getMyColor(R.color.btn_default));
                    } else {
                        helper.setText(R.id.userStatus, "");
                    }

                    // userType is passed on as 11 or 12, and as 0 for any other value; type 12
                    // also hides the convert button, which every other row shows.
                    helper.getView(R.id.convert).setVisibility(View.VISIBLE);
                    int userType = 0;
                    if (0 != item.getUserType()) {
                        if (11 == item.getUserType()) {
                            userType = 11;
                        } else if (12 == item.getUserType()) {
                            helper.getView(R.id.convert).setVisibility(View.GONE);
                            userType = 12;
                        }
                    }

                    // The lambdas need an effectively final copy, fixed when this row is bound.
                    int finalUserType = userType;
                    // Listeners are set again on every bind, so a recycled row always routes with
                    // its current user and that user's userType.
                    helper.getView(R.id.edit).setOnClickListener(v -> {
                        ARouter.getInstance().build("/stat/AddUserActivity").withSerializable("friend", item).withInt("userType", finalUserType).navigation();
                    });
                    // Convert always sends userType 12, whatever the row's own type is.
                    helper.getView(R.id.convert).setOnClickListener(v -> {
                        ARouter.getInstance().build("/stat/AddUserActivity").withSerializable("friend", item).withInt("userType", 12).navigation();
                    });
                }
            };

            // Tapping the row itself does nothing; only the edit and convert buttons navigate.
            mAdapter.setOnItemClickListener((helper, parent, itemView, position) -> {
            });
            recyclerView.setAdapter(mAdapter);
        }
    }


    public void refresh(boolean isShowLoading) {
        // A new refresh is ignored while one is pending, and each refresh restarts at page 1.
        if (!isRefresh) {
            isRefresh = true;
            page = 1;
            if (isShowLoading) {
                showLoadDialog();
            }
            ((CommonPresenter) getPresenter()).postJsonNotLoading("/stat/getUserList", getPageParam(), new PostCallback() {
                @Override
                public void onResult(String data) {
                    // The request shows no loading indicator of its own, so the dialog that
                    // showLoadDialog opened for a search is closed when the reply arrives.
                    closeLoadDialog();
                    showData(data);
                }
            });
        }
    }

    private void loadMore() {
        // page advances before the request, so getPageParam sends the next page, for example 2
        // after 1.
        if (!isLoadMore) {
            isLoadMore = true;
            page++;
            ((CommonPresenter) getPresenter()).postJsonNotLoading("/stat/getUserList", getPageParam(), new PostCallback() {
                @Override
                public void onResult(String data) {
                    showData(data);
                }
            });
        }
    }


    private PageParam<StatParam> getPageParam() {
        // opUserId is taken from the stored user on every request.
        UserVo userVo = Keeper.getUser();
        PageParam<StatParam> param = new PageParam<>();
        StatParam statParam = new StatParam();
        statParam.opUserId = userVo.getUserId();
        // Each filter is sent only when it is set, so an empty field is left out of the request.
        // userId was already checked as a long in the search panel.
        if (StringUtil.isNotEmpty(this.userId)) {
            statParam.setUserId(Long.parseLong(this.userId));
        }
        if (StringUtil.isNotEmpty(this.nickname)) {
            statParam.setNickname(this.nickname);
        }
        if (StringUtil.isNotEmpty(this.mobile)) {
            statParam.setMobile(this.mobile);
        }
        if (StringUtil.isNotEmpty(this.bizCode)) {
            statParam.setBizCode(this.bizCode);
        }
        if (StringUtil.isNotEmpty(this.subCode)) {
            statParam.setSubCode(this.subCode);
        }
        if (StringUtil.isNotEmpty(areaString)) {
            statParam.setHometown(areaString);
        }
        // userStatus and auth are null when their field was left blank.
        if (userStatus != null) {
            statParam.setUserStatus(userStatus);
        }
        // An entered auth value is sent as it is. A blank auth before any search sends 2, and
        // after a search it sends nothing. So the screen opens filtered by auth 2, and searching
        // with the field empty drops that filter.
        if (auth != null) {
            statParam.setAuth(auth);
        } else {
            if (!searched) {
                statParam.setAuth(2);
            }
        }


        param.setData(statParam);
        param.setPageNum(page);
        param.setPageSize(pageSize);
        return param;
    }


    private void showData(String data) {
        refreshLayout.setPullLoadEnable(false);
        refreshLayout.setPullLoadEnable(true);
        refreshLayout.onLoadFinished();
        // Page 1 replaces the rows and later pages append; with 10 per page, two pages give 20
        // rows.
        List<UserVo> list = JSON.parseArray(data, UserVo.class);
        if (page == 1) {
            mData.clear();
        }
        mData.addAll(list);
        mAdapter.notifyDataSetChangedWrapper();
        closeLoadDialog();
        stateView.hideView();
        // Clearing both flags lets the next pull or search start a request.
        isRefresh = false;
        isLoadMore = false;
    }

    @Override
    public void resultSuccess(int id, Object result) {

    }

    @Override
    public void resultFail(int id) {

    }

    /**
     * A new panel is built on each searchBtn click; this holds the latest one so selectBtn can
     * dismiss it.
     */
    CustomPopWindow popWindow;
    /**
     * The area label inside the current panel, where the picker writes the chosen area.
     */
    TextView areaText;
    /**
     * Search criteria kept between searches. getPageParam reads them for every page, so load-more
     * keeps the same filters.
     */
    String userId, mobile, nickname, bizCode, subCode, areaString;
    /**
     * Boxed so that null can mean no filter.
     */
    Integer userStatus, auth;

    private void showSearchView() {
        // A new panel view is inflated on every click. Earlier criteria live in the activity
        // fields, not in this view.
        View contentView = LayoutInflater.from(this).inflate(R.layout.stat_popwindow, null);

        // Listeners are attached before the window is shown.
        handleAction(contentView);

        // size(-1, -2) means full width and wrap-content height. The panel drops down directly
        // under commonBar.
        popWindow = new CustomPopWindow.PopupWindowBuilder(this).setView(contentView)
                .size(-1, -2)
                .setFocusable(true)//是否获取焦点
                .setOutsideTouchable(false)//是否PopupWindow 以外触摸dissmiss
                .create()
                .showAsDropDown(commonBar, 0, 0);
    }


    private void handleAction(View contentView) {

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One listener serves both buttons and tells them apart by id.
                switch (v.getId()) {
                    case R.id.areaView:
                        areaOptions.show();
                        break;
                    case R.id.selectBtn:
                        if (popWindow != null) popWindow.dissmiss();
                        // The label belongs to the panel being dismissed, so the reference is
                        // dropped; areaString still holds the chosen area.
                        areaText = null;
                        // From here on, a blank auth field no longer defaults to 2.
                        searched = true;

                        EditText editUserId = contentView.findViewById(R.id.userNo);
                        EditText editMobile = contentView.findViewById(R.id.mobile);
                        EditText editNickname = contentView.findViewById(R.id.nickname);
                        EditText editBizCode = contentView.findViewById(R.id.bizCode);
                        EditText editSubCode = contentView.findViewById(R.id.subCode);
                        EditText editUserStatus = contentView.findViewById(R.id.userStatus);
                        EditText editAuth = contentView.findViewById(R.id.authStatus);

                        // The panel is already dismissed at this point. A non-numeric id, such as
                        // 12a, shows a toast and returns before any criterion changes.
                        String uId = editUserId.getText().toString();
                        if (StringUtil.isNotEmpty(uId)) {
                            try {
                                // Parsed only to check it. The text is stored as it is and parsed
                                // again in getPageParam.
                                Long.parseLong(uId);
                            } catch (NumberFormatException e) {
                                ToastUtil.showTextToast(mContext, "用户ID必须是数字");
                                return;
                            }
                        }
                        userId = uId;
                        mobile = editMobile.getText().toString();
                        nickname = editNickname.getText().toString();
                        bizCode = editBizCode.getText().toString();
                        subCode = editSubCode.getText().toString();

                        // A blank status clears that filter. A non-integer returns without a
                        // refresh, but the text criteria above are already stored by then.
                        String uStatus = editUserStatus.getText().toString();
                        if (StringUtil.isNotEmpty(uStatus)) {
                            if (!StringUtil.isIntNum(uStatus)) {
                                ToastUtil.showTextToast(mContext, "用户状态必须是数字");
                                return;
                            }
                            userStatus = Integer.parseInt(uStatus);
                        } else {
                            userStatus = null;
                        }

                        String authS = editAuth.getText().toString();
                        if (StringUtil.isNotEmpty(authS)) {
                            if (!StringUtil.isIntNum(authS)) {
                                ToastUtil.showTextToast(mContext, "审核状态必须是数字");
                                return;
                            }
                            auth = Integer.parseInt(authS);
                        } else {
                            auth = null;
                        }
                        // Passing true shows the load dialog, which the reply closes.
                        refresh(true);
                        LogUtil.debug(userId + " " + nickname + "  " + bizCode + " " + subCode + " " + areaString + " " + userStatus + " " + auth);
                        break;
                }
            }
        };


        // Only these two views react to clicks; the other panel fields are read when selectBtn is
        // pressed.
        contentView.findViewById(R.id.selectBtn).setOnClickListener(clickListener);
        contentView.findViewById(R.id.areaView).setOnClickListener(clickListener);

        // Kept so the picker can show the chosen area in this panel.
        areaText = contentView.findViewById(R.id.areaValue);
    }

    @OnClick({R.id.searchBtn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.searchBtn:
                showSearchView();
                break;
        }
    }
}
