/*
 * Backend stand-in endpoints of the tools homes (not the real server): the CMS tool tabs (module
 * 51001 pages), the tools' waiting counts by link and the daily tools (the user's menu groups; the
 * picks saved, collection tools_daily, mark the tools selected), and the B2B home ("bimall": its
 * title bar and its CMS page with the user's privilege and address list) (data file tools_cms.json). The all-tools list and the custom menu are answered by
 * MineWorkbenchEndpoints.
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

import java.util.Arrays;
import java.util.List;

public class ToolsEndpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/retailApp-web/api/tools/getMenuList.do", this::menuList)
                .get("/retailApp-web/api/tools/getMenuUntreatedTaskNum.do", this::taskNums)
                .get("/retailApp-web/api/tools/getDailyTools.do", this::dailyTools)
                .post("/retailApp-web/api/tools/saveDailyTools.do", this::saveDailyTools)
                .get("/retailApp-web/api/home/getB2BHomeTitle.do", req -> BackendReply.okData(data().get("b2bHomeTitle").deepCopy()))
                .get("/retailApp-web/api/home/getB2BHomeCms.do", this::b2bHome);
    }

    /** The CMS page of the tool tabs. */
    BackendReply menuList(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(BackendData.file("tools_cms").getAsJsonObject().get("menuList").deepCopy());
    }

    /** Waiting counts by tool link. */
    BackendReply taskNums(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(BackendData.file("tools_cms").getAsJsonObject().get("taskNums").deepCopy());
    }

    /** The menu groups ({data}), each tool selected when it is among the saved picks (else as the data file has it). */
    BackendReply dailyTools(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonArray menus = BackendData.file("tools_cms").getAsJsonObject().getAsJsonArray("dailyTools");
        JsonObject saved = BackendData.find("tools_daily", "id", "picks");
        if (saved != null) {
            List<String> picks = Arrays.asList(BackendData.string(saved, "resourceIds").split(","));
            for (JsonElement menu : menus) {
                for (JsonElement item : menu.getAsJsonObject().getAsJsonArray("items")) {
                    JsonObject tool = item.getAsJsonObject();
                    tool.addProperty("selected", picks.contains(BackendData.string(tool, "resourceId")));
                }
            }
        }
        return BackendReply.okData(menus);
    }

    /** resourceIds (comma separated): the new picks. */
    BackendReply saveDailyTools(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("id", "picks");
        saved.addProperty("resourceIds", req.param("resourceIds", ""));
        BackendData.save("tools_daily", "id", saved);
        return BackendReply.okData(new JsonObject());
    }

    private static JsonObject data() {
        return BackendData.file("tools_cms").getAsJsonObject();
    }

    /** The page asked ("page"), in the home's envelope: {code, msg, success, privilege, addressList, data:{content}}. */
    BackendReply b2bHome(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject home = data().getAsJsonObject("b2bHome");
        JsonObject env = new JsonObject();
        env.addProperty("code", "0");
        env.addProperty("msg", "成功");
        env.addProperty("success", true);
        env.add("privilege", home.get("privilege"));
        env.add("addressList", home.get("addressList"));
        JsonObject page = new JsonObject();
        page.add("content", home.getAsJsonObject("pages").has(req.param("page", "")) ? home.getAsJsonObject("pages").get(req.param("page", "")) : new JsonArray());
        env.add("data", page);
        return BackendReply.json(env);
    }
}
