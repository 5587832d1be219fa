package com.quarinex.kidim.msg.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** Several goods in one card: their sku ids. */
public class ChatBatchCommodityMsgBody extends ChatMsgBody {
    public List<String> commodities;

    @Override
    public String getShowContent() {
        return "[商品]";
    }

    @Override
    public void parseFromJson(String str) {
        commodities = new ArrayList<>();
        try {
            JSONArray list = new JSONObject(str).optJSONArray("commodities");
            for (int i = 0; list != null && i < list.length(); i++) {
                commodities.add(list.optString(i));
            }
        } catch (Exception ignored) {
        }
    }
}
