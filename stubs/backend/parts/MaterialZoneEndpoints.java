/*
 * Stand-in for the company backend's material zone (not the real server): the zone's home page (rights, banner,
 * entries, recommended materials), the category tabs of a library and their materials, and the background
 * music list; data files matzone_home.json, matzone_categories.json, matzone_music.json and the library's
 * material_items.json.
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

public class MaterialZoneEndpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/material/api/homePage.do", this::homePage)
                .get("/material/api/categoryList.do", this::categoryList)
                .get("/material/api/categoryMaterials.do", this::categoryMaterials)
                .get("/material/api/musicList.do", this::musicList);
    }

    /** The home page; its materials are those of material_items.json the home names by product_id. */
    BackendReply homePage(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject home = BackendData.file("matzone_home").getAsJsonObject();
        JsonArray materials = new JsonArray();
        for (JsonElement id : home.remove("materialIds").getAsJsonArray()) {
            JsonObject m = BackendData.find("material_items", "product_id", id.getAsString());
            if (m != null) {
                materials.add(m);
            }
        }
        home.add("materials", materials);
        return BackendReply.okData(home);
    }

    /** The tabs of library pid for type (1001 library, 1002 product material stock). */
    BackendReply categoryList(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        String pid = req.param("pid", "");
        String type = req.param("type", "");
        JsonArray tabs = new JsonArray();
        for (JsonElement e : BackendData.collection("matzone_categories")) {
            JsonObject t = e.getAsJsonObject();
            if (type.equals(BackendData.string(t, "type")) && (pid.isEmpty() || pid.equals(BackendData.string(t, "pid")))) {
                tabs.add(t);
            }
        }
        return BackendReply.okData(tabs);
    }

    /** The materials of category categoryId; pageIndex from 1, pageSize 10 unless asked. */
    BackendReply categoryMaterials(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        String categoryId = req.param("categoryId", "");
        int size = Integer.parseInt(req.param("pageSize", "10"));
        int from = (Integer.parseInt(req.param("pageIndex", "1")) - 1) * size;
        JsonArray page = new JsonArray();
        int n = 0;
        for (JsonElement e : BackendData.collection("material_items")) {
            if (categoryId.equals(BackendData.string(e.getAsJsonObject(), "category_id")) && n++ >= from && page.size() < size) {
                page.add(e);
            }
        }
        return BackendReply.okData(page);
    }

    /** The background music materials (content type 30001, content {audio}). */
    BackendReply musicList(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.okData(BackendData.collection("matzone_music"));
    }
}
