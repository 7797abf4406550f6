/*
 * Shows one product from a friend and lets the user choose a quantity, then order it or open a
 * chat. The friend id, friend and product arrive as intent extras injected in initEventAndData,
 * which must happen before initData reads product. The quantity lives in num and is kept in step
 * with the quantity box by a text watcher and by the plus and minus buttons. Each of these
 * recomputes the total as price times num. Ordering sends the quantity and amounts to the payment
 * screen; chatting first checks the balance against the friend's chat price.
 */
package com.lornenex.xinfeng.module.life.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.chat.presenter.ChatPresenter;
import com.lornenex.xinfeng.module.dynamic.fragment.GlideImageLoader;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.Product;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;

import java.util.ArrayList;
import java.util.List;

public class LifeInfoActivity extends IViewActivity {

    /**
     * Filled from intent extras by the injection in initEventAndData. product must be present
     * before initData dereferences it.
     */
    long friendId;
    FriendVo mFriendVo;
    Product product;
    @BindView(R.id.pics)
    Banner pics;
    @BindView(R.id.moneyLabel)
    TextView moneyText;
    @BindView(R.id.title)
    TextView titleText;
    @BindView(R.id.remark)
    EditText remarkEdit;
    @BindView(R.id.num)
    EditText numEdit;
    @BindView(R.id.total)
    TextView totalText;
    /**
     * Starts at 1 and mirrors the quantity box. Every total shown is the product price times this
     * value.
     */
    int num = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags let content run under the status bar and let the window draw that bar's
        // background itself.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // 设置状态栏透明
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // 设置根布局的参数
        getWindow().getDecorView().setSystemUiVisibility(0);
    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_life_info;
    }

    @Override
    protected ChatPresenter onLoadPresenter() {
        return new ChatPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Injection has to come first, because initData dereferences product, which is only set
        // here.
        ARouter.getInstance().inject(this);
        initData();
    }

    private void initData() {
        loadPics();
        // Prices are ints that StringUtil.intToString formats for display. The first total equals
        // one unit's price because num starts at 1.
        moneyText.setText(StringUtil.intToString(product.getPrice()));
        titleText.setText(product.getTitle());
        String total = StringUtil.intToString(product.getPrice() * num);
        totalText.setText(total);
        // Setting the box before the watcher is added means this initial 1 does not run the
        // watcher.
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
                String numStr = s.toString();
                int parsed = num;
                if (StringUtil.isNotEmpty(numStr)) {
                    try {
                        parsed = Integer.parseInt(numStr);
                    } catch (NumberFormatException e) {
                        ToastUtil.showTextToast(mContext, "请输入整数");
                        return;
                    }
                }
                // Zero or less is refused with a toast; num and the total keep their previous values.
                if (parsed <= 0) {
                    ToastUtil.showTextToast(mContext, "请输入大于0的整数");
                    return;
                }
                num = parsed;
                String total = StringUtil.intToString(product.getPrice() * num);
                totalText.setText(total);
            }
        });
    }

    /**
     * Re-reads the box first so a hand-typed value is the base for the increment; with an empty
     * box the last num is used. Example: box shows 4, so num becomes 5. The box is then set to 5,
     * which runs the watcher with the same value, and the total becomes price times 5.
     */
    private void addNum() {
        String numStr = numEdit.getText().toString();
        if (StringUtil.isNotEmpty(numStr)) {
            try {
                num = Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                ToastUtil.showTextToast(mContext, "请输入整数");
                return;
            }
        }
        num += 1;
        numEdit.setText(num + "");
        String total = StringUtil.intToString(product.getPrice() * num);
        totalText.setText(total);
    }

    /**
     * Like addNum it starts from the box text, but it never lowers the quantity below 1.
     */
    private void reduceNum() {
        String numStr = numEdit.getText().toString();
        if (StringUtil.isNotEmpty(numStr)) {
            try {
                num = Integer.parseInt(numStr);
            } catch (NumberFormatException e) {
                ToastUtil.showTextToast(mContext, "请输入整数");
                return;
            }
        }
        // At 1 or less the quantity is left as parsed, yet the total is still recomputed, so the
        // label follows the box.
        if (num > 1) {
            num -= 1;
            numEdit.setText(num + "");
        }
        String total = StringUtil.intToString(product.getPrice() * num);
        totalText.setText(total);
    }

    private void loadPics() {
        List<String> images = new ArrayList<>();
        if (StringUtil.isNotEmpty(product.getPic1())) {
            images.add(product.getPic1());
        }
        if (StringUtil.isNotEmpty(product.getPic2())) {
            images.add(product.getPic2());
        }
        if (StringUtil.isNotEmpty(product.getPic3())) {
            images.add(product.getPic3());
        }
        if (StringUtil.isNotEmpty(product.getPic4())) {
            images.add(product.getPic4());
        }
        // With none of the four pictures set, the banner is left unconfigured and never started.
        if (images.size() == 0) {
            return;
        }
        pics.setImages(images);
        pics.setImageLoader(new GlideImageLoader());
        pics.setBannerStyle(1); //设置banner样式
        pics.setIndicatorGravity(6); //设置指示器位置（当banner模式中有指示器时）
        pics.isAutoPlay(true); //设置自动轮播
        pics.setDelayTime(3000); //设置图片轮播时间
        pics.setBannerAnimation(Transformer.DepthPage); //设置轮播动画
        pics.start();
    }

    @Override
    public void resultSuccess(int requestCode, Object obj) {

    }

    @Override
    public void resultFail(int requestCode) {

    }

    @OnClick({R.id.pClose, R.id.addBtn, R.id.reduceBtn, R.id.pChat, R.id.orderBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pClose:
                finish();
                break;
            case R.id.addBtn:
                addNum();
                break;
            case R.id.reduceBtn:
                reduceNum();
                break;
            case R.id.orderBtn:
                // The money is price times num at click time. num is the last accepted quantity,
                // so it can differ from the box text if the box was cleared or holds a rejected
                // value.
                ARouter.getInstance().build("/my/PayTypeActivity")
                        .withInt("bizType", 3)
                        .withString("bizCode", product.getProductId())
                        .withString("bizName", product.getTitle())
                        .withString("remark", remarkEdit.getText().toString())
                        .withInt("money", product.getPrice() * num)
                        .withInt("num", num)
                        .withInt("price", product.getPrice())
                        .withSerializable("friend", mFriendVo)
                        .withSerializable("product", product)
                        .navigation();
                break;
            case R.id.pChat://私聊
                // A balance below the friend's chat price sends the user to top up instead of
                // opening the chat.
                if (Keeper.getMoney() < (mFriendVo.getChatMoney())) {
                    ARouter.getInstance().build("/my/PayActivity").navigation();
                } else {
                    // A positive bind id sends the chat to the bound account. The cached
                    // Keeper.friendVo is passed only when it is that account; otherwise just the
                    // id is sent. With no bind id, the chat opens with this screen's friendId and
                    // friend.
                    if (mFriendVo.getBindId() > 0) {
                        if (Keeper.friendVo != null && Keeper.friendVo.getUserId() == mFriendVo.getBindId()) {
                            ARouter.getInstance().build("/chat/ChatActivity")
                                    .withLong("friendId", Keeper.friendVo.getUserId())
                                    .withSerializable("friendVo", Keeper.friendVo)
                                    .navigation();
                        } else {
                            ARouter.getInstance().build("/chat/ChatActivity")
                                    .withLong("friendId", mFriendVo.getBindId())
                                    .navigation();
                        }
                    } else {
                        ARouter.getInstance().build("/chat/ChatActivity")
                                .withLong("friendId", friendId)
                                .withSerializable("friendVo", mFriendVo)
                                .navigation();
                    }
                }
                break;
            default:
                break;
        }
    }
}
