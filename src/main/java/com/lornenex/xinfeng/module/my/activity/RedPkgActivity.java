/*
 * Screen for entering a whole-number red-packet amount and passing it on to payment. The amount
 * field is echoed into a label as the user types. The send button checks the text and, if it
 * passes, opens the pay-type route with business type 5, the amount as code, a display name and
 * the money in cents. No presenter is loaded, so the result callbacks stay empty.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;

public class RedPkgActivity extends IViewActivity{

    @BindView(R.id.commonBar)
    View barView;

    @BindView(R.id.red_pkg_value)
    EditText editText;

    @BindView(R.id.moneyLabel)
    TextView moneyLabel;

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_red_pkg;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this,getMyColor(R.color.gray12), 0);
        barView.setBackgroundColor(getMyColor(R.color.gray12));
        barCenterTitle.setText("发红包");

        // Copies the raw field text on every edit, so the label can show text that later fails the
        // checks in onClick.
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                moneyLabel.setText(s.toString());
            }
        });
    }

    @Override
    public void resultSuccess(int id, Object data) {

    }

    @Override
    public void resultFail(int id) {

    }

    @OnClick({R.id.btn_send_red_pkg})
    public void onClick(View view){
        if (view.getId() == R.id.btn_send_red_pkg){
            String editValue = editText.getText().toString();
            // Empty text leaves value at 0, so it is rejected by the zero check below rather than
            // by parsing.
            int value = 0;
            if (StringUtil.isNotEmpty(editValue)){
                try{
                    value = Integer.parseInt(editValue);
                }catch (NumberFormatException nfe){
                    ToastUtil.showTextToast(mContext,"请输入整数");
                    return;
                }

            }

            if (value == 0){
                ToastUtil.showTextToast(mContext,"请输入大于0的整数");
                return;
            }

            // Guards the later value*100: Integer.MAX_VALUE / 100 is 21474836, so an input of
            // 21474837 would push the cent amount past the int range.
            if (value > Integer.MAX_VALUE / 100){
                ToastUtil.showTextToast(mContext,"请输入整数");
                return;
            }

            // For an input of 5 this gives code "5", name "5红包" and money 500.
            String code = String.valueOf(value);
            String name = value + "红包";

            // money is passed in cents
            ARouter.getInstance()
                    .build("/my/PayTypeActivity")
                    .withInt("bizType",5)
                    .withString("bizCode",code)
                    .withString("bizName",name)
                    .withInt("money",value*100)
                    .navigation();
        }
    }

}
