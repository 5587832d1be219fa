/*
 * Shows a bottom-anchored share board with WeChat, WeWork and poster tiles, and sends each tap
 * into a share flow. A WeChat or WeWork tap fetches share info off the main thread and hands the
 * resulting pair to a channel-specific consumer. That consumer loads the picture at picUrl as
 * bytes through Glide. Its image target then calls the static bridge methods here, which build and
 * launch the share through KWInternal. The poster tap forwards the launch extras to the poster
 * page and closes the board; a ShareFinish event or a tap on empty_view also closes it.
 */
package com.daldenia.onlineops.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.ToastUtils;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.base.BSBaseView;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.share.ShareBaseActivity;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.share.ShareFinish;
import com.quarinex.monitor.Monitor;
import com.quarinex.router.Router;
import com.daldenia.onlineops.R;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import route.Route;

import w7.ShareRuleUtil;

/**
 * @description 分享面板：微信、企业微信、海报
 **/

@Route(path = "shareboard")
public class OnlineOpsShareBoardActivity extends ShareBaseActivity<BSBaseView, BSBasePresenterImpl<BSBaseView>> implements View.OnClickListener {

    // 以下静态方法供分享回调类访问基类中的受保护成员
    public static void shareToWeChat(OnlineOpsShareBoardActivity activity, String productUrl, String wechatPicLink, byte[] wechatPic) {
        // The WeChat image targets are separate classes, so they reach the private doShareToWeChat
        // only through this bridge.
        activity.doShareToWeChat(productUrl, wechatPicLink, wechatPic);
    }

    public static String getWeChatReferUrl(OnlineOpsShareBoardActivity activity) {
        // Both refer-URL getters return the same inherited picUrl, so WeChat and WeWork shares
        // load the same picture.
        return activity.picUrl;
    }

    public static void shareToWeWork(OnlineOpsShareBoardActivity activity, String productUrl, String wechatPicLink, byte[] wechatPic) {
        activity.doShareToWeWork(productUrl, wechatPicLink, wechatPic);
    }

    public static String getWeWorkReferUrl(OnlineOpsShareBoardActivity activity) {
        return activity.picUrl;
    }

    @SuppressLint("CheckResult")
    private void loadWeChatShareData() {

        // Fetches on the io scheduler and delivers on the main thread. AutoDispose ends the
        // subscription at ON_DESTROY, so the consumer is not called after the activity is
        // destroyed. Each tap starts a fresh fetch.
        fetchShareInfo(null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new WeChatShareConsumer(OnlineOpsShareBoardActivity.this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A fetch error only shows its message as a short toast, and no share is
                        // started.
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    private void loadWeWorkShareData() {

        // Same pipeline as the WeChat load, but the result goes to WeWorkShareConsumer, whose
        // targets end in doShareToWeWork.
        fetchShareInfo(null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new WeWorkShareConsumer(OnlineOpsShareBoardActivity.this), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        ToastUtils.showShort(throwable.getMessage());
                    }
                });

    }

    private void setupFullScreenWindow() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Both dimensions match the parent and the window is pinned to the bottom, so the board
        // layout fills the screen.
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }

    private void doShareToWeChat(String productUrl, String wechatPicLink, byte[] wechatPic) {

        // The image bytes come from the Glide target, either the picture or the default icon.
        // Title and content both use the inherited desc. The mini-program path and H5 link are
        // built from the pair's product URL, and setUserName takes the pair's user name. Unlike
        // the WeWork share, this one sets a link.
        KWInternal.getInstance().getShare()
                .setImageBytes(wechatPic)
                .setTitle(desc)
                .setMiniProgramPath(buildMiniProgramPath(productUrl, null, null))
                .setContent(desc)
                .setUserName(wechatPicLink)
                .setLink(buildH5ShareUrl(productUrl, null, null))
                .setChannel("16")
                .share(getSupportFragmentManager());
    }

    private void doShareToWeWork(String productUrl, String wechatPicLink, byte[] wechatPic) {
        // Matches the WeChat share except that no H5 link is set and the channel string differs.
        KWInternal.getInstance().getShare()
                .setImageBytes(wechatPic)
                .setMiniProgramPath(buildMiniProgramPath(productUrl, null, null))
                .setTitle(desc)
                .setContent(desc)
                .setUserName(wechatPicLink)
                .setChannel("15")
                .share(getSupportFragmentManager());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_online_share_board;
    }

    @Override
    public void initView(@Nullable View rootView) {

        setupFullScreenWindow();

        FrameLayout flWeChat = (FrameLayout) findViewById(R.id.fl_wechat);
        FrameLayout flWeWork = (FrameLayout) findViewById(R.id.fl_wework);
        FrameLayout flPost = (FrameLayout) findViewById(R.id.fl_poster);
        View emptyView = findViewById(R.id.empty_view);

        // All four views share this activity as listener, and onClick dispatches on the view id.
        flWeChat.setOnClickListener(this);
        flWeWork.setOnClickListener(this);
        flPost.setOnClickListener(this);
        emptyView.setOnClickListener(this);

        // Each messenger tile is visible only when ShareRuleUtil enables that channel for the
        // current app code; the poster tile's visibility is not changed here.
        ShareRuleUtil bsapRuleUtil = ShareRuleUtil.INSTANCE;
        if (bsapRuleUtil.isWeWorkShareEnabled(BSInternal.getInstance().getAppCode())) {// 开启分享到企业微信功能
            flWeWork.setVisibility(View.VISIBLE);
        } else {
            flWeWork.setVisibility(View.GONE);
        }

        if (bsapRuleUtil.isWeChatShareEnabled(BSInternal.getInstance().getAppCode())) {// 开启分享到微信功能
            flWeChat.setVisibility(View.VISIBLE);
        } else {
            flWeChat.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View view) {
        int eventId = view.getId();
        if (eventId == R.id.fl_wechat) {
            loadWeChatShareData();
        } else if (eventId == R.id.fl_wework) {
            loadWeWorkShareData();
        } else if (eventId == R.id.fl_poster) {
            // The launch extras are forwarded to the poster route minus the cmd key, and the board
            // is closed right after navigating.
            Bundle bundle = getIntent().getExtras();
            bundle.remove("cmd");
            Router.getInstance().build("sharepostpage").with(bundle).navigation(this);
            finishActivity();
        } else if (eventId == R.id.empty_view) {
            // A tap on empty_view closes the board without sharing.
            finishActivity();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull ShareFinish shareFinish) {
        // ThreadMode.MAIN delivers the ShareFinish event on the main thread whichever thread
        // posted it.
        finishActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    @NonNull
    public BSBasePresenterImpl<BSBaseView> createPresenter() {
        return new BSBasePresenterImpl<>();
    }

    @Override
    public void onResume() {
        super.onResume();
        // externalUrl stays null when there is no intent or no key_refer_url extra, and it is
        // passed as the last Monitor argument either way.
        String externalUrl = null;
        if (getIntent() != null) {
            externalUrl = getIntent().getStringExtra("key_refer_url");
        }
        Monitor.onMonitorEnter(this, "com.daldenia.onlineops.ui.activity.OnlineOpsShareBoardActivity",
                "com.daldenia.onlineops.ui.activity.OnlineOpsShareBoardActivity", "onResume", false, new Object[0],
                null, void.class, 0, null, null, "", null, null, null, externalUrl);
    }
}
