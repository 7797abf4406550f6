/*
 * Lets the user pick up to three profile pictures, upload them to an object storage bucket, and
 * save the resulting URLs on the user record. Clicking an image slot records it in pickSlot and
 * opens PictureSelector. onActivityResult stores the cropped or original local path for that slot
 * and previews it. doSubmit counts the picked paths into reqNum and starts one upload per path.
 * Each successful upload callback raises resNum, and when the two counts match, updateUserPic
 * posts the URLs and refreshes the user cached in Keeper. The slot paths, URLs and counters are
 * shared by these callbacks.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.gardavik.lib.http.entity.HttpResult;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;
import com.lornenex.xinfeng.base.http.HttpCallback;
import com.lornenex.xinfeng.base.http.OssCallback;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.StringUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.vo.UserVo;

import java.util.List;

public class UploadImageActivity extends IViewActivity {

    @BindView(R.id.ImageOne)
    ImageView pic1Image;
    @BindView(R.id.ImageTwo)
    ImageView pic2Image;
    @BindView(R.id.ImageThree)
    ImageView pic3Image;
    /**
     * Slot (1 to 3) that the next gallery result fills. It stays 0 until an image is clicked, and
     * onActivityResult ignores any other value.
     */
    private int pickSlot = 0;
    /**
     * reqNum is the number of uploads started by the current submit, and resNum the number that
     * succeeded. updateUserPic runs only once they are equal.
     */
    private int reqNum = 0;
    private int resNum = 0;

    /**
     * Local paths of newly picked images, null until a slot is picked. A non-empty path means that
     * slot will be uploaded on submit.
     */
    private String pic1FilePath;
    private String pic2FilePath;
    private String pic3FilePath;

    /**
     * Public URLs set by successful uploads. doSubmit does not clear them, so a later submit also
     * sends URLs from earlier uploads.
     */
    private String pic1Url;
    private String pic2Url;
    private String pic3Url;

    @Override
    protected int layoutRes() {
        return R.layout.activity_upload_image;
    }

    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);

        barCenterTitle.setText("图片上传");

        // Shows pictures already saved on the profile. Slots with an empty URL keep the image from
        // the layout.
        UserVo user = Keeper.getUser();

        if (StringUtil.isNotEmpty(user.getPic1())) {
            Http.loadImage(this, user.getPic1(), pic1Image);
        }

        if (StringUtil.isNotEmpty(user.getPic2())) {
            Http.loadImage(this, user.getPic2(), pic2Image);
        }

        if (StringUtil.isNotEmpty(user.getPic3())) {
            Http.loadImage(this, user.getPic3(), pic3Image);
        }
    }

    @OnClick({R.id.ImageOne, R.id.ImageTwo, R.id.ImageThree, R.id.btnSubmit})
    public void onClick(View view) {
        // The three image views open the gallery for slots 1, 2 and 3, and the submit button
        // starts the upload.
        int id = view.getId();
        switch (id) {
            case R.id.btnSubmit:
                doSubmit();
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
            default:
                break;
        }
    }

    @Override
    public void resultFail(int where) {

    }

    @Override
    public void resultSuccess(int where, Object object) {

    }

    private void openGallery(int pickSlot) {
        // The parameter shadows the field, so this assignment is what makes the slot visible to
        // onActivityResult.
        this.pickSlot = pickSlot;
        // single selection, result delivered with request code 188
        PictureSelector.create(this)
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

    private void doSubmit() {
        // At least one slot must have a newly picked image. Profile pictures that were saved
        // earlier do not count.
        if (StringUtil.isEmpty(pic1FilePath) && StringUtil.isEmpty(pic2FilePath) && StringUtil.isEmpty(pic3FilePath)) {
            ToastUtil.showTextToast(this, "请选择要上传的图片");
            return;
        }

        UserVo user = Keeper.getUser();
        // Picture 3 is refused when picture 2 is neither saved on the profile nor picked now.
        // Example: profile pic2 empty, only slot 3 picked, so a toast is shown and nothing
        // uploads. Slot 1 is not checked here.
        if (StringUtil.isEmpty(user.getPic2()) && StringUtil.isEmpty(pic2FilePath) && StringUtil.isNotEmpty(pic3FilePath)) {
            ToastUtil.showTextToast(this, "请按顺序上传第二张图片");
            return;
        }

        showLoadDialog();
        // All three paths are counted before any upload starts, so a callback that finishes early
        // cannot find reqNum equal to resNum too soon. Example: slots 1 and 3 picked gives reqNum
        // 2, and only the second success (resNum 2) calls updateUserPic.
        reqNum = 0;
        resNum = 0;

        if (StringUtil.isNotEmpty(pic1FilePath)) {
            reqNum++;
        }

        if (StringUtil.isNotEmpty(pic2FilePath)) {
            reqNum++;
        }

        if (StringUtil.isNotEmpty(pic3FilePath)) {
            reqNum++;
        }

        if (StringUtil.isNotEmpty(pic1FilePath)) {
            uploadPic1(user);
        }

        if (StringUtil.isNotEmpty(pic2FilePath)) {
            uploadPic2(user);
        }

        if (StringUtil.isNotEmpty(pic3FilePath)) {
            uploadPic3(user);
        }
    }

    /**
     * The object key is the user id, the slot tag and the formatted current time. On success the
     * public URL is the fixed bucket host plus that key. On failure resNum is not raised, so
     * updateUserPic never runs for this submit, even if the other uploads succeed.
     */
    public void uploadPic1(UserVo manVo) {
        String key = manVo.getUserId() + "_pic_1_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("example-bucket", key, pic1FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    pic1Url = "http://example-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        updateUserPic(manVo);
                    }
                } else {
                    closeLoadDialog();
                    ToastUtil.showTextToast(mContext, "上传失败");
                }
            }
        });
    }

    /**
     * Same flow as uploadPic1 for slot 2, writing pic2Url.
     */
    public void uploadPic2(UserVo manVo) {
        String key = manVo.getUserId() + "_pic_2_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("example-bucket", key, pic2FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    pic2Url = "http://example-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        updateUserPic(manVo);
                    }
                } else {
                    closeLoadDialog();
                    ToastUtil.showTextToast(mContext, "上传失败");
                }
            }
        });
    }

    /**
     * Same flow as uploadPic1 for slot 3, writing pic3Url.
     */
    public void uploadPic3(UserVo manVo) {
        String key = manVo.getUserId() + "_pic_3_" + StringUtil.longToString2(System.currentTimeMillis()) + ".jpg";
        Http.upload("example-bucket", key, pic3FilePath, mCompositeDisposable, new OssCallback() {
            @Override
            public void onResult(boolean result) {
                if (result) {
                    pic3Url = "http://example-bucket.oss.example/" + key;
                    resNum++;
                    if (reqNum == resNum) {
                        updateUserPic(manVo);
                    }
                } else {
                    closeLoadDialog();
                    ToastUtil.showTextToast(mContext, "上传失败");
                }
            }
        });
    }

    /**
     * Builds a request object with only the user id and the non-empty URLs. Slots without a URL
     * are left unset in the request.
     */
    private void updateUserPic(UserVo manVo) {
        UserVo user = new UserVo();
        user.setUserId(manVo.getUserId());
        if (StringUtil.isNotEmpty(pic1Url)) {
            user.setPic1(pic1Url);
        }

        if (StringUtil.isNotEmpty(pic2Url)) {
            user.setPic2(pic2Url);
        }

        if (StringUtil.isNotEmpty(pic3Url)) {
            user.setPic3(pic3Url);
        }

        Http.postJSON("/user/updateUserInfo", user, mCompositeDisposable
                , new TypeToken<HttpResult<UserVo>>() {
                }, new HttpCallback<UserVo>() {
                    @Override
                    public void onResult(HttpResult<UserVo> result) {
                        LogUtil.debug("update user info result " + new Gson().toJson(result));
                        closeLoadDialog();
                        // A code of "0" means success; comparing from the literal side handles a
                        // null code. On success the returned user replaces the cached one, so the
                        // next call to Keeper.getUser sees the new pictures.
                        if ("0".equals(result.code)) {
                            Keeper.updateUser(result.data);
                            ToastUtil.showTextToast(mContext, "上传成功");
                        } else {
                            ToastUtil.showTextToast(mContext, "上传失败");
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result for the PictureSelector request is handled. A cancelled pick
        // leaves the slot paths unchanged.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            if (list != null && list.size() > 0) {
                for (LocalMedia media : list) {
                    LogUtil.debug("select media type:" + media.getMimeType() + " picture type:" + media.getPictureType() + " compressPath:" + media.getCompressPath() + " srcPath:" + media.getPath() + " duration:" + media.getDuration());

                    // If cropping happened, the cropped file is used, otherwise the original path.
                    // Selection is single, but if the list held several images, the last image
                    // would win for the slot.
                    if (media.getPictureType().contains("image")) {
                        if (pickSlot == 1) {
                            pic1FilePath = media.isCut() ? media.getCutPath() : media.getPath();
                            Http.loadLocalImage(mContext, pic1FilePath, pic1Image);
                        } else if (pickSlot == 2) {
                            pic2FilePath = media.isCut() ? media.getCutPath() : media.getPath();
                            Http.loadLocalImage(mContext, pic2FilePath, pic2Image);
                        } else if (pickSlot == 3) {
                            pic3FilePath = media.isCut() ? media.getCutPath() : media.getPath();
                            Http.loadLocalImage(mContext, pic3FilePath, pic3Image);
                        }
                    } else {
                        LogUtil.debug("upload type error media type" + media.getPictureType());
                    }
                }
            } else {
                LogUtil.debug("select video error");
            }
        }
    }
}
