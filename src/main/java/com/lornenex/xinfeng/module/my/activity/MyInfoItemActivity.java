/*
 * Shows and edits the signed-in user's profile. initInfo fills the labels from the user cached by
 * Keeper, and each row click either opens an editor or routes to another screen. Every editor that
 * has a label writes the new value to it first, then sends a UserVo holding only the changed
 * fields to MyPresenter.updateUserInfo. A new avatar takes the path PictureSelector, then
 * onActivityResult, then uploadHeaderImage, and resultSuccess reloads the avatar from the cached
 * user. The birthday and hometown pickers are built once in initEventAndData and only shown on
 * click, and onResume refreshes the labels when the screen returns to the front.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.jaeger.library.StatusBarUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.OssCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.module.my.presenter.MyContract;
import com.lornenex.xinfeng.module.my.presenter.MyPresenter;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class MyInfoItemActivity extends IViewActivity<MyContract.Presenter> implements MyContract.View {
    @BindView(R.id.my_info_header) ImageView headerImage;
    @BindView(R.id.my_info_nickname) TextView nickname;
    @BindView(R.id.my_info_sex) TextView sex;
    @BindView(R.id.my_info_age) TextView age;
    @BindView(R.id.my_info_interest) TextView interest;
    @BindView(R.id.my_info_signature) TextView signature;
    @BindView(R.id.my_info_pwd) TextView passwordText;
    @BindView(R.id.my_info_address) TextView shopAddress;
    @BindView(R.id.my_info_address_wrap) View shopAddressView;
    @BindView(R.id.my_info_home) TextView home;

    /**
     * Order matters: index 0 is saved as sex code 1 and index 1 as code 2, while initInfo shows
     * "男" for code 1 and "女" for any other code.
     */
    final String[] sexArray = new String[]{"男", "女"};
    /**
     * Each dialog is built on its first click and then reused, so its prefilled text and
     * preselected item come from the user as it was at that first click.
     */
    MaterialDialog sexDialog;
    MaterialDialog nicknameDialog;
    MaterialDialog signatureDialog;
    MaterialDialog shopDialog;
    /**
     * Built by initTimePicker and initAreaPickerView during initEventAndData; the age and hometown
     * clicks only call show on them.
     */
    private TimePickerView ageTime;
    private OptionsPickerView areaOptions;

    @Override
    protected int layoutRes() {
        return R.layout.activity_my_info_item;
    }

    @Override
    protected MyPresenter onLoadPresenter() {
        return new MyPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, Color.parseColor("#FAFAFA"), 0);
        barCenterTitle.setText("个人信息");

        initInfo();

        // Runs before initAreaPickerView, so any lists it prepares are in place when setPicker
        // hands options1Items, options2Items and options3Items to the area picker.
        initCityJsonData(2);
        initTimePicker();
        initAreaPickerView();
    }

    private void initInfo() {
        UserVo user = Keeper.getUser();

        // Without a cached user the labels keep whatever the layout or the last call set.
        if (user == null) {
            return;
        }

        Http.loadImage(mContext, user.getPic1(), headerImage);
        nickname.setText(user.getNickname());
        // Any sex code other than 1, including 0 or 2, is shown as "女".
        sex.setText(user.getSex() == 1 ? "男" : "女");
        // Appending to "" passes a String; setText with a bare int would be read as a string
        // resource id.
        age.setText(user.getAge() + "");
        interest.setText(user.getInterest());
        signature.setText(user.getSignature());

        if (StringUtil.isNotEmpty(user.getShopAddress())) {
            shopAddress.setText(user.getShopAddress());
        }

        // The shop address row is hidden on every call, even when an address was just written into
        // its label.
        shopAddressView.setVisibility(View.GONE);

        String hometown = user.getHometown();
        // With no stored hometown a fixed default place is shown, but nothing is saved.
        if (StringUtil.isEmpty(hometown)) {
            home.setText("北京市 北京市");

        } else {
            // The stored form joins province, city and area with "-", as initAreaPickerView writes
            // it, so "A-B-C" is shown as "A B C". Four or more parts match no branch, and the
            // label keeps its old text.
            String[] parts = hometown.split("-");
            if (parts.length == 1) {
                home.setText(parts[0]);
            } else if (parts.length == 2) {
                home.setText(parts[0] + " " + parts[1]);
            } else if (parts.length == 3) {
                home.setText(parts[0] + " " + parts[1] + " " + parts[2]);
            }
        }
    }

    @Override
    public void resultSuccess(int type, Object data) {
        // The type and data are not read; the avatar is reloaded from the cached user whenever the
        // presenter reports success.
        UserVo user = Keeper.getUser();

        if (user == null) {
            return;
        }

        Http.loadImage(mContext, user.getPic1(), headerImage);
    }

    @Override
    public void resultFail(int code) {

    }

    @OnClick({R.id.my_info_header_wrap, R.id.my_info_nickname_wrap,
            R.id.my_info_sex_wrap, R.id.my_info_age_wrap, R.id.my_info_home_wrap,
            R.id.my_info_interest_wrap, R.id.my_info_signature_wrap,
            R.id.my_info_pwd_wrap, R.id.my_code_wrap, R.id.my_info_more_wrap,
            R.id.my_info_address_wrap, R.id.my_info_url_wrap})
    public void onClick(View view) {
        // Read once per click; the editors below take the nickname, signature and user id from it.
        UserVo user = Keeper.getUser();
        switch (view.getId()) {
            case R.id.my_info_header_wrap:
                // Selects a single image with cropping; the choice comes back through
                // onActivityResult under PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())//全部.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .compress(false)// 是否压缩 true or false
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .selectionMode(PictureConfig.SINGLE)// 单选 or 多选 PictureConfig.SINGLE PictureConfig.MULTIPLE
                        .enableCrop(true)
                        .hideBottomControls(false)
                        .freeStyleCropEnabled(true)
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .isDragFrame(true)//是否可拖动裁剪框(固定)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.my_info_nickname_wrap:
                if (nicknameDialog == null) {
                    // Input must be 2 to 20 characters, and the current nickname is the prefill.
                    nicknameDialog = new MaterialDialog.Builder(this).inputRangeRes(2, 20, R.color.btn_default).inputType(InputType.TYPE_CLASS_TEXT)
                            .input("修改昵称", user.getNickname(), new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    nickname.setText(input);
                                    // A fresh UserVo carries only the nickname, so the update
                                    // sends just that field.
                                    UserVo vo = new UserVo();
                                    vo.setNickname(input.toString());
                                    ((MyPresenter) getPresenter()).updateUserInfo(vo);
                                }
                            }).positiveText("确认").positiveColor(Color.parseColor("#fe759c")).negativeText("取消").negativeColor(Color.parseColor("#fe759c"))
                            .build();
                }

                nicknameDialog.show();
                break;
            case R.id.my_info_pwd_wrap:
                // Opens the forgot-password route with the user id as a long extra.
                ARouter.getInstance()
                        .build("/login/ForgetPwdActivity")
                        .withLong("userId", user.getUserId())
                         .navigation();
                break;
            case R.id.my_info_sex_wrap:
                if (sexDialog == null) {
                    // Preselects "女" unless the label reads exactly "男".
                    int index = sex.getText().equals("男") ? 0 : 1;
                    sexDialog = new MaterialDialog.Builder(this)
                            .positiveText("确认").positiveColor(Color.parseColor("#fe759c")).negativeText("取消").negativeColor(Color.parseColor("#fe759c"))
                            .items(sexArray).itemsCallbackSingleChoice(index, new MaterialDialog.ListCallbackSingleChoice() {
                                @Override
                                public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                                    String sexString = sexArray[which];
                                    sex.setText(sexString);
                                    UserVo vo = new UserVo();
                                    // Turns the choice back into the stored code: "男" gives 1 and
                                    // "女" gives 2.
                                    vo.setSex(sexString.equals("男") ? 1 : 2);
                                    ((MyPresenter) getPresenter()).updateUserInfo(vo);
                                    // Returning true accepts the selection.
                                    return true;
                                }
                            }).build();
                }
                sexDialog.show();
                break;
            case R.id.my_info_signature_wrap:
                if (signatureDialog == null) {
                    // The signature takes 2 to 50 characters and starts from the current
                    // signature.
                    signatureDialog = new MaterialDialog.Builder(this).inputRangeRes(2, 50, R.color.btn_default).inputType(InputType.TYPE_CLASS_TEXT)
                            .input("请填写你的个性签名", user.getSignature(), new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    signature.setText(input);
                                    UserVo vo = new UserVo();
                                    vo.setSignature(input.toString());
                                    ((MyPresenter) getPresenter()).updateUserInfo(vo);
                                }
                            }).positiveText("确认").positiveColor(Color.parseColor("#fe759c")).negativeText("取消").negativeColor(Color.parseColor("#fe759c"))
                            .build();
                }
                signatureDialog.show();
                break;
            case R.id.my_info_address_wrap:
                toGo("/my/ShopAddressActivity");
                break;
            case R.id.my_info_age_wrap:
                // ageTime and areaOptions are built in initEventAndData, so these clicks depend on
                // it having run.
                ageTime.show();
                break;
            case R.id.my_info_home_wrap:
                areaOptions.show();
                break;
            case R.id.my_info_url_wrap:
                if (shopDialog == null) {
                    // The shop link takes 2 to 30 characters and starts empty. It updates no label
                    // here; only the UserVo holding the link is sent.
                    shopDialog = new MaterialDialog.Builder(this).inputRangeRes(2, 30, R.color.btn_default).inputType(InputType.TYPE_CLASS_TEXT)
                            .input("淘宝店铺链接", null, new MaterialDialog.InputCallback() {
                                @Override
                                public void onInput(MaterialDialog dialog, CharSequence input) {
                                    UserVo vo = new UserVo();
                                    vo.setShopUrl(input.toString());
                                    ((MyPresenter) getPresenter()).updateUserInfo(vo);
                                }
                            }).positiveText("确认").positiveColor(Color.parseColor("#fe759c")).negativeText("取消").negativeColor(Color.parseColor("#fe759c"))
                            .build();
                }

                shopDialog.show();
                break;
            case R.id.my_code_wrap:
                // onResume closes this load dialog when the screen comes back to the front.
                showLoadDialog();
                ARouter.getInstance().build("/my/CodeActivity").navigation();
                break;
            case R.id.my_info_interest_wrap:
                // Interest and more details are edited on other screens; onResume reruns initInfo
                // when this one returns.
                toGo("/my/InterestActivity");
                break;
            case R.id.my_info_more_wrap:
                toGo("/my/PersonDataActivity");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks return early, so no upload starts.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case PictureConfig.CHOOSE_REQUEST:
                // 图片选择结果回调
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                // 例如 LocalMedia 里面返回三种path
                // 1.media.getPath(); 为原图path
                // 2.media.getCutPath();为裁剪后path，需判断media.isCut();为true时才有效
                // 3.media.getCompressPath();为压缩后path，需判断media.isCompressed();为true时才有效
                if (selectList != null && selectList.size() > 0) {
                    // Single mode normally yields one item, but each image item in the list starts
                    // its own upload; items that are not images are only logged.
                    for (LocalMedia media : selectList) {
                        LogUtil.debug("select media type:" + media.getMimeType() + " picture type:" + media.getPictureType() + " compressPath:" + media.getCompressPath() + " srcPath:" + media.getPath() + " duration:" + media.getDuration());
                        if (media.getPictureType().contains("image")) {
                            // The cropped file is used when cropping happened, otherwise the
                            // original path.
                            this.uploadHeaderImage(media.isCut() ? media.getCutPath() : media.getPath());
                        } else {
                            LogUtil.debug("upload type error media type" + media.getPictureType());
                        }
                    }
                } else {
                    LogUtil.debug("select video error");
                }
                break;
        }

    }

    /**
     * Uploads the file, then saves the resulting URL through the presenter. The loading dialog
     * closes once the upload finishes; a failed upload shows a message. Requires a cached user.
     */
    public void uploadHeaderImage(String filePath) {
        showLoadDialog();
        String userId = Keeper.getUser().getUserId() + "";
        // The object key combines the user id, a fixed tag and the formatted current time. For
        // example, user 42 gives "42_pic_1_" plus the time plus ".jpg", so each upload gets a new
        // key.
        final String key = userId + "_pic_1_" + StringUtil.longToString2(System.currentTimeMillis())
                + ".jpg";

        // Passing mCompositeDisposable ties the upload to the activity's disposables.
        Http.upload("example-bucket", key, filePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    // The public URL is the bucket host plus the same key, and the String overload
                    // of updateUserInfo saves it.
                    String url = "http://example-bucket.oss.example/" + key;
                    ((MyPresenter) getPresenter()).updateUserInfo(url);
                    closeLoadDialog();

                } else {
                    closeLoadDialog();
                    ToastUtil.showTextToast(mContext, "头像上传失败");
                }
            }
        });
    }

    private void initTimePicker() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from 0, so 5 is June and the default preselection is 15 June 1998.
        // The range runs from 1 January 1929 to 31 December 2030.
        selectedDate.set(1998, 5, 15);
        startDate.set(1929, 0, 1);
        endDate.set(2030, 11, 31);

        UserVo user = Keeper.getUser();
        if (user != null && !StringUtil.isEmpty(user.getBirthday())) {
            // Expects year, month and day separated by "-". "1995-03-08" becomes set(1995, 2, 8)
            // after the month is shifted to count from 0.
            String[] birthday = user.getBirthday().split("-");
            selectedDate.set(Integer.parseInt(birthday[0]), Integer.parseInt(birthday[1]) - 1, Integer.parseInt(birthday[2]));
        }

        ageTime =new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                int ageInt = StringUtil.getAgeByBirth(date);
                // A result of -1 from getAgeByBirth rejects the date: a message is shown and
                // nothing changes or is saved.
                if (ageInt == -1) {
                    showMessage(R.string.age_error);
                    return;
                }
                // The same String conversion as in initInfo keeps setText from treating the age as
                // a resource id.
                age.setText(ageInt + "");

                UserVo vo = new UserVo();
                vo.setAge(ageInt);
                // Age and birthday go in one UserVo, so both fields update together.
                vo.setBirthday(StringUtil.dateToString(date));
                ((MyPresenter) getPresenter()).updateUserInfo(vo);
            }
        })
                .setTextColorCenter(Color.parseColor("#fe759c"))
                .setSubmitColor(Color.parseColor("#fe759c"))
                .setCancelColor(Color.parseColor("#fe759c"))
                .setRangDate(startDate, endDate)
                .setDate(selectedDate).build();
    }

    private void initAreaPickerView() {
        areaOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                String province = "";
                String city = "";
                String area = "";
                // A column is read only when its list has entries, otherwise it stays "". options1
                // picks the province, option2 the city within it, and options3 the area within
                // that city.
                if (options1Items.size() > 0) {
                    province = options1Items.get(options1).getPickerViewText();
                }
                if (options2Items.size() > 0 && options2Items.get(options1).size() > 0) {
                    city = options2Items.get(options1).get(option2);
                }
                if (options2Items.size() > 0 && options3Items.get(options1).size() > 0 && options3Items.get(options1).get(option2).size() > 0) {
                    area = options3Items.get(options1).get(option2).get(options3);
                }

                // Choosing "不限" in the city or area column is rejected with a prompt, and nothing
                // is saved.
                if ("不限".equals(city)) {
                    ToastUtil.showTextToast(mContext, "请设置所在城市(第二列)");
                    return;
                }

                if ("不限".equals(area)) {
                    ToastUtil.showTextToast(mContext, "请设置所在区域(第三列)");
                    return;
                }

                // hometownDisplay is the displayed text, hometownValue the stored hometown
                String hometownDisplay;
                String hometownValue;
                // The display text joins the parts with spaces and the stored value joins them
                // with "-", the form initInfo splits. Province P, city C and area A give "P C A"
                // and "P-C-A".
                if ("不限".equals(province) || "不限".equals(city)) {
                    hometownDisplay = province;
                    hometownValue = hometownDisplay;
                } else if ("不限".equals(area)) {
                    hometownDisplay = province + " " + city;
                    hometownValue = province + "-" + city;
                } else {
                    hometownDisplay = province + " " + city + " " + area;
                    hometownValue = province + "-" + city + "-" + area;
                }

                // A province of "不限" leaves hometownDisplay as "不限", so nothing is shown or saved.
                if ("不限".equals(hometownDisplay)) {
                    return;
                }

                home.setText(hometownDisplay);

                UserVo vo = new UserVo();
                // Province, city and area are also sent separately, next to the joined hometown.
                vo.setProvince(province);
                vo.setCity(city);
                vo.setArea(area);
                vo.setHometown(hometownValue);
                ((MyPresenter) mPresenter).updateUserInfo(vo);

            }
        })
                .setTextColorCenter(Color.parseColor("#fe759c"))
                .setSubmitColor(Color.parseColor("#fe759c"))
                .setCancelColor(Color.parseColor("#fe759c"))
                .build();

        // The selection always starts at the first entry of each column, not at the saved
        // hometown.
        areaOptions.setPicker(options1Items, options2Items, options3Items);
        areaOptions.setSelectOptions(0, 0, 0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading the cached user here shows changes made on screens opened from this one, such
        // as interest.
        initInfo();

        // Closes any load dialog left open, such as the one shown before opening CodeActivity.
        closeLoadDialog();
    }


}
