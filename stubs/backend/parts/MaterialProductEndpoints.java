/*
 * Stand-in for the company backend's product material services (not the real server): one material by id, a view
 * of it counted, the store products a material is related to (its skuId), from data file material_items.json.
 */
package backend.parts;

import backend.BackendData;
import backend.BackendPart;
import backend.BackendReply;
import backend.BackendRequest;
import backend.BackendSession;
import backend.BackendStandIn;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class MaterialProductEndpoints implements BackendPart {

    /** The material views counted (productId), for the tests. */
    public static final String VIEWS = "matproduct_views";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get("/material/api/materialDetail.do", this::detail)
                .get("/material/api/reportView.do", this::reportView)
                .get("/material/api/relatedProducts.do", this::relatedProducts)
                .get("/material/api/productInfo.do", this::productInfo)
                .post("/material/api/createMaterial.do", this::save)
                .post("/material/api/updateMaterial.do", this::save);
    }

    private static JsonObject find(String productId) {
        return BackendData.find("material_items", "product_id", productId);
    }

    BackendReply detail(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject m = find(req.param("productId", ""));
        return m == null ? BackendReply.fail("404", "素材不存在") : BackendReply.okData(m);
    }

    BackendReply reportView(BackendRequest req) {
        synchronized (BackendData.class) {
            BackendData.collection(VIEWS).add(req.param("productId", ""));
        }
        return BackendReply.okData(null);
    }

    /** The material's goods as the one related store product; none for a material without a skuId. */
    BackendReply relatedProducts(BackendRequest req) {
        JsonObject m = find(req.param("productId", ""));
        JsonArray list = new JsonArray();
        if (m != null && m.has("skuId")) {
            JsonObject p = new JsonObject();
            p.addProperty("skuId", BackendData.string(m, "skuId"));
            p.addProperty("skuName", BackendData.string(m, "name"));
            list.add(p);
        }
        return BackendReply.okData(list);
    }

    BackendReply productInfo(BackendRequest req) {
        JsonObject product = new JsonObject();
        product.addProperty("productId", req.param("productId", ""));
        return BackendReply.okData(product);
    }

    /**
     * goods_info (JSON: contentType, name, content, productId when editing) and goods_sku (JSON list: goodsSku);
     * a title and content are required; answers the material's id.
     */
    BackendReply save(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        JsonObject info = JsonParser.parseString(req.param("goods_info", "{}")).getAsJsonObject();
        String name = BackendData.string(info, "name");
        if (name == null || name.isEmpty() || !info.has("content")) {
            return BackendReply.fail("400", "素材标题和内容不能为空");
        }
        String id = BackendData.string(info, "productId");
        JsonObject m = id == null ? new JsonObject() : find(id);
        if (m == null) {
            return BackendReply.fail("404", "素材不存在");
        }
        if (id == null) {
            id = "m-new-" + BackendData.collection("material_items").size();
            m.addProperty("product_id", id);
            m.addProperty("content_type", info.get("contentType").getAsInt());
            JsonArray skus = JsonParser.parseString(req.param("goods_sku", "[]")).getAsJsonArray();
            if (skus.size() > 0) {
                m.addProperty("skuId", BackendData.string(skus.get(0).getAsJsonObject(), "goodsSku"));
            }
        }
        m.addProperty("name", name);
        m.addProperty("content", BackendData.string(info, "content"));
        BackendData.save("material_items", "product_id", m);
        return BackendReply.okData(id);
    }
}
