/*
 * Lets the user edit an interests text of at most 30 characters, either by typing or by toggling
 * labels from a fixed list. Selecting a label appends it to the text with a space between, and
 * deselecting removes it again. A text watcher cuts anything longer than 30 characters and shows a
 * warning dialog. The title-bar button sends the non-empty text as the interest field of a new
 * UserVo through MyPresenter, and the screen closes on success.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.donkingliang.labels.LabelsView;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.presenter.MyContract;
import com.lornenex.xinfeng.module.my.presenter.MyPresenter;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.ArrayList;

public class InterestActivity extends IViewActivity<MyContract.Presenter> implements MyContract.View {


    @BindView(R.id.bar_right_btn)
    Button btn;
    @BindView(R.id.labels)
    LabelsView labelsView;
    @BindView(R.id.interest)
    EditText interest;
    @BindView(R.id.num)
    TextView num;

    /**
     * Warning dialog, built once in initEventAndData and shown each time the text is cut back to
     * 30 characters.
     */
    MaterialDialog dialog;

    @Override
    protected MyContract.Presenter onLoadPresenter() {
        return new MyPresenter();
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_interest;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        barCenterTitle.setText("兴趣爱好");
        btn.setVisibility(View.VISIBLE);
        ArrayList<String> list = new ArrayList<>();
        list.add("跑步");
        list.add("健身");
        list.add("瑜伽");
        list.add("跳舞");
        list.add("游泳");
        list.add("登山");
        list.add("骑行");
        list.add("篮球");
        list.add("足球");
        list.add("羽毛球");
        list.add("徒步");
        list.add("乒乓球");
        list.add("滑雪");
        list.add("网球");
        list.add("高尔夫球");
        list.add("美食");
        list.add("旅游");
        list.add("电影");
        list.add("美容");
        list.add("逛街");
        list.add("唱歌");
        list.add("听音乐");
        list.add("看书");
        list.add("画画");
        list.add("象棋");
        list.add("乐器");
        list.add("钢琴");
        list.add("书法");
        list.add("摄影");
        list.add("茶艺");
        list.add("烘焙");
        list.add("化妆");
        list.add("拍照");
        list.add("吃零食");
        list.add("买衣服");
        list.add("睡觉");
        list.add("小说");
        list.add("游戏");
        list.add("韩剧");
        list.add("综艺");
        list.add("宠物");
        list.add("打扑克");
        list.add("麻将");
        labelsView.setLabels(list);
        labelsView.setOnLabelSelectChangeListener(new LabelsView.OnLabelSelectChangeListener() {
            @Override
            public void onLabelSelectChange(TextView textView, Object data, boolean isSelect, int position) {
                // The text field, not the label view's selection, is the state being edited, so
                // hand-typed words remain when labels change.
                String value = interest.getText().toString();
                String label = (String) data;
                // Removal tries the label followed by a space, then a space followed by the label,
                // then the bare label. For example, removing 跑步 from "跑步 健身" matches the first
                // form and leaves "健身"; removing 健身 matches the second form and leaves "跑步"; a
                // lone "健身" matches the third form and leaves "". replace removes every match, not
                // just the first.
                if (!isSelect) {
                    if (value.contains(label + " ")) {
                        value = value.replace(label + " ", "");
                    } else if (value.contains(" " + label)) {
                        value = value.replace(" " + label, "");
                    } else if (value.equals(label)) {
                        value = "";
                    }
                    interest.setText(value);
                    num.setText(value.length() + "/30");
                } else {
                    // For example, with "跑步" in the field, selecting 健身 gives "跑步 健身"; with an
                    // empty field it gives just "健身".
                    if (!StringUtil.isEmpty(value)) {
                        label = value + " " + label;
                    }
                    interest.setText(label);
                    num.setText(interest.length() + "/30");
                }
                // Keeps the cursor at the end, so typing continues after the last label.
                interest.setSelection(interest.length());
            }
        });
        interest.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                String value = interest.getText().toString();
                // Cutting the text calls setText, which enters this watcher again. The new text is
                // 30 characters, so it stops after one pass. For example, 33 characters are cut to
                // the first 30.
                if (value.length() > 30) {
                    String sub = value.substring(0, 30);
                    interest.setText(sub);
                    dialog.show();
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        // Both buttons only move the cursor to the end of the cut text; neither changes the text.
        dialog = new MaterialDialog.Builder(this)
                .title("提示")
                .content("字数超过限制！")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        interest.setSelection(interest.length());
                    }
                })
                .onNegative(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        interest.setSelection(interest.length());
                    }
                })
                .build();
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String value = interest.getText().toString();
                // An empty text is not sent, and the tap does nothing.
                if (StringUtil.isEmpty(value)) {
                    return;
                }
                UserVo vo = new UserVo();
                vo.setInterest(value);
                ((MyPresenter) mPresenter).updateUserInfo(vo);
                showLoadDialog();
            }
        });
    }

    /**
     * Any success, whatever its request code, closes the screen; a failure keeps it open with the
     * text intact.
     */
    @Override
    public void resultSuccess(int requestCode, Object result) {
        closeLoadDialog();
        finish();
    }

    @Override
    public void resultFail(int code) {
        closeLoadDialog();
    }

}
