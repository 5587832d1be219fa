// Stand-in for the IM SDK's context holder (the chat socket core is not available): holds the
// signed-in chat user, the app code and the thread being chatted in, and hands out the SDK's
// helpers (user info cache, chat params, link opener). The chat user is the app's signed-in user
// (BSInternal's login info), taken over when first asked for, or set by login(...).
package imsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

public class AppContextHolder {

    private static final AppContextHolder INSTANCE = new AppContextHolder();

    private Context context;
    private String userId = "";
    private String appCode = "";
    private String skey = "";
    private String chattingThread = "";
    private final ImUserInfoLoader userInfoLoader = new ImUserInfoLoader();
    private final ChatParams chatParams = new ChatParams();
    private final hq.DownloadManager downloadManager = new hq.DownloadManager();

    public static AppContextHolder getInstance() {
        return INSTANCE;
    }

    /** Signs the chat user in (what the SDK login does once the app user is known). */
    public void login(Context ctx, String userId, String appCode, String skey) {
        if (ctx != null) {
            this.context = ctx.getApplicationContext();
        }
        this.userId = userId == null ? "" : userId;
        this.appCode = appCode == null ? "" : appCode;
        this.skey = skey == null ? "" : skey;
    }

    public void logout() {
        userId = "";
        skey = "";
        chattingThread = "";
    }

    public void setContext(Context ctx) {
        this.context = ctx == null ? null : ctx.getApplicationContext();
    }

    public Context getContext() {
        if (context == null) {
            Context app = com.quarinex.common.function.BSInternal.getInstance().getContext();
            context = app == null ? null : app.getApplicationContext();
        }
        return context;
    }

    /** Takes the app's signed-in user as the chat user when none is set. */
    private void syncLogin() {
        if (!TextUtils.isEmpty(userId)) {
            return;
        }
        com.quarinex.common.function.BSInternal internal = com.quarinex.common.function.BSInternal.getInstance();
        com.quarinex.common.function.model.LSLoginInfoModel info = internal.getLsLoginInfoModel();
        if (info != null && !TextUtils.isEmpty(info.getUserId())) {
            userId = info.getUserId();
            skey = info.getToken() == null ? "" : info.getToken();
            String code = internal.getAppCode();
            appCode = code == null ? "" : code;
        }
    }

    public String getUserId() {
        syncLogin();
        return userId;
    }

    public String getAppCode() {
        syncLogin();
        return appCode;
    }

    public String getSkey() {
        syncLogin();
        return skey;
    }

    public ChatParams getChatParams() {
        return chatParams;
    }

    public hq.DownloadManager getDownloadManager() {
        return downloadManager;
    }

    public ImUserInfoLoader getUserInfoLoader() {
        return userInfoLoader;
    }

    public String getChattingThread() {
        return chattingThread;
    }

    public void setChattingThread(String thread) {
        this.chattingThread = thread == null ? "" : thread;
    }

    public AppContextHolder getChatManager() {
        return this;
    }

    /** Opens a link: app cmd links go through the router action, web links to the browser. */
    public void openLink(Context ctx, Object from, String url, Bundle extras) {
        openRouter(ctx, null, url, extras);
    }

    public void handleUrl(Context ctx, Object from, String url, Bundle extras) {
        openRouter(ctx, null, url, extras);
    }

    public void openUrl(Context ctx, Object from, String url, Bundle extras) {
        openRouter(ctx, null, url, extras);
    }

    /** Opens a link: one the app's router knows (a route path or cmd) through the router, else as a view intent. */
    public void openRouter(Context ctx, String action, String url, Bundle extras) {
        if (ctx == null || TextUtils.isEmpty(url)) {
            return;
        }
        com.quarinex.router.facade.Postcard card = com.quarinex.router.Router.getInstance().build(url);
        if (card.getDestination() != null) {
            if (extras != null) {
                card.with(extras);
            }
            card.navigation(ctx);
            return;
        }
        Intent intent = new Intent(TextUtils.isEmpty(action) ? Intent.ACTION_VIEW : action, Uri.parse(url));
        if (extras != null) {
            intent.putExtras(extras);
        }
        if (!(ctx instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.setPackage(ctx.getPackageName());
        if (intent.resolveActivity(ctx.getPackageManager()) != null) {
            ctx.startActivity(intent);
        }
    }

    /** The chat parameters of the signed-in user. */
    public class ChatParams {
        public String getUserId() {
            return AppContextHolder.this.getUserId();
        }

        public String getChatUserId() {
            return AppContextHolder.this.getUserId();
        }

        /** The signed-in chat user's name (the app login's name). */
        public String getUserName() {
            com.quarinex.common.function.model.LSLoginInfoModel info =
                    com.quarinex.common.function.BSInternal.getInstance().getLsLoginInfoModel();
            return info == null || info.getName() == null ? "" : info.getName();
        }

        public KfParamCallBack getKfParamCallBack() {
            return new KfParamCallBack();
        }
    }

    /** The signed-in customer-service agent: code (the user id), line state (from the chat server), avatar (none). */
    public class KfParamCallBack {
        public String getUserCode() {
            return AppContextHolder.this.getUserId();
        }

        public String getUserState() {
            return String.valueOf(imcore.ChatServer.getInstance().getLineState(AppContextHolder.this.getUserId()));
        }

        public String getUserAvatar() {
            return "";
        }
    }
}
