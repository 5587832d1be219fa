/*
 * A card of several goods with its own content type, 515, outside the base's codes. toJson writes
 * goodsInfos as a JSON array of objects with the keys skuid, title, icon and price. parseFromJson
 * reads the same keys back into a new list.
 */
package com.quarinex.kidim.msg.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Several goods in one card (content type 515): each with sku id, title, picture and price. */
public class ChatBatchCommodityMsgBody extends ChatMsgBody {
    public static final int TYPE_BATCH_COMMODITY = 515;

    public List<GoodsInfo> goodsInfos;

    public ChatBatchCommodityMsgBody() {
        contentType = TYPE_BATCH_COMMODITY;
    }

    @Override
    public String getShowContent() {
        return "[商品]";
    }

    /**
     * Builds a new object instead of extending the base's. A null goodsInfos is written as an
     * empty array, so the output always has the goodsInfos key; two goods give an array of two
     * objects.
     */
    @Override
    public Object toJson() {
        JSONObject json = new JSONObject();
        JSONArray list = new JSONArray();
        try {
            for (GoodsInfo g : goodsInfos == null ? new ArrayList<GoodsInfo>() : goodsInfos) {
                list.put(new JSONObject().put("skuid", g.skuid).put("title", g.title)
                        .put("icon", g.icon).put("price", g.price));
            }
            json.put("goodsInfos", list);
        } catch (Exception ignored) {
        }
        return json;
    }

    public String toJsonString() {
        return toJson().toString();
    }

    /**
     * The list is replaced before parsing, so text that is not JSON leaves an empty list rather
     * than the old one. An entry that is not an object makes o null, which throws inside the try
     * and ends the loop, keeping the goods read before it.
     */
    @Override
    public void parseFromJson(String jsonString) {
        goodsInfos = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(jsonString).optJSONArray("goodsInfos");
            for (int i = 0; list != null && i < list.length(); i++) {
                JSONObject o = list.optJSONObject(i);
                GoodsInfo g = new GoodsInfo();
                g.setSkuid(o.optString("skuid"));
                g.setTitle(o.optString("title"));
                g.setIcon(o.optString("icon"));
                g.setPrice(o.optString("price"));
                goodsInfos.add(g);
            }
        } catch (Exception ignored) {
        }
    }

    /** One goods of the card. */
    public static class GoodsInfo {
        private String skuid;
        private String title;
        private String icon;
        private String price;

        public void setSkuid(String skuid) {
            this.skuid = skuid;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
