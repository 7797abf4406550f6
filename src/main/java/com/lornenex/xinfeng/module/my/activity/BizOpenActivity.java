/*
 * Screen where the signed-in user switches one skill (the Skill passed in as biz) on or off and
 * edits the profile, price, photos and credential details that go with it. initEventAndData fills
 * the views and the editable String fields from Keeper's cached user. Taps then change those
 * fields through text dialogs, the gallery picker, the area picker or the address screen, which
 * hands its result back through Keeper.addressBo in onResume. doSubmit checks the inputs, counts
 * and starts one upload per newly picked image, and the last successful upload (or doSubmit itself
 * when none are pending) calls submitBiz. submitBiz posts everything and copies the response back
 * into the cached user.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.gardavik.lib.http.retrofit.MyWaitDisposableObserver;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.CommonContract;
import com.lornenex.xinfeng.base.CommonPresenter;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.OssCallback;
import com.lornenex.xinfeng.base.http.PostCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.BizAuthVo;
import com.lornenex.xinfeng.vo.PhoneParam;
import com.lornenex.xinfeng.vo.Skill;
import com.lornenex.xinfeng.vo.UserParam;
import com.lornenex.xinfeng.vo.UserVo;
import com.lornenex.xinfeng.vo.param.BizParam;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.math.BigDecimal;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BizOpenActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    /**
     * Filled from the intent's "biz" extra by the ARouter injection at the top of
     * initEventAndData. Every method here reads it, so it must be set before any other setup runs.
     */
    Skill biz;

    @BindView(R.id.actionsView)
    View actionsView;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.bizState)
    Switch bizState;

    @BindView(R.id.logoImage)
    ImageView logoImage;
    @BindView(R.id.logoView)
    View logoView;

    @BindView(R.id.bizName)
    TextView bizName;
    @BindView(R.id.bizType)
    TextView bizType;
    @BindView(R.id.rateText)
    TextView rateText;
    @BindView(R.id.authMsg)
    TextView authMsg;

    @BindView(R.id.rateView)
    View rateView;
    @BindView(R.id.ImageOne)
    ImageView pic1Image;
    @BindView(R.id.ImageTwo)
    ImageView pic2Image;
    @BindView(R.id.ImageThree)
    ImageView pic3Image;

    @BindView(R.id.authView)
    View authView;
    @BindView(R.id.authNoView)
    View authNoView;
    @BindView(R.id.authImage)
    ImageView authImage;
    @BindView(R.id.authLabel)
    TextView authLabel;
    @BindView(R.id.authNoLabel)
    TextView authNoLabel;
    @BindView(R.id.authNoText)
    TextView authNoText;

    @BindView(R.id.addressView)
    View addressView;
    @BindView(R.id.licenseNoView)
    View licenseNoView;
    @BindView(R.id.licenseLabel)
    TextView licenseLabel;
    @BindView(R.id.licenseNoLabel)
    TextView licenseNoLabel;
    @BindView(R.id.licenseNoText)
    TextView licenseNoText;
    @BindView(R.id.cityText)
    TextView cityText;
    @BindView(R.id.addressText)
    TextView addressText;
    @BindView(R.id.licenseView)
    View licenseView;
    @BindView(R.id.licenseImage)
    ImageView licenseImage;

    @BindView(R.id.titleText)
    TextView titleText;

    @BindView(R.id.nameText)
    TextView nameText;

    @BindView(R.id.mobileText)
    TextView mobileText;

    /**
     * The SMS code typed by the user. It is read only when the cached account has no mobile:
     * doSubmit requires it, and submitBiz sends it with mobileString.
     */
    @BindView(R.id.mobileCode)
    EditText mobileCodeEditText;
    @BindView(R.id.mobileView)
    View mobileView;
    @BindView(R.id.mobileCodeView)
    View mobileCodeView;
    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @BindView(R.id.tv_code)
    TextView codeBtn;

    /**
     * Holds the most recent text-input dialog built by showTextDialog. Each call replaces it.
     */
    MaterialDialog dialog;
    /**
     * Mirrors the switch. It decides which endpoint submitBiz posts to and which checks
     * doSubmit applies.
     */
    boolean open=false;

    /**
     * Working copies of the editable values. initEventAndData seeds them from the cached user, so
     * values the user never touches are still posted unchanged by submitBiz, and the user is
     * written back only after the server answers.
     */
    private String cityString;
    private String addressString;
    private String authNoString;
    private String licenseNoString;
    /**
     * Shop coordinates, taken from the user at start and replaced in onResume when the address
     * screen returns a new address.
     */
    private Double lat;
    private Double lng;
    private String nameString;
    private String titleString;

    /**
     * Set only by the type-5 text dialog, so it stays null until the user enters a number.
     * getCode, doSubmit and submitBiz read it only when the account has no mobile.
     */
    private String mobileString;


    /**
     * Three-level province/city/district picker built once in initAreaPickerView and shown from
     * the cityView tap.
     */
    private OptionsPickerView areaOptions;
    /**
     * Injection has to come first because nearly every following line dereferences biz. After that
     * the method fills the text, switch state, section visibility and stored images from the
     * cached user, and records the starting values in the String fields.
     */
    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        final UserVo user= Keeper.getUser();
        actionsView.setVisibility(View.GONE);
        // An account that already has a mobile skips phone entry. doSubmit and submitBiz apply
        // the same condition.
        if (StringUtil.isNotEmpty(user.getMobile())){
            mobileView.setVisibility(View.GONE);
            mobileCodeView.setVisibility(View.GONE);
        }

        barCenterTitle.setText(biz.getName());
        bizState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    open=true;
                }else{
                    open=false;
                }
            }
        });
        // initCityJsonData runs before initAreaPickerView, which hands options1Items,
        // options2Items and options3Items to the picker.
        initCityJsonData(2);
        initAreaPickerView();

        nameText.setText(user.getNickname());
        titleText.setText(user.getSignature());
        if (StringUtil.isNotEmpty(user.getCardNo())){
            authNoText.setText(user.getCardNo());
        }

        if (StringUtil.isNotEmpty(user.getLicenseNo())){
            licenseNoText.setText(user.getLicenseNo());
        }

        if (StringUtil.isNotEmpty(user.getShopAddress())){
            addressText.setText(user.getShopAddress());
        }

        // The hometown is stored with '-' between levels, the format the area picker writes into
        // cityString. "P-C-D" is shown as "P C D". A value with more than three parts leaves
        // cityText as it was.
        String city=user.getHometown();
        if (StringUtil.isEmpty(city)){
            cityText.setText("未填写");
        }else{
            String[] parts = city.split("-");
            if (parts.length==1){
                cityText.setText(parts[0]);
            }else if (parts.length==2){
                cityText.setText(parts[0]+" "+parts[1]);
            }else if (parts.length==3){
                cityText.setText(parts[0]+" "+parts[1]+" "+parts[2]);
            }
        }
        authMsg.setVisibility(View.GONE);
        // The switch reflects the saved state only when the user's stored bizCode is this skill's
        // code. For example, a code of 7 becomes "7" and matches bizCode "7". The switch is on
        // when bizStatus is 1 or auth is 2 or 3, and only auth 2 or 3 shows the stored message.
        if (user.getBizCode()!=null&&user.getBizCode().equals(""+biz.getCode())){
            if (1==user.getBizStatus()){
                bizState.setChecked(true);
                open=true;
            }else if (2==user.getAuth()||3==user.getAuth()){
                bizState.setChecked(true);
                open=true;
            }else{
                bizState.setChecked(false);
                open=false;
            }
            if (2==user.getAuth()||3==user.getAuth()){
                authMsg.setVisibility(View.VISIBLE);
                authMsg.setText(user.getAuthMsg());
            }

        }else{
            bizState.setChecked(false);
            open=false;
        }


        bizName.setText(biz.getName());
        bizType.setText(biz.getUnit());
        rateText.setText(biz.getRate()+"");


        // These fields are later overwritten by dialogs, the picker or onResume, and submitBiz
        // sends whatever they hold.
        this.nameString=user.getNickname();
        this.titleString=user.getSignature();
        this.cityString=user.getHometown();
        this.addressString=user.getShopAddress();
        this.authNoString=user.getCardNo();
        this.licenseNoString=user.getLicenseNo();
        this.lng=user.getLng();
        this.lat=user.getLat();

        // contractPrice is kept in cents and shown in units. The float cast comes before the
        // division, so 1250 becomes 1250.0f / 100 = 12.5 and the field shows "12.5". The price
        // appears only for this skill's own saved contract.
        if (user.getContractPrice()!=null&&user.getContractPrice()>0&&(String.valueOf(biz.getCode())).equals(user.getBizCode())){
            price.setText(""+(float) user.getContractPrice() / 100 + "");
        }

        // The labels for the credential photo and its number come from the skill. When the skill
        // gives no label, the layout's default text remains.
        if (StringUtil.isNotEmpty(biz.getAuthLabel())) {
            authLabel.setText(biz.getAuthLabel());
            authNoLabel.setText(biz.getAuthLabel() + "号码");
        }

        if (StringUtil.isNotEmpty(biz.getLicenseLabel())) {
            licenseLabel.setText(biz.getLicenseLabel());
            licenseNoLabel.setText(biz.getLicenseLabel() + "编号");
        }

        // A showRate of 0 hides the rate row. Any other value leaves it visible.
        if(biz.getShowRate()==0){
            rateView.setVisibility(View.GONE);
        }


        // authLevel picks which credential sections appear: 1 shows none, 2 only the credential
        // photo, 3 the photo and its number, and any other value all four. doSubmit requires the
        // matching inputs only for levels 2, 3 and 4.
        if (1==biz.getAuthLevel()){
            authView.setVisibility(View.GONE);
            authNoView.setVisibility(View.GONE);
            licenseView.setVisibility(View.GONE);
            licenseNoView.setVisibility(View.GONE);
        }else if (2==biz.getAuthLevel()){
            authView.setVisibility(View.VISIBLE);
            authNoView.setVisibility(View.GONE);
            licenseView.setVisibility(View.GONE);
            licenseNoView.setVisibility(View.GONE);
        }else if (3==biz.getAuthLevel()){
            authView.setVisibility(View.VISIBLE);
            authNoView.setVisibility(View.VISIBLE);
            licenseView.setVisibility(View.GONE);
            licenseNoView.setVisibility(View.GONE);
        }else{
            authView.setVisibility(View.VISIBLE);
            authNoView.setVisibility(View.VISIBLE);
            licenseView.setVisibility(View.VISIBLE);
            licenseNoView.setVisibility(View.VISIBLE);
        }

        // A person value of 1 hides the logo and shop address. doSubmit then does not require an
        // address either.
        if (1==biz.getPerson()){
            logoView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
        }else{
            logoView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
        }


        // The three general photos load whenever the user has them. The credential, logo and
        // license images below load only when the stored bizCode matches this skill, so images
        // saved for another skill are not shown here.
        if (StringUtil.isNotEmpty(user.getPic1())){
            Http.loadImage(BizOpenActivity.this,user.getPic1(),pic1Image);
        }


        if (StringUtil.isNotEmpty(user.getPic2())){
            Http.loadImage(BizOpenActivity.this,user.getPic2(),pic2Image);
        }

        if (StringUtil.isNotEmpty(user.getPic3())){
            Http.loadImage(BizOpenActivity.this,user.getPic3(),pic3Image);
        }

        if (StringUtil.isNotEmpty(user.getAuthPic())&&(String.valueOf(biz.getCode())).equals(user.getBizCode())){
            Http.loadImage(BizOpenActivity.this,user.getAuthPic(),authImage);
        }

        if (StringUtil.isNotEmpty(user.getLogo())&&(String.valueOf(biz.getCode())).equals(user.getBizCode())){
            Http.loadImage(BizOpenActivity.this,user.getLogo(),logoImage);
        }

        if (StringUtil.isNotEmpty(user.getLicensePic())&&(String.valueOf(biz.getCode())).equals(user.getBizCode())){
            Http.loadImage(BizOpenActivity.this,user.getLicensePic(),licenseImage);
        }

        if (StringUtil.isNotEmpty(user.getCardOne())&&(String.valueOf(biz.getCode())).equals(user.getBizCode())){

        }

    }

    /**
     * Builds the picker once. Confirming a selection writes the text shown in cityText and the
     * dash-joined cityString that doSubmit checks and submitBiz sends.
     */
    private void initAreaPickerView() {
        areaOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province="";
                // Each level is read only when its list has entries, so an empty data set gives
                // empty strings instead of an index error.
                if (options1Items.size()>0){
                    province=options1Items.get(options1).getPickerViewText();
                }
                String city="";
                // options2Items is indexed by province and holds plain strings; options3Items is
                // indexed by province and then city.
                if ((options2Items.size() > 0) && (options2Items.get(options1).size() > 0)) {
                    city = options2Items.get(options1).get(option2);
                }
                String district="";
                if ((options2Items.size() > 0) && (options3Items.get(options1).size() > 0)
                        && (options3Items.get(options1).get(option2).size() > 0)) {
                    district = options3Items.get(options1).get(option2).get(options3);
                }

                // Rejecting "不限" in the second or third column forces a concrete city and
                // district. With provinces P, C and D, cityText becomes "P C D" and cityString
                // becomes "P-C-D".
                if ("不限".equals(city)) {
                    ToastUtil.showTextToast(mContext,"请设置所在城市(第二列)");
                    return;
                }
                if ("不限".equals(district)) {
                    ToastUtil.showTextToast(mContext,"请设置所在区域(第三列)");
                    return;
                }
                String hometownDisplay = "";
                String hometownValue = "";
                // A province of "不限" makes hometownDisplay "不限". The check below then leaves the city
                // unchanged.
                if ("不限".equals(province) || "不限".equals(city)) {
                    hometownDisplay = province;
                    hometownValue = province;
                }else if ("不限".equals(district)) {
                    hometownDisplay = province+ " "+ city;
                    hometownValue = province+ "-"+ city;
                }else {
                    hometownDisplay = province + " " + city + " " + district;
                    hometownValue = province + "-" + city + "-" + district;
                }

                // Only a real selection replaces the current city. Cancelling the picker leaves
                // cityString unchanged.
                if (!"不限".equals(hometownDisplay)) {
                    cityText.setText(hometownDisplay);
                    cityString = hometownValue;
                }


            }
        }).setTextColorCenter(Color.parseColor("#fe759c")).setSubmitColor(Color.parseColor("#fe759c"))
                .setCancelColor(Color.parseColor("#fe759c")).build();
        // The picker opens on the first entry of every level, whatever hometown is currently
        // saved.
        areaOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        areaOptions.setSelectOptions(0, 0, 0);
    }
    /**
     * Records which image slot the pending gallery request belongs to, because onActivityResult
     * receives only the request code: 1 to 3 are the general photos, 4 the credential photo, 5 the
     * logo and 6 the license.
     */
    private int pickSlot=0;
    /**
     * Opens a single-image picker with free-form cropping. The result comes back through
     * onActivityResult under PictureConfig.CHOOSE_REQUEST.
     */
    private void openGallery(int pickSlot) {
        this.pickSlot=pickSlot;
        PictureSelector.create(BizOpenActivity.this)
                .openGallery(PictureMimeType.ofImage())
                .compress(false)
                .previewImage(true)
                .previewVideo(false)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)
                .hideBottomControls(false)
                .freeStyleCropEnabled(true)
                .showCropFrame(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * One handler covers every tappable view. Text rows open a bounded input dialog, image views
     * open the gallery with their slot number, and the buttons run refresh, submit or the SMS code
     * request.
     */
    @OnClick({R.id.ImageThree,R.id.authImage,R.id.nameView,R.id.licenseNoView,R.id.authNoView,R.id.mobileView,R.id.ImageTwo,R.id.cityView, R.id.logoImage,
             R.id.ImageOne, R.id.addressView,R.id.titleView, R.id.redBtn,R.id.refreshBtn,R.id.licenseImage,R.id.btnSubmit,R.id.tv_code})
    public void onClick(View v) {
        // The cached user supplies only the prefill text for the dialogs. Edits go to the String
        // fields, not to the user.
        final UserVo user=Keeper.getUser();
        switch (v.getId()) {
            case R.id.nameView:
                showTextDialog(1,20,user.getNickname(),nameText);
                break;
            case R.id.titleView:
                showTextDialog(2,50,user.getSignature(),titleText);
                break;
            case R.id.licenseNoView:
                showTextDialog(4,20,user.getLicenseNo(),licenseNoText);
                break;
            case R.id.authNoView:
                showTextDialog(3,18,user.getCardNo(),authNoText);
                break;
            case R.id.mobileView:
                showTextDialog(5,11,user.getMobile(),mobileText);
                break;
            case R.id.ImageOne:
                openGallery(1);
                break;
            case R.id.ImageTwo:
                openGallery(2);
                break;
            case R.id.ImageThree:
                openGallery(3);
                break;
            case R.id.authImage:
                openGallery(4);
                break;
            case R.id.logoImage:
                openGallery(5);
                break;
            case R.id.licenseImage:
                openGallery(6);
                break;

            case R.id.addressView:
                toGo("/my/ShopAddressActivity");
                break;
            case R.id.cityView:
                areaOptions.show();
                break;
            case R.id.redBtn:
                toRedPkg();
                break;
            case R.id.refreshBtn:
                doRefresh();
                break;
            case R.id.btnSubmit:
                doSubmit();
                break;
            case R.id.tv_code:
                getCode();
                break;
            default:
                break;

        }
    }

    /**
     * @param type               1昵称2个性dy3授权调号码4证书编号5手机号
     */
    private void showTextDialog(final int type, int maxLen, String prefillText, final TextView textView) {
        // The dialog accepts 2 to maxLen characters, so a mobile number is capped at 11. On
        // confirm it updates the given TextView and the one field chosen by type, and nothing is
        // posted until doSubmit.
        dialog = new MaterialDialog.Builder(BizOpenActivity.this).inputRangeRes(2, maxLen, R.color.btn_default).inputType(InputType.TYPE_CLASS_TEXT)
                .input(null, prefillText, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        textView.setText(input);
                        if (type==1){
                            nameString=input.toString();
                        }else if (type==2){
                            titleString=input.toString();
                        }else if (type==3){
                            authNoString=input.toString();
                        }else if (type==4){
                            licenseNoString=input.toString();
                        }else if (type==5){
                            mobileString=input.toString();
                        }
                    }
                }).positiveText("确认").positiveColor(Color.parseColor("#fe759c")).negativeText("取消").negativeColor(Color.parseColor("#fe759c")).build();
        dialog.show();
    }

    /**
     * Posts the user id to the refresh endpoint and shows the server's string, or a fallback
     * message when the result is empty.
     */
    private void doRefresh() {
        UserVo user = Keeper.getUser();
        UserParam post = new UserParam();
        post.setUserId(user.getUserId());
        showLoadDialog();
        ((CommonPresenter) getPresenter()).postJsonNotLoading("/user/updateByRefresh", post, new PostCallback() {
            @Override
            public void onResult(String result) {
                closeLoadDialog();
                if (StringUtil.isNotEmpty(result)){
                    ToastUtil.showTextToast(mContext, result);
                }else{
                    ToastUtil.showTextToast(mContext, "刷新失败");
                }
            }
        });
    }

    private void toRedPkg() {
        toGo("/my/RedPkgActivity");
    }

    /**
     * Checks run in order and stop at the first failure with a toast. They cover the price, the
     * switch state, the pending-review state, the hometown, the address, the credentials the
     * skill's level requires, and finally the phone and SMS code when the account has none.
     */
    private void doSubmit() {
        final UserVo user = Keeper.getUser();
        String priceText = price.getText().toString();
        if (StringUtil.isEmpty(priceText)) {
            ToastUtil.showTextToast(mContext, "价格不能为空");
            return;
        }
        if (!StringUtil.isFloatNum(priceText)) {
            ToastUtil.showTextToast(mContext, "请输入数字");
            return;
        }
        // For example, "12.5" parses to 12.5 and passes, while "0.1" or less is rejected.
        double price=Float.parseFloat(priceText);
        if (price<=0.1) {
            ToastUtil.showTextToast(mContext, "价格不能小于0.1");
            return;
        }
        // With the switch off, submitting continues only when the user's stored bizCode is this
        // skill's code, which is the case where submitBiz posts to the close endpoint. The check
        // just below covers a different stored code.
        if (!open&&StringUtil.isEmpty(user.getBizCode())) {
            ToastUtil.showTextToast(mContext, "开关未打开");
            return;
        }
        if (!open&&StringUtil.isNotEmpty(user.getBizCode())&&!String.valueOf(biz.getCode()).equals(user.getBizCode())) {
            ToastUtil.showTextToast(mContext, "开关未打开");
            return;
        }
        // An auth value of 2 blocks any submission.
        if (2==user.getAuth()) {
            ToastUtil.showTextToast(mContext, "审核中，请耐心等待");
            return;
        }
        // Rejects an empty hometown and one made only of separators. For example, three empty
        // parts joined with '-' give "--".
        if (StringUtil.isEmpty(cityString)||"--".equals(cityString)||"---".equals(cityString)||"".equals(cityString)) {
            ToastUtil.showTextToast(mContext, "请设置省市区");
            return;
        }
        if (1 != biz.getPerson()&&StringUtil.isEmpty(addressString)){
            ToastUtil.showTextToast(mContext, "请设置地址");
            return;
        }

        // Credential inputs are required only when the switch is on and the user is not already
        // auth 1 for this skill. Levels 2 and 3 need a newly picked credential photo, and level 3
        // also needs its number.
        if (open&&(2==biz.getAuthLevel()||3==biz.getAuthLevel())&&(!(1==user.getAuth()&&String.valueOf(biz.getCode()).equals(user.getBizCode())))){
            if (StringUtil.isEmpty(authPicFilePath)){
                ToastUtil.showTextToast(mContext, "请上传"+biz.getAuthLabel()+"照片");
                return;
            }
            if (3==biz.getAuthLevel()&& StringUtil.isEmpty(authNoString)){
                ToastUtil.showTextToast(mContext, "请填写"+biz.getAuthLabel()+"号码");
                return;
            }
        }

        else if (open&&4==biz.getAuthLevel()&&(!(1==user.getAuth()&&String.valueOf(biz.getCode()).equals(user.getBizCode())))){
            // Level 4 needs new credential and license photos as well as both numbers. As above,
            // this is skipped once the user is auth 1 for this skill.
            if (StringUtil.isEmpty(authPicFilePath)){
                ToastUtil.showTextToast(mContext, "请上传"+biz.getAuthLabel()+"照片");
                return;
            }
            if (StringUtil.isEmpty(licensePicFilePath)){
                ToastUtil.showTextToast(mContext, "请上传"+biz.getLicenseLabel()+"照片");
                return;
            }

            if (StringUtil.isEmpty(authNoString)){
                ToastUtil.showTextToast(mContext, "请填写"+biz.getAuthLabel()+"号码");
                return;
            }
            if (StringUtil.isEmpty(licenseNoString)){
                ToastUtil.showTextToast(mContext, "请填写"+biz.getLicenseLabel()+"编号");
                return;
            }
        }

        // The phone checks apply only to an account without a stored mobile. They use the number
        // entered through the type-5 dialog, which must be 11 characters, and the typed SMS code.
        if (StringUtil.isEmpty(user.getMobile())&&StringUtil.isEmpty(mobileString)){
            ToastUtil.showTextToast(mContext, "请填写手机号码");
            return;
        }

        if (StringUtil.isEmpty(user.getMobile())&&mobileString.length()!=11){
            ToastUtil.showTextToast(mContext, "手机号码格式不正确");
            return;
        }
        if (StringUtil.isEmpty(user.getMobile())&&StringUtil.isEmpty(mobileCodeEditText.getText().toString())){
            ToastUtil.showTextToast(mContext, "请输入验证码");
            return;
        }

        // The loading dialog stays up until submitBiz's callback closes it.
        showLoadDialog();
        // Every pending upload is counted before any upload starts, so reqNum already holds its
        // final value when the first callback compares it with resNum.
        if (StringUtil.isNotEmpty(pic1FilePath)){
            reqNum++;
        }
        if (StringUtil.isNotEmpty(pic2FilePath)){
            reqNum++;
        }

        if (StringUtil.isNotEmpty(pic3FilePath)){
            reqNum++;
        }

        if (StringUtil.isNotEmpty(authPicFilePath)){
            reqNum++;
        }
        if (StringUtil.isNotEmpty(logoPicFilePath)){
            reqNum++;
        }

        if (StringUtil.isNotEmpty(licensePicFilePath)){
            reqNum++;
        }

        // Each upload runs on its own. Its callback adds to resNum, and whichever callback brings
        // resNum up to reqNum calls submitBiz.
        if (StringUtil.isNotEmpty(pic1FilePath)){
            uploadPic1(user);
        }
        if (StringUtil.isNotEmpty(pic2FilePath)){
            uploadPic2(user);
        }

        if (StringUtil.isNotEmpty(pic3FilePath)){
            uploadPic3(user);
        }

        if (StringUtil.isNotEmpty(authPicFilePath)){
            uploadAuthPic(user);
        }
        if (StringUtil.isNotEmpty(logoPicFilePath)){
            uploadLogoPic(user);
        }

        if (StringUtil.isNotEmpty(licensePicFilePath)){
            uploadLicensePic(user);
        }

        // With no newly picked images nothing would ever call submitBiz, so it is called directly
        // here.
        if (reqNum==0){
            submitBiz(user);
        }
    }
    /**
     * Successful uploads and pending uploads. The upload callbacks compare them to decide when to
     * submit.
     */
    private int resNum=0;
    private int reqNum=0;
    /**
     * Remote addresses of uploaded images. submitBiz sends each one, and copies it to the user,
     * only when it is non-empty.
     */
    private String pic1Url;
    private String pic2Url;
    private String pic3Url;
    private String authPicUrl;
    private String licensePicUrl;
    private String logoPicUrl;
    /**
     * Must run only after every pending upload has set its URL field. It reads the screen and
     * working fields at that moment, so later edits are not included.
     */
    private void submitBiz(final UserVo user) {
        // The switch decides the endpoint: off posts to closeBiz, on posts to openBiz, and both
        // share the same payload.
        String urlPath="";
        if (!open){
            urlPath="/skill/closeBiz";
        }else{
            urlPath="/skill/openBiz";
        }
        BizParam post = new BizParam();
        post.setUserId(user.getUserId());
        if (StringUtil.isNotEmpty(pic1Url)) {
            post.setPic1(pic1Url);
        }
        if (StringUtil.isNotEmpty(pic2Url)) {
            post.setPic2(pic2Url);
        }
        if (StringUtil.isNotEmpty(pic3Url)) {
            post.setPic3(pic3Url);
        }
        if (StringUtil.isNotEmpty(authPicUrl)) {
            post.setAuthPic(authPicUrl);
        }
        if (StringUtil.isNotEmpty(logoPicUrl)) {
            post.setLogo(logoPicUrl);
        }

        if (StringUtil.isNotEmpty(licensePicUrl)) {
            post.setLicensePic(licensePicUrl);
        }

        String priceText = price.getText().toString();
        // The price is converted to cents through BigDecimal to keep float error out. For example,
        // "12.5" gives 1250, and digits past the second decimal are dropped by intValue.
        final int contractPriceCents = new BigDecimal(priceText).movePointRight(2).intValue();
        post.bizCode=biz.getCode();
        post.contractPrice=contractPriceCents;
        post.setNickname(nameString);
        post.setSignature(titleString);
        post.setHometown(cityString);
        post.setShopAddress(addressString);
        post.setCardNo(authNoString);
        post.setLicenseNo(licenseNoString);
        post.setLng(lng);
        post.setLat(lat);
        // The phone number and SMS code are sent only to bind a number to an account that has
        // none, mirroring the checks in doSubmit.
        if (StringUtil.isEmpty(user.getMobile())&&StringUtil.isNotEmpty(mobileString)){
            post.setMobile(mobileString);
            post.setCode(mobileCodeEditText.getText().toString());
        }

        ((CommonPresenter) getPresenter()).postJsonNotLoading(urlPath, post, new PostCallback() {
            // The response body is parsed as a BizAuthVo. Its auth, bizStatus, message and update
            // time, together with the submitted values, are copied onto the cached user.
            @Override
            public void onResult(String result) {
                closeLoadDialog();
                BizAuthVo authVo=JSON.parseObject(result, BizAuthVo.class);
                // Setting bizCode to this skill makes the next visit treat it as the user's own
                // skill, which matters for the switch state and image loading in initEventAndData.
                user.setAuth(authVo.getAuth());
                user.setBizCode(biz.getCode()+"");
                user.setContractPrice(contractPriceCents);
                user.setBizStatus(authVo.getBizStatus());
                user.setAuthMsg(authVo.getAuthMsg());
                user.setUpdateTime(authVo.getUpdateTime());
                if (StringUtil.isNotEmpty(pic1Url)) {
                    user.setPic1(pic1Url);
                }
                if (StringUtil.isNotEmpty(pic2Url)) {
                    user.setPic2(pic2Url);
                }
                if (StringUtil.isNotEmpty(pic3Url)) {
                    user.setPic3(pic3Url);
                }
                if (StringUtil.isNotEmpty(authPicUrl)) {
                    user.setAuthPic(authPicUrl);
                }
                if (StringUtil.isNotEmpty(logoPicUrl)) {
                    user.setLogo(logoPicUrl);
                }

                if (StringUtil.isNotEmpty(licensePicUrl)) {
                    user.setLicensePic(licensePicUrl);
                }


                // The edited text values are written back only after the server replies. Until
                // then the cached user keeps its old values.
                user.setNickname(nameString);
                user.setSignature(titleString);
                user.setHometown(cityString);
                user.setShopAddress(addressString);
                user.setCardNo(authNoString);
                user.setLicenseNo(licenseNoString);
                if (StringUtil.isEmpty(user.getMobile())&&StringUtil.isNotEmpty(mobileString)){
                    user.setMobile(mobileString);
                }

                // Persists the updated user so other screens read the new state, then shows the
                // returned message under the switch and as a toast.
                Keeper.updateUser(user);
                authMsg.setVisibility(View.VISIBLE);
                authMsg.setText(authVo.getAuthMsg());
                ToastUtil.showTextToast(mContext, authVo.getAuthMsg());
            }
        });
    }

    /**
     * The object name is the user id, a slot tag and a timestamp string, such as
     * "<userId>_pic_1_<time>.jpg". Only a successful result sets the URL and counts toward resNum.
     */
    public void uploadPic1(final UserVo user) {
        // The timestamp in the name makes each upload of the same slot produce a new object name.
        final String fileName = user.getUserId() + "_" + "pic"+ "_1_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("demo-bucket", fileName, pic1FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    pic1Url = "http://demo-bucket.oss.example/" + fileName;
                    resNum++;
                    if (reqNum==resNum){
                        submitBiz(user);
                    }
                }
            }
        });
    }

    /**
     * Same flow as uploadPic1 for the second general photo. It sets pic2Url and may trigger
     * submitBiz.
     */
    public void uploadPic2(final UserVo user) {
        final String fileName = user.getUserId() + "_" + "pic"+ "_2_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("demo-bucket", fileName, pic2FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    pic2Url = "http://demo-bucket.oss.example/" + fileName;
                    resNum++;
                    if (reqNum==resNum){
                        submitBiz(user);
                    }
                }
            }
        });
    }


    /**
     * Same flow as uploadPic1 for the third general photo, setting pic3Url.
     */
    public void uploadPic3(final UserVo user) {
        final String fileName = user.getUserId() + "_" + "pic"+ "_3_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("demo-bucket", fileName, pic3FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    pic3Url = "http://demo-bucket.oss.example/" + fileName;
                    resNum++;
                    if (reqNum==resNum){
                        submitBiz(user);
                    }
                }
            }
        });
    }
    /**
     * Uploads the credential photo under an "auth" name and sets authPicUrl, which submitBiz sends
     * as the auth picture.
     */
    public void uploadAuthPic(final UserVo user) {
        final String fileName = user.getUserId() + "_" + "auth"+ "_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("demo-bucket", fileName, authPicFilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    authPicUrl = "http://demo-bucket.oss.example/" + fileName;
                    resNum++;
                    if (reqNum==resNum){
                        submitBiz(user);
                    }
                }
            }
        });
    }
    /**
     * Uploads the logo under a "logo" name and sets logoPicUrl.
     */
    public void uploadLogoPic(final UserVo user) {
        final String fileName = user.getUserId() + "_" + "logo"+ "_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("demo-bucket", fileName, logoPicFilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    logoPicUrl = "http://demo-bucket.oss.example/" + fileName;
                    resNum++;
                    if (reqNum==resNum){
                        submitBiz(user);
                    }
                }
            }
        });
    }

    /**
     * Uploads the license photo under a "license" name and sets licensePicUrl.
     */
    public void uploadLicensePic(final UserVo user) {
        final String fileName = user.getUserId() + "_" + "license"+ "_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("demo-bucket", fileName, licensePicFilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    licensePicUrl = "http://demo-bucket.oss.example/" + fileName;
                    resNum++;
                    if (reqNum==resNum){
                        submitBiz(user);
                    }
                }
            }
        });
    }
    /**
     * Local paths of images picked in this visit. A non-null path means doSubmit must upload that
     * slot, and the credential and license checks in doSubmit test these paths.
     */
    private String pic1FilePath;
    private String pic2FilePath;
    private String pic3FilePath;
    private String authPicFilePath;
    private String logoPicFilePath;
    private String licensePicFilePath;


    /**
     * Results from this screen's requests arrive through PostCallback, so these contract callbacks
     * do nothing.
     */
    @Override
    public void resultSuccess(int id, Object object) {

    }

    @Override
    public void resultFail(int id) {

    }

    /**
     * Only a successful gallery result is handled. It stores the chosen path for the slot recorded
     * in pickSlot and shows the local file right away.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case RESULT_OK:
                switch (requestCode) {
                    case PictureConfig.CHOOSE_REQUEST:
                        // 图片选择结果回调
                        List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                        // Single selection mode normally returns one item. An empty or null list
                        // is only logged.
                        if (selectList != null && selectList.size() > 0) {
                            for (LocalMedia media : selectList) {
                              LogUtil.debug("select media type:" + media.getMimeType() + " picture type:" + media.getPictureType() +
                                        " compressPath:" + media.getCompressPath() + " srcPath:" + media.getPath() +
                                        " duration:" + media.getDuration());
                                // Only image types are stored. Anything else is logged and leaves
                                // the slot unchanged.
                                if (media.getPictureType().contains("image")) {

                                    // pickSlot selects the slot recorded by openGallery. The local
                                    // preview shows until the upload on submit.
                                    if (pickSlot==1){
                                        pic1FilePath=media.getPath();
                                        Http.loadLocalImage(mContext,pic1FilePath,pic1Image);
                                    }else
                                    if (pickSlot==2){
                                        pic2FilePath=media.getPath();
                                        Http.loadLocalImage(mContext,pic2FilePath,pic2Image);
                                    }else
                                    if (pickSlot==3){
                                        pic3FilePath=media.getPath();
                                        Http.loadLocalImage(mContext,pic3FilePath,pic3Image);
                                    }else
                                    if (pickSlot==4){
                                        authPicFilePath=media.getPath();
                                        Http.loadLocalImage(mContext,authPicFilePath,authImage);
                                    }else
                                    if (pickSlot==5){
                                        logoPicFilePath=media.getPath();
                                        Http.loadLocalImage(mContext,logoPicFilePath,logoImage);
                                    }else
                                    if (pickSlot==6){
                                        licensePicFilePath=media.getPath();
                                        Http.loadLocalImage(mContext,licensePicFilePath,licenseImage);
                                    }
                                } else {
                                    LogUtil.debug("upload type error media type" + media.getPictureType());
                                }
                            }
                        }else {
                            LogUtil.debug("select video error");
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Uses the number entered through the type-5 dialog rather than the on-screen text and applies
     * the same 11-character check as doSubmit. A "true" reply starts the resend countdown.
     */
    private void getCode() {
        String mobile = mobileString;
        if (StringUtil.isEmpty(mobile)) {
            ToastUtil.showTextToast(mContext, "手机号码不能为空");
            return;
        }

        if (mobile.length()!=11){
            ToastUtil.showTextToast(mContext, "手机号码格式不正确");
            return;
        }
        PhoneParam post = new PhoneParam();
        post.setMobile(mobile);
        // The app id is sent along with the mobile number in the code request.
        post.setAppId("com.lornenex.xinfeng");

        ((CommonPresenter) getPresenter()).postJson("/common/getMobileCode", post, new PostCallback() {
            @Override
            public void onResult(String result) {
                if ("true".equals(result)) {
                    // 验证码倒计时
                    refreshCode();
                    ToastUtil.showTextToast(mContext, "发送成功");
                } else {
                    ToastUtil.showTextToast(mContext, "发送失败");
                }
            }
        });
    }

    /**
     * 验证码时间
     */
    private long wait_time = 60;

    /**
     * Emits once per second starting at once, 61 ticks in all. Tick 0 shows 59 and tick 58 shows
     * 1. Ticks 59 and 60 give 0 and -1, which re-enable the button. Subscribing through
     * mCompositeDisposable ties the timer to that container.
     */
    private void refreshCode() {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(wait_time + 1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyWaitDisposableObserver<Long>(mCompositeDisposable) {
                    @Override
                    public void onNext(Long number) {
                        // Number is the tick index from 0, so 60 - 0 - 1 = 59 on the first tick.
                        long secondsLeft = wait_time - number - 1;
                        if (secondsLeft < 1) {
                            refreshCodeFinish();
                        } else {
                            refreshCoding(secondsLeft);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 更新取验证码按钮
     */
    public void refreshCoding(long secondsLeft) {
        // The button stays disabled while the countdown runs, which prevents repeated code
        // requests.
        codeBtn.setText(String.valueOf(secondsLeft) + " S");
        codeBtn.setEnabled(false);
    }

    /**
     * 获取验证码完成
     */
    public void refreshCodeFinish() {
        // Restores the resend label and lets the user ask for a new code.
        codeBtn.setText(getString(R.string.reget_phone_code));
        codeBtn.setEnabled(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The address screen leaves its choice in Keeper.addressBo. Clearing it after copying
        // means it is applied once and does not overwrite later edits on the next resume.
        if (Keeper.addressBo!=null){
            lng = Keeper.addressBo.getLng();
            lat=Keeper.addressBo.getLat();
            addressText.setText(Keeper.addressBo.getShopAddress());
            addressString=Keeper.addressBo.getShopAddress();
            Keeper.addressBo=null;
        }
    }


    @Override
    protected int layoutRes() {
        return R.layout.activity_biz_open;
    }

}
