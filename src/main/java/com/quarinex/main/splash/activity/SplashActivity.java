/*
 * Shows the launch splash screen: it binds the ad image and the skip button, records the launch
 * link, then hands control to SplashPresenter through start(), which later calls back into the
 * navigate and skip methods here. The presenter reads the ad ImageView through getAdImage() and
 * keeps the ad link in that view's tag, which an ad click passes on to navigateToPath. Each
 * navigate method finishes the activity, so the splash leaves the back stack once a route is
 * chosen. Initialization stops early when the launch guard or LaunchState blocks the launch.
 */
package com.quarinex.main.splash.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dralezo.behaviortrack.BehaviorTrackManager;
import com.quarinex.common.app.LaunchState;
import com.quarinex.common.base.BSBaseActivity;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.function.behaviortrack.BehaviorTrackModel;
import com.quarinex.component.util.statusbar.StatusBarUtil;
import com.quarinex.main.R;
import com.quarinex.main.splash.presenter.SplashContract;
import com.quarinex.main.splash.presenter.SplashPresenter;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.quarinex.router.facade.Postcard;

import launcher.guard.LaunchGuard;

/**
 * 闪屏页
 */
public class SplashActivity extends BSBaseActivity<SplashContract.View, SplashPresenter> implements SplashContract.View {

    /**
     * The three views are bound in onCreate only after both launch checks pass, and they stay null
     * if onCreate returns early.
     */
    public ImageView adImage;
    public LinearLayout skipLayout;
    public TextView secondText;

    // 记录启动时携带的链接
    private void handleIntentData(Intent intent) {
        // The link goes into the shared static LaunchState.launchUri; an intent without data
        // stores an empty string, not null.
        Uri uri = intent.getData();
        LaunchState.launchUri = uri != null ? uri.toString() : "";
    }

    public void onAdClicked() {
        mPresenter.onAdClick();
    }

    public void onSkipClicked() {
        mPresenter.skipAd();
    }

    @Override
    public void navigateToGuide() {
        Router.getInstance().build("guide").navigation(mContext);
        finish();
    }

    @Override
    public void navigateToPath(String url) {
        Router.getInstance().build(url).navigation(mContext);
        finish();
    }

    @Override
    public ImageView getAdImage() {
        return adImage;
    }

    @Override
    public int getLayoutId() {
        return R.layout.main_activity_splash;
    }

    @Override
    public void navigateToMainOrLogin() {
        // The user counts as logged in only when the login flag is set, a login model exists and
        // its user id is non-empty; any missing piece routes to login.
        boolean isLogin = BSInternal.getInstance().isLogin() && BSInternal.getInstance().getLsLoginInfoModel() != null && !TextUtils.isEmpty(BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        String action = isLogin ? "main" : "login";
        Postcard postcard = Router.getInstance().build(action);
        if (!isLogin) {
            // Only the login route gets the launch=true extra; main is opened without extras.
            postcard.withBoolean("launch", true);
        }
        postcard.navigation(mContext);
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 不满足启动条件时不再继续初始化
        if (!LaunchGuard.canLaunch(this)) {
            return;
        }
        // A second gate; returning here also skips presenter start, so no ad request or navigation
        // is started from this screen.
        if (LaunchState.interceptLaunch(this)) {
            return;
        }
        adImage = findViewById(R.id.iv_ad);
        secondText = findViewById(R.id.tv_second);
        skipLayout = findViewById(R.id.layout_skip);
        // Hidden until the presenter's countdown makes it visible on its first tick.
        setSkipVisibility(View.GONE);
        adImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onAdClicked();
            }
        });
        skipLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSkipClicked();
            }
        });

        // Reads the launch intent's data into LaunchState; onNewIntent repeats this for later
        // intents.
        handleIntentData(getIntent());

        // 配置沉浸式
        StatusBarUtil.setStatusBarColor(this, 0,
                android.R.color.transparent, null);

        // Starts the ad request; from here the presenter drives the countdown and the final
        // navigation.
        mPresenter.start();
        BehaviorTrackManager.getInstance().handleTrackModel(new BehaviorTrackModel(
                "登录", null, null
        ));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed, so the splash cannot be left before the presenter navigates.
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent replaces the stored intent, so the referrer lookup in onResume and any later
        // getIntent() call see the newest launch.
        setIntent(intent);
        handleIntentData(intent);
    }

    @Override
    public void setSkipText(int second) {
        // Zero is the countdown's last tick, so the label is cleared instead of showing 0S; 3
        // shows as 3S.
        if (second == 0) {
            secondText.setText(null);
        } else {
            secondText.setText(String.format("%sS", second));
        }
    }

    @Override
    public void setSkipVisibility(int visibility) {
        // The layout is null until onCreate binds it; onCreate calls this right after binding so
        // the skip button starts hidden.
        if (skipLayout != null) {
            skipLayout.setVisibility(visibility);
        }
    }

    @Override
    public SplashPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    public boolean isEnableAd() {
        return true;
    }

    @Override
    public boolean isShowGuide() {
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
        String refer = null;
        // The key_refer_url extra is the referrer, null when absent, and is passed as the last
        // argument of the resume report to Monitor.
        if (getIntent() != null) {
            refer = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.quarinex.main.splash.activity.SplashActivity", "com.quarinex.main.splash.activity.SplashActivity", "onResume", false, new Object[]{}, null, void.class, 0, null, null, "", null, null, null, refer);
    }
}
