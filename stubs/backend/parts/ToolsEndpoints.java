/*
 * Backend stand-in endpoints of the tools homes (not the real server): the CMS tool tabs (module
 * 51001 pages), the tools' waiting counts by link and the daily tools (the user's menu groups; the
 * picks saved, collection tools_daily, mark the tools selected) (data file tools_cms.json). The all-tools list and the custom menu are answered by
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
                .post("/retailApp-web/api/tools/saveDailyTools.do", this::saveDailyTools);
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
}
