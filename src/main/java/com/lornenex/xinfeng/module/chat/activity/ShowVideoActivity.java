/*
 * Plays one video named by the url extra, trying three sources in order. First it tries a local
 * file at that path, then a file of the same name under the app's cache video folder, and last a
 * download into that folder run on an IO thread. Playback starts on the main thread through
 * showVideo, which hides the spinner. The download subscription is held in mCompositeDisposable,
 * and onDestroy clears it.
 */
package com.lornenex.xinfeng.module.chat.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.gardavik.lib.http.retrofit.MyWaitDisposableObserver;
import com.gardavik.lib.message.socket.xh.http.HttpUtil;
import com.jaeger.library.StatusBarUtil;
import com.lornenex.xinfeng.R;
import com.lornenex.xinfeng.util.LogUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class ShowVideoActivity extends AppCompatActivity {

    VideoView videoView;

    ProgressBar progressBar;

    ImageView back;

    public CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video);
        StatusBarUtil.setColor(this, Color.BLACK);
        videoView = (VideoView) this.findViewById(R.id.showVideo);
        progressBar = (ProgressBar) findViewById(R.id.videoLoading);
        back = (ImageView) findViewById(R.id.icon_cancle);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShowVideoActivity.this.finish();
            }
        });
        Intent it = getIntent();
        String path = it.getStringExtra("url");

        // The url extra is required, because new File throws NullPointerException on null.
        File file = new File(path);
        if (file.exists()) {
            showVideo(path);
        } else {
            // Example: a path ending in /v/clip.mp4 gives fileName /clip.mp4 with the slash
            // included, so cacheFilePath is the cache folder plus /video/clip.mp4. A path with no
            // slash makes substring(-1) throw.
            int lastIndex = path.lastIndexOf("/");
            String cachePath = getApplicationContext().getCacheDir().getAbsolutePath() + "/video";
            String fileName = path.substring(lastIndex);
            String cacheFilePath = cachePath + fileName;
            File cacheFile = new File(cacheFilePath);
            if (cacheFile.exists()) {
                showVideo(cacheFilePath);
            } else {
                Observable.create((ObservableEmitter<String> e) -> {
                    String url = HttpUtil.download(cachePath, path);
                    // Only a non-null result is emitted. On null nothing is emitted, so the
                    // spinner stays visible.
                    if (url != null) e.onNext(url);
                })
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new MyWaitDisposableObserver<String>(mCompositeDisposable) {
                            @Override
                            public void onNext(String url) {
                                showVideo(url);
                            }
                        });
            }
        }
    }

    public void showVideo(String url) {
        LogUtil.debug("start play video " + url);
        // Failures thrown here while setting the URI or starting playback are only logged.
        try {
            progressBar.setVisibility(View.GONE);
            videoView.setVisibility(View.VISIBLE);
            videoView.setVideoURI(Uri.parse(url));
            videoView.start();
        } catch (Exception e) {
            LogUtil.debug("play error", e);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing disposes a pending download, so its result cannot call showVideo after the
        // activity is gone.
        mCompositeDisposable.clear();
    }
}
