/*
 * Stand-in for the company backend (not the real server): the CMS pages the old CMS library shows
 * (route "sqmodule": /cms/page/<name>.json) and the CMS v3 pages (/cms/v3/page/<name>) answered from stubs/backend/data/decoration_cms.json, and
 * the store decoration calls (templates, pages, publish, theme, poster templates and params, the merchant's
 * short name, the mini-program code picture) answered from that
 * file and from what the requests save.
 */
package backend.parts;

import backend.BackendData;
import backend.BackendPart;
import backend.BackendReply;
import backend.BackendRequest;
import backend.BackendStandIn;

import com.google.gson.JsonObject;

public class DecorationCmsEndpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/cms/page/*", this::cmsPage)
                .get("/cms/v3/page/*", this::cmsV3Page)
                .get(API + "template/list.do", r -> BackendReply.ok(data().get("templates")))
                .get(API + "template/detail.do", this::template)
                .get(API + "template/current.do", r -> BackendReply.ok(current()))
                .post(API + "template/publish.do", this::publishTemplate)
                .post(API + "template/switch.do", this::switchTemplate)
                .post(API + "theme/update.do", this::updateTheme)
                .get(API + "page/config.do", r -> BackendReply.ok(data().get("pageConfig")))
                .post(API + "page/publish.do", this::publishPage)
                .get(API + "page/poolIds.do", this::poolIds)
                .get(API + "poster/templateList.do", r -> BackendReply.okData(data().get("posterTemplates")))
                .get(API + "poster/params.do", r -> BackendReply.okData(data().get("posterParams")))
                .get("/merchant/api/merchant/info.do", r -> BackendReply.ok(data().get("merchant")))
                .get("/bsmApp/api/miniProgram/getMiniCode.do", this::miniCode)
                .get(API + "live/config.do", r -> BackendReply.ok(data().getAsJsonObject("live").get("config")))
                .get(API + "live/pages.do", r -> BackendReply.ok(data().getAsJsonObject("live").get("pages")))
                .get(API + "live/room/detail.do", this::liveRoom)
                .post(API + "live/room/save.do", this::saveLiveRoom)
                .post(API + "live/goods/link.do", this::goodsLink)
                .get(API + "product/pool/list.do", this::productPools)
                .get(API + "product/pool/products.do", this::poolProducts)
                .post(API + "product/pool/save.do", this::savePool)
                .get(API + "product/list.do", this::storeProducts)
                .post(API + "product/onSale.do", this::putOnSale)
                .get(API + "product/platform/list.do", this::platformProducts)
                .get(API + "product/category/list.do", this::categories)
                .get(API + "product/brand/list.do", r -> BackendReply.ok(data().getAsJsonObject("platform").get("brands")));
    }

    private static final String API = "/decoration/api/";

    /** The store's mini-program code picture (HostConfig.qrCodeUrl): a plain dark square. */
    private BackendReply miniCode(BackendRequest req) throws java.io.IOException {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(120, 120, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", out);
        return BackendReply.bytes("image/png", out.toByteArray());
    }

    private static String pageName(String url) {
        String name = url == null ? "" : url.replaceAll("[?#].*$", "");
        return name.substring(name.lastIndexOf('/') + 1).replaceAll("\\.(json|html)$", "");
    }

    /** The store's current template: the last one published or switched to, else the data file's. */
    private static JsonObject current() {
        JsonObject saved = BackendData.find("decoration_current", "store", "current");
        return saved != null ? saved.getAsJsonObject("template") : data().getAsJsonObject("current");
    }

    private static JsonObject makeCurrent(String templateId) {
        JsonObject template = new JsonObject();
        template.addProperty("id", templateId);
        for (com.google.gson.JsonElement t : data().getAsJsonArray("templates")) {
            if (templateId != null && templateId.equals(BackendData.string(t.getAsJsonObject(), "id"))) {
                template.add("name", t.getAsJsonObject().get("name"));
            }
        }
        template.add("siteId", current().get("siteId"));
        template.add("pageId", current().get("pageId"));
        JsonObject saved = new JsonObject();
        saved.addProperty("store", "current");
        saved.add("template", template);
        BackendData.save("decoration_current", "store", saved);
        return template;
    }

    private BackendReply template(BackendRequest req) {
        for (com.google.gson.JsonElement t : data().getAsJsonArray("templates")) {
            if (String.valueOf(req.param("templateId")).equals(BackendData.string(t.getAsJsonObject(), "id"))) {
                return BackendReply.ok(t);
            }
        }
        return BackendReply.fail("404", "模板不存在");
    }

    private BackendReply publishTemplate(BackendRequest req) {
        JsonObject body = req.json();
        if (body == null || BackendData.string(body, "templateId") == null) {
            return BackendReply.fail("400", "缺少模板");
        }
        return BackendReply.ok(makeCurrent(BackendData.string(body, "templateId")));
    }

    /** Saves an edited page (body: url, page = the page JSON as the app read it) as the store's page of that address. */
    private static boolean savePage(JsonObject body) {
        if (body == null || BackendData.string(body, "url") == null || !body.has("page") || !body.get("page").isJsonObject()) {
            return false;
        }
        JsonObject page = body.getAsJsonObject("page");
        if (page.has("data") && page.get("data").isJsonObject()) {
            page = page.getAsJsonObject("data");
        }
        JsonObject saved = new JsonObject();
        saved.addProperty("name", pageName(BackendData.string(body, "url")));
        saved.add("page", page);
        BackendData.save("decoration_pages", "name", saved);
        return true;
    }

    private BackendReply switchTemplate(BackendRequest req) {
        JsonObject body = req.json();
        if (!savePage(body)) {
            return BackendReply.fail("400", "页面数据有误");
        }
        return BackendReply.ok(makeCurrent(BackendData.string(body, "templateId")));
    }

    private BackendReply publishPage(BackendRequest req) {
        JsonObject body = req.json();
        if (body == null || !String.valueOf(BackendData.string(body, "templateId")).equals(BackendData.string(current(), "id"))) {
            return BackendReply.fail("400", "只能发布当前模板的页面");
        }
        return savePage(body) ? BackendReply.ok(true) : BackendReply.fail("400", "页面数据有误");
    }

    private BackendReply updateTheme(BackendRequest req) {
        JsonObject body = req.json();
        if (body == null || body.get("multi") == null) {
            return BackendReply.fail("400", "缺少主题");
        }
        body.addProperty("store", "current");
        BackendData.save("decoration_theme", "store", body);
        return BackendReply.ok(BackendData.string(body, "templateId"));
    }

    /** A live room's goods as last saved; a room never saved has none (goods absent). */
    private BackendReply liveRoom(BackendRequest req) {
        JsonObject saved = BackendData.find("decoration_live_rooms", "roomId", req.param("roomId", ""));
        return BackendReply.ok(saved != null ? saved : new JsonObject());
    }

    private BackendReply saveLiveRoom(BackendRequest req) {
        JsonObject body = req.json();
        if (body == null || !body.has("goods") || !body.get("goods").isJsonArray()) {
            return BackendReply.fail("400", "缺少商品");
        }
        if (BackendData.string(body, "roomId") == null) {
            body.addProperty("roomId", "");
        }
        BackendData.save("decoration_live_rooms", "roomId", body);
        return BackendReply.ok(true);
    }

    /** The link a live room opens for a chosen item: the goods detail page of its id. */
    private BackendReply goodsLink(BackendRequest req) {
        JsonObject body = req.json();
        String id = body == null ? null : BackendData.string(body, "obj_id");
        return id == null ? BackendReply.fail("400", "缺少商品") : BackendReply.ok("https://app.example?cmd=goodsdetail&skuId=" + id);
    }

    private BackendReply poolIds(BackendRequest req) {
        JsonObject all = data().getAsJsonObject("poolIds");
        String subpath = req.param("effectSubpath");
        return BackendReply.ok(subpath != null && all.has(subpath) ? all.get(subpath) : new JsonObject());
    }

    /** The product pools whose name holds the keyword, one page: {list}. */
    private BackendReply productPools(BackendRequest req) {
        String keyword = req.param("keyword") == null ? "" : req.param("keyword");
        int page = req.param("page") == null ? 1 : Integer.parseInt(req.param("page"));
        int size = req.param("pageSize") == null ? 20 : Integer.parseInt(req.param("pageSize"));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int index = 0;
        for (com.google.gson.JsonElement pool : data().getAsJsonArray("productPools")) {
            if (BackendData.string(pool.getAsJsonObject(), "poolName").contains(keyword)
                    && index++ >= (page - 1) * size && list.size() < size) {
                list.add(pool);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return BackendReply.ok(result);
    }

    /** A pool's products (the saved order, else the data file's), each with onSale. */
    private BackendReply poolProducts(BackendRequest req) {
        String poolId = req.param("poolId");
        JsonObject saved = poolId == null ? null : BackendData.find("decoration_pools", "poolId", poolId);
        JsonObject file = data().getAsJsonObject("poolProducts");
        com.google.gson.JsonArray skuIds = saved != null ? saved.getAsJsonArray("skuIds")
                : poolId != null && file.has(poolId) ? file.getAsJsonArray(poolId) : new com.google.gson.JsonArray();
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement id : skuIds) {
            JsonObject product = product(id.getAsString());
            if (product != null) {
                list.add(product);
            }
        }
        return BackendReply.ok(list);
    }

    /** A product of the data file (a copy), onSale unless it is off sale and was not put on sale since. */
    private static JsonObject product(String skuId) {
        for (com.google.gson.JsonElement p : data().getAsJsonArray("products")) {
            if (skuId.equals(BackendData.string(p.getAsJsonObject(), "skuId"))) {
                JsonObject product = p.getAsJsonObject().deepCopy();
                boolean off = data().getAsJsonArray("offSale").contains(new com.google.gson.JsonPrimitive(skuId))
                        && BackendData.find("decoration_on_sale", "skuId", skuId) == null;
                product.addProperty("onSale", !off);
                return product;
            }
        }
        return null;
    }

    private BackendReply savePool(BackendRequest req) {
        JsonObject body = req.json();
        if (body == null || BackendData.string(body, "poolId") == null || !body.has("skuIds")) {
            return BackendReply.fail("400", "缺少商品池");
        }
        BackendData.save("decoration_pools", "poolId", body);
        return BackendReply.ok(true);
    }

    /** The store's products whose name holds the keyword, one page. */
    private BackendReply storeProducts(BackendRequest req) {
        String keyword = req.param("keyword", "");
        int page = Integer.parseInt(req.param("page", "1"));
        int size = Integer.parseInt(req.param("pageSize", "20"));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int index = 0;
        for (com.google.gson.JsonElement p : data().getAsJsonArray("products")) {
            String skuId = BackendData.string(p.getAsJsonObject(), "skuId");
            if (BackendData.string(p.getAsJsonObject(), "skuName").contains(keyword)
                    && index++ >= (page - 1) * size && list.size() < size) {
                list.add(product(skuId));
            }
        }
        return BackendReply.ok(list);
    }

    /** The platform's products by keyword, category (or one under it) and brand, one page: {list}. */
    private BackendReply platformProducts(BackendRequest req) {
        String keyword = req.param("keyword", "");
        String category = req.param("categoryId", "");
        String brand = req.param("brandId", "");
        int page = Integer.parseInt(req.param("page", "1"));
        int size = Integer.parseInt(req.param("pageSize", "20"));
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        int index = 0;
        for (com.google.gson.JsonElement p : data().getAsJsonObject("platform").getAsJsonArray("products")) {
            JsonObject product = p.getAsJsonObject();
            if (BackendData.string(product, "skuName").contains(keyword)
                    && (category.isEmpty() || BackendData.string(product, "categoryPath").contains("/" + category + "/"))
                    && (brand.isEmpty() || brand.equals(BackendData.string(product, "brandId")))
                    && index++ >= (page - 1) * size && list.size() < size) {
                list.add(product);
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return BackendReply.ok(result);
    }

    /** The platform's categories under parentId ("" = the top level). */
    private BackendReply categories(BackendRequest req) {
        String parent = req.param("parentId", "");
        com.google.gson.JsonArray list = new com.google.gson.JsonArray();
        for (com.google.gson.JsonElement c : data().getAsJsonObject("platform").getAsJsonArray("categories")) {
            if (parent.equals(BackendData.string(c.getAsJsonObject(), "parentId"))) {
                list.add(c);
            }
        }
        return BackendReply.ok(list);
    }

    private BackendReply putOnSale(BackendRequest req) {
        JsonObject body = req.json();
        if (body == null || !body.has("skuIds") || body.getAsJsonArray("skuIds").size() == 0) {
            return BackendReply.fail("400", "请选择商品");
        }
        for (com.google.gson.JsonElement id : body.getAsJsonArray("skuIds")) {
            JsonObject onSale = new JsonObject();
            onSale.add("skuId", id);
            onSale.add("storeIds", body.get("storeIds"));
            BackendData.save("decoration_on_sale", "skuId", onSale);
        }
        return BackendReply.ok(true);
    }

    private static JsonObject data() {
        return BackendData.file("decoration_cms").getAsJsonObject();
    }

    /** A CMS page by the last part of its path (".json" / ".html" dropped): {code:0, data:{page}}. */
    private BackendReply cmsPage(BackendRequest req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).replaceAll("\\.(json|html)$", "");
        JsonObject saved = BackendData.find("decoration_pages", "name", name);
        JsonObject page = saved != null ? saved.getAsJsonObject("page") : null;
        if (page == null && data().getAsJsonObject("pages").has(name)) {
            page = data().getAsJsonObject("pages").getAsJsonObject(name);
        }
        if (page == null) {
            return BackendReply.fail("404", "页面不存在");
        }
        return BackendReply.okData(page);
    }

    /** A CMS v3 page by name: {code:"0", data:{globalData, content:[{componentMetaType, moduleData}]}}. */
    private BackendReply cmsV3Page(BackendRequest req) {
        String name = req.path.substring(req.path.lastIndexOf('/') + 1).replaceAll("\\.(json|html)$", "");
        JsonObject pages = data().getAsJsonObject("v3pages");
        if (!pages.has(name)) {
            return BackendReply.fail("404", "页面不存在");
        }
        return BackendReply.okData(pages.getAsJsonObject(name));
    }
}
