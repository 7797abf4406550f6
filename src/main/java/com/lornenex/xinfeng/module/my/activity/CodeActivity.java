/*
 * Shows the current user's invite link as a pink QR code with the app logo drawn in its centre.
 * The same link string is copied to the clipboard or shared to WeChat as a webpage message. A help
 * button opens a web page through ARouter. The screen has no presenter, and its result callbacks
 * do nothing.
 */
package com.lornenex.xinfeng.module.my.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.jaeger.library.StatusBarUtil;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.HmConst;
import com.lornenex.xinfeng.keeper.Keeper;
import com.lornenex.xinfeng.manager.IPresenter;
import com.lornenex.xinfeng.manager.IViewActivity;
import com.lornenex.xinfeng.util.LogUtil;
import com.lornenex.xinfeng.util.ToastUtil;
import com.lornenex.xinfeng.util.Util;

import java.util.Hashtable;

public class CodeActivity extends IViewActivity {
    /**
     * Half the side length of the square logo area; createQRCodeWithLogo overwrites it with
     * size/10 before each use.
     */
    private static int IMAGE_HALFWIDTH = 50;

    TextView helpView, copyView, shareFriendView, shareCommentView;
    ImageView codeView;

    private IWXAPI api;



    @Override
    protected IPresenter onLoadPresenter() {
        return null;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        StatusBarUtil.setColor(this, getMyColor(R.color.hm_status_bar_background), 0);
        barCenterTitle.setText("邀请码");

        helpView = findViewById(R.id.code_help);
        codeView = findViewById(R.id.mycode);
        copyView = findViewById(R.id.copyUrl);
        shareFriendView = findViewById(R.id.toShareFriend);
        shareCommentView = findViewById(R.id.toShareComment);

        // Link built from the logged-in user's id; it is final so the copy and share listeners can
        // capture it.
        final String url = "http://www.invite.example/hmcode/yd/" + Keeper.getUser().getUserId();

        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);

        // Renders a 1200×1200 code, which makes the logo area 240×240 px.
        createQRCodeWithLogo(url, 1200, bitmap);

        helpView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/base/WebviewActivity")
                        .withString("title", HmConst.CodeHelpHtml.getTitle())
                        .withString("url", HmConst.CodeHelpHtml.getUrl())
                        .withString("param", "")
                        .withString("rightTitle", "")
                        .withString("rightUrl", "")
                        .navigation();
            }
        });

        copyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Label", url);
                clipboard.setPrimaryClip(clip);
                ToastUtil.showTextToast(mContext, getString(R.string.copy_link_success));
            }
        });
        shareFriendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendShare(1, url);
            }
        });
        shareCommentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                sendShare(0, url);
            }
        });
    }

    /**
     * 分享到微信
     * type 为 1 时分享给好友会话，否则分享到朋友圈
     */
    private void sendShare(int type, String url) {
        // The WeChat API object is created and registered again on every share tap.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp("YOUR_WECHAT_APP_ID");
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        if (type == 1) {
            msg.title = "友情信封";
            msg.description = "真的友情，真的来信，真实的服务！";
        } else {
            msg.title = "真的友情，真的来信，真实的服务！";
            msg.description = "";
        }
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.logo);
        msg.thumbData = Util.bmpToByteArray(thumb, true);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Type 1 sends to a chat session; any other type posts to the timeline, using the slogan
        // as title and an empty description.
        req.scene = (type == 1) ? SendMessageToWX.Req.WXSceneSession
                : SendMessageToWX.Req.WXSceneTimeline;
        api.sendReq(req);

    }

    /**
     * Makes a unique transaction tag by appending the current millis to the type, for example
     * "webpage" plus the timestamp; a null type gives just the millis.
     */
    private String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    public void createQRCodeWithLogo(String strContent, int widthAndHeight, Bitmap logoBitmap) {

        try {
            IMAGE_HALFWIDTH = widthAndHeight / 10;

            Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // Level H error correction lets the code still scan with its centre covered by the
            // logo.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);

            QRCodeWriter writer = new QRCodeWriter();
            /** 参数顺序分别为：编码内容，编码类型，生成图片宽度，生成图片高度，设置参数*/
            BitMatrix matrix = writer.encode(strContent, BarcodeFormat.QR_CODE, widthAndHeight, widthAndHeight, hints);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int halfW = width / 2;
            int halfH = height / 2;

            Matrix m = new Matrix();
            // Scales the logo so it fills exactly 2*IMAGE_HALFWIDTH pixels; for a 1200 code and a
            // 480 px wide logo, sx = 240/480 = 0.5.
            float sx = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getWidth();
            float sy = (float) 2 * IMAGE_HALFWIDTH / logoBitmap.getHeight();
            m.setScale(sx, sy);// 设置缩放信息

            logoBitmap = Bitmap.createBitmap(logoBitmap, 0, 0, logoBitmap.getWidth(), logoBitmap.getHeight(), m, false);
            int[] pixels = new int[widthAndHeight * widthAndHeight];
            for (int y = 0; y < widthAndHeight; y++) {
                for (int x = 0; x < widthAndHeight; x++) {

                    // The bounds are exclusive: for width 1200 and half-width 120, x runs 481 to
                    // 719, so the logo pixel index runs 1 to 239.
                    if (x > halfW - IMAGE_HALFWIDTH && x < halfW + IMAGE_HALFWIDTH && y > halfH - IMAGE_HALFWIDTH && y < halfH + IMAGE_HALFWIDTH) { // 该位置用于存放图片信息
                        // 记录图片每个像素信息
                        pixels[y * width + x] = logoBitmap.getPixel(x - (halfW - IMAGE_HALFWIDTH), y - (halfH - IMAGE_HALFWIDTH));
                    } else {
                        // Dark modules become opaque pink ARGB(255,249,156,183); light modules
                        // become opaque white.
                        if (matrix.get(x, y)) {
                            Color color = new Color();

                            int red = color.argb(255, 249, 156, 183);
                            pixels[y * widthAndHeight + x] = matrix.get(x, y) ? red : 0xffffff;

                        } else
                            pixels[y * widthAndHeight + x] = 0xffffffff;
                    }
                }
            }

            // The pixel array is written row by row with a stride of widthAndHeight.
            Bitmap bitmap = Bitmap.createBitmap(widthAndHeight, widthAndHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, widthAndHeight, 0, 0, widthAndHeight, widthAndHeight);
            codeView.setImageBitmap(bitmap);

        } catch (WriterException e) {
            LogUtil.debug("create code error", e);
        }
    }


    @Override
    public void resultSuccess(int type, Object data) {

    }


    @Override
    public void resultFail(int type) {

    }

    @Override
    protected int layoutRes() {
        return R.layout.activity_code;
    }
}
