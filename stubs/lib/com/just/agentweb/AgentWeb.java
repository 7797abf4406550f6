// Stand-in for AgentWeb (com.just.agentweb): a WebView with a progress line in the given parent, loading the URL, with JavaScript objects added.
package com.just.agentweb;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class AgentWeb {

    public enum SecurityType {
        DEFAULT_CHECK, STRICT_CHECK
    }

    private final WebView mWebView;
    private final WebCreator mWebCreator;
    private final JsInterfaceHolder mJsInterfaceHolder;

    private AgentWeb(WebView webView) {
        mWebView = webView;
        mWebCreator = new WebCreator();
        mJsInterfaceHolder = new JsInterfaceHolder();
    }

    public static AgentBuilder with(Activity activity) {
        return new AgentBuilder(activity);
    }

    public WebCreator getWebCreator() {
        return mWebCreator;
    }

    public JsInterfaceHolder getJsInterfaceHolder() {
        return mJsInterfaceHolder;
    }

    public class WebCreator {
        public WebView getWebView() {
            return mWebView;
        }
    }

    public class JsInterfaceHolder {
        public JsInterfaceHolder addJavaObject(String name, Object object) {
            // This stub adds the object without any check, whereas AgentWeb first requires it to
            // have methods marked @JavascriptInterface and throws otherwise.
            mWebView.addJavascriptInterface(object, name);
            return this;
        }
    }

    public static class AgentBuilder {
        private final Activity mActivity;
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mLayoutParams;
        private int mIndicatorColor = -1;
        private int mIndicatorHeightDp = 2;
        private SecurityType mSecurityType = SecurityType.DEFAULT_CHECK;

        AgentBuilder(Activity activity) {
            mActivity = activity;
        }

        public AgentBuilder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams lp) {
            mParent = parent;
            mLayoutParams = lp;
            return this;
        }

        /** color -1 keeps the theme's color; height in dp, -1 for the default. */
        public AgentBuilder useDefaultIndicator(int color, int heightDp) {
            mIndicatorColor = color;
            mIndicatorHeightDp = heightDp < 0 ? 2 : heightDp;
            return this;
        }

        public AgentBuilder setSecurityType(SecurityType type) {
            mSecurityType = type;
            return this;
        }

        public PreAgentWeb createAgentWeb() {
            FrameLayout frame = new FrameLayout(mActivity);
            WebView webView = new WebView(mActivity);
            frame.addView(webView, new FrameLayout.LayoutParams(-1, -1));
            final ProgressBar progress = new ProgressBar(mActivity, null, android.R.attr.progressBarStyleHorizontal);
            progress.setMax(100);
            if (mIndicatorColor != -1) {
                progress.setProgressTintList(ColorStateList.valueOf(mIndicatorColor));
            }
            int height = Math.round(mIndicatorHeightDp * mActivity.getResources().getDisplayMetrics().density);
            frame.addView(progress, new FrameLayout.LayoutParams(-1, height, Gravity.TOP));
            webView.setWebViewClient(new WebViewClient());
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    progress.setProgress(newProgress);
                    progress.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
                }
            });
            mParent.addView(frame, mLayoutParams);
            return new PreAgentWeb(webView, mSecurityType);
        }
    }

    public static class PreAgentWeb {
        private final WebView mWebView;
        private final SecurityType mSecurityType;

        PreAgentWeb(WebView webView, SecurityType securityType) {
            mWebView = webView;
            mSecurityType = securityType;
        }

        public PreAgentWeb ready() {
            WebSettings settings = mWebView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setDomStorageEnabled(true);
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setAllowFileAccess(mSecurityType != SecurityType.STRICT_CHECK);
            return this;
        }

        public AgentWeb go(String url) {
            mWebView.loadUrl(url);
            return new AgentWeb(mWebView);
        }
    }
}
