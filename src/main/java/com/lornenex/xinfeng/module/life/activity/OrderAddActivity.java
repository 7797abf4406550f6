/*
 * Order form for a friend's offer. It shows the friend's avatar, nickname, unit price and
 * signature, and keeps the quantity num in step with the num text field. The subtotal is
 * recomputed as bizPrice times num. On submit, a non-empty shopUrl is opened through the
 * /chat/TaobaoActivity route. Otherwise the quantity and remark length are checked, the skill name
 * matching bizCode is looked up in Keeper.getSkill(), and the order details are passed to
 * /my/PayTypeActivity. mFriendVo must be injected from the "friend" extra before any view is
 * filled.
 */
package com.lornenex.xinfeng.module.life.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.Skill;

import java.util.ArrayList;

public class OrderAddActivity extends IViewActivity {

    @Override
    protected int layoutRes() {
        return R.layout.activity_order_add;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    public void resultSuccess(int action, Object t) {

    }

    @Override
    public void resultFail(int action) {

    }

    @BindView(R.id.user_icon)
    ImageView userIcon;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.money)
    TextView money;
    @BindView(R.id.product)
    TextView product;
    @BindView(R.id.num)
    TextView numEdit;
    @BindView(R.id.total)
    TextView total;

    FriendVo mFriendVo;
    // 订单数量
    int num = 1;
    @BindView(R.id.remark)
    EditText remark;
    private OptionsPickerView pickerView;
    private ArrayList<String> pickerList = new ArrayList<>();

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        // Injection fills mFriendVo, and every line below dereferences it.
        ARouter.getInstance().inject(this);
        // A price of 10 or less titles the screen with the unit instead of the order title.
        // ProductActivity hides prices at the same threshold.
        if (mFriendVo.bizPrice <= 10) {
            barCenterTitle.setText(mFriendVo.getUnit());
        } else {
            barCenterTitle.setText("下单");
        }

        Http.loadImage(mContext, mFriendVo.pic1, userIcon);
        nickname.setText(mFriendVo.getNickname());

        money.setText("单价：" + StringUtil.intToString(mFriendVo.bizPrice) + "元");
        total.setText("小计：" + StringUtil.intToString(mFriendVo.bizPrice) + "元");
        product.setText(mFriendVo.getSignature());
        // The field starts at "1" to match the initial num. The watcher is attached after this, so
        // this text does not trigger it.
        numEdit.setText("1");
        numEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numText = s.toString();
                // An empty field leaves num at its previous value. For example, typing 3 and then
                // clearing the field keeps num at 3 and the subtotal at bizPrice times 3.
                if (StringUtil.isNotEmpty(numText)) {
                    try {
                        // On input such as "2.5" the toast is shown and num keeps its old value,
                        // so the subtotal is not changed.
                        num = Integer.parseInt(numText);
                    } catch (NumberFormatException e) {
                        ToastUtil.showTextToast(mContext, "请输入整数");
                        return;
                    }
                }
                // num still holds 0 after this return, which is why the submit handler repeats the
                // zero check.
                if (num == 0) {
                    ToastUtil.showTextToast(mContext, "请输入大于0的整数");
                    return;
                }
                // For example, bizPrice 25 and num 4 give 100 before formatting.
                String money = StringUtil.intToString(mFriendVo.bizPrice * num);
                total.setText("小计：" + money + "元");
            }
        });
    }

    @OnClick({R.id.submitBtn, R.id.product_content})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.submitBtn:
                // A non-empty shopUrl skips the quantity and remark checks and the payment route
                // entirely.
                if (StringUtil.isNotEmpty(mFriendVo.shopUrl)) {
                    ARouter.getInstance().build("/chat/TaobaoActivity").withString("url", mFriendVo.shopUrl)
                            .navigation();
                    return;
                }
                if (num == 0) {
                    ToastUtil.showTextToast(mContext, "请输入大于0的整数");
                    return;
                }
                final String remarkText = remark.getText().toString();
                // Remarks of up to 50 characters are accepted. A 51-character remark shows the
                // toast with the current length, 51.
                if (StringUtil.isNotEmpty(remarkText) && remarkText.length() > 50) {
                    ToastUtil.showTextToast(mContext, "备注字数超过50，目前" + remarkText.length());
                    return;
                }

                // bizName stays empty when no skill matches. bizCode is compared as a string
                // against each skill code, and the first match wins.
                String bizName = "";
                for (Skill skill : Keeper.getSkill()) {
                    if (mFriendVo.bizCode.equals("" + skill.getCode())) {
                        bizName = skill.getName();
                        break;
                    }
                }

                // money is bizPrice times num, for example 25 times 4 gives 100. It is sent
                // alongside num and price, so the next screen gets both the total and its parts.
                ARouter.getInstance().build("/my/PayTypeActivity").withInt("bizType", 3)
                        .withString("bizCode", "" + mFriendVo.bizCode)
                        .withString("bizName", bizName)
                        .withString("remark", remarkText)
                        .withInt("money", mFriendVo.bizPrice * num)
                        .withInt("num", num).withInt("price", mFriendVo.bizPrice)
                        .withSerializable("friend", mFriendVo).
                        navigation();
                break;
        }
    }
}
