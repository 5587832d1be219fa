/*
 * Builds the common parameter maps attached to requests. buildBaseParams collects device, app and
 * store fields and, when a user is logged in, account fields, then overlays extra login fields and
 * cookie overrides. signParams adds a timestamp and a signature computed over the caller's
 * parameters plus guid, and buildTrackParams adds tracking session fields. The process-wide
 * singleton keeps extraParams and cookies; putLoginField and putCookie fill them, and every later
 * build reads them.
 */
package com.quarinex.common.cookie;

import android.os.Build;
import android.text.TextUtils;

import storage.SpHelper;

import com.google.gson.GsonBuilder;
import com.quarinex.basic.app.UVBaseApplication;
import com.quarinex.basic.utils.preferences.PreferenceStore;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.RoleInfo;
import com.quarinex.component.function.statistic.IKWTrackClient;
import com.quarinex.component.internal.KWInternal;
import com.quarinex.component.util.AppUtil;
import com.quarinex.component.util.DeviceUtil;
import com.quarinex.ss.util.encryption.KWKeyUtils;

import app.format.ConfigStore;

import config.AppConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class RequestParamBuilder {
    // 预留字段
    private final List<String> reservedKeys = Arrays.asList(
            "version", "source", "guid", "channel", "appcode",
            "signtimestamp", "signature", "scene", "businessType"
    );

    // 除基础字段外的其他性动态字段
    private final Map<String, String> extraParams = new HashMap<>();
    /**
     * Overrides merged last. A non-empty value replaces the parameter, and a null or empty value
     * removes it.
     */
    private final Map<String, String> cookies = new HashMap<>();

    /**
     * Every exception inside is swallowed, so the returned map holds whatever was added before the
     * failure.
     */
    private Map<String, String> buildBaseParams() {
        UVBaseApplication context = UVBaseApplication.instance;
        Map<String, String> params = new HashMap<>();
        try {
            putParam(params, "source", "android");
            putParam(params, "guid", DeviceUtil.getGuid(context));
            putParam(params, "channel", AppUtil.getChannel(context, "APP_CHANNEL"));
            putParam(params, "version", AppUtil.getVersionName(context));
            putParam(params, "version_code", String.valueOf(AppUtil.getVersionCode(context)));
            putParam(params, "appcode", AppConfig.getAppCode());
            putParam(params, "device_os", String.valueOf(Build.VERSION.SDK_INT));
            putParam(params, "s_version", "1");
            putParam(params, "s_source", "1");
            putParam(params, "scene", "b");
            putParam(params, "_platform_num", BSInternal.getInstance().getPlatformNum());
            putEncodedParam(params, "_platform_name", KWInternal.getInstance().getAuthAccount().getPlatformName());

            // These use put directly, so a null store code or role string is stored as null rather
            // than blank.
            if (AppConfig.isLSGCApp()) {
                params.put("onlinestorecode", AppConfig.getOnlineStoreCode(""));
                String roleString = BSInternal.getInstance().getUserRoleDept();
                params.put("roles", roleString);
            }
            // A stored but empty storeCode means all stores (isAll=1). A non-empty one sends
            // isAll=0 plus store_code, and an absent key adds neither.
            if (SpHelper.contains("storeCode")) {
                String storeCode = SpHelper.getString("storeCode");
                if (TextUtils.isEmpty(storeCode)) {
                    putParam(params, "isAll", "1");
                } else {
                    putParam(params, "isAll", "0");
                    putParam(params, "store_code", storeCode);
                }
            }

            LSLoginInfoModel loginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
            // Account fields, extraParams and cookies are added only when the login model has a
            // user id, so none of them reach anonymous requests.
            if (loginInfoModel != null && !TextUtils.isEmpty(loginInfoModel.getUserId())) {
                putParam(params, "sso_user_id", loginInfoModel.getSso_user_id());
                putParam(params, "sso_user_name", loginInfoModel.getSso_user_name());
                putParam(params, "sso_login_name", loginInfoModel.getSso_login_name());
                putParam(params, "sso_token", loginInfoModel.getSso_token());
                putParam(params, "sso_env", ConfigStore.getString("trackEnvNum"));
                if (AppConfig.isLSGCApp()) {
                    putEncodedParam(params, "employeetitle", BSInternal.getInstance().getEmployeeTitle());
                    params.put("tenantProdTypeCode",  TextUtils.isEmpty(loginInfoModel.getTenantProdTypeCode()) ? "" : loginInfoModel.getTenantProdTypeCode());
                    params.put("Application",  AppConfig.getTrackApplication());
                }

                putParam(params, "userId", loginInfoModel.getUserId());
                putParam(params, "token", loginInfoModel.getToken());
                putParam(params, "deptCode", loginInfoModel.getDeptCode());
                putParam(params, "code", loginInfoModel.getCode());
                putParam(params, "roleType", loginInfoModel.getRoleType());
                putParam(params, "sysnoid", loginInfoModel.getPlatformNum());
                putParam(params, "prid", loginInfoModel.getPrid());

                putParam(params, "mUid", loginInfoModel.getMUid());
                putParam(params, "cUid", loginInfoModel.getcUid());
                putParam(params, "phone", loginInfoModel.getMobile());
                putParam(params, "businessType", loginInfoModel.getBusinessType());
                putParam(params, "miniAppType", Integer.toString(loginInfoModel.getMiniAppType()));
                // A missing role code is filled from the cached RoleInfo and written back into the
                // login model, so later builds find it directly.
                String roleCode = loginInfoModel.getRoleCode();
                if (TextUtils.isEmpty(roleCode)) {
                    // 登录信息中无角色代码时，从缓存的角色信息中获取
                    RoleInfo roleInfo = PreferenceStore.get(RoleInfo.class);
                    if (roleInfo != null) {
                        roleCode = roleInfo.getRoleCode();
                        loginInfoModel.setRoleCode(roleCode);
                    }
                }
                putParam(params, "roleCode", roleCode);
                if (!TextUtils.isEmpty(loginInfoModel.getName())) {
                    // The name is URL-encoded as UTF-8 and left out entirely when empty.
                    putParam(params, "username", URLEncoder.encode(loginInfoModel.getName(),"UTF-8"));
                }

                putParam(params, "wxappid", loginInfoModel.getMiniProgressAppId());

                // 附加额外的参数
                params.putAll(extraParams);

                // 附加额外的参数组
                mergeParams(cookies, params);
            }
        } catch (Exception e) {
        }
        return params;
    }

    /**
     * Example: cookies {a:"1", b:""} applied to params {b:"x", c:"y"} give {a:"1", c:"y"}.
     */
    private void mergeParams(Map<String, String> allCookie, Map<String, String> params) {
        if (allCookie == null) {
            return;
        }
        Set<String> keySet = allCookie.keySet();
        for (String key : keySet) {
            if (TextUtils.isEmpty(allCookie.get(key))) {
                params.remove(key);
            } else {
                params.put(key, allCookie.get(key));
            }
        }
    }

    /**
     * A null or empty value becomes "", so the key is always present.
     */
    private static void putParam(Map<String, String> params, String key, String value) {
        params.put(key, TextUtils.isEmpty(value) ? "" : value);
    }

    /**
     * Empty stays ""; otherwise the value is encoded as UTF-8. If encoding throws, the key is not
     * added.
     */
    private static void putEncodedParam(Map<String, String> params, String key, String value) {
        try {
            params.put(key, TextUtils.isEmpty(value) ? "" : URLEncoder.encode(value, StandardCharsets.UTF_8.displayName()));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }

    public static class InstanceHolder {
        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        public static RequestParamBuilder instance = new RequestParamBuilder();

        private InstanceHolder() {
        }
    }

    private RequestParamBuilder() {
    }

    public static RequestParamBuilder getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * Signs a copy of the caller's map with guid added, but returns the base params plus
     * signtimestamp and signature, not the caller's own entries. The timestamp is in whole
     * seconds, e.g. 12345678 ms gives "12345".
     */
    public Map<String, String> signParams(Map<String, String> originParams) {
        final Map<String, String> params = new HashMap<>();
        if (originParams != null) {
            params.putAll(originParams);
        }
        Map<String, String> baseParams = buildBaseParams();
        long st = System.currentTimeMillis();
        String ts = Long.toString(st / 1000);
        String sign = "";
        try {
            // If the key utility class cannot be loaded, the signature stays "" while the
            // timestamp is still set. Otherwise it has the form "1_" followed by the computed key.
            Class.forName("com.quarinex.ss.util.encryption.KWKeyUtils");
            params.put("guid", baseParams.get("guid"));
            sign = String.valueOf(1).concat("_").concat(KWKeyUtils.getNetworkKey(params, ts, UVBaseApplication.Companion.isDebug()));
        } catch (ClassNotFoundException e) {
        }
        baseParams.put("signtimestamp", ts);
        baseParams.put("signature", sign);

        return baseParams;
    }

    public Map<String, String> buildTrackParams() {
        final Map<String, String> params = buildBaseParams();
        IKWTrackClient trackClient = KWInternal.getInstance().getTrackClient();
        if (trackClient != null) {
            putParam(params, "tracksessionid", trackClient.getSessionId());
            // tracksessionid goes through putParam and is never null, but sessionid and pvid are
            // stored raw.
            params.put("sessionid", trackClient.getSessionId());
            params.put("pvid", trackClient.getPVId());
        }
        putParam(params, "trackappid", ConfigStore.getString("trackAppId"));
        putParam(params, "trackplatform", "02");
        return params;
    }

    @Deprecated
    public void putLoginField(String field, String value) {
        LSLoginInfoModel loginInfoModel = BSInternal.getInstance().getLsLoginInfoModel();
        if (loginInfoModel == null) {
            loginInfoModel = new LSLoginInfoModel();
            loginInfoModel.setExternalCreate(true);
        }
        String json = null;
        try {
            // serializeNulls makes unset fields appear as keys, so jsonObject.has recognises every
            // model field.
            json = new GsonBuilder().serializeNulls().create().toJson(loginInfoModel);
            JSONObject jsonObject = new JSONObject(json);
            if (reservedKeys.contains(field)) {
                return;
            }
            if (jsonObject.has(field)) {
                jsonObject.put(field, value == null ? "" : value);
                loginInfoModel = new GsonBuilder().create().fromJson(jsonObject.toString(), LSLoginInfoModel.class);
                BSInternal.getInstance().setCacheLoginInfo(loginInfoModel);
            } else {
                extraParams.put(field, value == null ? "" : value);
            }
        } catch (Exception e) {
        }
    }

    /**
     * A null or empty value later removes this key from built params instead of setting it.
     */
    public void putCookie(String key, String value) {
        cookies.put(key, value);
    }
}
