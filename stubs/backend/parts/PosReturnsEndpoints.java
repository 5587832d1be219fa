/*
 * Stand-in for the company backend (not the real server): the POS calls of the service write-off
 * and the recharge records. A member's bought services are the collection
 * "pos_writeoff_services" (each with its items and the uses left), recharge records
 * "pos_recharge_records"; a submitted write-off takes its uses off the items and is kept in
 * "pos_writeoffs", whose ticket text the print call answers. The return by original order: a paid
 * sale bill ("pos_bills") is found by its number with its lines as returnable; the chosen lines
 * make a return bill (saletag 1) that the refund cashier refunds like a payment.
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

public class PosReturnsEndpoints implements BackendPart {

    static final String P = PosSaleEndpoints.P;

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get(P + "writeOff/query.do", this::writeOffQuery)
                .post(P + "writeOff/submit.do", this::writeOffSubmit)
                .post(P + "writeOff/print.do", this::writeOffPrint)
                .get(P + "recharge/query.do", this::rechargeQuery)
                .get(P + "afterSale/canList.do", this::canAfterSales)
                .post(P + "afterSale/create.do", this::createAfterSale)
                .post(P + "afterSale/batchInfo.do", this::batchInfo);
    }

    static boolean matches(JsonObject o, String nameOrCode, String... keys) {
        if (nameOrCode == null || nameOrCode.isEmpty()) {
            return true;
        }
        for (String k : keys) {
            String v = BackendData.string(o, k);
            if (v != null && v.contains(nameOrCode)) {
                return true;
            }
        }
        return false;
    }

    /** The member's services with uses left, filtered by product name or code. */
    BackendReply writeOffQuery(BackendRequest req) {
        String uid = req.param("uid", "");
        String nameOrCode = req.param("nameOrCode", "");
        JsonArray list = new JsonArray();
        synchronized (BackendData.class) {
            for (JsonElement e : BackendData.collection("pos_writeoff_services")) {
                JsonObject s = e.getAsJsonObject();
                if (uid.equals(BackendData.string(s, "uid")) && matches(s, nameOrCode, "productName", "productCode")) {
                    list.add(s.deepCopy());
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.add("usableList", list);
        return BackendReply.okData(data);
    }

    static JsonObject service(String uid, String orderCode, String productCode) {
        for (JsonElement e : BackendData.collection("pos_writeoff_services")) {
            JsonObject s = e.getAsJsonObject();
            if (uid.equals(BackendData.string(s, "uid")) && orderCode.equals(BackendData.string(s, "orderCode"))
                    && productCode.equals(BackendData.string(s, "productCode"))) {
                return s;
            }
        }
        return null;
    }

    static JsonObject item(JsonObject service, String itemCode) {
        for (JsonElement e : service.getAsJsonArray("itemList")) {
            if (itemCode.equals(BackendData.string(e.getAsJsonObject(), "itemCode"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Checks every use against what is left, then takes them off and keeps the write-off. */
    BackendReply writeOffSubmit(BackendRequest req) {
        JsonObject body = req.json();
        String uid = BackendData.string(body, "uid");
        JsonArray items = body.has("items") ? body.getAsJsonArray("items") : new JsonArray();
        if (uid == null || items.size() == 0) {
            return BackendReply.fail("4001", "请选择核销项目");
        }
        synchronized (BackendData.class) {
            JsonArray lines = new JsonArray();
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject s = service(uid, String.valueOf(BackendData.string(it, "orderCode")), String.valueOf(BackendData.string(it, "productCode")));
                JsonObject item = s == null ? null : item(s, String.valueOf(BackendData.string(it, "itemCode")));
                int count = it.get("count").getAsInt();
                if (item == null) {
                    return BackendReply.fail("4002", "核销项目不存在");
                }
                if (count <= 0 || count > item.get("usableCount").getAsInt()) {
                    return BackendReply.fail("4003", BackendData.string(item, "itemName") + "剩余次数不足");
                }
                JsonObject line = new JsonObject();
                line.addProperty("productName", BackendData.string(s, "productName"));
                line.addProperty("itemName", BackendData.string(item, "itemName"));
                line.addProperty("count", count);
                lines.add(line);
            }
            for (JsonElement e : items) {
                JsonObject it = e.getAsJsonObject();
                JsonObject item = item(service(uid, BackendData.string(it, "orderCode"), BackendData.string(it, "productCode")),
                        BackendData.string(it, "itemCode"));
                item.addProperty("usableCount", item.get("usableCount").getAsInt() - it.get("count").getAsInt());
            }
            JsonObject writeOff = new JsonObject();
            String code = BackendData.string(body, "saleCode");
            writeOff.addProperty("writeOffCode", code);
            writeOff.addProperty("uid", uid);
            writeOff.addProperty("deptCode", BackendData.string(body, "deptCode"));
            writeOff.addProperty("cashierCode", BackendData.string(body, "cashierCode"));
            writeOff.add("lines", lines);
            BackendData.save("pos_writeoffs", "writeOffCode", writeOff);
            return BackendReply.okData(code);
        }
    }

    /** The ticket text of a kept write-off, one print line per text line. */
    BackendReply writeOffPrint(BackendRequest req) {
        JsonObject body = req.json();
        JsonObject w = BackendData.find("pos_writeoffs", "writeOffCode", BackendData.string(body, "writeOffCode"));
        if (w == null) {
            return BackendReply.fail("4004", "核销单不存在");
        }
        StringBuilder text = new StringBuilder("服务核销单\n");
        text.append("单号：").append(BackendData.string(w, "writeOffCode")).append('\n');
        text.append("门店：").append(BackendData.string(w, "deptCode")).append('\n');
        for (JsonElement e : w.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            text.append(BackendData.string(l, "productName")).append(' ').append(BackendData.string(l, "itemName"))
                    .append(" x").append(BackendData.string(l, "count")).append('\n');
        }
        return BackendReply.ok(text.toString());
    }

    /** The member's recharge records, filtered by product name or code. */
    BackendReply rechargeQuery(BackendRequest req) {
        String uid = req.param("uid", "");
        String nameOrCode = req.param("nameOrCode", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_recharge_records")) {
            JsonObject r = e.getAsJsonObject();
            if (uid.equals(BackendData.string(r, "uid")) && matches(r, nameOrCode, "productName", "rechargeCode")) {
                list.add(r.deepCopy());
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("uid", uid);
        data.add("rechargeableList", list);
        return BackendReply.okData(data);
    }

    /** The paid sale bill of the number given, its lines returnable (the whole quantity). */
    BackendReply canAfterSales(BackendRequest req) {
        JsonObject bill = BackendData.find("pos_bills", "orderId", req.param("DealCode", ""));
        if (bill == null || !"paid".equals(BackendData.string(bill, "state")) || "1".equals(BackendData.string(bill, "saletag"))) {
            return BackendReply.fail("15001", "未查询到可退货的订单");
        }
        JsonArray items = new JsonArray();
        for (JsonElement e : bill.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject item = new JsonObject();
            item.addProperty("tradeId", BackendData.string(l, "sequence"));
            item.addProperty("localProductCode", BackendData.string(l, "goodsCode"));
            item.addProperty("productCode", BackendData.string(l, "baseBarCode"));
            item.addProperty("itemTitle", BackendData.string(l, "goodsName"));
            item.addProperty("shopAssistantName", BackendData.string(l, "trademanName"));
            item.addProperty("itemSoldPrice", String.valueOf(PosSaleEndpoints.longOf(l, "salePrice")));
            item.addProperty("tradeTotalPayment", PosSaleEndpoints.longOf(l, "shouldPay"));
            item.addProperty("tradeNum", l.get("saleAmount").getAsInt());
            item.addProperty("returnNum", l.get("saleAmount").getAsInt());
            items.add(item);
        }
        JsonObject deal = new JsonObject();
        deal.addProperty("dealCode", BackendData.string(bill, "orderId"));
        deal.addProperty("isPrepick", "0");
        deal.add("itemList", items);
        JsonArray deals = new JsonArray();
        deals.add(deal);
        JsonObject result = new JsonObject();
        result.addProperty("bDealCode", BackendData.string(bill, "orderId"));
        result.add("dealList", deals);
        return PosSaleEndpoints.content(result);
    }

    /** The return bill of the chosen lines (refundItemList: tradeId, refundNum, totalPayment in fen). */
    BackendReply createAfterSale(BackendRequest req) {
        JsonObject sale = BackendData.find("pos_bills", "orderId", req.param("dealcode", ""));
        if (sale == null) {
            return BackendReply.fail("15001", "未查询到可退货的订单");
        }
        JsonArray lines = new JsonArray();
        long total = 0;
        for (JsonElement e : com.google.gson.JsonParser.parseString(req.param("refundItemList", "[]")).getAsJsonArray()) {
            JsonObject item = e.getAsJsonObject();
            for (JsonElement s : sale.getAsJsonArray("lines")) {
                JsonObject l = s.getAsJsonObject();
                if (BackendData.string(l, "sequence").equals(BackendData.string(item, "tradeId"))) {
                    JsonObject line = l.deepCopy();
                    line.addProperty("saleAmount", item.get("refundNum").getAsInt());
                    line.addProperty("shouldPay", item.get("totalPayment").getAsLong());
                    total += item.get("totalPayment").getAsLong();
                    lines.add(line);
                }
            }
        }
        if (lines.size() == 0) {
            return BackendReply.fail("15002", "请选择退货商品");
        }
        int n = BackendData.collection("pos_bills").size() + 1;
        JsonObject bill = new JsonObject();
        bill.addProperty("orderId", "RO" + (100000 + n));
        bill.addProperty("paynumber", "PN" + (100000 + n));
        bill.addProperty("saletag", "1");
        bill.addProperty("original", BackendData.string(sale, "orderId"));
        bill.addProperty("cartKey", "");
        bill.add("lines", lines);
        bill.addProperty("shouldPay", total);
        bill.addProperty("paidMoney", 0);
        bill.addProperty("changMoney", 0);
        bill.addProperty("state", "created");
        bill.add("paidList", new JsonArray());
        BackendData.save("pos_bills", "orderId", bill);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", BackendData.string(bill, "orderId"));
        return PosSaleEndpoints.content(data);
    }

    /** The batch entry rules of the goods asked (goodsCodes "A,B,"): goods kept by batch need a batch number. */
    BackendReply batchInfo(BackendRequest req) {
        JsonObject body = req.json() == null ? new JsonObject() : req.json();
        JsonArray list = new JsonArray();
        String codes = BackendData.string(body, "goodsCodes");
        for (String code : (codes == null ? "" : codes).split(",")) {
            JsonObject g = code.isEmpty() ? null : BackendData.find("pos_goods", "erpCode", code);
            if (g != null) {
                boolean batch = g.get("islotcontrol").getAsInt() == 1;
                JsonObject info = new JsonObject();
                info.addProperty("goodsCode", code);
                info.addProperty("isBatchNum", batch ? "1" : "0");
                info.addProperty("mustInputBatchNo", batch);
                list.add(info);
            }
        }
        return BackendReply.ok(list);
    }
}
