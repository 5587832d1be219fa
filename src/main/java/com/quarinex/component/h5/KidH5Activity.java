/*
 * Shows one web page under a small title bar and lets the page hand data back to the screen.
 * onCreate inflates the layout and runs initView, then loads the intent's link. initView turns on
 * JavaScript, exposes a Bridge as kidApp and copies the page title into the title bar when each
 * load finishes. Data from the page moves from the JavaScript thread through Bridge.sendMessage
 * onto the UI thread and into onMessageReceived, which subclasses override. kidSendMessage starts
 * that round trip by running script in the page.
 */
package com.quarinex.component.h5;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quarinex.component.R;

/**
 * An H5 page screen: a title bar (back, title, share action {@code iv_h5_share}) over a WebView
 * that loads the intent's {@code key_web_url}. The page hands data to the app through the
 * {@code kidApp.sendMessage(data)} bridge, which arrives in {@link #onMessageReceived(String)};
 * {@link #kidSendMessage()} asks the page for the data to send ({@code window.kidShareData()}).
 */
public class KidH5Activity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Intent extra read in onCreate; when it is absent or empty, nothing is loaded and the WebView
     * stays blank.
     */
    public static final String KEY_WEB_URL = "key_web_url";

    protected WebView webView;
    protected TextView titleView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kid_h5_activity);
        // initView must run first, because it assigns webView and attaches the bridge and client
        // before the first page loads.
        initView();
        String url = getIntent() != null ? getIntent().getStringExtra(KEY_WEB_URL) : null;
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /** The page the screen shows now. */
    public String getCurrentUrl() {
        // Null once onDestroy has run.
        return webView == null ? null : webView.getUrl();
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    protected void initView() {
        webView = (WebView) findViewById(R.id.wv_h5);
        titleView = (TextView) findViewById(R.id.tv_h5_title);
        findViewById(R.id.iv_h5_back).setOnClickListener(this);
        findViewById(R.id.iv_h5_share).setOnClickListener(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // Every page loaded here reaches this Bridge as window.kidApp, and only its
        // @JavascriptInterface method is callable from script.
        webView.addJavascriptInterface(new Bridge(), "kidApp");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // A page with an empty title leaves the title bar showing its previous text.
                if (titleView != null && !TextUtils.isEmpty(view.getTitle())) {
                    titleView.setText(view.getTitle());
                }
            }
        });
    }

    public WebView getWebview() {
        return webView;
    }

    /** Whether the page's share may be edited before it is sent (talk: sent into a chat). */
    public boolean enableShareModify(String title, boolean isTalk) {
        // Always false here; a subclass overrides it to allow edits.
        return false;
    }

    /** The page sent data to the app. */
    public void onMessageReceived(String data) {
    }

    /** Asks the page for the data it shares; it comes back through onMessageReceived. */
    public void kidSendMessage() {
        if (webView != null) {
            // The window.kidShareData guard makes the script do nothing on pages that lack it.
            // Otherwise the JSON text comes back through kidApp.sendMessage and reaches
            // onMessageReceived later, so no result callback is needed here.
            webView.evaluateJavascript("window.kidShareData && kidApp.sendMessage(JSON.stringify(window.kidShareData()))", null);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_h5_back) {
            onBackPressed();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first walks the page's own history, and the activity closes only when that history
        // is empty.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // The WebView is detached from its parent before destroy and then nulled, so getCurrentUrl
        // and kidSendMessage see it as gone.
        if (webView != null) {
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    private class Bridge {
        @JavascriptInterface
        public void sendMessage(final String data) {
            // JavaScript interface calls arrive on a WebView background thread, so the data is
            // posted to the UI thread before onMessageReceived can touch views.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    onMessageReceived(data);
                }
            });
        }
    }
}
