/*
 * Stand-in for the company backend (not the real server): the POS sale calls - till registration,
 * store list and detail, cashier permissions, system and business parameters, ticket templates,
 * salesmen, member lookup, SPU info (a suit's bound SPUs) and SKUs, a store's preset goods, the sale cart (goods lookup, add, quantity, price, discount, salesman,
 * promotion clear/restore, delete, cancel, suspend and recall), violation orders, settle gifts and
 * ticket text. Goods, members, salesmen, stores, gift rules and violation orders come from
 * stubs/backend/data/pos_*.json; each till's carts are kept in the collection "pos_carts", keyed by
 * till and cart uid, and line amounts are worked out here from the goods data as a server would.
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
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class PosSaleEndpoints implements BackendPart {

    static final String P = "/posApp/";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.get(P + "device/register.do", this::registerDevice)
                .get(P + "store/detail.do", this::storeDetail)
                .get(P + "store/list.do", this::storeList)
                .post(P + "employee/posOperation.do", this::posOperation)
                .post(P + "config/systemParams.do", this::systemParams)
                .get(P + "config/syParams.do", this::syParams)
                .post(P + "config/businessParams.do", this::businessParams)
                .post(P + "config/ticketTemplate.do", this::ticketTemplates)
                .post(P + "employee/sales.do", this::sales)
                .get(P + "employee/query.do", this::employee)
                .post(P + "member/login.do", this::memberLogin)
                .post(P + "cart/init.do", this::initCart)
                .post(P + "cart/query.do", this::queryCart)
                .get(P + "goods/query.do", this::queryGoods)
                .post(P + "goods/presetList.do", this::presetGoods)
                .post(P + "goods/validityBatches.do", this::validityBatches)
                .post(P + "goods/combinationBatches.do", this::combinationBatches)
                .post(P + "goods/spuDetail.do", this::spuDetail)
                .post(P + "goods/spuInfo.do", this::spuInfo)
                .post(P + "cart/addItem.do", this::addItem)
                .post(P + "cart/deleteItem.do", this::deleteItem)
                .post(P + "cart/updateNumber.do", this::updateNumber)
                .post(P + "cart/updatePrice.do", this::updatePrice)
                .post(P + "cart/applyDiscount.do", this::applyDiscount)
                .post(P + "cart/updateTrademan.do", this::updateTrademan)
                .post(P + "cart/updateSeqList.do", this::updateSeqList)
                .post(P + "cart/orderStatus.do", req -> content(new JsonObject()))
                .post(P + "cart/cancel.do", this::cancelCart)
                .post(P + "cart/suspend.do", this::suspend)
                .get(P + "cart/suspendList.do", this::suspendList)
                .post(P + "order/recall.do", this::recall)
                .post(P + "order/violationList.do", this::violationList)
                .post(P + "gift/query.do", this::giftQuery)
                .post(P + "gift/addToCart.do", this::giftAddToCart)
                .post(P + "print/ticketText.do", this::ticketText);
    }

    // ------------------------------------------------------------------ replies

    /** {code:"0", msg, success, content: data, data: data} - the envelope of the POS form calls. */
    static BackendReply content(Object data) {
        JsonObject env = BackendReply.envelope("0", "成功", true);
        env.add("content", BackendReply.toJson(data));
        env.add("data", BackendReply.toJson(data));
        return BackendReply.json(env);
    }

    static int intOf(String s, int fallback) {
        try {
            return Integer.parseInt(s.trim());
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    static long longOf(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsLong() : 0L;
    }

    // ------------------------------------------------------------------ till, store, cashier

    BackendReply registerDevice(BackendRequest req) {
        String platform = req.param("_platform_num", "");
        String mac = req.param("macAddress", "");
        if (mac.isEmpty() || req.param("deptCode", "").isEmpty()) {
            return BackendReply.fail("4001", "设备注册参数缺少");
        }
        JsonObject model = new JsonObject();
        model.addProperty("companyCode", "C" + platform);
        model.addProperty("macCode", mac);
        return BackendReply.ok(model);
    }

    BackendReply storeDetail(BackendRequest req) {
        JsonObject store = BackendData.find("pos_stores", "deptCode", req.param("deptCode", ""));
        return store == null ? BackendReply.fail("4002", "店铺不存在") : BackendReply.ok(store);
    }

    BackendReply storeList(BackendRequest req) {
        return BackendReply.ok(BackendData.collection("pos_stores"));
    }

    BackendReply posOperation(BackendRequest req) {
        JsonArray ops = new JsonArray();
        for (String key : new String[]{"YJFZP", "dpzk", "ZDZK", "QCCX", "HFCX"}) {
            JsonObject op = new JsonObject();
            op.addProperty("operKey", key);
            ops.add(op);
        }
        JsonObject result = new JsonObject();
        result.add("opertion", ops);
        return BackendReply.ok(result);
    }

    BackendReply systemParams(BackendRequest req) {
        JsonObject all = BackendData.file("pos_system_params").getAsJsonObject();
        JsonArray list = new JsonArray();
        for (String code : req.param("paramCode", "").split(",")) {
            if (all.has(code.trim())) {
                JsonObject p = new JsonObject();
                p.addProperty("paramCode", code.trim());
                p.addProperty("paramValue", all.get(code.trim()).getAsString());
                list.add(p);
            }
        }
        return BackendReply.ok(list);
    }

    BackendReply syParams(BackendRequest req) {
        JsonObject result = new JsonObject();
        result.addProperty("patchCodePerfix", "");
        result.addProperty("PERIODBARCODEPREFIX", "");
        result.addProperty("PERIODBARCODECOUNT", "");
        return BackendReply.ok(result);
    }

    /** Goods are sold without batch choice here (offs_validity_manage = 1). */
    BackendReply businessParams(BackendRequest req) {
        JsonObject param = new JsonObject();
        param.addProperty("paramCode", "offs_validity_manage");
        param.addProperty("paramValue", "0");
        JsonArray params = new JsonArray();
        params.add(param);
        JsonObject business = new JsonObject();
        business.addProperty("businessCode", "offline_sales");
        business.add("paramList", params);
        JsonArray list = new JsonArray();
        list.add(business);
        return BackendReply.okData(list);
    }

    BackendReply ticketTemplates(BackendRequest req) {
        JsonObject t = new JsonObject();
        t.addProperty("temp_code", "T0" + req.param("tempType", "0"));
        t.addProperty("temp_name", "标准小票");
        t.addProperty("temp_type", req.param("tempType", "0"));
        JsonArray list = new JsonArray();
        list.add(t);
        return BackendReply.ok(list);
    }

    BackendReply sales(BackendRequest req) {
        String code = req.param("code", "");
        for (JsonElement e : BackendData.collection("pos_sales")) {
            JsonObject s = e.getAsJsonObject();
            if (code.equals(BackendData.string(s, "code")) || code.equals(BackendData.string(s, "mobile"))) {
                return BackendReply.ok(s);
            }
        }
        return BackendReply.fail("4003", "营业员不存在");
    }

    BackendReply employee(BackendRequest req) {
        JsonObject s = BackendData.find("pos_sales", "mobile", req.param("mobile", ""));
        return s == null ? BackendReply.fail("4003", "营业员不存在") : BackendReply.ok(s);
    }

    /** Member by phone, card number, member code (uid) or name. */
    BackendReply memberLogin(BackendRequest req) {
        String keyword = req.param("keyword", "").trim();
        for (JsonElement e : BackendData.collection("pos_members")) {
            JsonObject m = e.getAsJsonObject();
            for (String key : new String[]{"mobile_num", "card_num", "uid", "name"}) {
                if (keyword.equals(BackendData.string(m, key))) {
                    return BackendReply.ok(m);
                }
            }
        }
        return BackendReply.fail("3001", "会员不存在");
    }

    // ------------------------------------------------------------------ the cart

    static String cartKey(BackendRequest req) {
        return req.param("posid", "") + "|" + req.param("uid", "");
    }

    static JsonObject cart(BackendRequest req) {
        JsonObject cart = BackendData.find("pos_carts", "key", cartKey(req));
        if (cart == null) {
            cart = new JsonObject();
            cart.addProperty("key", cartKey(req));
            cart.addProperty("posid", req.param("posid", ""));
            cart.addProperty("uid", req.param("uid", ""));
            cart.addProperty("nextSeq", 1);
            cart.addProperty("suspended", false);
            cart.add("lines", new JsonArray());
            BackendData.save("pos_carts", "key", cart);
        }
        return cart;
    }

    static JsonObject line(JsonObject cart, String sequence) {
        for (JsonElement e : cart.getAsJsonArray("lines")) {
            if (sequence.equals(BackendData.string(e.getAsJsonObject(), "sequence"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    static JsonObject goods(String code) {
        for (JsonElement e : BackendData.collection("pos_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (code.equals(BackendData.string(g, "erpCode")) || code.equals(BackendData.string(g, "skuBarCode"))) {
                return g;
            }
        }
        return null;
    }

    /**
     * Line amount: price (a changed price wins) times quantity, then the hand discount - a rate in
     * percent, or a line amount after discount; gifts are free. Rounded to the fen.
     */
    static void price(JsonObject line) {
        long unit = line.has("yijia") ? longOf(line, "yijia") : longOf(line, "salePrice");
        int amount = line.get("saleAmount").getAsInt();
        long gross = unit * amount;
        long pay = gross;
        if (line.get("goodsType").getAsInt() == 1) {
            pay = 0;
        } else if (line.has("discountRatio")) {
            pay = Math.round(gross * line.get("discountRatio").getAsDouble() / 100.0);
        } else if (line.has("discountMoney")) {
            pay = Math.min(gross, longOf(line, "discountMoney"));
        }
        line.addProperty("salePrice", unit);
        line.addProperty("shouldPay", pay);
        line.addProperty("lineRebate4Show", longOf(line, "basePrice") * amount - pay);
    }

    BackendReply initCart(BackendRequest req) {
        if (req.param("entityid", "").isEmpty() || req.param("uid", "").isEmpty()) {
            return BackendReply.fail("12300", "参数缺少");
        }
        JsonObject cart = cart(req);
        cart.addProperty("suspended", false);
        return content(new JsonObject());
    }

    BackendReply queryCart(BackendRequest req) {
        JsonObject cart = cart(req);
        JsonObject result = new JsonObject();
        result.add("skuList", cart.getAsJsonArray("lines"));
        result.addProperty("source", 0);
        long money = 0;
        int pieces = 0;
        for (JsonElement e : cart.getAsJsonArray("lines")) {
            money += longOf(e.getAsJsonObject(), "shouldPay");
            pieces += e.getAsJsonObject().get("saleAmount").getAsInt();
        }
        result.addProperty("totalMoney", money);
        result.addProperty("totalAmount", pieces);
        return content(result);
    }

    /** Goods by code or bar code, else every goods whose name holds the keyword. */
    BackendReply queryGoods(BackendRequest req) {
        String keyword = req.param("keyword", "").trim();
        JsonArray rows = new JsonArray();
        JsonObject exact = goods(keyword);
        if (exact != null) {
            rows.add(row(exact));
        } else if (!keyword.isEmpty()) {
            for (JsonElement e : BackendData.collection("pos_goods")) {
                if (BackendData.string(e.getAsJsonObject(), "skuTitle").contains(keyword)) {
                    rows.add(row(e.getAsJsonObject()));
                }
            }
        }
        JsonObject products = new JsonObject();
        products.addProperty("total", rows.size());
        products.add("rows", rows);
        JsonObject result = new JsonObject();
        result.add("products", products);
        JsonObject env = BackendReply.envelope("0", "成功", true);
        env.add("content", result);
        return BackendReply.json(env);
    }

    /** The preset goods of the store sent (entityid; data/pos_preset_goods.json), as goods rows. */
    BackendReply presetGoods(BackendRequest req) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_preset_goods")) {
            JsonObject g = goods(BackendData.string(e.getAsJsonObject(), "erpCode"));
            if (g != null && req.param("entityid", "").equals(BackendData.string(e.getAsJsonObject(), "deptCode"))) {
                rows.add(row(g));
            }
        }
        return BackendReply.ok(rows);
    }

    /** The batches in stock of a goods kept by validity period (its "batches" in the goods data). */
    BackendReply validityBatches(BackendRequest req) {
        JsonObject body = req.json() == null ? new JsonObject() : req.json();
        JsonObject g = goods(BackendData.string(body, "erpCode"));
        if (g == null) {
            return BackendReply.fail("13001", "商品不存在");
        }
        JsonObject result = new JsonObject();
        result.add("detailList", g.has("batches") ? g.getAsJsonArray("batches") : new JsonArray());
        return BackendReply.ok(result);
    }

    /** The batches in stock of each goods bound into a combined goods (its "vecBindPo"). */
    BackendReply combinationBatches(BackendRequest req) {
        JsonObject body = req.json() == null ? new JsonObject() : req.json();
        JsonObject g = goods(BackendData.string(body, "erpCode"));
        if (g == null || !g.has("vecBindPo")) {
            return BackendReply.fail("13001", "商品不存在");
        }
        JsonArray children = new JsonArray();
        for (JsonElement e : g.getAsJsonArray("vecBindPo")) {
            JsonObject bound = goods(BackendData.string(e.getAsJsonObject(), "erpCodeX"));
            JsonObject child = new JsonObject();
            child.addProperty("erpCode", BackendData.string(e.getAsJsonObject(), "erpCodeX"));
            child.add("detailList", bound != null && bound.has("batches") ? bound.getAsJsonArray("batches") : new JsonArray());
            children.add(child);
        }
        JsonObject result = new JsonObject();
        result.add("childList", children);
        return BackendReply.ok(result);
    }

    /** A goods row at the store's price (areaPrice); an SPU (spuOnly) is marked skuNumMatch "0": its SKU is chosen by spec. */
    static JsonObject row(JsonObject g) {
        JsonObject row = g.deepCopy();
        row.addProperty("areaPrice", longOf(g, "salePrice"));
        row.addProperty("skuNumMatch", g.has("spuOnly") && g.get("spuOnly").getAsBoolean() ? "0" : "1");
        return row;
    }

    /** An SPU ("sp") as sold: its goods code, and for a suit the SPUs bound into it (bind_spulist). */
    BackendReply spuInfo(BackendRequest req) {
        for (JsonElement e : BackendData.collection("pos_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (req.param("sp", "").equals(BackendData.string(g, "spuId")) && g.has("spuOnly")) {
                JsonObject spu = new JsonObject();
                spu.addProperty("spuId", BackendData.string(g, "spuId"));
                spu.addProperty("spuName", BackendData.string(g, "skuTitle"));
                spu.addProperty("erpCode", BackendData.string(g, "erpCode"));
                spu.add("bind_spulist", g.has("bind_spulist") ? g.get("bind_spulist") : new JsonArray());
                return BackendReply.okData(spu);
            }
        }
        return BackendReply.fail("13001", "商品不存在");
    }

    /** The SKUs of an SPU ("sp"), with their specs. */
    BackendReply spuDetail(BackendRequest req) {
        String spu = req.param("sp", "");
        JsonArray skus = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_goods")) {
            JsonObject g = e.getAsJsonObject();
            if (spu.equals(BackendData.string(g, "spuId")) && !(g.has("spuOnly") && g.get("spuOnly").getAsBoolean())) {
                JsonObject sku = new JsonObject();
                sku.addProperty("skuId", BackendData.string(g, "skuId"));
                sku.addProperty("erpCode", BackendData.string(g, "erpCode"));
                sku.addProperty("barcode", BackendData.string(g, "skuBarCode"));
                sku.addProperty("specInfo", BackendData.string(g, "specInfo"));
                sku.addProperty("salePrice", longOf(g, "salePrice"));
                sku.addProperty("stock", g.get("stock").getAsInt());
                skus.add(sku);
            }
        }
        JsonObject detail = new JsonObject();
        detail.addProperty("spuId", spu);
        detail.add("spuSkulist", skus);
        return BackendReply.okData(detail);
    }

    BackendReply addItem(BackendRequest req) {
        JsonObject g = goods(req.param("erpcode", ""));
        if (g == null) {
            return BackendReply.fail("13001", "商品不存在");
        }
        int number = intOf(req.param("number", "1"), 1);
        boolean gift = "1".equals(req.param("isgift", "0"));
        JsonObject cart = cart(req);
        JsonObject line = null;
        for (JsonElement e : cart.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            if (BackendData.string(l, "goodsCode").equals(BackendData.string(g, "erpCode")) && l.get("goodsType").getAsInt() == (gift ? 1 : 0)) {
                line = l;
            }
        }
        JsonArray suitSkus = new JsonArray();
        if (g.has("bind_spulist") && !"1".equals(req.param("saletag", "0"))) {
            JsonObject batch = JsonParser.parseString(req.param("batchinfo", "{}")).getAsJsonObject();
            JsonArray children = batch.has("mainSkuInfo") && batch.getAsJsonObject("mainSkuInfo").has("childSkuInfo")
                    ? batch.getAsJsonObject("mainSkuInfo").getAsJsonArray("childSkuInfo") : new JsonArray();
            for (JsonElement b : g.getAsJsonArray("bind_spulist")) {
                for (JsonElement c : children) {
                    JsonObject sku = goods(BackendData.string(c.getAsJsonObject(), "erpCode"));
                    if (sku != null && BackendData.string(sku, "spuId").equals(BackendData.string(b.getAsJsonObject(), "spuId"))) {
                        suitSkus.add(BackendData.string(sku, "erpCode"));
                        break;
                    }
                }
            }
            if (suitSkus.size() < g.getAsJsonArray("bind_spulist").size()) {
                return BackendReply.fail("13570", "请选择套装商品规格");
            }
        }
        int amount = number + (line == null ? 0 : line.get("saleAmount").getAsInt());
        if (!"1".equals(req.param("saletag", "0")) && amount > g.get("stock").getAsInt()) {
            return BackendReply.fail("13568", "商品库存不足");
        }
        if (line == null) {
            int seq = cart.get("nextSeq").getAsInt();
            cart.addProperty("nextSeq", seq + 1);
            line = new JsonObject();
            line.addProperty("sequence", seq);
            line.addProperty("goodsCode", BackendData.string(g, "erpCode"));
            line.addProperty("goodsName", BackendData.string(g, "skuTitle"));
            line.addProperty("baseBarCode", BackendData.string(g, "skuBarCode"));
            line.addProperty("spuId", BackendData.string(g, "spuId"));
            line.addProperty("basePrice", longOf(g, "salePrice"));
            line.addProperty("salePrice", longOf(g, "salePrice"));
            line.addProperty("goodsType", gift ? 1 : 0);
            line.addProperty("revisePrice", gift ? 0 : g.get("revisePrice").getAsInt());
            line.addProperty("reviseNum", g.get("reviseNum").getAsInt());
            line.addProperty("meterageType", 0);
            line.addProperty("handRebateType", 0);
            line.addProperty("handRebate", "0");
            line.addProperty("validType", g.get("islotcontrol").getAsInt());
            line.addProperty("clearPromotion", true);
            line.addProperty("trademanId", req.param("trademanid", ""));
            line.addProperty("trademanName", req.param("trademanname", ""));
            cart.getAsJsonArray("lines").add(line);
        }
        if (suitSkus.size() > 0) {
            line.add("suitSkus", suitSkus);
        }
        line.addProperty("saleAmount", amount);
        line.addProperty("saleAmount2", amount);
        price(line);
        JsonObject data = new JsonObject();
        data.addProperty("sequence", line.get("sequence").getAsInt());
        data.addProperty("goodsCode", BackendData.string(line, "goodsCode"));
        return content(data);
    }

    BackendReply deleteItem(BackendRequest req) {
        JsonObject cart = cart(req);
        JsonArray lines = cart.getAsJsonArray("lines");
        for (int i = lines.size() - 1; i >= 0; i--) {
            if (req.param("sequence", "").equals(BackendData.string(lines.get(i).getAsJsonObject(), "sequence"))) {
                lines.remove(i);
                return content(new JsonObject());
            }
        }
        return BackendReply.fail("13002", "商品行不存在");
    }

    BackendReply updateNumber(BackendRequest req) {
        JsonObject line = line(cart(req), req.param("sequence", ""));
        if (line == null) {
            return BackendReply.fail("13002", "商品行不存在");
        }
        int number = intOf(req.param("number", "0"), 0);
        if (number <= 0) {
            return BackendReply.fail("13003", "数量不可小于或等于0");
        }
        JsonObject g = goods(BackendData.string(line, "goodsCode"));
        if (g != null && number > g.get("stock").getAsInt()) {
            return BackendReply.fail("13568", "商品库存不足");
        }
        line.addProperty("saleAmount", number);
        line.addProperty("saleAmount2", number);
        price(line);
        return content(new JsonObject());
    }

    BackendReply updatePrice(BackendRequest req) {
        JsonObject line = line(cart(req), req.param("sequence", ""));
        if (line == null) {
            return BackendReply.fail("13002", "商品行不存在");
        }
        if (line.get("revisePrice").getAsInt() == 0) {
            return BackendReply.fail("13004", "此商品不允许修改单价");
        }
        long price = intOf(req.param("price", "0"), 0);
        if (price <= 0) {
            return BackendReply.fail("13005", "金额不可小于或等于0");
        }
        line.addProperty("yijia", price);
        line.addProperty("basePrice", price);
        price(line);
        return content(new JsonObject());
    }

    /** A rate ("discountratio", percent) or the line amount after discount ("salemoney", fen). */
    BackendReply applyDiscount(BackendRequest req) {
        JsonObject line = line(cart(req), req.param("sequence", ""));
        if (line == null) {
            return BackendReply.fail("13002", "商品行不存在");
        }
        String ratio = req.param("discountratio", "");
        String money = req.param("salemoney", "");
        line.remove("discountRatio");
        line.remove("discountMoney");
        if (!ratio.isEmpty()) {
            double r = Double.parseDouble(ratio);
            if (r < 0 || r > 100) {
                return BackendReply.fail("13006", "折扣超出范围");
            }
            line.addProperty("discountRatio", r);
            line.addProperty("handRebateType", 0);
            line.addProperty("handRebate", ratio);
        } else if (!money.isEmpty()) {
            line.addProperty("discountMoney", Long.parseLong(money));
            line.addProperty("handRebateType", 3);
            line.addProperty("handRebate", money);
        }
        line.addProperty("discountReason", req.param("reasonname", ""));
        price(line);
        return content(new JsonObject());
    }

    BackendReply updateTrademan(BackendRequest req) {
        JsonObject line = line(cart(req), req.param("sequence", ""));
        if (line == null) {
            return BackendReply.fail("13002", "商品行不存在");
        }
        line.addProperty("trademanId", req.param("trademanid", ""));
        line.addProperty("trademanName", req.param("trademanname", ""));
        return content(new JsonObject());
    }

    /** type 2 clears the promotion of the lines given, type 9 restores it. */
    BackendReply updateSeqList(BackendRequest req) {
        JsonObject cart = cart(req);
        boolean clear = "2".equals(req.param("type", ""));
        for (String seq : req.param("seqlist", "").split(",")) {
            JsonObject line = line(cart, seq.trim());
            if (line != null) {
                line.addProperty("clearPromotion", !clear);
            }
        }
        return content(new JsonObject());
    }

    BackendReply cancelCart(BackendRequest req) {
        cart(req).add("lines", new JsonArray());
        return content(new JsonObject());
    }

    /** 挂单: the cart stays under its uid, marked suspended, for 调单 to pick it up again. */
    BackendReply suspend(BackendRequest req) {
        JsonObject cart = cart(req);
        if (cart.getAsJsonArray("lines").size() == 0) {
            return BackendReply.fail("13007", "没有可挂单的数据");
        }
        cart.addProperty("suspended", true);
        cart.addProperty("time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        return content(new JsonObject());
    }

    BackendReply suspendList(BackendRequest req) {
        JsonArray list = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_carts")) {
            JsonObject cart = e.getAsJsonObject();
            if (cart.get("suspended").getAsBoolean() && req.param("posid", "").equals(BackendData.string(cart, "posid"))) {
                JsonObject s = new JsonObject();
                s.addProperty("uid", BackendData.string(cart, "uid"));
                s.addProperty("time", BackendData.string(cart, "time"));
                long money = 0;
                int amount = 0;
                for (JsonElement l : cart.getAsJsonArray("lines")) {
                    money += longOf(l.getAsJsonObject(), "shouldPay");
                    amount += l.getAsJsonObject().get("saleAmount").getAsInt();
                }
                s.addProperty("money", money);
                s.addProperty("amount", amount);
                list.add(s);
            }
        }
        JsonObject result = new JsonObject();
        result.add("suspendList", list);
        return content(result);
    }

    /** A violation order is taken into the cart of the uid sent (its lines are added again). */
    BackendReply recall(BackendRequest req) {
        JsonObject order = BackendData.find("pos_violation_orders", "bdealcode", req.param("bdealcode", ""));
        if (order == null) {
            return BackendReply.fail("13010", "单据不存在");
        }
        JsonObject cart = cart(req);
        for (JsonElement e : order.getAsJsonArray("lines")) {
            JsonObject g = goods(BackendData.string(e.getAsJsonObject(), "erpCode"));
            int seq = cart.get("nextSeq").getAsInt();
            cart.addProperty("nextSeq", seq + 1);
            JsonObject line = new JsonObject();
            line.addProperty("sequence", seq);
            line.addProperty("goodsCode", BackendData.string(g, "erpCode"));
            line.addProperty("goodsName", BackendData.string(g, "skuTitle"));
            line.addProperty("baseBarCode", BackendData.string(g, "skuBarCode"));
            line.addProperty("basePrice", longOf(g, "salePrice"));
            line.addProperty("salePrice", longOf(g, "salePrice"));
            line.addProperty("goodsType", 0);
            line.addProperty("revisePrice", g.get("revisePrice").getAsInt());
            line.addProperty("reviseNum", g.get("reviseNum").getAsInt());
            line.addProperty("clearPromotion", true);
            line.addProperty("saleAmount", e.getAsJsonObject().get("number").getAsInt());
            price(line);
            cart.getAsJsonArray("lines").add(line);
        }
        BackendData.remove("pos_violation_orders", "bdealcode", req.param("bdealcode", ""));
        return content(new JsonObject());
    }

    BackendReply violationList(BackendRequest req) {
        String uid = req.param("uid", "");
        String keyword = req.param("keyword", "");
        JsonArray list = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_violation_orders")) {
            JsonObject o = e.getAsJsonObject();
            boolean match = uid.equals(BackendData.string(o, "uid"))
                    || (!keyword.isEmpty() && (keyword.equals(BackendData.string(o, "bdealcode")) || keyword.equals(BackendData.string(o, "memberName"))));
            if (match) {
                JsonObject copy = o.deepCopy();
                copy.remove("lines");
                list.add(copy);
            }
        }
        return BackendReply.ok(list);
    }

    // ------------------------------------------------------------------ settle: gifts

    /** The gift rules the cart's amount reaches. */
    BackendReply giftQuery(BackendRequest req) {
        long total = 0;
        for (JsonElement e : cart(req).getAsJsonArray("lines")) {
            total += longOf(e.getAsJsonObject(), "shouldPay");
        }
        JsonArray rules = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_gift_rules")) {
            JsonObject r = e.getAsJsonObject();
            if (total >= longOf(r, "threshold")) {
                JsonObject rule = new JsonObject();
                rule.addProperty("ruleId", r.get("ruleId").getAsInt());
                rule.addProperty("ruleName", BackendData.string(r, "ruleName"));
                rule.addProperty("ruleDesc", BackendData.string(r, "ruleDesc"));
                rule.addProperty("stageMode", r.get("stageMode").getAsInt());
                rule.addProperty("select", !r.has("stages"));
                if (r.has("stages")) {
                    // a stepped rule: its stages (thresholds), the cashier takes one of those reached
                    JsonArray stages = new JsonArray();
                    for (JsonElement st : r.getAsJsonArray("stages")) {
                        JsonObject s = st.getAsJsonObject();
                        if (total >= longOf(s, "threshold")) {
                            JsonObject stage = new JsonObject();
                            stage.addProperty("stage", BackendData.string(s, "stage"));
                            stage.addProperty("num", BackendData.string(s, "num"));
                            stage.addProperty("select", false);
                            stage.add("skuList", giftSkus(r, s.getAsJsonArray("gifts")));
                            stages.add(stage);
                        }
                    }
                    rule.add("stages", stages);
                } else {
                    rule.add("skuList", giftSkus(r, r.getAsJsonArray("gifts")));
                }
                rules.add(rule);
            }
        }
        JsonObject inner = new JsonObject();
        inner.add("ruleList", rules);
        JsonObject result = new JsonObject();
        result.add("result", inner);
        return content(result);
    }

    /** A rule's gifts, each asked at its full amount. */
    static JsonArray giftSkus(JsonObject r, JsonArray gifts) {
        JsonArray skus = new JsonArray();
        for (JsonElement g : gifts) {
            JsonObject gift = g.getAsJsonObject();
            JsonObject sku = gift.deepCopy();
            JsonObject info = new JsonObject();
            info.addProperty("ruleId", r.get("ruleId").getAsInt());
            info.addProperty("erpCode", BackendData.string(gift, "goodsCode"));
            info.addProperty("reqNum", gift.get("amount").getAsInt());
            sku.add("ruleinfonewBean", info);
            skus.add(sku);
        }
        return skus;
    }

    /** The gifts chosen (ruleinfonew: {RuleInfoList:[{erpCode, reqNum, trademanId, trademanName}]}) go into the cart. */
    BackendReply giftAddToCart(BackendRequest req) {
        JsonObject chosen = JsonParser.parseString(req.param("ruleinfonew", "{}")).getAsJsonObject();
        JsonObject cart = cart(req);
        JsonArray infos = chosen.has("RuleInfoList") ? chosen.getAsJsonArray("RuleInfoList") : new JsonArray();
        for (JsonElement e : infos) {
            JsonObject info = e.getAsJsonObject();
            JsonObject g = goods(BackendData.string(info, "erpCode"));
            if (g == null) {
                continue;
            }
            int seq = cart.get("nextSeq").getAsInt();
            cart.addProperty("nextSeq", seq + 1);
            JsonObject line = new JsonObject();
            line.addProperty("sequence", seq);
            line.addProperty("goodsCode", BackendData.string(g, "erpCode"));
            line.addProperty("goodsName", BackendData.string(g, "skuTitle"));
            line.addProperty("baseBarCode", BackendData.string(g, "skuBarCode"));
            line.addProperty("basePrice", 0);
            line.addProperty("salePrice", 0);
            line.addProperty("goodsType", 1);
            line.addProperty("revisePrice", 0);
            line.addProperty("reviseNum", 0);
            line.addProperty("saleAmount", info.get("reqNum").getAsInt());
            line.addProperty("trademanId", BackendData.string(info, "trademanId"));
            line.addProperty("trademanName", BackendData.string(info, "trademanName"));
            price(line);
            cart.getAsJsonArray("lines").add(line);
        }
        return queryCart(req);
    }

    // ------------------------------------------------------------------ ticket

    /** The ticket of a bill, one print line per text line; the cashier endpoints keep the paid bills. */
    BackendReply ticketText(BackendRequest req) {
        String billNumber = req.param("billNumber", "");
        JsonObject bill = BackendData.find("pos_bills", "orderId", billNumber);
        if (bill == null) {
            return BackendReply.fail("14001", "订单不存在");
        }
        StringBuilder text = new StringBuilder();
        text.append("1".equals(BackendData.string(bill, "saletag")) ? "退货小票\n单号：" : "销售小票\n单号：").append(billNumber).append('\n');
        for (JsonElement e : bill.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            text.append(BackendData.string(l, "goodsName")).append(" x").append(l.get("saleAmount").getAsInt())
                    .append("  ").append(String.format(Locale.US, "%.2f", longOf(l, "shouldPay") / 100.0)).append('\n');
        }
        text.append("合计：").append(String.format(Locale.US, "%.2f", longOf(bill, "shouldPay") / 100.0));
        JsonObject result = new JsonObject();
        result.addProperty("printText", text.toString());
        return BackendReply.ok(result);
    }
}
