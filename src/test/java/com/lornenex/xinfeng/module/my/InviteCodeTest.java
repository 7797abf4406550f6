package com.lornenex.xinfeng.module.my;

import static com.lornenex.xinfeng.AppSteps.follow;
import static com.lornenex.xinfeng.AppSteps.newMobile;
import static com.lornenex.xinfeng.AppSteps.nextStarted;
import static com.lornenex.xinfeng.AppSteps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.gardavik.lib.message.socket.xh.client.Hmim;
import com.lornenex.xinfeng.CleanRouter;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.module.my.activity.CodeActivity;
import com.lornenex.xinfeng.module.my.activity.MyInfoItemActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import stubs.server.StubServers;

/** The invite QR code on the profile holds the user's invite link, which can be copied; its help page opens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class InviteCodeTest extends CleanRouter {
    @After
    public void unbindIm() {
        Hmim.unbindIm();
    }

    @Test
    public void qrCodeHoldsTheInviteLink() throws Exception {
        StubServers.start();
        Application app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        long id = Steps.newUser(mobile, "邀请人");
        MyInfoItemActivity info = Steps.openProfile(app, Steps.myTab(Steps.logInToMain(app, mobile)));
        String link = "http://www.invite.example/hmcode/yd/" + id;

        tap(info, R.id.my_code_wrap);
        CodeActivity code = follow(app, CodeActivity.class);
        Bitmap qr = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.mycode)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new GlobalHistogramBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        assertEquals(link, new QRCodeReader().decode(image).getText());

        tap(code, R.id.copyUrl);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(ShadowToast.showedToast(app.getString(R.string.copy_link_success)));

        tap(code, R.id.code_help);
        Intent help = nextStarted(app);
        assertEquals("/app/code_help.html", help.getStringExtra("url"));
    }
}
