/*
 * Shows a form for adding a user or editing the UserVo passed in, and posts it to "/stat/addUser".
 * initEventAndData injects the intent extras, builds the area picker and calls init, which shows
 * or hides rows by userType and pre-fills them from userVo. Images picked from the gallery are
 * stored as local paths, one per slot chosen by pickSlot. On submit, toSubmit counts the pending
 * uploads in reqNum and starts one upload per picked path. Each successful upload raises resNum,
 * and the one that makes it equal reqNum calls doSubmit; with nothing to upload, doSubmit runs at
 * once. onResume takes an address handed over through Keeper.addressBo.
 */
package com.lornenex.xinfeng.module.my.activity.stat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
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
import com.lornenex.xinfeng.module.my.activity.stat.param.AddParam;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.List;

/**
 * 用户详情
 */
public class AddUserActivity extends IViewActivity<CommonContract.Presenter> implements CommonContract.View {

    @BindView(R.id.btnView)
    View btnView;
    @BindView(R.id.pic1)
    ImageView pic1Image;
    @BindView(R.id.pic2)
    ImageView pic2Image;
    @BindView(R.id.pic3)
    ImageView pic3Image;
    @BindView(R.id.nickname)
    EditText nicknameEditText;
    @BindView(R.id.mobile)
    EditText mobileEditText;
    @BindView(R.id.password)
    EditText passwordEditText;
    @BindView(R.id.interest)
    EditText interestEditText;
    @BindView(R.id.signature)
    EditText signatureEditText;
    @BindView(R.id.age)
    TextView ageText;
    @BindView(R.id.rate)
    EditText rateEditText;
    @BindView(R.id.level)
    EditText levelEditText;
    @BindView(R.id.score)
    EditText scoreEditText;
    @BindView(R.id.chatMoney)
    EditText chatMoneyEditText;
    @BindView(R.id.voiceMoney)
    EditText voiceMoneyEditText;
    @BindView(R.id.voiceFlag)
    Switch voiceSwitch;
    @BindView(R.id.videoMoney)
    EditText videoMoneyEditText;
    @BindView(R.id.videoFlag)
    Switch videoSwitch;
    @BindView(R.id.city_data)
    TextView cityText;
    @BindView(R.id.tv_man)
    TextView tvMan;
    @BindView(R.id.tv_woman)
    TextView tvWoman;

    @BindView(R.id.idNo)
    EditText idNoEditText;
    @BindView(R.id.authImage)
    ImageView authImage;

    @BindView(R.id.ext)
    EditText extEditText;
    @BindView(R.id.bizCode)
    EditText bizCodeEditText;
    @BindView(R.id.price)
    EditText priceEditText;
    @BindView(R.id.contractPrice)
    EditText contractPriceEditText;
    @BindView(R.id.authStatus)
    EditText authEditText;
    @BindView(R.id.authMsg)
    EditText authMsgEditText;
    @BindView(R.id.bizStatus)
    EditText bizStatusEditText;
    @BindView(R.id.serviceId)
    EditText serviceIdEditText;
    @BindView(R.id.customerId)
    EditText customerIdEditText;
    @BindView(R.id.logo)
    ImageView logoImage;
    @BindView(R.id.licenseNo)
    EditText licenseNoEditText;
    @BindView(R.id.address)
    EditText addressEditText;
    @BindView(R.id.licenseImage)
    ImageView licenseImage;
    @BindView(R.id.userStatus)
    TextView userStatusText;

    @BindView(R.id.ageView)
    View ageView;
    @BindView(R.id.sexView)
    View sexView;
    @BindView(R.id.interestView)
    View interestView;
    @BindView(R.id.chatMoneyView)
    View chatMoneyView;
    @BindView(R.id.voiceView)
    View voiceView;
    @BindView(R.id.videoView)
    View videoView;

    @BindView(R.id.idNoView)
    View idNoView;
    @BindView(R.id.idImageView)
    View idImageView;

    @BindView(R.id.bizView)
    View bizView;
    @BindView(R.id.serviceView)
    View serviceView;
    @BindView(R.id.customerView)
    View customerView;
    @BindView(R.id.priceView)
    View priceView;
    @BindView(R.id.contractPriceView)
    View contractPriceView;
    @BindView(R.id.authView)
    View authView;
    @BindView(R.id.authMsgView)
    View authMsgView;
    @BindView(R.id.bizStatusView)
    View bizStatusView;

    @BindView(R.id.licenseNoView)
    View licenseNoView;
    @BindView(R.id.licenseImageView)
    View licenseImageView;
    @BindView(R.id.addressView)
    View addressView;
    @BindView(R.id.logoView)
    View logoView;

    /**
     * Drawn at the left of the sex labels: drawableSexSelect marks the chosen label and
     * drawableSexNormal the other one.
     */
    Drawable drawableSexSelect;
    Drawable drawableSexNormal;

    /**
     * Says which image the next gallery result fills: 1 to 3 are pic1 to pic3, 4 is logo, 5 is
     * auth and 6 is license. openGallery sets it and onActivityResult reads it, so a result always
     * lands in the slot opened last.
     */
    private int pickSlot;

    /**
     * reqNum counts the uploads toSubmit starts, and resNum counts the uploads that succeed. An
     * upload callback calls doSubmit only when the two become equal.
     */
    private int reqNum = 0;
    private int resNum = 0;

    /**
     * Local paths of images picked on this screen, set in onActivityResult. A non-empty path means
     * toSubmit will upload that image.
     */
    private String pic1FilePath;
    private String pic2FilePath;
    private String pic3FilePath;
    private String authPicFilePath;
    private String logoPicFilePath;
    private String licensePicFilePath;

    /**
     * Remote URLs, set only by a successful upload callback. doSubmit copies only the non-empty
     * ones, so an image the user did not replace is left out of the request.
     */
    private String pic1Url;
    private String pic2Url;
    private String pic3Url;
    private String authPicUrl;
    private String logoPicUrl;
    private String licensePicUrl;

    /**
     * 1 for the tv_man label and 2 for tv_woman. It is sent unchanged in doSubmit.
     */
    int sex = 1;

    private OptionsPickerView areaOptions;

    /**
     * The record being edited. Null means add mode, which changes the title, the defaults in init
     * and whether doSubmit sets a userId.
     */
    @Autowired(name = "friend")
    UserVo userVo;

    /**
     * Decides which rows init shows, whether the score row maps to serviceScore (type 0) or
     * refreshScore, and the userType sent back. Without the extra it stays 0.
     */
    @Autowired(name = "userType")
    int userType;

    /**
     * Used only in add mode, to pre-fill bizCodeEditText.
     */
    @Autowired
    String bizCode;

    /**
     * cityString holds the hyphen-joined picker value, for example "A-B-C", while cityText shows
     * "A B C". addressString is filled in onResume from the address screen.
     */
    String cityString;
    String addressString;

    /**
     * Boxed, so null means no address came back from the address screen. doSubmit sends each one
     * only when it is non-null.
     */
    Double lat;
    Double lng;

    @Override
    protected int layoutRes() {
        return R.layout.activity_add_user;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Must run first, because everything below reads userVo, userType and bizCode.
        ARouter.getInstance().inject(this);
        if (userVo != null) {
            barCenterTitle.setText("编辑");
        } else {
            barCenterTitle.setText("添加");
        }
        // Loaded before init, which puts them on the sex labels when a record is being edited.
        drawableSexSelect = getResources().getDrawable(R.mipmap.ic_sex_select);
        drawableSexNormal = getResources().getDrawable(R.mipmap.ic_sex_normal);

        // Matches the default sex = 1. In add mode the label drawables stay unset until a label is
        // clicked.
        tvMan.setSelected(true);
        tvWoman.setSelected(false);

        // initAreaPickerView passes options1Items, options2Items and options3Items to the picker,
        // so those lists must be ready before it runs.
        initCityJsonData(2);
        initAreaPickerView();
        init();
    }

    private void init() {

        // btnView is visible only for userType 11.
        if (11 == userType) {
            btnView.setVisibility(View.VISIBLE);
        } else {
            btnView.setVisibility(View.GONE);
        }

        // Type 0 keeps the personal and ID rows and hides every business row. A userType other
        // than 0, 11 or 12 leaves all rows as the layout has them.
        if (0 == userType) {
            idNoView.setVisibility(View.VISIBLE);
            idImageView.setVisibility(View.VISIBLE);

            bizView.setVisibility(View.GONE);
            serviceView.setVisibility(View.GONE);
            priceView.setVisibility(View.GONE);
            contractPriceView.setVisibility(View.GONE);
            authView.setVisibility(View.GONE);
            authMsgView.setVisibility(View.GONE);
            bizStatusView.setVisibility(View.GONE);
            customerView.setVisibility(View.GONE);

            logoView.setVisibility(View.GONE);
            licenseNoView.setVisibility(View.GONE);
            licenseImageView.setVisibility(View.GONE);
            addressView.setVisibility(View.GONE);
        } else if (11 == userType) {
            chatMoneyView.setVisibility(View.GONE);
            voiceView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            sexView.setVisibility(View.GONE);
            interestView.setVisibility(View.GONE);
            ageView.setVisibility(View.GONE);

            idNoView.setVisibility(View.GONE);
            idImageView.setVisibility(View.GONE);

            bizView.setVisibility(View.VISIBLE);
            serviceView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            contractPriceView.setVisibility(View.VISIBLE);
            authView.setVisibility(View.VISIBLE);
            authMsgView.setVisibility(View.VISIBLE);
            bizStatusView.setVisibility(View.VISIBLE);
            customerView.setVisibility(View.VISIBLE);

            logoView.setVisibility(View.VISIBLE);
            licenseNoView.setVisibility(View.VISIBLE);
            licenseImageView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
        } else if (12 == userType) {

            chatMoneyView.setVisibility(View.GONE);
            voiceView.setVisibility(View.GONE);
            videoView.setVisibility(View.GONE);
            sexView.setVisibility(View.GONE);
            interestView.setVisibility(View.GONE);
            ageView.setVisibility(View.GONE);

            idNoView.setVisibility(View.GONE);
            idImageView.setVisibility(View.GONE);

            bizView.setVisibility(View.GONE);
            serviceView.setVisibility(View.VISIBLE);
            customerView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            contractPriceView.setVisibility(View.VISIBLE);
            authView.setVisibility(View.VISIBLE);
            authMsgView.setVisibility(View.GONE);
            bizStatusView.setVisibility(View.VISIBLE);

            logoView.setVisibility(View.VISIBLE);
            licenseNoView.setVisibility(View.VISIBLE);
            licenseImageView.setVisibility(View.VISIBLE);
            addressView.setVisibility(View.VISIBLE);
        }

        // Numbers are joined with "" so that setText receives a String; an int argument would be
        // read as a resource id.
        if (userVo != null) {
            nicknameEditText.setText(userVo.getNickname());
            mobileEditText.setText(userVo.getMobile());
            interestEditText.setText(userVo.getInterest());
            signatureEditText.setText(userVo.getSignature());
            userStatusText.setText(userVo.getUserStatus() + "");
            ageText.setText(userVo.getAge() + "");
            rateEditText.setText(userVo.getRate() + "");
            levelEditText.setText(userVo.getLevel() + "");
            // Mirrors doSubmit: type 0 edits serviceScore, and every other type edits refreshScore
            // through the same row.
            if (0 == userType) {
                scoreEditText.setText(userVo.getServiceScore() + "");
            } else {
                scoreEditText.setText(userVo.getRefreshScore() + "");
            }

            chatMoneyEditText.setText(userVo.getChatMoney() + "");
            voiceMoneyEditText.setText(userVo.getVoiceMoney() + "");
            videoMoneyEditText.setText(userVo.getVideoMoney() + "");

            // Only a flag of 1 turns the switch on. doSubmit sends 1 for on and 2 for off.
            if (1 == userVo.getVoiceFlag()) {
                voiceSwitch.setChecked(true);
            } else {
                voiceSwitch.setChecked(false);
            }

            if (1 == userVo.getVideoFlag()) {
                videoSwitch.setChecked(true);
            } else {
                videoSwitch.setChecked(false);
            }

            // Copied so that saving without touching the labels resends the stored value. Any
            // value other than 1 highlights the woman label, but sex keeps the raw value.
            sex = userVo.getSex();
            if (1 == userVo.getSex()) {
                tvMan.setCompoundDrawablesWithIntrinsicBounds(drawableSexSelect, null, null, null);
                tvWoman.setCompoundDrawablesWithIntrinsicBounds(drawableSexNormal, null, null, null);
                tvMan.setSelected(true);
                tvWoman.setSelected(false);
            } else {
                tvMan.setCompoundDrawablesWithIntrinsicBounds(drawableSexNormal, null, null, null);
                tvWoman.setCompoundDrawablesWithIntrinsicBounds(drawableSexSelect, null, null, null);
                tvMan.setSelected(false);
                tvWoman.setSelected(true);
            }

            // Only the label is set. cityString stays null, so hometown is sent again only after
            // the picker has been used.
            cityText.setText(userVo.getHometown());

            // Stored images are only displayed. pic1Url and the other URL fields are not filled
            // from the record.
            if (StringUtil.isNotEmpty(userVo.getPic1())) {
                Http.loadImage(mContext, userVo.getPic1(), pic1Image);
            }

            if (StringUtil.isNotEmpty(userVo.getPic2())) {
                Http.loadImage(mContext, userVo.getPic2(), pic2Image);
            }

            if (StringUtil.isNotEmpty(userVo.getPic3())) {
                Http.loadImage(mContext, userVo.getPic3(), pic3Image);
            }

            if (StringUtil.isNotEmpty(userVo.getLogo())) {
                Http.loadImage(mContext, userVo.getLogo(), logoImage);
            }

            idNoEditText.setText(userVo.getCardNo());

            if (StringUtil.isNotEmpty(userVo.getAuthPic())) {
                Http.loadImage(mContext, userVo.getAuthPic(), authImage);
            }

            extEditText.setText(userVo.getExt());
            bizCodeEditText.setText(userVo.getBizCode());
            priceEditText.setText(StringUtil.intToString(userVo.getBizPrice()) + "");
            contractPriceEditText.setText(StringUtil.intToString(userVo.getContractPrice()) + "");
            authEditText.setText(userVo.getAuth() + "");
            authMsgEditText.setText(userVo.getAuthMsg());
            bizStatusEditText.setText(userVo.getBizStatus() + "");
            serviceIdEditText.setText(userVo.getSubCode());
            customerIdEditText.setText(userVo.getBindId() + "");
            licenseNoEditText.setText(userVo.getLicenseNo());

            if (StringUtil.isNotEmpty(userVo.getLicensePic())) {
                Http.loadImage(mContext, userVo.getLicensePic(), licenseImage);
            }

            addressEditText.setText(userVo.getShopAddress());

        } else {
            // Add mode defaults the rate to "1" for userType 0 and to "2" for every other type.
            if (0 == userType) {
                rateEditText.setText("1");
            } else {
                rateEditText.setText("2");
            }

            if (StringUtil.isNotEmpty(bizCode)) {
                bizCodeEditText.setText(bizCode);
            }
        }

    }

    private void initAreaPickerView() {
        // options1, options2 and options3 are the selected indexes of the province, city and
        // district columns.
        areaOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String province = "";
                String city = "";
                String district = "";
                // nu2 and nu3 stay 0, so the checks below only ask whether a list is non-empty
                // before indexing into it.
                int nu2 = 0;
                int nu3 = 0;
                // An empty list leaves that level as "", so an empty province list yields "" for
                // all three.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }

                if (options2Items.size() > 0 && options2Items.get(options1).size() > nu2) {
                    city = options2Items.get(options1).get(options2);
                } else {
                    city = "";
                }

                // The district is read only when the chosen province has districts and the chosen
                // city's list is non-empty.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > nu2
                        && options3Items.get(options1).get(options2).size() > nu3) {
                    district = options3Items.get(options1).get(options2).get(options3);
                } else {
                    district = "";
                }

                // A "不限" city or district is rejected with a toast, and cityText and cityString
                // keep their previous values.
                if ("不限".equals(city)) {
                    ToastUtil.showTextToast(mContext, "请设置所在城市(第二列)");
                    return;
                }

                if ("不限".equals(district)) {
                    ToastUtil.showTextToast(mContext, "请设置所在区域(第三列)");
                    return;
                }

                String hometownDisplay = "";
                String hometownValue = "";

                // Column two or three holding "不限" has already returned above, so only a "不限"
                // first column gets here. Then hometownDisplay is "不限" and the check at 460 leaves the text
                // unchanged.
                if ("不限".equals(province) || "不限".equals(city)) {
                    hometownDisplay = province;
                    hometownValue = province;
                } else if ("不限".equals(district)) {
                    hometownDisplay = province + " " + city;
                    hometownValue = province + "-" + city;
                } else {
                    // Example: province P, city C and district D give the display "P C D" and the
                    // value "P-C-D".
                    hometownDisplay = province + " " + city + " " + district;
                    hometownValue = province + "-" + city + "-" + district;
                }

                if (!"不限".equals(hometownDisplay)) {
                    cityText.setText(hometownDisplay);
                    cityString = hometownValue;
                }
            }
        })
                .setTextColorCenter(Color.parseColor("#fe759c")) //设置选中项文字颜色
                .setSubmitColor(Color.parseColor("#fe759c"))//确定按钮文字颜色
                .setCancelColor(Color.parseColor("#fe759c"))//取消按钮文字颜色
                .build();

        // Hands the three lists to the picker and opens it on the first entry of each column.
        areaOptions.setPicker(options1Items, options2Items, options3Items);
        areaOptions.setSelectOptions(0, 0, 0);
    }

    @Override
    protected CommonPresenter onLoadPresenter() {
        return new CommonPresenter();
    }

    @OnClick({
            R.id.pic1,
            R.id.pic2,
            R.id.pic3,
            R.id.btnAdd,
            R.id.authImage,
            R.id.tv_man,
            R.id.tv_woman,
            R.id.logo,
            R.id.licenseImage,
            R.id.btnPass,
            R.id.btnReject,
            R.id.addressView,
            R.id.areaView,
    })
    public void onViewClicked(View view) {
        // Each image view opens the gallery with its own slot number. Note that logo uses 4 and
        // authImage uses 5.
        switch (view.getId()) {
            case R.id.pic1:
                openGallery(1);
                break;
            case R.id.pic2:
                openGallery(2);
                break;
            case R.id.pic3:
                openGallery(3);
                break;
            case R.id.authImage:
                openGallery(5);
                break;
            case R.id.logo:
                openGallery(4);
                break;
            case R.id.licenseImage:
                openGallery(6);
                break;
            case R.id.btnAdd:
                toSubmit();
                break;
            case R.id.btnPass:
                doPass();
                break;
            case R.id.btnReject:
                doReject();
                break;
            // The sex buttons update both the value sent and the highlight, keeping the same
            // pairing init uses.
            case R.id.tv_man:
                sex = 1;
                tvMan.setSelected(true);
                tvWoman.setSelected(false);
                tvMan.setCompoundDrawablesWithIntrinsicBounds(drawableSexSelect, null, null, null);
                tvWoman.setCompoundDrawablesWithIntrinsicBounds(drawableSexNormal, null, null, null);
                break;
            case R.id.tv_woman:
                sex = 2;
                tvMan.setSelected(false);
                tvWoman.setSelected(true);
                tvMan.setCompoundDrawablesWithIntrinsicBounds(drawableSexNormal, null, null, null);
                tvWoman.setCompoundDrawablesWithIntrinsicBounds(drawableSexSelect, null, null, null);
                break;
            case R.id.areaView:
                // Shows the picker built in initAreaPickerView. Its listener fills cityText and
                // cityString.
                areaOptions.show();
                break;
            case R.id.addressView:
                // The address comes back through Keeper.addressBo, which onResume reads.
                toGo("/my/ShopAddressActivity");
                break;
        }
    }

    /**
     * Records the slot and then opens a single-image gallery with cropping. The result comes back
     * to onActivityResult under CHOOSE_REQUEST.
     */
    private void openGallery(int pickSlot) {

        this.pickSlot = pickSlot;

        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .compress(false)
                .previewImage(true)
                .previewVideo(false)
                .selectionMode(PictureConfig.SINGLE)
                .enableCrop(true)// 是否裁剪 true or false
                .hideBottomControls(false)// 是否显示uCrop工具栏，默认不显示
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                .showCropFrame(true)
                .isDragFrame(true)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * Only fills the form fields with preset values. Nothing is sent until btnAdd runs toSubmit.
     */
    private void doPass() {
        rateEditText.setText("95");
        levelEditText.setText("2");
        authEditText.setText("1");
        authMsgEditText.setText("审核通过");
        bizStatusEditText.setText("1");
        customerIdEditText.setText("9999");
    }

    /**
     * Like doPass, but with a different set of presets. Sending still needs btnAdd.
     */
    private void doReject() {
        rateEditText.setText("95");
        levelEditText.setText("1");
        authEditText.setText("3");
        authMsgEditText.setText("拒绝");
        bizStatusEditText.setText("0");
        customerIdEditText.setText("0");
    }

    /**
     * The local userVo hides the field. It holds the user from Keeper.getUser(), whose userId
     * names the upload keys, while doSubmit reads the edited record from the field.
     */
    private void toSubmit() {
        UserVo userVo = Keeper.getUser();
        // All counting is done before any upload starts, so an early callback cannot find resNum
        // equal to reqNum too soon. Example: with pic1 and logo picked, reqNum is 2 and the second
        // successful callback calls doSubmit.
        if (StringUtil.isNotEmpty(pic1FilePath)) {
            reqNum++;
        }
        if (StringUtil.isNotEmpty(pic2FilePath)) {
            reqNum++;
        }
        if (StringUtil.isNotEmpty(pic3FilePath)) {
            reqNum++;
        }
        if (StringUtil.isNotEmpty(authPicFilePath)) {
            reqNum++;
        }

        if (StringUtil.isNotEmpty(logoPicFilePath)) {
            reqNum++;
        }

        if (StringUtil.isNotEmpty(licensePicFilePath)) {
            reqNum++;
        }

        // The dialog stays open until doSubmit closes it on an early return or in its request
        // callback.
        showLoadDialog();

        if (StringUtil.isNotEmpty(pic1FilePath)) {
            uploadPic1(userVo);
        }
        if (StringUtil.isNotEmpty(pic2FilePath)) {
            uploadPic2(userVo);
        }
        if (StringUtil.isNotEmpty(pic3FilePath)) {
            uploadPic3(userVo);
        }
        if (StringUtil.isNotEmpty(authPicFilePath)) {
            uploadAuthPic(userVo);
        }
        if (StringUtil.isNotEmpty(logoPicFilePath)) {
            uploadLogoPic(userVo);
        }
        if (StringUtil.isNotEmpty(licensePicFilePath)) {
            uploadLicensePic(userVo);
        }

        // With no image picked, no callback will come, so the form is sent directly.
        if (reqNum == 0) {
            doSubmit();
        }
    }

    private void doSubmit() {

        // Only non-zero types compare the prices, as floats. For example, a price of 80 against a
        // contract price of 100 stops with a toast. Non-numeric text makes Float.parseFloat throw
        // NumberFormatException.
        if (0 != userType) {
            if (StringUtil.isNotEmpty(priceEditText.getText().toString())
                    && StringUtil.isNotEmpty(contractPriceEditText.getText().toString())) {
                if (Float.parseFloat(priceEditText.getText().toString())
                        < Float.parseFloat(contractPriceEditText.getText().toString())) {
                    // Every early return closes the dialog that toSubmit opened.
                    closeLoadDialog();
                    ToastUtil.showTextToast(mContext, "销售价格不能低于合约价格");
                    return;
                }
            }
        }

        AddParam param = new AddParam();
        param.setAppId("com.lornenex.xinfeng");
        param.setPlatform("android");
        param.setBrand(android.os.Build.BRAND);
        param.setNickname(nicknameEditText.getText().toString());
        // The mobile number is required; an empty one stops the submit.
        if (StringUtil.isNotEmpty(mobileEditText.getText().toString())) {
            param.setMobile(mobileEditText.getText().toString());
        } else {
            closeLoadDialog();
            ToastUtil.showTextToast(mContext, "手机号码不能为空");
            return;
        }
        // The password is set only when typed, so editing without typing one leaves it out of the
        // request.
        if (StringUtil.isNotEmpty(passwordEditText.getText().toString())) {
            param.setPassword(passwordEditText.getText().toString());
        }
        param.setInterest(interestEditText.getText().toString());
        param.setSignature(signatureEditText.getText().toString());
        // The age text is parsed twice: once for age and once for the birthday that
        // StringUtil.getDateByAge derives from it.
        if (StringUtil.isNotEmpty(ageText.getText().toString())) {
            param.setAge(Integer.parseInt(ageText.getText().toString()));
            param.setBirthday(StringUtil.getDateByAge(Integer.parseInt(ageText.getText().toString())));
        }

        if (StringUtil.isNotEmpty(rateEditText.getText().toString())) {
            param.setRate(Integer.parseInt(rateEditText.getText().toString()));
        }
        if (StringUtil.isNotEmpty(levelEditText.getText().toString())) {
            param.setLevel(Integer.parseInt(levelEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(scoreEditText.getText().toString())) {
            if (0 == userType) {
                param.setServiceScore(Integer.parseInt(scoreEditText.getText().toString()));
            } else {
                param.setRefreshScore(Integer.parseInt(scoreEditText.getText().toString()));
            }
        }

        if (StringUtil.isNotEmpty(chatMoneyEditText.getText().toString())) {
            param.setChatMoney(Integer.parseInt(chatMoneyEditText.getText().toString()));
        }

        // The switches always send 1 or 2 and are never left unset, unlike the optional text
        // fields.
        param.setVoiceFlag(voiceSwitch.isChecked() ? 1 : 2);
        param.setVideoFlag(videoSwitch.isChecked() ? 1 : 2);

        if (StringUtil.isNotEmpty(voiceMoneyEditText.getText().toString())) {
            param.setVoiceMoney(Integer.parseInt(voiceMoneyEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(videoMoneyEditText.getText().toString())) {
            param.setVideoMoney(Integer.parseInt(videoMoneyEditText.getText().toString()));
        }

        param.setSex(sex);

        // Hometown is sent only after the picker has set cityString.
        if (StringUtil.isNotEmpty(cityString)) {
            param.setHometown(cityString);
        }

        if (StringUtil.isNotEmpty(pic1Url)) {
            param.setPic1(pic1Url);
        }

        if (StringUtil.isNotEmpty(pic2Url)) {
            param.setPic2(pic2Url);
        }

        if (StringUtil.isNotEmpty(pic3Url)) {
            param.setPic3(pic3Url);
        }

        if (StringUtil.isNotEmpty(idNoEditText.getText().toString())) {
            param.setCardNo(idNoEditText.getText().toString());
        }

        if (StringUtil.isNotEmpty(authPicUrl)) {
            param.setAuthPic(authPicUrl);
        }

        if (StringUtil.isNotEmpty(extEditText.getText().toString())) {
            param.setExt(extEditText.getText().toString());
        }
        if (StringUtil.isNotEmpty(bizCodeEditText.getText().toString())) {
            param.setBizCode(bizCodeEditText.getText().toString());
        }


        // An empty price is sent as an explicit 0, whereas other empty numeric fields are left
        // unset.
        if (StringUtil.isNotEmpty(priceEditText.getText().toString())) {
            param.setBizPrice(StringUtil.stringToInt(priceEditText.getText().toString()));
        } else {
            param.setBizPrice(0);
        }

        if (StringUtil.isNotEmpty(contractPriceEditText.getText().toString())) {
            param.setContractPrice(StringUtil.stringToInt(contractPriceEditText.getText().toString()));
        } else {
            param.setContractPrice(0);
        }

        if (StringUtil.isNotEmpty(authEditText.getText().toString())) {
            param.setAuth(Integer.parseInt(authEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(authMsgEditText.getText().toString())) {
            param.setAuthMsg(authMsgEditText.getText().toString());
        }

        if (StringUtil.isNotEmpty(bizStatusEditText.getText().toString())) {
            param.setBizStatus(Integer.parseInt(bizStatusEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(serviceIdEditText.getText().toString())) {
            param.setSubCode(serviceIdEditText.getText().toString());
        }

        if (StringUtil.isNotEmpty(customerIdEditText.getText().toString())) {
            // The customer row is parsed as a long for bindId. doPass fills it with "9999" and
            // doReject with "0".
            param.setBindId(Long.parseLong(customerIdEditText.getText().toString()));
        }

        if (StringUtil.isNotEmpty(logoPicUrl)) {
            param.setLogo(logoPicUrl);
        }

        if (StringUtil.isNotEmpty(licenseNoEditText.getText().toString())) {
            param.setLicenseNo(licenseNoEditText.getText().toString());
        }

        if (StringUtil.isNotEmpty(licensePicUrl)) {
            param.setLicensePic(licensePicUrl);
        }

        if (StringUtil.isNotEmpty(addressString)) {
            param.setShopAddress(addressString);
        }

        // lng and lat are set only when an address came back through onResume.
        if (null != lng) {
            param.setLng(lng);
        }

        if (null != lat) {
            param.setLat(lat);
        }


        // userType is sent as injected, the same value init used to choose the rows.
        param.setUserType(userType);

        // Reads the field, not the logged-in user, so a userId is sent only in edit mode.
        if (userVo != null) {
            param.setUserId(userVo.getUserId());
        }

        ((CommonPresenter) getPresenter()).postJsonNotLoading("/stat/addUser", param, new PostCallback() {
            // Closes the dialog opened in toSubmit and shows the message that comes back from the
            // post.
            @Override
            public void onResult(String msg) {
                closeLoadDialog();
                ToastUtil.showTextToast(mContext, msg);
            }
        });
    }

    /**
     * The key is the user id, "_pic_1_", the formatted current time and ".jpg"; user 42 gives
     * "42_pic_1_<time>.jpg". On success it builds pic1Url from the key and raises resNum, and the
     * callback that makes resNum equal reqNum calls doSubmit. When success is false the callback
     * does nothing.
     */
    public void uploadPic1(final UserVo userVo) {
        final String key = userVo.getUserId() + "_pic_1_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("app-bucket", key, pic1FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    pic1Url = "http://app-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        doSubmit();
                    }
                }
            }
        });
    }

    /**
     * Follows uploadPic1, using the "_pic_2_" tag and pic2FilePath, and sets pic2Url.
     */
    public void uploadPic2(final UserVo userVo) {
        final String key = userVo.getUserId() + "_pic_2_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("app-bucket", key, pic2FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    pic2Url = "http://app-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        doSubmit();
                    }
                }
            }
        });
    }

    /**
     * Follows uploadPic1, using the "_pic_3_" tag and pic3FilePath, and sets pic3Url.
     */
    public void uploadPic3(final UserVo userVo) {
        final String key = userVo.getUserId() + "_pic_3_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("app-bucket", key, pic3FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    pic3Url = "http://app-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        doSubmit();
                    }
                }
            }
        });
    }

    /**
     * Follows uploadPic1, using the "_auth_" tag and authPicFilePath, and sets authPicUrl.
     */
    public void uploadAuthPic(final UserVo userVo) {
        final String key = userVo.getUserId() + "_auth_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("app-bucket", key, authPicFilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    authPicUrl = "http://app-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        doSubmit();
                    }
                }
            }
        });
    }

    /**
     * Follows uploadPic1, using the "_logo_" tag and logoPicFilePath, and sets logoPicUrl.
     */
    public void uploadLogoPic(final UserVo userVo) {
        final String key = userVo.getUserId() + "_logo_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("app-bucket", key, logoPicFilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    logoPicUrl = "http://app-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        doSubmit();
                    }
                }
            }
        });
    }

    /**
     * Follows uploadPic1, using the "_license_" tag and licensePicFilePath, and sets
     * licensePicUrl.
     */
    public void uploadLicensePic(final UserVo userVo) {
        final String key = userVo.getUserId() + "_license_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("app-bucket", key, licensePicFilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    licensePicUrl = "http://app-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        doSubmit();
                    }
                }
            }
        });
    }

    @Override
    public void resultFail(int code) {

    }

    @Override
    public void resultSuccess(int code, Object obj) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only RESULT_OK with CHOOSE_REQUEST is handled. A cancelled pick keeps the earlier path
        // for that slot.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                    if (null != selectList && selectList.size() > 0) {
                        // Every item writes to the same pickSlot, so when several come back the
                        // last one wins.
                        for (LocalMedia media : selectList) {
                            LogUtil.debug("select media type:" + media.getMimeType() + " picture type:" + media.getPictureType() + " compressPath:" + media.getCompressPath() + " srcPath:" + media.getPath() + " duration:" + media.getDuration());
                            // Non-image media is only logged and does not change any path.
                            if (media.getPictureType().contains("image")){
                                if (1 == pickSlot) {
                                    // The cropped file is used when the item was cropped and the
                                    // original path otherwise. The local preview replaces any
                                    // stored image shown by init.
                                    pic1FilePath = media.isCut() ? media.getCutPath() : media.getPath();
                                    Http.loadLocalImage(mContext, pic1FilePath, pic1Image);
                                } else if (2 == pickSlot) {
                                    pic2FilePath = media.isCut() ? media.getCutPath() : media.getPath();
                                    Http.loadLocalImage(mContext, pic2FilePath, pic2Image);
                                } else if (3 == pickSlot) {
                                    pic3FilePath = media.isCut() ? media.getCutPath() : media.getPath();
                                    Http.loadLocalImage(mContext, pic3FilePath, pic3Image);
                                } else if (4 == pickSlot) {
                                    logoPicFilePath = media.isCut() ? media.getCutPath() : media.getPath();
                                    Http.loadLocalImage(mContext, logoPicFilePath, logoImage);
                                } else if (5 == pickSlot) {
                                    authPicFilePath = media.isCut() ? media.getCutPath() : media.getPath();
                                    Http.loadLocalImage(mContext, authPicFilePath, authImage);
                                } else if (6 == pickSlot) {
                                    licensePicFilePath = media.isCut() ? media.getCutPath() : media.getPath();
                                    Http.loadLocalImage(mContext, licensePicFilePath, licenseImage);
                                }
                            } else {
                                LogUtil.debug( "upload type error media type" + media.getPictureType());
                            }
                        }
                    } else {
                        LogUtil.debug("select video error");
                    }
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Keeper.addressBo is cleared after use so that a later resume does not apply the same
        // address again.
        if (Keeper.addressBo != null) {
            lng = Keeper.addressBo.getLng();
            lat = Keeper.addressBo.getLat();
            addressEditText.setText(Keeper.addressBo.getShopAddress());
            addressString = Keeper.addressBo.getShopAddress();
            Keeper.addressBo = null;
        }
    }

}
