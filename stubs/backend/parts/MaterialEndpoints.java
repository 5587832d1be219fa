/*
 * Stand-in for the company backend's material library (not the real server): the materials of a category (pid),
 * a page at a time, and the poster backgrounds of a poster type, from data file material_items.json.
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

public class MaterialEndpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/material/api/materialList.do", this::materialList)
                .get("/material/api/posterBgList.do", this::posterBgList);
    }

    /** The materials whose pid is the one asked for; pageIndex from 1, pageSize 10 unless asked. */
    BackendReply materialList(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        String pid = req.param("pid", "");
        int size = Integer.parseInt(req.param("pageSize", "10"));
        int from = (Integer.parseInt(req.param("pageIndex", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        int n = 0;
        for (JsonElement e : BackendData.collection("material_items")) {
            if (pid.equals(BackendData.string(e.getAsJsonObject(), "pid")) && n++ >= from && page.size() < size) {
                page.add(e);
            }
        }
        return BackendReply.okData(page);
    }

    /** The poster backgrounds (content type 50001) of a poster type. */
    BackendReply posterBgList(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        String posterType = req.param("posterType", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : BackendData.collection("material_items")) {
            JsonObject m = e.getAsJsonObject();
            if ("50001".equals(BackendData.string(m, "content_type")) && posterType.equals(BackendData.string(m, "posterType"))) {
                list.add(m);
            }
        }
        return BackendReply.okData(list);
    }
}
