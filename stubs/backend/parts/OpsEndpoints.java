/*
 * Stand-in for the company backend (not the real server): the activity bar's calls (filter tags,
 * the template list filtered by type/label/topic, 20 a page, the use of a template, the create menu)
 * from stubs/backend/data/ops_activitybar.json; a template's uses are kept in ops_template_uses. The
 * clerk's own comments (my comments) from ops_comments.json, filtered, sorted by time, 20 a page.
 * The online-ops tab lists (share profits, seckill, hot wear, live, hot articles of a column, stored-value
 * cards: 20 a page; the goods pool of a column, whole) from ops_onlineops.json.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class OpsEndpoints implements BackendPart {

    public static final String TEMPLATE_USES = "ops_template_uses";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.any("/activitybar/api/tagList.do", req -> BackendReply.okData(activityBar().get("tags")))
                .any("/activitybar/api/activeList.do", this::activeList)
                .any("/activitybar/api/submit.do", this::submit)
                .any("/activitybar/api/menuList.do", req -> {
                    JsonObject menu = new JsonObject();
                    menu.add("content", activityBar().get("menu"));
                    return BackendReply.okData(menu);
                })
                .any("/comment/api/personalCommentList.do", this::myComments);
        for (String tab : Arrays.asList("shareProfits", "seckill", "hotWear", "live", "hotArticles", "storedValueCard", "goodsPool")) {
            routes.any("/onlineops/api/" + tab + "/list.do", req -> onlineOpsList(tab, req));
        }
    }

    /** A tab's rows (of the column asked, for rows that name one), a page of page_size when paged. */
    private BackendReply onlineOpsList(String tab, BackendRequest req) {
        List<JsonElement> rows = new ArrayList<>();
        for (JsonElement e : BackendData.file("ops_onlineops").getAsJsonObject().getAsJsonArray(tab)) {
            String column = BackendData.string(e.getAsJsonObject(), "column_id");
            if (column == null || column.equals(req.param("column_id"))) {
                rows.add(e);
            }
        }
        JsonArray list = new JsonArray();
        int size = Integer.parseInt(req.param("page_size", String.valueOf(Math.max(1, rows.size()))));
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
            list.add(rows.get(i));
        }
        return BackendReply.okData(list);
    }

    /** The clerk's comments: only those without a reply / only negative (score below 3) when asked. */
    private BackendReply myComments(BackendRequest req) {
        List<JsonObject> matched = new ArrayList<>();
        for (JsonElement e : BackendData.file("ops_comments").getAsJsonArray()) {
            JsonObject c = e.getAsJsonObject();
            String reply = BackendData.string(c, "reply");
            if (("1".equals(req.param("only_no_reply")) && reply != null && !reply.isEmpty())
                    || ("1".equals(req.param("negative")) && c.get("score").getAsInt() >= 3)) {
                continue;
            }
            matched.add(c);
        }
        matched.sort(Comparator.comparing(c -> BackendData.string(c, "create_time")));
        if (!"asc".equals(req.param("sort"))) {
            Collections.reverse(matched);
        }
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        int size = Integer.parseInt(req.param("page_size", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) {
            list.add(matched.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return BackendReply.okData(data);
    }

    private static JsonObject activityBar() {
        return BackendData.file("ops_activitybar").getAsJsonObject();
    }

    /** Templates matching every filter given (comma lists; empty = all), page of 20 from page 1. */
    private BackendReply activeList(BackendRequest req) {
        JsonArray matched = new JsonArray();
        for (JsonElement e : activityBar().getAsJsonArray("templates")) {
            JsonObject t = e.getAsJsonObject();
            if (matches(req.param("type"), t, "type") && matches(req.param("label"), t, "label")
                    && matches(req.param("topic"), t, "topic")) {
                JsonObject uses = BackendData.find(TEMPLATE_USES, "uuid", BackendData.string(t, "uuid"));
                if (uses != null) {
                    t.addProperty("copy_num", t.get("copy_num").getAsInt() + uses.get("count").getAsInt());
                }
                matched.add(t);
            }
        }
        int page = Math.max(1, Integer.parseInt(req.param("page", "1")));
        int size = Integer.parseInt(req.param("pageSize", "20"));
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matched.size(), page * size); i++) {
            list.add(matched.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        return BackendReply.okData(data);
    }

    private static boolean matches(String filter, JsonObject template, String field) {
        if (filter == null || filter.isEmpty()) {
            return true;
        }
        List<String> wanted = Arrays.asList(filter.split(","));
        return wanted.contains(BackendData.string(template, field));
    }

    private BackendReply submit(BackendRequest req) {
        String uuid = req.param("uuid");
        if (uuid == null || uuid.isEmpty()) {
            return BackendReply.fail("400", "uuid is required");
        }
        JsonObject uses = BackendData.find(TEMPLATE_USES, "uuid", uuid);
        JsonObject item = new JsonObject();
        item.addProperty("uuid", uuid);
        item.addProperty("count", uses == null ? 1 : uses.get("count").getAsInt() + 1);
        BackendData.save(TEMPLATE_USES, "uuid", item);
        return BackendReply.okData(null);
    }
}
