/*
 * Stand-in for the company backend (not the real server): the share module's calls - the share key
 * of a share (a new key per request, kept with what was shared) and the tenant's WeWork app
 * (corp id, agent id, schema) - answered from stubs/backend/data (share.json) and the request.
 */
package backend.parts;

import backend.BackendData;
import backend.BackendPart;
import backend.BackendReply;
import backend.BackendRequest;
import backend.BackendStandIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class ShareEndpoints implements BackendPart {

    /** Share keys handed out: key, skCode, what the share named. */
    public static final String SHARE_KEYS = "share_keys";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.any("/share/api/shareKey/create.do", this::shareKey)
                .any("/share/api/weWork/config.do", this::weWorkConfig);
    }

    private BackendReply shareKey(BackendRequest req) {
        String code = req.param("skCode");
        if (code == null || code.isEmpty()) {
            return BackendReply.fail("400", "skCode is required");
        }
        JsonObject record = new JsonObject();
        synchronized (BackendData.class) {
            JsonArray keys = BackendData.collection(SHARE_KEYS);
            String key = "SK" + code + "-" + (keys.size() + 1);
            record.addProperty("key", key);
            record.addProperty("skCode", code);
            JsonObject body = req.json();
            if (body != null) {
                record.add("params", body);
            }
            keys.add(record);
        }
        return BackendReply.ok(record.get("key").getAsString());
    }

    /** The WeWork app of the tenant (platform_num); an empty list for a tenant without one. */
    private BackendReply weWorkConfig(BackendRequest req) {
        JsonElement tenants = BackendData.file("share").getAsJsonObject().get("weWorkApps");
        JsonArray list = new JsonArray();
        String platformNum = req.param("platform_num");
        if (platformNum != null && tenants != null && tenants.getAsJsonObject().has(platformNum)) {
            list.add(tenants.getAsJsonObject().get(platformNum));
        }
        return BackendReply.okData(list);
    }
}
