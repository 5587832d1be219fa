/*
 * Stand-in for the company backend (not the real server): the marketing campaign calls - the campaign
 * configuration, the stores, salable goods and goods details, the goods category tree, picture upload,
 * and saving, changing, reading and listing the campaigns of each kind (seckill, special sale, presale,
 * group buying, bargain, coupon; saved campaigns are kept and listed back; a seckill's detail in the form its
 * screens read), the vote campaigns (saved as draft or
 * committed, created, updated, read by uuid; the platform's votes read by activity id), the service tags (listed,
 * deleted), the goods and services search.
 * Data: stubs/backend/data/marketing.json.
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

import java.util.Map;
import java.util.UUID;

public class MarketingEndpoints implements BackendPart {

    /** The campaign kinds: each has create.do, update.do, detail.do and list.do under /marketing/api/{kind}/. */
    public static final String[] KINDS = {"seckill", "temai", "presell", "groupbuy", "bargain", "coupon"};
    /** Seckill campaigns saved by create.do / update.do, keyed by "token" (the others: collection(kind)). */
    public static final String SECKILLS = collection("seckill");

    /** The stored campaigns of a kind. */
    public static String collection(String kind) {
        return "marketing_" + kind + "s";
    }
    /** Pictures received by uploadImage.do. */
    public static final String UPLOADS = "marketing_uploads";

    private static final String BASE = "/marketing/api/";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.any(BASE + "config/getConfig.do", r -> BackendReply.ok(data().get("config")))
                .any(BASE + "store/authStoreList.do", r -> BackendReply.ok(data().get("stores")))
                .any(BASE + "goods/salableDetail.do", r -> byKey("salable", "stkId", r.param("stkId"), "商品不存在"))
                .any(BASE + "goods/goodsDetail.do", r -> byKey("goods", "skuId", r.param("skuId"), "商品查询失败"))
                .any(BASE + "goods/categoryTree.do", r -> BackendReply.ok(data().get("categories")))
                .post(BASE + "file/uploadImage.do", this::upload)
                .any(BASE + "goods/search.do", r -> BackendReply.ok(search("goods", "skuName", r.param("keyword"))))
                .any(BASE + "goods/searchService.do", r -> BackendReply.ok(search("salable", "stkName", r.param("keyword"))))
                .any(BASE + "goods/specs.do", r -> {
                    JsonObject g = findIn(data().getAsJsonArray("goods"), "skuId", r.param("skuId"));
                    return BackendReply.ok(g == null || !g.has("specs") ? new JsonArray() : g.get("specs"));
                })
                .any(BASE + "goods/queryGoods.do", r -> queryGoods(r.param("skuIds")))
                .post(BASE + "goods/importGoods.do", this::importGoods)
                .any(BASE + "tag/list.do", r -> BackendReply.ok(tags()))
                .any(BASE + "tag/delete.do", r -> {
                    JsonObject gone = new JsonObject();
                    gone.addProperty("id", r.param("id"));
                    BackendData.collection(DELETED_TAGS).add(gone);
                    return BackendReply.ok(r.param("id"));
                });
        routes.post(BASE + "vote/save.do", r -> saveVote(r, 0))
                .post(BASE + "vote/commit.do", r -> saveVote(r, 1))
                .post(BASE + "vote/create.do", r -> saveVote(r, 1))
                .post(BASE + "vote/update.do", r -> saveVote(r, 1))
                .any(BASE + "vote/detail.do", r -> {
                    JsonObject v = BackendData.find(VOTES, "uuid", r.param("uuid"));
                    return v == null ? BackendReply.fail("404", "活动不存在") : BackendReply.ok(v);
                })
                .any(BASE + "vote/platformDetail.do", r -> byKey("platform_votes", "platform_uuid", r.param("activity_id"), "活动不存在"));
        for (String kind : KINDS) {
            String list = collection(kind);
            routes.post(BASE + kind + "/create.do", r -> create(kind, r))
                    .post(BASE + kind + "/update.do", r -> update(list, r))
                    .any(BASE + kind + "/detail.do", r -> {
                        JsonObject c = BackendData.find(list, "token", r.param("token"));
                        return c == null ? BackendReply.fail("404", "活动不存在") : BackendReply.ok("seckill".equals(kind) ? seckillDetail(c) : c);
                    })
                    .any(BASE + kind + "/list.do", r -> BackendReply.ok(BackendData.collection(list)));
        }
    }

    /**
     * A seckill as its screens read the detail: the form sends its one goods inside goods[]; the detail answers
     * that goods' name, prices, number and pictures at the top (where not set there) and its sku and texts in extend.
     */
    private static JsonObject seckillDetail(JsonObject saved) {
        JsonObject d = saved.deepCopy();
        JsonArray goods = d.getAsJsonArray("goods");
        if (goods == null || goods.size() == 0) {
            return d;
        }
        JsonObject g = goods.get(0).getAsJsonObject();
        if (!d.has("extend")) {
            d.add("extend", new JsonObject());
        }
        String[][] keys = {{"", "goods_name"}, {"", "original_price"}, {"", "floor_price"}, {"", "goods_num"}, {"", "cover_img"},
                {"skuId", "sku_id"}, {"sku_name", "goods_name"}, {"ad_desc", "ad_desc"}, {"desc", "desc"}, {"goods_detail", "goods_detail"}};
        for (String[] k : keys) {
            JsonObject to = k[0].isEmpty() ? d : d.getAsJsonObject("extend");
            String name = k[0].isEmpty() ? k[1] : k[0];
            if (!to.has(name) && g.has(k[1])) {
                to.add(name, g.get(k[1]));
            }
        }
        return d;
    }

    /** Of the asked SKU ids, those a goods' spec has (with the store's SKU id, kept under "b2bSkuId") and the others. */
    private static BackendReply queryGoods(String skuIds) {
        JsonArray exists = new JsonArray();
        JsonArray noexists = new JsonArray();
        for (String id : skuIds == null ? new String[0] : skuIds.split(",")) {
            JsonObject known = null;
            for (JsonElement g : data().getAsJsonArray("goods")) {
                JsonArray specs = g.getAsJsonObject().getAsJsonArray("specs");
                if (specs != null && known == null) {
                    known = findIn(specs, "b2bSkuId", id);
                }
            }
            if (known == null && BackendData.find(IMPORTED, "b2bSkuId", id) == null) {
                noexists.add(id);
            } else {
                JsonObject row = new JsonObject();
                row.addProperty("b2bSkuId", id);
                row.addProperty("skuId", known != null ? BackendData.string(known, "skuId") : BackendData.string(BackendData.find(IMPORTED, "b2bSkuId", id), "skuId"));
                exists.add(row);
            }
        }
        JsonObject result = new JsonObject();
        result.add("exists", exists);
        result.add("noexists", noexists);
        return BackendReply.ok(result);
    }

    private static JsonObject findIn(JsonArray list, String key, String value) {
        for (JsonElement e : list) {
            if (value != null && value.equals(BackendData.string(e.getAsJsonObject(), key))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** SKUs imported into the store by goods/importGoods.do. */
    public static final String IMPORTED = "marketing_imported_skus";

    private BackendReply importGoods(BackendRequest req) {
        JsonArray done = new JsonArray();
        for (JsonElement id : req.json().getAsJsonArray("skuIds")) {
            JsonObject sku = new JsonObject();
            sku.addProperty("b2bSkuId", id.getAsString());
            sku.addProperty("skuId", "SKU-I" + (BackendData.collection(IMPORTED).size() + 1));
            BackendData.collection(IMPORTED).add(sku);
            JsonObject row = new JsonObject();
            row.addProperty("b2bSkuId", id.getAsString());
            JsonObject inner = new JsonObject();
            inner.addProperty("skuid", BackendData.string(sku, "skuId"));
            row.add("sku", inner);
            done.add(row);
        }
        return BackendReply.ok(done);
    }

    /** Service tags deleted by tag/delete.do (the others of the data file are listed). */
    public static final String DELETED_TAGS = "marketing_deleted_tags";

    /** The goods (or services) whose name holds the keyword, in the fields the search rows read. */
    private static JsonArray search(String list, String nameKey, String keyword) {
        JsonArray found = new JsonArray();
        for (JsonElement e : data().getAsJsonArray(list)) {
            JsonObject g = e.getAsJsonObject();
            String name = BackendData.string(g, nameKey);
            if (keyword == null || keyword.isEmpty() || (name != null && name.contains(keyword))) {
                JsonObject row = new JsonObject();
                if ("goods".equals(list)) {
                    row.addProperty("skuId", BackendData.string(g, "skuId"));
                    row.addProperty("skuName", name);
                    row.addProperty("skuReferPrice", BackendData.string(g, "referPrice"));
                    row.addProperty("skuPicUrl", BackendData.string(g.getAsJsonArray("picList").get(0).getAsJsonObject(), "url"));
                } else {
                    row.addProperty("skuid", BackendData.string(g, "stkId"));
                    row.addProperty("pkgName", name);
                    row.addProperty("skuPic", BackendData.string(g, "skuPic"));
                }
                found.add(row);
            }
        }
        return found;
    }

    private static JsonArray tags() {
        JsonArray list = new JsonArray();
        for (JsonElement tag : data().getAsJsonArray("tags")) {
            if (BackendData.find(DELETED_TAGS, "id", BackendData.string(tag.getAsJsonObject(), "id")) == null) {
                list.add(tag);
            }
        }
        return list;
    }

    private static JsonObject data() {
        return BackendData.file("marketing").getAsJsonObject();
    }

    private static BackendReply byKey(String list, String key, String value, String missing) {
        for (JsonElement e : data().getAsJsonArray(list)) {
            if (value != null && value.equals(BackendData.string(e.getAsJsonObject(), key))) {
                return BackendReply.ok(e);
            }
        }
        return BackendReply.fail("404", missing);
    }

    private BackendReply upload(BackendRequest req) {
        JsonObject item = new JsonObject();
        item.addProperty("id", UUID.randomUUID().toString());
        item.addProperty("size", req.body == null ? 0 : req.body.length());
        synchronized (BackendData.class) {
            BackendData.collection(UPLOADS).add(item);
        }
        JsonObject result = new JsonObject();
        result.addProperty("url", BackendStandIn.baseUrl() + "static/color/9B9B9B.png");
        return BackendReply.ok(result);
    }

    /** The checks the server makes on a campaign: a name (a coupon's c_name), goods, and an end after the start. */
    private static String refusal(JsonObject c) {
        if (c == null) {
            return "请求格式错误";
        }
        String name = BackendData.string(c, c.has("c_name") ? "c_name" : "goods_name");
        if (name == null && c.has("goods") && c.getAsJsonArray("goods").size() > 0) {
            name = BackendData.string(c.getAsJsonArray("goods").get(0).getAsJsonObject(), "goods_name");
        }
        if (name == null || name.trim().isEmpty()) {
            return "商品名称不能为空";
        }
        long start = c.has("start_time") ? c.get("start_time").getAsLong() : 0;
        long end = c.has("end_time") ? c.get("end_time").getAsLong() : 0;
        if (start > 0 && end > 0 && end <= start) {
            return "结束时间需晚于开始时间";
        }
        return null;
    }

    private BackendReply create(String kind, BackendRequest req) {
        JsonObject c = req.json();
        String refused = refusal(c);
        if (refused != null) {
            return BackendReply.fail("400", refused);
        }
        String token = kind.toUpperCase() + (BackendData.collection(collection(kind)).size() + 1) + "-" + UUID.randomUUID().toString().substring(0, 8);
        c.addProperty("token", token);
        if ("coupon".equals(kind)) {
            couponListFields(c, token);
        }
        if ("groupbuy".equals(kind) && c.has("goods_stock")) {
            c.add("goods_num", c.get("goods_stock")); // the form sends the number on sale as its stock; the detail reads goods_num
        }
        c.addProperty("status", 1);
        BackendData.save(collection(kind), "token", c);
        return BackendReply.ok(token);
    }

    /** What the coupon lists read of a new coupon: its id, stores, how many were given out, its validity as text. */
    private static void couponListFields(JsonObject c, String token) {
        c.addProperty("c_bmd5", token);
        c.addProperty("c_storeid", BackendData.string(c, "c_rangestore"));
        c.addProperty("c_issuednum", "0");
        long start = c.has("c_starttime") ? c.get("c_starttime").getAsLong() : 0;
        long end = c.has("c_endtime") ? c.get("c_endtime").getAsLong() : 0;
        java.text.SimpleDateFormat day = new java.text.SimpleDateFormat("yyyy.MM.dd");
        c.addProperty("c_time", start > 0 && end > 0
                ? day.format(new java.util.Date(start * 1000)) + "-" + day.format(new java.util.Date(end * 1000))
                : "领取后" + (c.has("c_validtime") ? c.get("c_validtime").getAsLong() / 86400 : 0) + "天内有效");
    }

    /** Vote campaigns saved by vote/save.do (status 0, a draft) and commit/create/update.do (status 1), keyed by "uuid". */
    public static final String VOTES = collection("vote");

    /** Saves a vote: the one its uuid names (which must exist) or a new one; a committed vote needs a title; the end after the start. */
    private static BackendReply saveVote(BackendRequest req, int status) {
        JsonObject v = req.json();
        if (v == null) {
            return BackendReply.fail("400", "请求格式错误");
        }
        String title = BackendData.string(v, "title");
        if (status == 1 && (title == null || title.trim().isEmpty())) {
            return BackendReply.fail("400", "活动标题不能为空");
        }
        long start = v.has("start_time") ? v.get("start_time").getAsLong() : 0;
        long end = v.has("end_time") ? v.get("end_time").getAsLong() : 0;
        if (start > 0 && end > 0 && end <= start) {
            return BackendReply.fail("400", "结束时间需晚于开始时间");
        }
        String uuid = BackendData.string(v, "uuid");
        if (uuid != null && BackendData.find(VOTES, "uuid", uuid) == null) {
            return BackendReply.fail("404", "活动不存在");
        }
        if (uuid == null) {
            v.addProperty("uuid", 700001L + BackendData.collection(VOTES).size());
        }
        v.addProperty("status", status);
        BackendData.save(VOTES, "uuid", v);
        return BackendReply.ok(BackendData.string(v, "uuid"));
    }

    /** Changes a saved campaign: the members sent replace the saved ones. */
    private BackendReply update(String list, BackendRequest req) {
        JsonObject change = req.json();
        String token = change == null ? null : BackendData.string(change, "token");
        JsonObject saved = BackendData.find(list, "token", token);
        if (saved == null) {
            return BackendReply.fail("404", "活动不存在");
        }
        JsonObject merged = saved.deepCopy();
        for (Map.Entry<String, JsonElement> e : change.entrySet()) {
            if (!e.getValue().isJsonNull()) {
                merged.add(e.getKey(), e.getValue());
            }
        }
        String refused = refusal(merged);
        if (refused != null) {
            return BackendReply.fail("400", refused);
        }
        BackendData.save(list, "token", merged);
        return BackendReply.ok(token);
    }
}
