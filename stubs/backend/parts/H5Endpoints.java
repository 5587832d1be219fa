/*
 * Backend stand-in endpoints of the scanner and H5 screens: the order pick check (a scanned goods
 * code of an order; data file h5_pick_orders, what was picked kept in collection h5_picked) and the
 * ticket verification (data file h5_tickets, used tickets kept in collection h5_used_tickets), the
 * stores the user may work in, by city and district (data file h5_auth_stores).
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
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

public class H5Endpoints implements BackendPart {

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.post("/retailApp-web/api/pick/scanItem.do", this::pickItem)
                .post("/retailApp-web/api/ticket/verify.do", this::verifyTicket)
                .get("/app/user/authStores", this::authStores);
    }

    /** cOrderNum, skuBarCode: the goods of the order with that code, isLast "1" when all its goods are picked. */
    BackendReply pickItem(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        String orderNum = req.param("cOrderNum", "");
        String code = req.param("skuBarCode", "");
        JsonObject order = null;
        for (JsonElement e : BackendData.file("h5_pick_orders").getAsJsonArray()) {
            if (orderNum.equals(BackendData.string(e.getAsJsonObject(), "cOrderNum"))) {
                order = e.getAsJsonObject();
            }
        }
        if (order == null) {
            return pickFailure("3002", "订单不存在");
        }
        JsonObject goods = null;
        JsonArray items = order.getAsJsonArray("items");
        for (JsonElement e : items) {
            if (code.equals(BackendData.string(e.getAsJsonObject(), "skuBarCode"))) {
                goods = e.getAsJsonObject().deepCopy();
            }
        }
        if (goods == null) {
            return pickFailure("3001", "该商品不在订单中");
        }
        JsonObject picked = new JsonObject();
        picked.addProperty("key", orderNum + "/" + code);
        picked.addProperty("cOrderNum", orderNum);
        BackendData.save("h5_picked", "key", picked);
        int pickedCount = 0;
        for (JsonElement e : items) {
            String key = orderNum + "/" + BackendData.string(e.getAsJsonObject(), "skuBarCode");
            if (BackendData.find("h5_picked", "key", key) != null) {
                pickedCount++;
            }
        }
        goods.addProperty("isLast", pickedCount == items.size() ? "1" : "0");
        return BackendReply.ok(goods);
    }

    private static BackendReply pickFailure(String code, String msg) {
        JsonObject body = BackendReply.envelope(code, msg, false);
        JsonObject content = new JsonObject();
        content.add("result", JsonNull.INSTANCE);
        body.add("content", content);
        return BackendReply.json(body);
    }

    /** code: a known ticket not used before is verified (data.url: its page); a used or unknown one is refused. */
    BackendReply verifyTicket(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        String code = req.param("code", "");
        JsonObject ticket = null;
        for (JsonElement e : BackendData.file("h5_tickets").getAsJsonArray()) {
            if (code.equals(BackendData.string(e.getAsJsonObject(), "code"))) {
                ticket = e.getAsJsonObject();
            }
        }
        if (ticket == null) {
            return ticketFailure("券码无效");
        }
        if (BackendData.find("h5_used_tickets", "code", code) != null) {
            return ticketFailure("该券已核销");
        }
        JsonObject used = new JsonObject();
        used.addProperty("code", code);
        BackendData.save("h5_used_tickets", "code", used);
        JsonObject data = new JsonObject();
        data.addProperty("url", "http://" + req.header("Host") + "/m/ticket/detail?code=" + code);
        return BackendReply.okData(data);
    }

    private static BackendReply ticketFailure(String msg) {
        JsonObject body = BackendReply.envelope("3003", msg, false);
        body.addProperty("message", msg);
        return BackendReply.json(body);
    }

    /** The stores of the tenant by city and district (store picker). */
    BackendReply authStores(BackendRequest req) {
        if (BackendSession.expired(req)) {
            return BackendReply.loginExpired();
        }
        return BackendReply.ok(BackendData.file("h5_auth_stores"));
    }
}
