/*
 * Runs one update check per call. The installed version code goes to the server, the answer is
 * handled on the main thread, and a newer version with a download link opens the update screen
 * through openUpdate. The manual flag only decides whether the user hears about "no update" and
 * about errors; automatic checks stay silent in those cases.
 */
package com.quarinex.common.update;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.util.AppUtil;
import com.quarinex.moduleupdate.model.KidUpdateRespModel;

import app.format.ToastUtils2;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app-update check: asks the server for the newest Android version; when its version code is above the
 * installed one the update prompt (UpdateActivity, forced as isForceUpdate() says) opens, else, when the user
 * asked (settings "check version"), a toast says the app is current.
 */
public final class AppUpdateChecker {

    /** 版本更新信息 */
    public static final String UPDATE_INFO_URL = HostConfig.Default.host + "retailApp-web/api/app/getUpdateInfo.do";

    /**
     * The screen is named by a class-name string, so the intent resolves only when that screen is
     * in the build.
     */
    static final String UPDATE_SCREEN = "com.quarinex.moduleupdate.activity.UpdateActivity";

    interface UpdateApi {
        @GET
        Observable<KidUpdateRespModel> getUpdateInfo(@Url String url, @Query("platform") String platform,
                                                      @Query("versionCode") int versionCode);
    }

    private AppUpdateChecker() {
    }

    public static void check(final Activity activity, final boolean manual) {
        // Read once and reused in the comparison below, so the request and the check use the same
        // number.
        final int installed = AppUtil.getVersionCode(activity);
        ServiceFactory.create(UpdateApi.class).getUpdateInfo(UPDATE_INFO_URL, "android", installed)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resp -> {
                    // A null answer or null data yields no update, which then counts as up to
                    // date.
                    KidUpdateRespModel.UpdateModel update = resp == null || resp.getData() == null
                            ? null : resp.getData().getAndroidupdateinfo();
                    // Needs a strictly higher version code and a non-empty link: with 12
                    // installed, a server answer of 13 with a link opens the prompt, while 12, or
                    // 13 without a link, does not.
                    if (update != null && update.getVersioncode() > installed && !TextUtils.isEmpty(update.getDownlink())) {
                        openUpdate(activity, update);
                    } else if (manual) {
                        ToastUtils2.showToast(activity, "当前已是最新版本");
                    }
                }, error -> {
                    if (manual) {
                        ToastUtils2.showToast(activity, "检查更新失败，请稍后重试");
                    }
                });
    }

    /** Opens the update prompt with the extras UpdateActivity.start puts. */
    static void openUpdate(Activity activity, KidUpdateRespModel.UpdateModel update) {
        Intent intent = new Intent().setClassName(activity, UPDATE_SCREEN);
        intent.putExtra("link", update.getDownlink());
        intent.putExtra("content", update.getDesc());
        intent.putExtra("force", update.isForceUpdate());
        intent.putExtra("key_next_version_desc", update.getNextversiondesc());
        intent.putExtra("key_title", update.getTitle());
        // Without a matching activity nothing starts and no error is raised;
        // overridePendingTransition(0, 0) turns off the open animation.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(intent);
            activity.overridePendingTransition(0, 0);
        }
    }
}
