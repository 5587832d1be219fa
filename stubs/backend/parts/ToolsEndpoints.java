/*
 * Backend stand-in endpoints of the tools homes (not the real server): the CMS tool tabs (module
 * 51001 pages, data file tools_cms.json). The all-tools list and the custom menu are answered by
 * MineWorkbenchEndpoints.
 */
package backend.parts;

import backend.BackendData;
import backend.BackendPart;
import backend.BackendReply;
import backend.BackendRequest;
import backend.BackendSession;
import backend.BackendStandIn;

public class ToolsEndpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/retailApp-web/api/tools/getMenuList.do", this::menuList);
    }

    /** The CMS page of the tool tabs. */
    BackendReply menuList(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(BackendData.file("tools_cms").getAsJsonObject().get("menuList").deepCopy());
    }
}
