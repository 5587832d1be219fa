/*
 * Holds one process-wide session that reads the stored login model lazily on the first
 * getLsLoginInfoModel call and writes each change straight back with commit. The model stays
 * cached behind the loaded flag, so storage is read at most once per process and every convenience
 * getter sees the same object. The role-dept and share settings are not cached: each get and set
 * goes to the preferences file directly. A null model clears the file, which drops those settings
 * as well.
 */
package com.quarinex.common.function;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;
import com.google.gson.Gson;
import com.quarinex.common.function.model.LSLoginInfoModel;

import app.format.ConfigStore;

/**
 * The login session: the logged-in user's model and the session settings that go with it (role
 * and dept string, share switch). All of it is stored in SharedPreferences ({@value #FILE}), so a
 * restart finds the user still logged in; setting the model to null (logout) clears it.
 */
public class BSInternal {

    static final String FILE = "bs_internal_session";
    private static final String KEY_LOGIN = "login_info";
    private static final String KEY_ROLE_DEPT = "user_role_dept";
    private static final String KEY_SHARE = "we_work_share";

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built object to
     * other threads.
     */
    private static volatile BSInternal instance;

    private final Gson gson = new Gson();
    private LSLoginInfoModel lsLoginInfoModel;
    /**
     * Set true on the first read even when nothing is stored or the JSON fails to parse, so that
     * read never repeats.
     */
    private boolean loaded;

    public static BSInternal getInstance() {
        if (instance == null) {
            synchronized (BSInternal.class) {
                if (instance == null) {
                    instance = new BSInternal();
                }
            }
        }
        return instance;
    }

    private SharedPreferences prefs() {
        return getContext().getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    public Context getContext() {
        return Utils.getApp();
    }

    /** The logged-in user (read back from storage after a restart), or null when nobody is logged in. */
    public synchronized LSLoginInfoModel getLsLoginInfoModel() {
        if (!loaded) {
            loaded = true;
            String json = prefs().getString(KEY_LOGIN, null);
            if (!TextUtils.isEmpty(json)) {
                try {
                    lsLoginInfoModel = gson.fromJson(json, LSLoginInfoModel.class);
                } catch (Exception e) {
                    // Unreadable stored JSON leaves the model null, so isLogin answers false.
                    lsLoginInfoModel = null;
                }
            }
        }
        return lsLoginInfoModel;
    }

    /** Keeps and stores the logged-in user; null logs out and clears the whole session. */
    public synchronized void setLsLoginInfoModel(LSLoginInfoModel model) {
        lsLoginInfoModel = model;
        // Marking loaded keeps the caller's own object as the cached one; otherwise the next get
        // would parse the stored JSON into a new copy.
        loaded = true;
        if (model == null) {
            // clear() empties the whole file, so the role-dept and share settings go too; commit
            // writes before returning.
            prefs().edit().clear().commit();
        } else {
            prefs().edit().putString(KEY_LOGIN, gson.toJson(model)).commit();
        }
    }

    /** Stores the changed login model (fields set by other modules, e.g. from H5 pages). */
    public void setCacheLoginInfo(LSLoginInfoModel model) {
        // Goes through setLsLoginInfoModel, so null here also logs out and clears the file.
        setLsLoginInfoModel(model);
    }

    /** Logged in: a user model from the login answer (not one made up by another module) with a user id or token. */
    public boolean isLogin() {
        LSLoginInfoModel model = getLsLoginInfoModel();
        // Example: userId empty and token set gives true; the same model with externalCreate true
        // gives false whatever ids it has.
        return model != null && !model.isExternalCreate()
                && (!TextUtils.isEmpty(model.getUserId()) || !TextUtils.isEmpty(model.getToken()));
    }

    /** The tenant the user works in, "" when nobody is logged in. */
    public String getPlatformNum() {
        LSLoginInfoModel model = getLsLoginInfoModel();
        // A null field inside a present model also gives "", not null.
        return model == null || model.getPlatformNum() == null ? "" : model.getPlatformNum();
    }

    public String getPlatformCode() {
        return getPlatformNum();
    }

    public String getBusinessType() {
        LSLoginInfoModel model = getLsLoginInfoModel();
        // Unlike its neighbours this returns null, not "", for a missing model or a null field.
        return model == null ? null : model.getBusinessType();
    }

    public String getBusinessTag() {
        LSLoginInfoModel model = getLsLoginInfoModel();
        return model == null || model.getBusinessTag() == null ? "" : model.getBusinessTag();
    }

    public String getEmployeeTitle() {
        LSLoginInfoModel model = getLsLoginInfoModel();
        return model == null || model.getEmployeeTitle() == null ? "" : model.getEmployeeTitle();
    }

    /** The app's code from the build settings. */
    public String getAppCode() {
        return ConfigStore.getString("build_appCode");
    }

    public String getUserRoleDept() {
        // "" when never set or after a logout cleared the file.
        return prefs().getString(KEY_ROLE_DEPT, "");
    }

    public void setUserRoleDept(String roleDept) {
        prefs().edit().putString(KEY_ROLE_DEPT, roleDept).commit();
    }

    /** Which share channels the tenant allows (the server's "isWeWorkShare" value). */
    public String getShareConfig() {
        return prefs().getString(KEY_SHARE, "");
    }

    public void setWeWorkShare(String shareConfig) {
        prefs().edit().putString(KEY_SHARE, shareConfig).commit();
    }
}
