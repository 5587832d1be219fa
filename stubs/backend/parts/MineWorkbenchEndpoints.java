/*
 * Stand-in for the company backend (not the real server): the calls of the mine tab and settings
 * (mine config, user detail, avatar upload, change password with its rules and SMS code, feedback,
 * profile fields, logout), of the workbench (cards, tools, task counts, target board, members to
 * look after), of the member tab (operations, opportunities, calls, rules), of the tools (all tools in groups, custom menu of at most 9, hot keys) and of the update
 * check (newest Android version), answered
 * from stubs/backend/data (mine_workbench.json) and from what each request sends; what is saved
 * (custom tools, feedback, profile fields, passwords, avatars) is kept and answered back.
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

public class MineWorkbenchEndpoints implements BackendPart {
    private static final String API = "/retailApp-web/api/";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get(API + "mine/getMineConfig.do", this::mineConfig)
                .get(API + "mine/getEmployeeInfo.do", this::employeeInfo)
                .get(API + "user/getUserDetail.do", this::userDetail)
                .post(API + "user/uploadHeadPic.do", this::uploadHeadPic)
                .post(API + "user/logout.do", this::logout)
                .get(API + "sysParam/getPwdParams.do", this::pwdParams)
                .post(API + "user/sendVerifyCode.do", this::sendVerifyCode)
                .post(API + "user/updatePassword.do", this::updatePassword)
                .post(API + "feedback/add.do", this::feedback)
                .post(API + "user/updateUserInfo.do", this::updateUserInfo)
                .post(API + "user/updateIntroduction.do", this::updateIntroduction)
                .get(API + "workbench/getWorkBenchCms.do", this::workbenchCards)
                .get(API + "workbench/getTools.do", this::workbenchTools)
                .get(API + "workbench/getTaskCount.do", this::taskCount)
                .get(API + "workbench/getTargetBoard.do", this::targetBoard)
                .get(API + "workbench/getToManageList.do", this::toManageList)
                .get(API + "workbench/getMemberOps.do", req -> member(req, "memberOps", false))
                .get(API + "opportunity/getOpportunityInfoList.do", req -> member(req, "opportunities", true))
                .get(API + "opportunity/getCommunicationList.do", req -> member(req, "communication", true))
                .get(API + "opportunity/getRules.do", req -> member(req, "rules", false))
                .get(API + "tools/getAllTools.do", this::allTools)
                .post(API + "tools/saveCustomTools.do", this::saveCustomTools)
                .get(API + "tools/getHotKeys.do", this::hotKeys)
                .get(API + "app/getUpdateInfo.do", this::updateInfo)
                .get("/static/apk/*", this::apkFile);
    }

    private static JsonObject data() {
        return BackendData.file("mine_workbench").getAsJsonObject();
    }

    /**
     * The caller: the account of the token sent (null when that login has ended), else the one of
     * the mobile sent, else - the app's network layer sends no token yet - the first account of
     * users.json.
     */
    private static JsonObject account(BackendRequest req) {
        String token = BackendSession.tokenSent(req);
        if (token != null) {
            JsonObject session = BackendSession.byToken(token);
            return session == null ? null : session.getAsJsonObject("account");
        }
        String mobile = req.param("mobile", "");
        if (!mobile.isEmpty()) {
            return BackendSession.account(mobile);
        }
        JsonArray users = BackendData.collection("users");
        return users.size() == 0 ? null : users.get(0).getAsJsonObject();
    }

    /** The account's saved changes (profile fields, avatar, password, custom tools). */
    private static JsonObject saved(JsonObject account) {
        String username = BackendData.string(account, "username");
        JsonObject found = BackendData.find("mine_saved", "username", username);
        if (found == null) {
            found = new JsonObject();
            found.addProperty("username", username);
        }
        return found;
    }

    BackendReply mineConfig(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(data().get("mineConfig"));
    }

    BackendReply employeeInfo(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject amounts = data().getAsJsonObject("accountAmounts");
        String storeId = req.param("storeId", "");
        JsonObject info = new JsonObject();
        info.addProperty("accountAmt", amounts.has(storeId) ? amounts.get(storeId).getAsString() : "0.00");
        return BackendReply.okData(info);
    }

    /** Name, mobile, avatar and departments of the signed-in user, with what the user changed. */
    BackendReply userDetail(BackendRequest req) {
        JsonObject account = account(req);
        if (account == null) {
            return BackendReply.loginExpired();
        }
        JsonObject profile = account.getAsJsonObject("profile");
        JsonObject changes = saved(account);
        JsonObject result = account.getAsJsonObject("roleDept").deepCopy();
        result.addProperty("name", changes.has("name") ? changes.get("name").getAsString() : BackendData.string(profile, "name"));
        result.addProperty("mobile", BackendData.string(profile, "mobile"));
        result.addProperty("headPicUrl", changes.has("headPicUrl") ? changes.get("headPicUrl").getAsString() : BackendData.string(profile, "picUrl"));
        return BackendReply.ok(result);
    }

    /** Keeps the uploaded picture's size as its record and answers a URL for it. */
    BackendReply uploadHeadPic(BackendRequest req) {
        JsonObject account = account(req);
        if (account == null) {
            return BackendReply.loginExpired();
        }
        if (req.body.isEmpty()) {
            return BackendReply.fail("4001", "请选择图片");
        }
        String url = BackendStandIn.baseUrl() + "static/color/4A90E2.png?u=" + BackendData.string(account, "username")
                + "-" + req.body.length();
        JsonObject changes = saved(account);
        changes.addProperty("headPicUrl", url);
        BackendData.save("mine_saved", "username", changes);
        JsonObject pic = new JsonObject();
        pic.addProperty("url", url);
        return BackendReply.okData(pic);
    }

    /** The newest Android version in the kid-style shape ({data:{androidupdateinfo:{...}}}); the app compares codes. */
    BackendReply updateInfo(BackendRequest req) {
        JsonObject info = data().getAsJsonObject("appUpdate").deepCopy();
        info.addProperty("downlink", BackendStandIn.baseUrl() + BackendData.string(info, "downlink"));
        JsonObject wrap = new JsonObject();
        wrap.add("androidupdateinfo", info);
        JsonObject body = new JsonObject();
        body.add("data", wrap);
        return BackendReply.json(body);
    }

    /** The update package: not a real APK, 64 KB of bytes, so the download and its progress run. */
    BackendReply apkFile(BackendRequest req) {
        byte[] bytes = new byte[64 * 1024];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) i;
        }
        return BackendReply.bytes("application/vnd.android.package-archive", bytes);
    }

    BackendReply logout(BackendRequest req) {
        BackendSession.logout(BackendSession.tokenSent(req));
        return BackendReply.okData("已退出");
    }

    /** The password policy of the caller's tenant. */
    BackendReply pwdParams(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.ok(data().get("pwdPolicy"));
    }

    BackendReply sendVerifyCode(BackendRequest req) {
        String mobile = req.param("mobile", "");
        JsonObject account = BackendSession.account(mobile);
        if (account == null) {
            return BackendReply.fail("2005", "该手机号未注册");
        }
        return BackendReply.okData("验证码已发送");
    }

    /**
     * oldPwd, newPwd, confirmPwd (Base64 of the text, as the app sends them), verifCode and
     * needCheckCode: the old password must match, the two new ones agree, the code match the
     * account's when asked for; the new password then replaces the old one.
     */
    BackendReply updatePassword(BackendRequest req) {
        JsonObject account = account(req);
        if (account == null) {
            return BackendReply.loginExpired();
        }
        String oldPwd = decode(req.param("oldPwd", ""));
        String newPwd = decode(req.param("newPwd", ""));
        String confirmPwd = decode(req.param("confirmPwd", ""));
        if (!oldPwd.equals(BackendData.string(account, "password"))) {
            return BackendReply.fail("2009", "原密码错误");
        }
        if (newPwd.length() < 8 || !newPwd.equals(confirmPwd)) {
            return BackendReply.fail("2008", "两次输入的密码不一致");
        }
        if ("1".equals(req.param("needCheckCode", "0"))
                && !req.param("verifCode", "").equals(BackendData.string(account, "checkCode"))) {
            return BackendReply.fail("2006", "验证码错误");
        }
        JsonObject changed = account.deepCopy();
        changed.addProperty("password", newPwd);
        BackendData.save("users", "username", changed);
        return BackendReply.okData("密码修改成功");
    }

    BackendReply feedback(BackendRequest req) {
        JsonObject account = account(req);
        if (account == null) {
            return BackendReply.loginExpired();
        }
        String text = req.param("feedback", "");
        if (text.isEmpty()) {
            return BackendReply.fail("4002", "请填写意见");
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", String.valueOf(BackendData.collection("feedback").size() + 1));
        item.addProperty("username", BackendData.string(account, "username"));
        item.addProperty("feedback", text);
        BackendData.save("feedback", "id", item);
        return BackendReply.okData("感谢您的反馈");
    }

    /** One profile field (its name is the form field's name) kept for the signed-in user. */
    BackendReply updateUserInfo(BackendRequest req) {
        JsonObject account = account(req);
        if (account == null) {
            return BackendReply.loginExpired();
        }
        JsonObject changes = saved(account);
        for (java.util.Map.Entry<String, String> e : req.params.entrySet()) {
            if (!e.getValue().isEmpty()) {
                changes.addProperty(e.getKey(), e.getValue());
            }
        }
        BackendData.save("mine_saved", "username", changes);
        return BackendReply.okData("修改成功");
    }

    BackendReply updateIntroduction(BackendRequest req) {
        return updateUserInfo(req);
    }

    BackendReply workbenchCards(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(data().get("workbench"));
    }

    /** The user's custom tools (saved, else the default ones) as workbench tool entries. */
    BackendReply workbenchTools(BackendRequest req) {
        JsonObject account = account(req);
        if (account == null) {
            return BackendReply.loginExpired();
        }
        JsonArray tools = new JsonArray();
        for (JsonElement e : customMenu(account)) {
            JsonObject tool = e.getAsJsonObject();
            JsonObject content = new JsonObject();
            content.add("text", tool.get("text"));
            content.add("image", tool.get("image"));
            content.add("link", tool.get("link"));
            content.add("limitId", tool.get("limitId"));
            tools.add(content);
        }
        return BackendReply.okData(tools);
    }

    BackendReply taskCount(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(data().get("taskCounts"));
    }

    /** The board of the period asked for ("1" day, "2" week, "3" month). */
    BackendReply targetBoard(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject boards = data().getAsJsonObject("targetBoards");
        String type = req.param("targetType", "1");
        if (!boards.has(type)) {
            return BackendReply.fail("5001", "不支持的统计周期");
        }
        return BackendReply.ok(boards.get(type));
    }

    BackendReply toManageList(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(data().get("toManageList"));
    }

    /** The member tab's blocks (data file "member"): in {content:{result}} or in {data}. */
    BackendReply member(BackendRequest req, String block, boolean inContent) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonElement value = data().getAsJsonObject("member").get(block);
        return inContent ? BackendReply.ok(value) : BackendReply.okData(value);
    }

    /** All tools in groups, and the user's custom menu. */
    BackendReply allTools(BackendRequest req) {
        JsonObject account = account(req);
        if (account == null) {
            return BackendReply.loginExpired();
        }
        JsonObject model = new JsonObject();
        model.add("menus", data().get("toolGroups").deepCopy());
        model.add("customMenu", customMenu(account));
        return BackendReply.okData(model);
    }

    /** limitIds, comma separated, at most 9, each a known tool: the new custom menu. */
    BackendReply saveCustomTools(BackendRequest req) {
        JsonObject account = account(req);
        if (account == null) {
            return BackendReply.loginExpired();
        }
        String ids = req.param("limitIds", "");
        JsonArray chosen = new JsonArray();
        if (!ids.isEmpty()) {
            for (String id : ids.split(",")) {
                JsonObject tool = tool(id.trim());
                if (tool == null) {
                    return BackendReply.fail("6002", "工具不存在: " + id);
                }
                chosen.add(id.trim());
            }
        }
        if (chosen.size() > 9) {
            return BackendReply.fail("6001", "首页最多添加9个应用");
        }
        JsonObject changes = saved(account);
        changes.add("customTools", chosen);
        BackendData.save("mine_saved", "username", changes);
        return BackendReply.okData(true);
    }

    BackendReply hotKeys(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(data().get("hotKeys"));
    }

    private static JsonArray customMenu(JsonObject account) {
        JsonObject changes = saved(account);
        JsonArray ids = changes.has("customTools") ? changes.getAsJsonArray("customTools") : data().getAsJsonArray("defaultCustomTools");
        JsonArray menu = new JsonArray();
        for (JsonElement id : ids) {
            JsonObject tool = tool(id.getAsString());
            if (tool != null) {
                menu.add(tool.deepCopy());
            }
        }
        return menu;
    }

    private static JsonObject tool(String limitId) {
        for (JsonElement group : data().getAsJsonArray("toolGroups")) {
            for (JsonElement item : group.getAsJsonObject().getAsJsonArray("items")) {
                if (limitId.equals(BackendData.string(item.getAsJsonObject(), "limitId"))) {
                    return item.getAsJsonObject();
                }
            }
        }
        return null;
    }

    private static String decode(String base64) {
        try {
            return new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
