/*
 * Lets the user report another user from a single-selection list of fixed reasons, where the last
 * entry reveals a free-text field. The toolbar button posts a ReportParam to /complaint/add.
 * initEventAndData injects friendId, wires the button, builds the list and watches the text field.
 * The chosen reason is held in reportText and in the items' selected flags. At send time, any
 * non-empty typed text takes priority over reportText.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.jaeger.library.StatusBarUtil;
import com.lqr.adapter.LQRAdapterForRecyclerView;
import com.lqr.adapter.LQRViewHolderForRecyclerView;
import com.lqr.recyclerview.LQRRecyclerView;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.chat.presenter.ChatContract;
import com.lornenex.xinfeng.module.chat.presenter.ChatPresenter;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.util.UIUtils;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.param.ReportParam;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报
 */
public class ReportActivity extends IViewActivity {

    @BindView(R.id.bar_right_btn)
    Button btn;

    @BindView(R.id.recyclerView)
    LQRRecyclerView recyclerView;

    /**
     * The id of the user being reported, filled from the Intent by ARouter injection. It stays 0
     * if the extra is missing.
     */
    long friendId;

    /**
     * The reason sent when the text field is empty. It is set from a preset item's name or from
     * the text field on a touch release, and an empty value means nothing has been picked yet.
     */
    String reportText = "";

    /**
     * The code relies on item order: the last entry is the one that opens the free-text field.
     */
    List<ReportItem> mData = new ArrayList<>();

    @BindView(R.id.otherTextWrap)
    View editWrap;

    @BindView(R.id.otherText)
    EditText otherText;

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // This must run first so friendId is set before any tap on the send button reads it.
        ARouter.getInstance().inject(this);
        StatusBarUtil.setColor(this, Color.parseColor("#FAFAFA"), 0);
        barCenterTitle.setText("举报");
        btn.setVisibility(View.VISIBLE);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When both are empty, the tap only shows a toast and the button stays enabled.
                // Picking the last item alone leaves reportText unchanged, so with no typed text
                // the check passes only if an earlier preset pick or touch had set it.
                if (StringUtil.isEmpty(otherText.getText().toString()) && StringUtil.isEmpty(reportText)) {
                    ToastUtil.showTextToast(mContext, "请选择举报原因");
                    return;
                }
                // The button is disabled on the first tap that has a reason, so each opening of the
                // screen sends at least one report per tap and no more.
                btn.setEnabled(false);
                showLoadDialog();
                UserVo user = Keeper.getUser();

                ReportParam reportParam = new ReportParam();
                reportParam.setFrom(user.getUserId());
                reportParam.setTo(friendId);
                // Example: if reportText holds a preset name and the user typed text, the typed
                // text is sent; if nothing was typed, reportText is sent.
                String content = otherText.getText().toString();
                if (!StringUtil.isEmpty(content)) {
                    reportParam.setContent(content);
                } else {
                    reportParam.setContent(reportText);
                }
                // The request is tied to mCompositeDisposable. On a result the dialog closes and a
                // toast from resources is shown, while the button stays disabled.
                Http.postJSON("/complaint/add", reportParam, mCompositeDisposable,
                        new TypeToken<HttpResult<Boolean>>() {
                        }, new HttpCallback<Boolean>() {
                            @Override
                            public void onResult(HttpResult<Boolean> t) {
                                closeLoadDialog();
                                ToastUtil.showTextToast(mContext, getString(R.string.report_tips));
                            }
                        });
            }
        });
        setAdapter();
        otherText.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    // The text is captured on the touch release, before anything new is typed, so
                    // it holds only what was already in the field at that moment.
                    reportText = otherText.getText().toString();
                    // After 200 ms the list scrolls to its last item, the entry that shows the
                    // text field.
                    UIUtils.postTaskDelay(() -> {
                        recyclerView.smoothMoveToPosition(mData.size() - 1);
                    }, 200);
                }
                return false;
            }
        });
    }

    /**
     * Stays null until the first setAdapter call, and the null check keeps repeated calls from
     * adding the items twice.
     */
    LQRAdapterForRecyclerView<ReportItem> mAdapter = null;

    private void setAdapter() {
        if (mAdapter == null) {
            // Nine entries, all starting unselected with their divider shown. The ninth, at index
            // 8, is the free-text choice.
            mData.add(new ReportItem("骚扰消息", false, true));
            mData.add(new ReportItem("色情相关", false, true));
            mData.add(new ReportItem("垃圾广告", false, true));
            mData.add(new ReportItem("欺诈骗钱", false, true));
            mData.add(new ReportItem("政治敏感", false, true));
            mData.add(new ReportItem("侮辱诋毁", false, true));
            mData.add(new ReportItem("性别作假", false, true));
            mData.add(new ReportItem("扰乱平台秩序", false, true));
            mData.add(new ReportItem("其他", false, true));

            mAdapter = new LQRAdapterForRecyclerView<ReportItem>(mContext, mData, R.layout.report_list_item) {
                @Override
                public void convert(LQRViewHolderForRecyclerView helper, ReportItem item, int position) {
                    helper.setText(R.id.report_name, item.name);
                    ImageView icon = helper.getView(R.id.report_icon);
                    // The icon shows the selection state. Nothing here sets showLine to false, so
                    // every divider stays visible.
                    if (item.selected) {
                        icon.setImageResource(R.mipmap.vip_select);
                    } else {
                        icon.setImageResource(R.mipmap.vip_unselect);
                    }
                    if (item.showLine) {
                        helper.getView(R.id.item_line).setVisibility(View.VISIBLE);
                    } else {
                        helper.getView(R.id.item_line).setVisibility(View.GONE);
                    }
                }
            };
            mAdapter.setOnItemClickListener((helper, parent, itemView, position) -> {
                // Single selection: every item is cleared first, and then only the clicked one is
                // marked.
                for (ReportItem item : mData) {
                    item.selected = false;
                    item.showLine = true;
                }
                ReportItem reportItem = mData.get(position);
                reportItem.selected = true;
                // Position 8 of the nine shows the text field and keeps reportText. Any other
                // position, for example 0, sets reportText to that item's name, empties the text
                // and hides the field.
                if (position == mData.size() - 1) {
                    editWrap.setVisibility(View.VISIBLE);
                } else {
                    reportText = reportItem.name;
                    otherText.setText("");
                    editWrap.setVisibility(View.GONE);
                }
                // A full refresh redraws each row, so the previous selection's icon is cleared.
                mAdapter.notifyDataSetChanged();
            });
            recyclerView.setAdapter(mAdapter);
        }
    }

    public class ReportItem {
        String name;
        boolean selected = false;
        boolean showLine = true;

        public ReportItem(String name, boolean selected, boolean showLine) {
            this.name = name;
            this.selected = selected;
            this.showLine = showLine;
        }
    }

    @Override
    protected ChatContract.Presenter onLoadPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_report;
    }

    @Override
    public void resultSuccess(int what, Object obj) {

    }

    @Override
    public void resultFail(int what) {

    }

}
