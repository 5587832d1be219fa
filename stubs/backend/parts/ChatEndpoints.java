/*
 * Backend stand-in endpoints of the chat's HTTP calls (the colleague directory and the message
 * box of app.urls.DeptUrls), answered in the data envelope from data/chat_employees.json and
 * data/chat_msgbox.json; reading a type's messages marks them read. The social network map's CMS
 * page (the chat's connection-map entry) from data/chat_social_map.json.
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

import java.util.LinkedHashMap;
import java.util.Map;

public class ChatEndpoints implements BackendPart {

    static final String EMPLOYEES = "chat_employees";
    static final String MSGBOX = "chat_msgbox";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.post("/retailApp-web/dept/getemplist.do", this::employeesOfDept)
                .post("/retailApp-web/dept/getemplistbyname.do", this::employeesByName)
                .post("/retailApp-web/dept/getempdetail.do", this::employeeDetail)
                .post("/retailApp-web/dept/getorglist.do", this::departments)
                .post("/base-msg/msgAuthorBapi/queryMsgListV2NoPage", this::msgTypes)
                .post("/base-msg/msgAuthorBapi/queryMsgByType", this::msgsOfType)
                .post("/base-msg/msgAuthorBapi/updateMsgRead", this::markRead)
                .any("/base-msg/msgAuthorBapi/getUnreadMsgCount", this::unreadCount)
                .get("/cms/publish/97/SocialNetworkMap2018.json", req -> BackendReply.json(BackendData.file("chat_social_map")));
    }

    BackendReply employeesOfDept(BackendRequest req) {
        String dept = req.param("deptId", "");
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendData.collection(EMPLOYEES)) {
            JsonObject o = e.getAsJsonObject();
            // an organisation's id lists all its departments' colleagues
            if (dept.isEmpty() || dept.equals(BackendData.string(o, "deptId"))
                    || dept.equals(BackendData.string(o, "orgId"))) {
                out.add(e);
            }
        }
        return BackendReply.okData(out);
    }

    BackendReply employeesByName(BackendRequest req) {
        String name = req.param("empName", "").trim();
        if (name.isEmpty()) {
            return BackendReply.fail("2101", "请输入姓名");
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : BackendData.collection(EMPLOYEES)) {
            String n = BackendData.string(e.getAsJsonObject(), "name");
            if (n != null && n.contains(name)) {
                out.add(e);
            }
        }
        return BackendReply.okData(out);
    }

    BackendReply employeeDetail(BackendRequest req) {
        JsonObject e = BackendData.find(EMPLOYEES, "userId", req.param("empId", ""));
        if (e == null) {
            return BackendReply.fail("2102", "员工不存在");
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("mUid", BackendData.string(e, "userId"));
        for (String key : new String[]{"name", "picUrl", "mobile", "qq", "email", "address"}) {
            detail.addProperty(key, BackendData.string(e, key));
        }
        JsonArray posts = new JsonArray();
        JsonObject post = new JsonObject();
        post.addProperty("deptName", BackendData.string(e, "deptName"));
        post.addProperty("roleName", BackendData.string(e, "roleName"));
        posts.add(post);
        detail.add("rdList", posts);
        return BackendReply.okData(detail);
    }

    /** The organisation tree: each organisation with its departments. */
    BackendReply departments(BackendRequest req) {
        Map<String, JsonObject> orgs = new LinkedHashMap<>();
        Map<String, Boolean> seen = new LinkedHashMap<>();
        for (JsonElement e : BackendData.collection(EMPLOYEES)) {
            JsonObject o = e.getAsJsonObject();
            String orgId = BackendData.string(o, "orgId");
            JsonObject org = orgs.get(orgId);
            if (org == null) {
                org = new JsonObject();
                org.addProperty("id", orgId);
                org.addProperty("nodeName", BackendData.string(o, "orgName"));
                org.add("deptList", new JsonArray());
                orgs.put(orgId, org);
            }
            String id = BackendData.string(o, "deptId");
            if (seen.put(id, true) == null) {
                JsonObject d = new JsonObject();
                d.addProperty("id", id);
                d.addProperty("nodeName", BackendData.string(o, "deptName"));
                org.getAsJsonArray("deptList").add(d);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject org : orgs.values()) {
            out.add(org);
        }
        return BackendReply.okData(out);
    }

    /** One row per message type: its newest message and how many are unread. */
    BackendReply msgTypes(BackendRequest req) {
        Map<String, JsonObject> types = new LinkedHashMap<>();
        for (JsonElement e : BackendData.collection(MSGBOX)) {
            JsonObject m = e.getAsJsonObject();
            String type = BackendData.string(m, "msgType");
            JsonObject row = types.get(type);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("msgType", type);
                row.addProperty("msgTypeName", BackendData.string(m, "msgTypeName"));
                row.addProperty("unreadCount", 0);
                types.put(type, row);
            }
            String time = BackendData.string(m, "sendTime");
            String last = row.has("lastTime") ? row.get("lastTime").getAsString() : "";
            if (time != null && time.compareTo(last) > 0) {
                row.addProperty("lastTime", time);
                row.addProperty("lastContent", BackendData.string(m, "content"));
            }
            if (m.get("readStatus").getAsInt() == 0) {
                row.addProperty("unreadCount", row.get("unreadCount").getAsInt() + 1);
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject row : types.values()) {
            out.add(row);
        }
        return BackendReply.okData(out);
    }

    BackendReply msgsOfType(BackendRequest req) {
        String type = req.param("msgType", "");
        int page = Math.max(1, toInt(req.param("pageNo", "1")));
        int size = Math.max(1, toInt(req.param("pageSize", "20")));
        JsonArray all = new JsonArray();
        for (JsonElement e : BackendData.collection(MSGBOX)) {
            if (type.equals(BackendData.string(e.getAsJsonObject(), "msgType"))) {
                all.add(e);
            }
        }
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            out.add(all.get(i));
        }
        return BackendReply.okData(out);
    }

    BackendReply markRead(BackendRequest req) {
        String type = req.param("msgType", "");
        int n = 0;
        for (JsonElement e : BackendData.collection(MSGBOX)) {
            JsonObject m = e.getAsJsonObject();
            if (type.equals(BackendData.string(m, "msgType")) && m.get("readStatus").getAsInt() == 0) {
                m.addProperty("readStatus", 1);
                n++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("updated", n);
        return BackendReply.okData(result);
    }

    BackendReply unreadCount(BackendRequest req) {
        int n = 0;
        for (JsonElement e : BackendData.collection(MSGBOX)) {
            if (e.getAsJsonObject().get("readStatus").getAsInt() == 0) {
                n++;
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", n);
        return BackendReply.okData(result);
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
