/*
 * Shows a personal-data form in one of two modes, chosen by whether mFriendVo was injected from
 * the launching intent. With a friend, every field is shown read-only with a placeholder for
 * missing values. Without one, the stored user's data pre-fills the form for editing. Choice
 * fields are set through wheel pickers fed by fixed lists, and a numeric type constant ties each
 * picker to its list and its TextView. Submitting validates fields in order, posts them to
 * /user/updateUserInfo and stores the returned user through Keeper. A separate path requests a
 * code for the entered mobile number and runs a countdown on the code button.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gardavik.lib.http.retrofit.MyWaitDisposableObserver;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.FriendVo;
import com.lornenex.xinfeng.vo.PhoneParam;
import com.lornenex.xinfeng.vo.UserVo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The presenter type is CommonContract.Presenter, but onLoadPresenter returns a CommonPresenter,
 * and getCode and doSubmit cast getPresenter() back to CommonPresenter to call postJson.
 */
public class PersonDataActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    /**
     * Submit button; hidden in friend mode, and doSubmit also returns early there.
     */
    @BindView(R.id.btnSubmit)
    Button button;

    /**
     * Code button; refreshCoding disables it and shows the seconds left, and refreshCodeFinish
     * enables it again.
     */
    @BindView(R.id.tv_code)
    TextView codeBtn;

    /**
     * Its text is sent as the code on submit only when it is non-empty.
     */
    @BindView(R.id.mobileCode)
    EditText mobileCodeEditText;

    /**
     * Row holding the code entry; hidden in friend mode and when the stored user already has a
     * mobile number.
     */
    @BindView(R.id.mobileCodeView)
    View mobileCodeView;

    /**
     * The number read here is length-checked by getCode, and doSubmit sends it as the contact and,
     * when non-empty, as the mobile.
     */
    @BindView(R.id.myContact)
    TextView contactTextView;

    @BindView(R.id.contactView)
    View contactView;

    @BindView(R.id.job)
    EditText jobEditText;

    @BindView(R.id.income)
    EditText incomeEditText;

    @BindView(R.id.myHeight)
    EditText myHeightEditText;

    @BindView(R.id.myWeight)
    EditText myWeightEditText;

    @BindView(R.id.education)
    TextView educationTextView;

    @BindView(R.id.maritalStatus)
    TextView stateTextView;

    @BindView(R.id.house)
    TextView houseTextView;

    @BindView(R.id.car)
    TextView carTextView;

    @BindView(R.id.requestArea)
    TextView reqAreaTextView;

    @BindView(R.id.requestAge)
    TextView reqAgeTextView;

    @BindView(R.id.requestHeight)
    TextView reqHeightTextView;

    @BindView(R.id.requestEdu)
    TextView reqEduTextView;

    @BindView(R.id.requestIncome)
    TextView reqIncomeTextView;

    @BindView(R.id.reqIncomeView)
    View reqIncomeView;

    /**
     * Picker entries, filled once in initEventAndData; the picker's option1 index is a position in
     * the matching list, and the chosen entry's text is stored as is.
     */
    private List<String> eduList = new ArrayList<>();
    private List<String> stateList = new ArrayList<>();
    private List<String> houseList = new ArrayList<>();
    private List<String> carList = new ArrayList<>();
    private List<String> reqAreaList = new ArrayList<>();
    private List<String> reqAgeList = new ArrayList<>();
    private List<String> reqHeightList = new ArrayList<>();
    private List<String> reqEduList = new ArrayList<>();
    private List<String> reqIncomeList = new ArrayList<>();

    /**
     * Picker type codes passed from onClick to showOption; they must stay distinct, because
     * showOption matches them with == to choose both the list and the TextView to write.
     */
    private final int edu = 1;
    private final int state = 2;
    private final int house = 3;
    private final int car = 4;
    private final int reqArea = 5;
    private final int reqAge = 6;
    private final int reqHeight = 7;
    private final int reqEdu = 8;
    private final int reqIncome = 9;

    // Filled from the "friend" intent extra by ARouter injection
    FriendVo mFriendVo;

    /**
     * Holds the latest picker; showOption builds and assigns a new one on every call.
     */
    private OptionsPickerView<String> options;


    /**
     * The object returned here is what getPresenter() yields, so the casts to CommonPresenter
     * depend on this returning that class.
     */
    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        this.barCenterTitle.setText("资料");

        // Must run before initView, because initView and every picker or submit guard branch on
        // whether mFriendVo is set.
        ARouter.getInstance().inject(this);

        // Entries are appended in display order; the index a user picks is looked up in the same
        // list inside showOption's listener.
        eduList.add("初中以下");
        eduList.add("高中");
        eduList.add("大专");
        eduList.add("本科");
        eduList.add("硕士");
        eduList.add("博士");

        stateList.add("单身");
        stateList.add("离异");
        stateList.add("被单身");

        houseList.add("有");
        houseList.add("无");

        carList.add("有");
        carList.add("无");

        reqAreaList.add("不限");
        reqAreaList.add("北京市");
        reqAreaList.add("天津市");
        reqAreaList.add("河北");
        reqAreaList.add("山西");
        reqAreaList.add("内蒙古");
        reqAreaList.add("辽宁");
        reqAreaList.add("吉林");
        reqAreaList.add("黑龙江");
        reqAreaList.add("上海");
        reqAreaList.add("江苏");
        reqAreaList.add("浙江");
        reqAreaList.add("安徽");
        reqAreaList.add("福建");
        reqAreaList.add("江西");
        reqAreaList.add("山东");
        reqAreaList.add("河南");
        reqAreaList.add("湖北");
        reqAreaList.add("湖南");
        reqAreaList.add("广东");
        reqAreaList.add("广西");
        reqAreaList.add("海南");
        reqAreaList.add("重庆");
        reqAreaList.add("四川");
        reqAreaList.add("贵州");
        reqAreaList.add("云南");
        reqAreaList.add("西藏");
        reqAreaList.add("陕西");
        reqAreaList.add("甘肃");
        reqAreaList.add("青海");
        reqAreaList.add("宁夏");
        reqAreaList.add("新疆");

        // Some ranges overlap, such as 25-28 and 25-30; each is a separate entry and its text is
        // stored unparsed.
        reqAgeList.add("18-22");
        reqAgeList.add("22-25");
        reqAgeList.add("25-28");
        reqAgeList.add("25-30");
        reqAgeList.add("28-30");
        reqAgeList.add("20-30");
        reqAgeList.add("30-33");
        reqAgeList.add("33-35");
        reqAgeList.add("30-35");
        reqAgeList.add("35-40");
        reqAgeList.add("40-45");
        reqAgeList.add("45-50");
        reqAgeList.add("50-55");
        reqAgeList.add("55-60");
        reqAgeList.add("60-65");
        reqAgeList.add("65-70");
        reqAgeList.add("70以上");

        reqHeightList.add("140-150");
        reqHeightList.add("150-155");
        reqHeightList.add("155-160");
        reqHeightList.add("160-165");
        reqHeightList.add("160-170");
        reqHeightList.add("165-170");
        reqHeightList.add("170-175");
        reqHeightList.add("170-180");
        reqHeightList.add("175-180");
        reqHeightList.add("180-185");
        reqHeightList.add("180-190");
        reqHeightList.add("185-190");
        reqHeightList.add("190-200");
        reqHeightList.add("200-235");

        reqEduList.add("初中以下");
        reqEduList.add("高中");
        reqEduList.add("大专");
        reqEduList.add("本科");
        reqEduList.add("硕士");
        reqEduList.add("博士");

        reqIncomeList.add("3000以下");
        reqIncomeList.add("3000-6000");
        reqIncomeList.add("6000-10000");
        reqIncomeList.add("10000-15000");
        reqIncomeList.add("15000-20000");
        reqIncomeList.add("20000以上");

        // Runs last, after the lists are filled and mFriendVo has been injected.
        initView();
    }

    /**
     * Fills the form from either the injected friend or the stored user, and for a friend also
     * hides editing controls.
     */
    private void initView() {
        if (mFriendVo != null) {
            // Hides submit, contact, code entry and the income-requirement row, so a friend's data
            // cannot be sent or changed from this screen.
            this.button.setVisibility(View.GONE);
            this.contactView.setVisibility(View.GONE);
            this.mobileCodeView.setVisibility(View.GONE);
            this.reqIncomeView.setVisibility(View.GONE);
            // Only the four typed fields need disabling; the choice fields are changed only
            // through showOption, which returns at once in friend mode.
            this.jobEditText.setEnabled(false);
            this.incomeEditText.setEnabled(false);
            this.myHeightEditText.setEnabled(false);
            this.myWeightEditText.setEnabled(false);
            // Each friend field falls back to the placeholder text when empty, so no field is left
            // blank in read-only mode.
            if (StringUtil.isNotEmpty(mFriendVo.getJob())) {
                this.jobEditText.setText(mFriendVo.getJob());
            } else {
                this.jobEditText.setText("未填");
            }
            // A number is shown only when it is non-null and above zero; an income of 0 or a null
            // income shows the placeholder instead, and "" + turns the Integer into text.
            if (mFriendVo.getIncome() != null && mFriendVo.getIncome() > 0) {
                this.incomeEditText.setText("" + mFriendVo.getIncome());
            } else {
                this.incomeEditText.setText("未填");
            }
            if (mFriendVo.getMyHeight() != null && mFriendVo.getMyHeight() > 0) {
                this.myHeightEditText.setText("" + mFriendVo.getMyHeight());
            } else {
                this.myHeightEditText.setText("未填");
            }
            if (mFriendVo.getMyWeight() != null && mFriendVo.getMyWeight() > 0) {
                this.myWeightEditText.setText("" + mFriendVo.getMyWeight());
            } else {
                this.myWeightEditText.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getEducation())) {
                this.educationTextView.setText(mFriendVo.getEducation());
            } else {
                this.educationTextView.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getMaritalStatus())) {
                this.stateTextView.setText(mFriendVo.getMaritalStatus());
            } else {
                this.stateTextView.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getHouse())) {
                this.houseTextView.setText(mFriendVo.getHouse());
            } else {
                this.houseTextView.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getCar())) {
                this.carTextView.setText(mFriendVo.getCar());
            } else {
                this.carTextView.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getRequestArea())) {
                this.reqAreaTextView.setText(mFriendVo.getRequestArea());
            } else {
                this.reqAreaTextView.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getRequestAge())) {
                this.reqAgeTextView.setText(mFriendVo.getRequestAge());
            } else {
                this.reqAgeTextView.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getRequestHeight())) {
                this.reqHeightTextView.setText(mFriendVo.getRequestHeight());
            } else {
                this.reqHeightTextView.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getRequestEdu())) {
                this.reqEduTextView.setText(mFriendVo.getRequestEdu());
            } else {
                this.reqEduTextView.setText("未填");
            }
            if (StringUtil.isNotEmpty(mFriendVo.getRequestIncome())) {
                this.reqIncomeTextView.setText(mFriendVo.getRequestIncome());
            } else {
                this.reqIncomeTextView.setText("未填");
            }
        } else {
            // Own-profile mode: fields are filled only where the stored user has a value,
            // otherwise the layout's default text is kept, which doSubmit then checks for
            // emptiness.
            UserVo userVo = Keeper.getUser();
            // When a mobile number is already stored, the contact and code rows are hidden, so no
            // new code needs to be requested.
            if (StringUtil.isNotEmpty(userVo.getMobile())) {
                this.contactView.setVisibility(View.GONE);
                this.mobileCodeView.setVisibility(View.GONE);
            }
            if (StringUtil.isNotEmpty(userVo.getJob())) {
                this.jobEditText.setText(userVo.getJob());
            }
            // Same rule as friend mode: null or non-positive numbers are left unfilled, so a
            // stored height of 0 leaves that field as laid out.
            if (userVo.getIncome() != null && userVo.getIncome() > 0) {
                this.incomeEditText.setText("" + userVo.getIncome());
            }
            if (userVo.getMyHeight() != null && userVo.getMyHeight() > 0) {
                this.myHeightEditText.setText("" + userVo.getMyHeight());
            }
            if (userVo.getMyWeight() != null && userVo.getMyWeight() > 0) {
                this.myWeightEditText.setText("" + userVo.getMyWeight());
            }
            if (StringUtil.isNotEmpty(userVo.getEducation())) {
                this.educationTextView.setText(userVo.getEducation());
            }
            if (StringUtil.isNotEmpty(userVo.getMaritalStatus())) {
                this.stateTextView.setText(userVo.getMaritalStatus());
            }
            if (StringUtil.isNotEmpty(userVo.getHouse())) {
                this.houseTextView.setText(userVo.getHouse());
            }
            if (StringUtil.isNotEmpty(userVo.getCar())) {
                this.carTextView.setText(userVo.getCar());
            }
            if (StringUtil.isNotEmpty(userVo.getRequestArea())) {
                this.reqAreaTextView.setText(userVo.getRequestArea());
            }
            if (StringUtil.isNotEmpty(userVo.getRequestAge())) {
                this.reqAgeTextView.setText(userVo.getRequestAge());
            }
            if (StringUtil.isNotEmpty(userVo.getRequestHeight())) {
                this.reqHeightTextView.setText(userVo.getRequestHeight());
            }
            if (StringUtil.isNotEmpty(userVo.getRequestEdu())) {
                this.reqEduTextView.setText(userVo.getRequestEdu());
            }
            if (StringUtil.isNotEmpty(userVo.getRequestIncome())) {
                this.reqIncomeTextView.setText(userVo.getRequestIncome());
            }
        }
    }

    @Override
    protected int layoutRes() {

        return R.layout.activity_person_data;
    }

    /**
     * Each bound id is sent to an action; the switch below has a case for every id in this list.
     */
    @OnClick({R.id.btnSubmit, R.id.tv_code, R.id.stateView, R.id.educationView,
            R.id.carView, R.id.houseView,
            R.id.reqAreaView, R.id.reqAgeView, R.id.reqHeightView, R.id.reqEduView, R.id.reqIncomeView})
    public void onClick(View v) {
        // Choice rows go to showOption with their type code, for example educationView passes edu
        // (1) and reqIncomeView passes reqIncome (9).
        switch (v.getId()) {
            case R.id.btnSubmit:
                doSubmit();
                break;
            case R.id.tv_code:
                getCode();
                break;
            case R.id.educationView:
                showOption(edu);
                break;
            case R.id.stateView:
                showOption(state);
                break;
            case R.id.carView:
                showOption(car);
                break;
            case R.id.houseView:
                showOption(house);
                break;
            case R.id.reqAreaView:
                showOption(reqArea);
                break;
            case R.id.reqAgeView:
                showOption(reqAge);
                break;
            case R.id.reqHeightView:
                showOption(reqHeight);
                break;
            case R.id.reqEduView:
                showOption(reqEdu);
                break;
            case R.id.reqIncomeView:
                showOption(reqIncome);
                break;
        }
    }

    /**
     * Requests a code for the entered number, and starts the countdown only on a positive reply.
     */
    private void getCode() {
        String mobile = this.contactTextView.getText().toString();
        if (StringUtil.isEmpty(mobile)) {
            ToastUtil.showTextToast(mContext, "手机号码不能为空");
            return;
        }
        // The format check is on length alone: an 11-character entry passes, while one of 10
        // characters shows the format toast and sends nothing.
        if (mobile.length() != 11) {
            ToastUtil.showTextToast(mContext, "手机号码格式不正确");
            return;
        }

        // The request carries the mobile number and a fixed app id string, posted as JSON to
        // /common/getMobileCode.
        PhoneParam param = new PhoneParam();
        param.setMobile(mobile);
        param.setAppId("com.lornenex.xinfeng");

        ((CommonPresenter) getPresenter()).postJson("/common/getMobileCode", param, new PostCallback() {
            @Override
            public void onResult(String result) {
                // Success is an exact match on the string "true"; any other reply, including an
                // empty one, shows the failure toast.
                if ("true".equals(result)) {
                    // Starting the countdown disables the code button, so no second request can be
                    // sent until the countdown ends.
                    refreshCode();
                    ToastUtil.showTextToast(mContext, "发送成功");
                } else {
                    ToastUtil.showTextToast(mContext, "发送失败");
                }
            }
        });
    }

    /**
     * 验证码倒计时
     */
    private void refreshCode() {
        // Ticks every second starting at once, and take(wait_time + 1) stops after 61 values, 0 to
        // 60; the observer is registered with mCompositeDisposable, and its onNext runs on the
        // main thread so it can change views.
        Observable.interval(0, 1, TimeUnit.SECONDS).take(wait_time + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyWaitDisposableObserver<Long>(mCompositeDisposable) {
                    @Override
                    public void onNext(Long value) {
                        // With wait_time 60: value 0 gives 59, value 58 gives 1, and values 59 and
                        // 60 give 0 and -1, which both take the finish branch.
                        long secondsLeft = wait_time - value - 1;
                        // Anything below 1 restores the button, so the label never shows 0 or a
                        // negative number.
                        if (secondsLeft < 1) {
                            refreshCodeFinish();
                        } else {
                            refreshCoding(secondsLeft);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }
                });
    }

    /**
     * Countdown length in seconds; read by refreshCode both for the tick count and for the
     * seconds-left calculation.
     */
    private long wait_time = 60;

    /**
     * 验证码剩余时间
     *
     * @param secondsLeft 剩余秒数
     */
    public void refreshCoding(long secondsLeft) {
        // Keeps the button disabled on each tick while it shows the remaining seconds, for example
        // "59 S".
        this.codeBtn.setText(String.valueOf(secondsLeft) + " S");
        this.codeBtn.setEnabled(false);
    }

    /**
     * 倒计时结束，恢复重新获取
     */
    public void refreshCodeFinish() {
        // Restores the button with the re-request text from resources so that another code can be
        // requested.
        this.codeBtn.setText(getString(R.string.reget_phone_code));
        this.codeBtn.setEnabled(true);
    }

    /**
     * Validates the form top to bottom, stopping at the first failing field with a toast, then
     * posts the update.
     */
    private void doSubmit() {
        // In friend mode there is nothing to submit; the button is also hidden there.
        if (mFriendVo != null) {
            return;
        }
        // The stored user supplies only the user id for the update.
        UserVo userVo = Keeper.getUser();

        // Check order matters: the first empty or invalid field is the only one reported, so a
        // form missing both job and income mentions only job.
        if (StringUtil.isEmpty(this.jobEditText.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请填写职业");
            return;
        }
        if (StringUtil.isEmpty(this.incomeEditText.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请填写收入");
            return;
        }
        // The isIntNum checks guard the Integer.parseInt calls below for income, height and
        // weight.
        if (!StringUtil.isIntNum(this.incomeEditText.getText().toString())) {
            ToastUtil.showTextToast(mContext, "收入必须是数字");
            return;
        }
        if (StringUtil.isEmpty(this.myHeightEditText.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请填写身高");
            return;
        }
        if (!StringUtil.isIntNum(this.myHeightEditText.getText().toString())) {
            ToastUtil.showTextToast(mContext, "身高必须是数字");
            return;
        }
        if (StringUtil.isEmpty(this.myWeightEditText.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请填写体重");
            return;
        }
        if (!StringUtil.isIntNum(this.myWeightEditText.getText().toString())) {
            ToastUtil.showTextToast(mContext, "体重必须是数字");
            return;
        }

        // Choice fields hold text only once picked or pre-filled, so an empty TextView means no
        // choice was made.
        if (StringUtil.isEmpty(this.educationTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请填写学历");
            return;
        }
        if (StringUtil.isEmpty(this.stateTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请选择婚姻状态");
            return;
        }
        if (StringUtil.isEmpty(this.houseTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请选择是否有房子");
            return;
        }
        if (StringUtil.isEmpty(this.carTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请选择是否有车子");
            return;
        }

        if (StringUtil.isEmpty(this.reqAreaTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请选择地区要求");
            return;
        }
        if (StringUtil.isEmpty(this.reqAgeTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请选择年龄要求");
            return;
        }
        if (StringUtil.isEmpty(this.reqHeightTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请选择身高要求");
            return;
        }
        if (StringUtil.isEmpty(this.reqEduTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请选择学历要求");
            return;
        }
        if (StringUtil.isEmpty(this.reqIncomeTextView.getText().toString())) {
            ToastUtil.showTextToast(mContext, "请选择收入要求");
            return;
        }

        // A new UserVo is built rather than changing the stored one; the stored user is replaced
        // only from the server's reply.
        UserVo user = new UserVo();
        user.setUserId(userVo.getUserId());
        user.setJob(this.jobEditText.getText().toString());
        user.setIncome(Integer.parseInt(this.incomeEditText.getText().toString()));
        user.setMyHeight(Integer.parseInt(this.myHeightEditText.getText().toString()));
        user.setMyWeight(Integer.parseInt(this.myWeightEditText.getText().toString()));
        user.setEducation(this.educationTextView.getText().toString());
        user.setMaritalStatus(this.stateTextView.getText().toString());
        user.setHouse(this.houseTextView.getText().toString());
        user.setCar(this.carTextView.getText().toString());
        // Contact is always sent, even when empty; the mobile and code fields are set only when
        // non-empty.
        user.setContact(this.contactTextView.getText().toString());
        user.setRequestArea(this.reqAreaTextView.getText().toString());
        user.setRequestAge(this.reqAgeTextView.getText().toString());
        user.setRequestHeight(this.reqHeightTextView.getText().toString());
        user.setRequestEdu(this.reqEduTextView.getText().toString());
        user.setRequestIncome(this.reqIncomeTextView.getText().toString());

        if (StringUtil.isNotEmpty(this.contactTextView.getText().toString())) {
            user.setMobile(this.contactTextView.getText().toString());
        }

        if (StringUtil.isNotEmpty(this.mobileCodeEditText.getText().toString())) {
            user.setCode(this.mobileCodeEditText.getText().toString());
        }

        ((CommonPresenter) getPresenter()).postJson("/user/updateUserInfo", user, new PostCallback() {
            @Override
            public void onResult(String result) {
                // A non-empty reply is parsed as JSON into a UserVo and saved via
                // Keeper.updateUser before the success toast; an empty reply shows nothing.
                if (StringUtil.isNotEmpty(result)) {
                    Keeper.updateUser(JSON.parseObject(result, UserVo.class));
                    ToastUtil.showTextToast(mContext, "提交成功");                }
            }
        });
    }

    /**
     * Left empty: both requests on this screen handle their replies in the PostCallback passed to
     * postJson.
     */
    @Override
    public void resultSuccess(int eventCode, Object object) {

    }

    @Override
    public void resultFail(int eventCode) {

    }

    /**
     * Builds a new wheel picker for the given type code and shows it; the type code chooses both
     * the data list and the TextView that receives the choice.
     */
    public void showOption(final int type) {
        // Friend mode is read-only, so no picker opens.
        if (mFriendVo != null) {
            return;
        }
        //条件选择器
        options = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int option1, int option2, int option3, View v) {
                // option1 is an index into the same list given to setPicker below; for reqAge,
                // choosing the third row gives index 2, which is "25-28", and it is written to
                // reqAgeTextView.
                if (edu == type) {
                    String text = eduList.get(option1);
                    educationTextView.setText(text);
                } else if (state == type) {
                    String text = stateList.get(option1);
                    stateTextView.setText(text);
                } else if (house == type) {
                    String text = houseList.get(option1);
                    houseTextView.setText(text);
                } else if (car == type) {
                    String text = carList.get(option1);
                    carTextView.setText(text);
                } else if (reqArea == type) {
                    String text = reqAreaList.get(option1);
                    reqAreaTextView.setText(text);
                } else if (reqAge == type) {
                    String text = reqAgeList.get(option1);
                    reqAgeTextView.setText(text);
                } else if (reqHeight == type) {
                    String text = reqHeightList.get(option1);
                    reqHeightTextView.setText(text);
                } else if (reqEdu == type) {
                    String text = reqEduList.get(option1);
                    reqEduTextView.setText(text);
                } else if (reqIncome == type) {
                    String text = reqIncomeList.get(option1);
                    reqIncomeTextView.setText(text);
                }
            }
        }).setTextColorCenter(Color.parseColor("#fe759c")) //设置选中项文字颜色
                .setSubmitColor(Color.parseColor("#fe759c"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#fe759c"))//取消按钮文字颜色
                .build();

        // This chain must match the listener's chain case for case; pairing a type code with
        // another list would make option1 index the wrong entries.
        if (edu == type) {
            options.setPicker(eduList);//添加数据
        } else if (state == type) {
            options.setPicker(stateList);//添加数据
        } else if (house == type) {
            options.setPicker(houseList);//添加数据
        } else if (car == type) {
            options.setPicker(carList);//添加数据
        } else if (reqArea == type) {
            options.setPicker(reqAreaList);//添加数据
        } else if (reqAge == type) {
            options.setPicker(reqAgeList);//添加数据
        } else if (reqHeight == type) {
            options.setPicker(reqHeightList);//添加数据
        } else if (reqEdu == type) {
            options.setPicker(reqEduList);//添加数据
        } else if (reqIncome == type) {
            options.setPicker(reqIncomeList);//添加数据
        }

        // A type code matching no case would show a picker with no data set, but onClick passes
        // only the nine defined codes.
        options.show();
    }
}
