/*
 * Shows one image full screen with zoom gestures. If a file exists at the path in the url extra,
 * it is loaded with Http.loadLocalImage; otherwise the string is passed to Http.loadImage as a
 * remote address. The back icon finishes the activity.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.base.http.Http;

import java.io.File;

public class ShowBigImageActivity extends AppCompatActivity {

    PhotoView mPv;

    ImageView back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_big_image);
        StatusBarUtil.setColor(this, Color.BLACK);
        mPv = (PhotoView) findViewById(R.id.pv);
        back = (ImageView) findViewById(R.id.icon_cancle);
        mPv.enable();
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowBigImageActivity.this.finish();
            }
        });
        Intent it = getIntent();
        String path = it.getStringExtra("url");

        // The url extra is required, because new File throws NullPointerException when it is
        // missing.
        File file = new File(path);
        if (file.exists()) {
            Http.loadLocalImage(this, path, mPv);
        } else {
            Http.loadImage(this, path, mPv);
        }
    }
}
