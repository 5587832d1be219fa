/*
 * Stand-in for the company backend (not the real server): the calls of the program's start - login,
 * forgotten password, logout, tab config, pop-up tasks, role and department, system params, authorised
 * mini programs, splash ad, remote app config - answered from stubs/backend/data (users, tab_config,
 * pop_tasks, sy_params, auth_apps, splash_ad, ccs_config) and from what each request sends.
 */
package backend.parts;

import backend.BackendData;
import backend.BackendPart;
import backend.BackendReply;
import backend.BackendRequest;
import backend.BackendSession;
import backend.BackendStandIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Map;

public class StartEndpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.post("/login/user/login", this::login)
                .post("/login/user/sendCheckCode", this::sendCheckCode)
                .post("/login/user/resetPassword", this::resetPassword)
                .post("/login/user/logout", this::logout)
                .get("/app/config/tabConfig", this::tabConfig)
                .get("/app/config/popTaskList", this::popTasks)
                .get("/app/user/roleDept", this::roleDept)
                .get("/app/config/syParams", this::syParams)
                .get("/app/auth/appList", this::authApps)
                .get("/cms/splash/ad", this::splashAd)
                .get("/ccs/api/config/getAppConfig.do", this::ccsConfig);
    }

    /**
     * username (or mobile) and password; with several tenants and no platformNum the answer lists them
     * (platformList, no token) for the user to pick one and log in again with its platformNum.
     */
    BackendReply login(BackendRequest req) {
        String username = req.param("username", "").trim();
        String password = req.param("password", "");
        if (username.isEmpty() || password.isEmpty()) {
            return BackendReply.fail("2002", "请输入用户名和密码");
        }
        JsonObject account = BackendSession.account(username);
        if (account == null || !password.equals(BackendData.string(account, "password"))) {
            return BackendReply.fail("2001", "用户名或密码错误");
        }
        JsonArray platforms = account.getAsJsonArray("platforms");
        String platformNum = req.param("platformNum", "");
        JsonObject platform = null;
        if (platformNum.isEmpty() && platforms.size() == 1) {
            platform = platforms.get(0).getAsJsonObject();
        } else {
            for (JsonElement p : platforms) {
                if (platformNum.equals(BackendData.string(p.getAsJsonObject(), "platformNum"))) {
                    platform = p.getAsJsonObject();
                }
            }
        }
        JsonObject result = new JsonObject();
        result.add("platformList", platforms.deepCopy());
        if (platform == null) {
            if (!platformNum.isEmpty()) {
                return BackendReply.fail("2003", "所选租户不存在");
            }
            return BackendReply.ok(result);
        }
        for (Map.Entry<String, JsonElement> e : account.getAsJsonObject("profile").entrySet()) {
            result.add(e.getKey(), e.getValue().deepCopy());
        }
        String num = BackendData.string(platform, "platformNum");
        String token = BackendSession.tokenFor(account, num);
        result.addProperty("platformNum", num);
        result.addProperty("companyName", BackendData.string(platform, "companyName"));
        result.addProperty("token", token);
        result.addProperty("sso_token", token);
        BackendSession.login(token);
        return BackendReply.ok(result);
    }

    BackendReply sendCheckCode(BackendRequest req) {
        String mobile = req.param("mobile", "");
        if (mobile.isEmpty()) {
            return BackendReply.fail("2004", "请输入手机号");
        }
        if (BackendSession.account(mobile) == null) {
            return BackendReply.fail("2005", "该手机号未注册");
        }
        return BackendReply.ok(true);
    }

    /** mobile, checkCode, password, confirmPassword: the new password replaces the old one (old tokens end). */
    BackendReply resetPassword(BackendRequest req) {
        String mobile = req.param("mobile", "");
        String code = req.param("checkCode", "");
        String password = req.param("password", "");
        String confirm = req.param("confirmPassword", password);
        JsonObject account = BackendSession.account(mobile);
        if (account == null) {
            return BackendReply.fail("2005", "该手机号未注册");
        }
        if (!code.equals(BackendData.string(account, "checkCode"))) {
            return BackendReply.fail("2006", "验证码错误");
        }
        if (password.length() < 6) {
            return BackendReply.fail("2007", "密码至少6位");
        }
        if (!password.equals(confirm)) {
            return BackendReply.fail("2008", "两次输入的密码不一致");
        }
        JsonObject changed = account.deepCopy();
        changed.addProperty("password", password);
        BackendData.save("users", "username", changed);
        return BackendReply.ok(true);
    }

    BackendReply logout(BackendRequest req) {
        BackendSession.logout(BackendSession.tokenSent(req));
        return BackendReply.ok(true);
    }

    /**
     * The tabs configured for the loginSourceCode sent (as loginSourceCode=x or key=loginSourceCode&value=x);
     * none configured gives an empty list.
     */
    BackendReply tabConfig(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject all = BackendData.file("tab_config").getAsJsonObject();
        String source = req.param("loginSourceCode", "");
        if (source.isEmpty() && "loginSourceCode".equals(req.param("key"))) {
            source = req.param("value", "");
        }
        JsonObject tabs = all.getAsJsonObject(source);
        if (tabs == null) {
            tabs = new JsonObject();
            tabs.add("apptab", new JsonArray());
        }
        return BackendReply.okData(tabs);
    }

    /** The pop-up tasks of the caller's tenant (all tenants' when it sends none): data.content. */
    BackendReply popTasks(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        String platformNum = platformOf(req);
        JsonArray tasks = new JsonArray();
        for (JsonElement e : BackendData.collection("pop_tasks")) {
            String p = BackendData.string(e.getAsJsonObject(), "platformNum");
            if (platformNum == null || p == null || p.equals(platformNum)) {
                tasks.add(e.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.add("content", tasks);
        return BackendReply.okData(data);
    }

    /** Role and departments of the user named by siteToken, else by siteUserId (base64) or mobile. */
    BackendReply roleDept(BackendRequest req) {
        JsonObject account = null;
        String platformNum = req.param("_platform_num", "");
        String siteToken = req.param("siteToken", "");
        if (!siteToken.isEmpty()) {
            JsonObject session = BackendSession.byToken(siteToken);
            if (session == null) {
                return BackendReply.loginExpired();
            }
            account = session.getAsJsonObject("account");
            platformNum = BackendData.string(session, "platformNum");
        }
        if (account == null) {
            account = byUserId(decodeUserId(req.param("siteUserId", "")));
        }
        if (account == null) {
            account = BackendSession.account(req.param("mobile", ""));
        }
        if (account == null) {
            return BackendReply.fail("3001", "用户不存在");
        }
        JsonObject profile = account.getAsJsonObject("profile");
        JsonObject result = account.getAsJsonObject("roleDept").deepCopy();
        result.addProperty("name", BackendData.string(profile, "name"));
        result.addProperty("mobile", BackendData.string(profile, "mobile"));
        result.addProperty("headPicUrl", BackendData.string(profile, "picUrl"));
        result.addProperty("companyName", companyName(account, platformNum));
        return BackendReply.ok(result);
    }

    /** The system params asked for in paramKey (comma separated) for the caller's tenant. */
    BackendReply syParams(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject all = BackendData.file("sy_params").getAsJsonObject();
        String platformNum = platformOf(req);
        JsonObject values = platformNum == null ? null : all.getAsJsonObject(platformNum);
        JsonObject result = new JsonObject();
        if (values != null) {
            for (String key : req.param("paramKey", "").split(",")) {
                if (values.has(key.trim())) {
                    result.add(key.trim(), values.get(key.trim()));
                }
            }
        }
        return BackendReply.ok(result);
    }

    /** The mini programs authorised for the tenant sent (_platform_num): {code, msg, success, data:[...]}. */
    BackendReply authApps(BackendRequest req) {
        JsonObject all = BackendData.file("auth_apps").getAsJsonObject();
        String platformNum = platformOf(req);
        JsonElement list = platformNum == null ? null : all.get(platformNum);
        return BackendReply.okData(list == null ? new JsonArray() : list);
    }

    BackendReply splashAd(BackendRequest req) {
        return BackendReply.okData(BackendData.file("splash_ad"));
    }

    /** The remote app config (A/B rules, monitor switches) read at start: data file ccs_config, as data. */
    BackendReply ccsConfig(BackendRequest req) {
        return BackendReply.okData(BackendData.file("ccs_config"));
    }

    /** The tenant of the request: _platform_num sent, else the one of its token; null when neither. */
    private static String platformOf(BackendRequest req) {
        String p = req.param("_platform_num", "");
        if (p.isEmpty()) {
            JsonObject session = BackendSession.byToken(BackendSession.tokenSent(req));
            p = session == null ? "" : BackendData.string(session, "platformNum");
        }
        return p.isEmpty() ? null : p;
    }

    private static String companyName(JsonObject account, String platformNum) {
        JsonArray platforms = account.getAsJsonArray("platforms");
        for (JsonElement p : platforms) {
            if (BackendData.string(p.getAsJsonObject(), "platformNum").equals(platformNum)) {
                return BackendData.string(p.getAsJsonObject(), "companyName");
            }
        }
        return BackendData.string(platforms.get(0).getAsJsonObject(), "companyName");
    }

    private static JsonObject byUserId(String userId) {
        for (JsonElement e : BackendData.collection("users")) {
            if (userId.equals(BackendData.string(e.getAsJsonObject().getAsJsonObject("profile"), "userId"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static String decodeUserId(String encoded) {
        try {
            return new String(Base64.getMimeDecoder().decode(encoded), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
