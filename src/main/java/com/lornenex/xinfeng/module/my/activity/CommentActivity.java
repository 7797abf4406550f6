/*
 * Lets the user rate a finished order with one to five stars and a comment, then posts the result
 * to /skill/finishSkillOrder through CommonPresenter. ARouter injection must fill order before
 * anything reads it. The score sent is the order's money scaled by the number of stars chosen.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.Order;
import com.lornenex.xinfeng.vo.UserVo;

public class CommentActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    @BindView(R.id.start1)
    ImageView starImage1;
    @BindView(R.id.start2)
    ImageView starImage2;
    @BindView(R.id.start3)
    ImageView starImage3;
    @BindView(R.id.start4)
    ImageView starImage4;
    @BindView(R.id.start5)
    ImageView starImage5;

    @BindView(R.id.comment)
    EditText commentText;

    /**
     * Score expressed in the order's money units rather than as a star count.
     */
    int score = 0;

    @Autowired
    Order order;

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must run before order is read on the next lines.
        ARouter.getInstance().inject(this);
        barCenterTitle.setText("评价");

        // Starts at the full amount, so submitting without tapping a star sends the same score as
        // five stars.
        score = order.getMoney();
    }

    /**
     * A single handler for the submit button and all five stars.
     */
    @OnClick({R.id.btnSubmit, R.id.start1, R.id.start2, R.id.start3, R.id.start4, R.id.start5})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.start1:
                selectStar1();
                break;
            case R.id.start2:
                selectStar2();
                break;
            case R.id.start3:
                selectStar3();
                break;
            case R.id.start4:
                selectStar4();
                break;
            case R.id.start5:
                selectStar5();
                break;

            case R.id.btnSubmit:
                doSubmit();
                break;
        }
    }

    private void selectStar1() {
        // Integer math truncates: money 75 gives 75*20/100 = 15, money 7 gives 1.
        score = order.getMoney().intValue() * 20 / 100;

        // start_icon1 marks a filled star and start_icon2 an empty one; each selectStarN fills
        // stars 1..N and empties the rest.
        starImage1.setImageResource(R.mipmap.start_icon1);
        starImage2.setImageResource(R.mipmap.start_icon2);
        starImage3.setImageResource(R.mipmap.start_icon2);
        starImage4.setImageResource(R.mipmap.start_icon2);
        starImage5.setImageResource(R.mipmap.start_icon2);
    }

    private void selectStar2() {
        score = order.getMoney().intValue() * 40 / 100;

        starImage1.setImageResource(R.mipmap.start_icon1);
        starImage2.setImageResource(R.mipmap.start_icon1);
        starImage3.setImageResource(R.mipmap.start_icon2);
        starImage4.setImageResource(R.mipmap.start_icon2);
        starImage5.setImageResource(R.mipmap.start_icon2);
    }

    private void selectStar3() {
        score = order.getMoney().intValue() * 60 / 100;

        starImage1.setImageResource(R.mipmap.start_icon1);
        starImage2.setImageResource(R.mipmap.start_icon1);
        starImage3.setImageResource(R.mipmap.start_icon1);
        starImage4.setImageResource(R.mipmap.start_icon2);
        starImage5.setImageResource(R.mipmap.start_icon2);
    }

    private void selectStar4() {
        score = order.getMoney().intValue() * 80 / 100;

        starImage1.setImageResource(R.mipmap.start_icon1);
        starImage2.setImageResource(R.mipmap.start_icon1);
        starImage3.setImageResource(R.mipmap.start_icon1);
        starImage4.setImageResource(R.mipmap.start_icon1);
        starImage5.setImageResource(R.mipmap.start_icon2);
    }

    private void selectStar5() {
        // Five stars give the full order amount with no division.
        score = order.getMoney().intValue();

        starImage1.setImageResource(R.mipmap.start_icon1);
        starImage2.setImageResource(R.mipmap.start_icon1);
        starImage3.setImageResource(R.mipmap.start_icon1);
        starImage4.setImageResource(R.mipmap.start_icon1);
        starImage5.setImageResource(R.mipmap.start_icon1);
    }

    private void doSubmit() {

        String comment = commentText.getText().toString();
        // Rejects an empty comment or one longer than 50 chars; the toast shows the current
        // length, for example 51.
        if (StringUtil.isEmpty(comment)) {
            ToastUtil.showTextToast(mContext, "请填写评语");
            return;
        } else if (comment.length() > 50) {
            ToastUtil.showTextToast(mContext, "字数超过50，目前" + comment.length());
            return;
        }

        UserVo user = Keeper.getUser();

        // Sends a new Order holding only the id, the rater's user id, the score and the comment,
        // not the whole injected order.
        Order vo = new Order();
        vo.setId(order.getId());
        vo.setFromUserId(user.getUserId());
        vo.setScore(this.score);
        vo.setComment(comment);

        ((CommonPresenter) getPresenter()).postJson("/skill/finishSkillOrder", vo, 0);
    }


    @Override
    public void resultSuccess(int type, Object data) {
        // Success only shows a toast; the screen stays open.
        ToastUtil.showTextToast(mContext, "评价成功");
    }

    @Override
    public void resultFail(int type) {


    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_comment;
    }
}
