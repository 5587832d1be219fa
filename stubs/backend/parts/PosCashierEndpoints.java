/*
 * Stand-in for the company backend and its pay gateway (not the real servers): the POS cashier
 * calls - pay key and pay types, order confirm (the cart's amounts), whole-order discount and
 * points, order creation, the cashier of an order, payment write-back, finishing, revoking, the
 * order's goods - and the pay gateway that answers a payment by scanned code; the virtual-service
 * (VOMS) order (its service lines, data/pos_vs_services.json), its return, its cancelling and the
 * coupons the member may use on it (data/pos_vs_coupons.json), the promotion rules a cart's amount
 * reaches (data/pos_promotion_rules.json), the salable services of the VS sale
 * (data/pos_vs_salable.json), the member's coupons (data/pos_members.json, "coupons") a cart takes
 * (its "coupons", deducted by order confirm and creation), the customers a credit pay is booked to (data/pos_consumers.json; the
 * receivables in "pos_receivables"). Bills are kept in
 * the collection "pos_bills" (the ticket text of PosSaleEndpoints reads them); amounts are in fen.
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

public class PosCashierEndpoints implements BackendPart {

    static final String P = PosSaleEndpoints.P;

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.post(P + "cashier/payKey.do", req -> BackendReply.ok("PAYKEY" + req.param("_platform_num", "")))
                .post(P + "cashier/payTypes.do", req -> BackendReply.ok(BackendData.collection("pos_pay_types")))
                .post(P + "order/confirm.do", this::confirm)
                .post(P + "order/usePoints.do", req -> PosSaleEndpoints.content(new JsonObject()))
                .post(P + "order/discount.do", this::orderDiscount)
                .post(P + "order/create.do", this::createOrder)
                .post(P + "cashier/load.do", this::loadCashier)
                .post(P + "cashier/payRecall.do", this::payRecall)
                .post(P + "cashier/cancelPay.do", this::finish)
                .post(P + "cashier/revokePay.do", this::revoke)
                .get(P + "cashier/checkVirtualSku.do", this::virtualSku)
                .post(P + "cashier/isTryCardPay.do", req -> BackendReply.json(BackendReply.envelope("0", "成功", true)))
                .post(P + "cashier/cardTrial.do", this::cardTrial)
                .post(P + "marketCoupon/query.do", req -> BackendReply.ok(BackendData.collection("pos_coupon_rules")))
                .post(P + "marketCoupon/verify.do", this::verifyCoupon)
                .post(P + "order/productDetail.do", this::productDetail)
                .post("/payGateway/gateway.do", this::gateway)
                .post(P + "vs/createOrder.do", this::createVsOrder)
                .post(P + "vs/createReturnOrder.do", this::createVsReturnOrder)
                .get(P + "order/cancelDeal.do", this::cancelDeal)
                .post(P + "coupon/usableForOrder.do", this::usableCoupons)
                .post(P + "coupon/usableForCart.do", this::usableCoupons)
                .get(P + "vs/salableList.do", this::salableServices)
                .post(P + "cashier/consumerList.do", this::consumers)
                .post(P + "cashier/custReceive.do", this::custReceive)
                .post(P + "cart/chooseCoupons.do", this::chooseCoupons);
    }

    /** The coupons of the cart's member (data/pos_members.json, "coupons"); check: the cart takes it. */
    static JsonArray memberCoupons(JsonObject cart) {
        JsonObject member = BackendData.find("pos_members", "uid", BackendData.string(cart, "uid"));
        JsonArray taken = cart.has("coupons") ? cart.getAsJsonArray("coupons") : new JsonArray();
        JsonArray list = new JsonArray();
        for (JsonElement e : member != null && member.has("coupons") ? member.getAsJsonArray("coupons") : new JsonArray()) {
            JsonObject c = e.getAsJsonObject().deepCopy();
            c.addProperty("check", taken.contains(c.get("couponCode")));
            list.add(c);
        }
        return list;
    }

    /** What the coupons the cart takes deduct (fen). */
    static long couponPayment(JsonObject cart) {
        long total = 0;
        for (JsonElement e : memberCoupons(cart)) {
            if (e.getAsJsonObject().get("check").getAsBoolean()) {
                total += PosSaleEndpoints.longOf(e.getAsJsonObject(), "couponAmount");
            }
        }
        return total;
    }

    /** The member's coupons the cart takes (couponcodes, comma-separated); together they may not pay more than is due. */
    BackendReply chooseCoupons(BackendRequest req) {
        JsonObject cart = PosSaleEndpoints.cart(req);
        JsonArray codes = new JsonArray();
        for (String code : req.param("couponcodes", "").split(",")) {
            if (!code.isEmpty()) {
                codes.add(code);
            }
        }
        JsonObject trial = cart.deepCopy();
        trial.add("coupons", codes);
        long linesPay = sum(cart.getAsJsonArray("lines"), "shouldPay");
        long due = linesPay - orderRebate(cart, linesPay) - sum(promotions(linesPay), "ruleDiscountPrice");
        if (couponPayment(trial) > due) {
            return BackendReply.fail("32020", "券抵扣金额超过应付金额");
        }
        cart.add("coupons", codes);
        return PosSaleEndpoints.content(new JsonObject());
    }

    /** The customers (data/pos_consumers.json) whose code or name has the keyword. */
    BackendReply consumers(BackendRequest req) {
        String keyword = req.param("keyword", "");
        JsonArray found = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_consumers")) {
            JsonObject c = e.getAsJsonObject();
            if (BackendData.string(c, "cust_code").contains(keyword) || BackendData.string(c, "cust_name").contains(keyword)) {
                found.add(c);
            }
        }
        return BackendReply.ok(found);
    }

    /** A credit pay (ws_money, fen) booked as the receivable of a customer (rece_obj "0") or member ("1") against the bill. */
    BackendReply custReceive(BackendRequest req) {
        JsonObject bill = BackendData.find("pos_bills", "orderId", req.param("bill_number", ""));
        if (bill == null) {
            return BackendReply.fail("31020", "订单不存在");
        }
        if (req.param("cust_code", "").isEmpty() || req.param("sign", "").isEmpty()) {
            return BackendReply.fail("31030", "挂账对象不能为空");
        }
        synchronized (BackendData.class) {
            BackendData.collection("pos_receivables").add(req.json());
        }
        return BackendReply.json(BackendReply.envelope("0", "成功", true));
    }

    /** The store's salable services (data/pos_vs_salable.json) whose code or name has the keyword; giveFlag "1": gifts only. */
    BackendReply salableServices(BackendRequest req) {
        String keyword = req.param("keyword", "");
        boolean gifts = "1".equals(req.param("giveFlag", ""));
        JsonArray found = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_vs_salable")) {
            JsonObject s = e.getAsJsonObject();
            boolean match = BackendData.string(s, "stkCode").equals(keyword) || BackendData.string(s, "stkName").contains(keyword);
            if (match && (!gifts || "1".equals(BackendData.string(s, "giveFlag")))) {
                found.add(s);
            }
        }
        return BackendReply.okData(found);
    }

    static long sum(JsonArray lines, String key) {
        long total = 0;
        for (JsonElement e : lines) {
            total += PosSaleEndpoints.longOf(e.getAsJsonObject(), key);
        }
        return total;
    }

    /** The cart to pay: its amount, the whole-order discount on it, the gifts' worth. */
    BackendReply confirm(BackendRequest req) {
        JsonObject cart = PosSaleEndpoints.cart(req);
        JsonArray lines = cart.getAsJsonArray("lines");
        if (lines.size() == 0) {
            return BackendReply.fail("31002", "购物车暂无商品");
        }
        long linesPay = sum(lines, "shouldPay");
        long rebate = orderRebate(cart, linesPay);
        JsonArray rules = promotions(linesPay);
        long promotion = sum(rules, "ruleDiscountPrice");
        long coupons = couponPayment(cart);
        long gifts = 0;
        for (JsonElement e : lines) {
            JsonObject l = e.getAsJsonObject();
            if (l.get("goodsType").getAsInt() == 1) {
                JsonObject g = PosSaleEndpoints.goods(BackendData.string(l, "goodsCode"));
                gifts += g == null ? 0 : PosSaleEndpoints.longOf(g, "salePrice") * l.get("saleAmount").getAsInt();
            }
        }
        JsonObject order = new JsonObject();
        order.addProperty("orderId", "");
        order.addProperty("shouldPay", String.valueOf(linesPay - rebate - promotion - coupons));
        order.addProperty("realPay", String.valueOf(linesPay - rebate - promotion - coupons));
        order.addProperty("orderRebate", cart.has("orderRebate") ? BackendData.string(cart, "orderRebate") : "0");
        order.addProperty("orderRebateType", cart.has("orderRebateType") ? BackendData.string(cart, "orderRebateType") : "1");
        order.addProperty("orderRebateValue", String.valueOf(rebate));
        order.addProperty("couponPayment", String.valueOf(coupons));
        order.addProperty("scorePayment", "0");
        order.addProperty("vipRebate", "0");
        order.addProperty("promotionPrice", String.valueOf(promotion));
        order.addProperty("giftPrice", String.valueOf(gifts));
        order.addProperty("cashBackMoney", 0);
        order.addProperty("score", "0");
        order.addProperty("removePm", true);
        order.add("couponList", memberCoupons(cart));
        order.add("promotionRuleList", rules);
        return PosSaleEndpoints.content(order);
    }

    /** The promotion rules (data/pos_promotion_rules.json) whose threshold the lines' amount reaches, with their discount. */
    static JsonArray promotions(long linesPay) {
        JsonArray hit = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_promotion_rules")) {
            JsonObject r = e.getAsJsonObject();
            if (linesPay >= PosSaleEndpoints.longOf(r, "threshold")) {
                JsonObject rule = r.deepCopy();
                rule.addProperty("ruleDiscountPrice", PosSaleEndpoints.longOf(r, "discount"));
                rule.addProperty("hitFlag", 1);
                hit.add(rule);
            }
        }
        return hit;
    }

    /** The whole-order discount: a rate (percent) or an amount (fen) off the lines' amount. */
    static long orderRebate(JsonObject cart, long linesPay) {
        if (cart.has("orderRatio")) {
            return linesPay - Math.round(linesPay * cart.get("orderRatio").getAsDouble() / 100.0);
        }
        if (cart.has("orderAmount")) {
            return Math.min(linesPay, cart.get("orderAmount").getAsLong());
        }
        return 0;
    }

    BackendReply orderDiscount(BackendRequest req) {
        JsonObject cart = PosSaleEndpoints.cart(req);
        cart.remove("orderRatio");
        cart.remove("orderAmount");
        String ratio = req.param("discountratio", "");
        String amount = req.param("discountamount", "");
        if (!ratio.isEmpty() && !"-1".equals(ratio)) {
            double r = Double.parseDouble(ratio);
            if (r < 0 || r > 100) {
                return BackendReply.fail("31010", "折扣超出范围");
            }
            cart.addProperty("orderRatio", r);
            cart.addProperty("orderRebateType", "1");
            cart.addProperty("orderRebate", ratio);
        } else if (!amount.isEmpty() && !"-1".equals(amount)) {
            cart.addProperty("orderAmount", Long.parseLong(amount));
            cart.addProperty("orderRebateType", "2");
            cart.addProperty("orderRebate", amount);
        }
        return PosSaleEndpoints.content(new JsonObject());
    }

    /** The sale order of the cart: its lines and the amount to pay are fixed from here on. */
    BackendReply createOrder(BackendRequest req) {
        JsonObject cart = PosSaleEndpoints.cart(req);
        JsonArray lines = cart.getAsJsonArray("lines");
        if (lines.size() == 0) {
            return BackendReply.fail("13056", "购物车暂无商品");
        }
        long linesPay = sum(lines, "shouldPay");
        int n = BackendData.collection("pos_bills").size() + 1;
        JsonObject bill = new JsonObject();
        String orderId = "SO" + (100000 + n);
        bill.addProperty("orderId", orderId);
        bill.addProperty("paynumber", "PN" + (100000 + n));
        bill.addProperty("cartKey", BackendData.string(cart, "key"));
        bill.addProperty("saletag", req.param("saletag", "0"));
        bill.add("lines", lines.deepCopy());
        bill.addProperty("shouldPay", linesPay - orderRebate(cart, linesPay) - sum(promotions(linesPay), "ruleDiscountPrice")
                - couponPayment(cart));
        bill.addProperty("paidMoney", 0);
        bill.addProperty("changMoney", 0);
        bill.addProperty("state", "created");
        bill.add("paidList", new JsonArray());
        BackendData.save("pos_bills", "orderId", bill);
        JsonObject data = new JsonObject();
        data.addProperty("orderId", orderId);
        return PosSaleEndpoints.content(data);
    }

    static JsonObject paidInfo(JsonObject bill) {
        long sale = PosSaleEndpoints.longOf(bill, "shouldPay");
        long paid = PosSaleEndpoints.longOf(bill, "paidMoney");
        JsonObject result = new JsonObject();
        result.addProperty("paynumber", BackendData.string(bill, "paynumber"));
        result.addProperty("saleMoney", sale);
        result.addProperty("paidMoney", paid);
        result.addProperty("unpaidMoney", Math.max(0, sale - paid));
        result.addProperty("changMoney", PosSaleEndpoints.longOf(bill, "changMoney"));
        result.add("paidList", bill.getAsJsonArray("paidList"));
        return result;
    }

    /** The cashier of a bill; a return's (oldbillNumber: the order returned) lists that order's payments. */
    BackendReply loadCashier(BackendRequest req) {
        JsonObject bill = BackendData.find("pos_bills", "orderId", req.param("billNumber", ""));
        if (bill == null) {
            return BackendReply.fail("31020", "订单不存在");
        }
        String oldBill = req.param("oldbillNumber", "");
        JsonObject old = oldBill.isEmpty() ? null : BackendData.find("pos_bills", "orderId", oldBill);
        if (old == null) {
            return BackendReply.ok(paidInfo(bill));
        }
        bill.add("lines", old.getAsJsonArray("lines").deepCopy());
        JsonArray oldPaid = new JsonArray();
        for (JsonElement e : old.getAsJsonArray("paidList")) {
            JsonObject p = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.addProperty("oldInterfaceCode", BackendData.string(p, "interfaceCode"));
            o.addProperty("oldPaymentName", BackendData.string(p, "paymentName"));
            o.addProperty("oldpaymentCode", BackendData.string(p, "paymentCode"));
            o.addProperty("oldCenterWaterNo", BackendData.string(p, "centerWaterNo"));
            o.addProperty("canReturnMoney", PosSaleEndpoints.longOf(p, "payMoney"));
            oldPaid.add(o);
        }
        JsonObject info = paidInfo(bill);
        info.add("oldpaidList", oldPaid);
        return BackendReply.ok(info);
    }

    /**
     * One payment written back (payDetail: the payment's amount and pay type). Only cash may
     * pay more than is left; the surplus is the change.
     */
    BackendReply payRecall(BackendRequest req) {
        JsonObject bill = BackendData.find("pos_bills", "paynumber", req.param("paynumber", ""));
        if (bill == null) {
            return BackendReply.fail("31020", "订单不存在");
        }
        JsonObject detail = JsonParser.parseString(req.param("payDetail", "{}")).getAsJsonObject();
        long money = PosSaleEndpoints.longOf(detail, "payMoney");
        long unpaid = PosSaleEndpoints.longOf(bill, "shouldPay") - PosSaleEndpoints.longOf(bill, "paidMoney");
        if (money <= 0) {
            return BackendReply.fail("31021", "支付金额需大于0");
        }
        boolean cash = "1001".equals(BackendData.string(detail, "interfaceCode"));
        if (money > unpaid) {
            if (!cash) {
                return BackendReply.fail("31022", "支付金额超过待付金额");
            }
            bill.addProperty("changMoney", money - unpaid);
            detail.addProperty("payMoney", unpaid);
            money = unpaid;
        }
        bill.addProperty("paidMoney", PosSaleEndpoints.longOf(bill, "paidMoney") + money);
        bill.getAsJsonArray("paidList").add(detail);
        return BackendReply.ok(paidInfo(bill));
    }

    /** The order is paid in full: it is closed and its cart emptied. */
    BackendReply finish(BackendRequest req) {
        JsonObject bill = BackendData.find("pos_bills", "paynumber", req.param("paynumber", ""));
        if (bill == null) {
            return BackendReply.fail("31020", "订单不存在");
        }
        if (PosSaleEndpoints.longOf(bill, "paidMoney") < PosSaleEndpoints.longOf(bill, "shouldPay")) {
            return BackendReply.fail("31023", "订单未支付完成");
        }
        bill.addProperty("state", "paid");
        JsonObject cart = BackendData.find("pos_carts", "key", BackendData.string(bill, "cartKey"));
        if (cart != null) {
            cart.add("lines", new JsonArray());
            cart.remove("coupons");
        }
        return BackendReply.json(BackendReply.envelope("0", "成功", true));
    }

    /** Leaving the cashier: an order nothing was paid on is dropped; with payments it stays. */
    BackendReply revoke(BackendRequest req) {
        JsonObject bill = BackendData.find("pos_bills", "paynumber", req.param("paynumber", ""));
        if (bill == null) {
            return BackendReply.fail("31020", "订单不存在");
        }
        if (PosSaleEndpoints.longOf(bill, "paidMoney") > 0) {
            return BackendReply.fail("31024", "订单已有支付，不能撤销");
        }
        bill.addProperty("state", "revoked");
        return BackendReply.ok(paidInfo(bill));
    }

    /** A market coupon typed for an order: it must exist, belong to the rule chosen and be unused. */
    BackendReply verifyCoupon(BackendRequest req) {
        JsonObject coupon = BackendData.find("pos_market_coupons", "couponCode", req.param("couponCode", ""));
        if (coupon == null) {
            return BackendReply.fail("32001", "券不存在");
        }
        if (!BackendData.string(coupon, "ruleId").equals(req.param("ruleId", ""))) {
            return BackendReply.fail("32002", "该券不适用所选规则");
        }
        if (coupon.has("used") && coupon.get("used").getAsBoolean()) {
            return BackendReply.fail("32003", "券已使用");
        }
        return BackendReply.ok(coupon);
    }

    /** count: the member's stored-value cards (data/pos_cards.json, by uid). */
    BackendReply virtualSku(BackendRequest req) {
        JsonObject env = BackendReply.envelope("0", "成功", true);
        env.addProperty("count", cards(req.param("uid", "")).size());
        return BackendReply.json(env);
    }

    static JsonArray cards(String uid) {
        JsonArray mine = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_cards")) {
            if (uid.equals(BackendData.string(e.getAsJsonObject(), "uid"))) {
                mine.add(e.deepCopy());
            }
        }
        return mine;
    }

    /**
     * The card trial of an order: the cards chosen (chooseCardList; none: all the member's cards,
     * in order, or the entity card whose number is paymentCode) pay what is left of the order, each
     * up to its balance (useTotalAmount, in fen).
     */
    BackendReply cardTrial(BackendRequest req) {
        JsonObject trade = JsonParser.parseString(req.param("tradeEnvironment", "{}")).getAsJsonObject();
        JsonObject bill = BackendData.find("pos_bills", "orderId", BackendData.string(trade, "orderCode"));
        if (bill == null) {
            return BackendReply.fail("31020", "订单不存在");
        }
        String cardCode = BackendData.string(trade, "paymentCode");
        JsonArray all = cardCode.isEmpty() ? cards(BackendData.string(trade, "uid")) : new JsonArray();
        for (JsonElement e : cardCode.isEmpty() ? new JsonArray() : BackendData.collection("pos_cards")) {
            if (cardCode.equals(BackendData.string(e.getAsJsonObject(), "outCardCode"))) {
                all.add(e.deepCopy());
            }
        }
        if (all.size() == 0) {
            return BackendReply.fail("32010", "未查到储值卡");
        }
        JsonArray chosen = JsonParser.parseString(req.param("chooseCardList", "[]")).getAsJsonArray();
        long left = PosSaleEndpoints.longOf(bill, "shouldPay") - PosSaleEndpoints.longOf(bill, "paidMoney");
        JsonArray real = new JsonArray();
        for (JsonElement e : all) {
            JsonObject card = e.getAsJsonObject();
            boolean taken = chosen.size() == 0;
            for (JsonElement c : chosen) {
                taken |= BackendData.string(c.getAsJsonObject(), "virtualOrderNo").equals(BackendData.string(card, "virtualOrderNo"));
            }
            long use = Math.min(left, PosSaleEndpoints.longOf(card, "surplusTotalAmount"));
            if (taken && use > 0) {
                JsonObject item = card.deepCopy();
                item.addProperty("useTotalAmount", String.valueOf(use));
                real.add(item);
                left -= use;
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("tips", real.size() == 0 ? "储值卡余额不足" : "");
        data.add("allCardList", all);
        data.add("cardRealPayItem", real);
        return PosSaleEndpoints.content(data);
    }

    BackendReply productDetail(BackendRequest req) {
        JsonObject bill = BackendData.find("pos_bills", "orderId", req.param("billnumber", ""));
        if (bill == null) {
            return BackendReply.fail("31020", "订单不存在");
        }
        JsonArray list = new JsonArray();
        for (JsonElement e : bill.getAsJsonArray("lines")) {
            JsonObject l = e.getAsJsonObject();
            JsonObject d = new JsonObject();
            d.addProperty("itemTitle", BackendData.string(l, "goodsName"));
            d.addProperty("itemSkuCode", BackendData.string(l, "goodsCode"));
            d.addProperty("itemSkuId", BackendData.string(l, "goodsCode"));
            d.addProperty("totalAmount", PosSaleEndpoints.longOf(l, "shouldPay"));
            d.addProperty("tradeNum", l.get("saleAmount").getAsInt());
            d.addProperty("tradeId", BackendData.string(l, "sequence"));
            list.add(d);
        }
        JsonObject result = new JsonObject();
        result.add("detailList", list);
        return BackendReply.ok(result);
    }

    /**
     * The pay gateway: a payment by the customer's code (auth_code) of total_fee succeeds at once;
     * the wallet discount query answers no discount.
     */
    BackendReply gateway(BackendRequest req) {
        JsonObject res = BackendReply.envelope("0", "成功", true);
        if ("walletdiscountquery".equals(req.param("service", ""))) {
            res.addProperty("discount_amount", "0");
            return BackendReply.json(res);
        }
        if (req.param("sign", "").isEmpty()) {
            return BackendReply.json(BackendReply.envelope("SIGN_ERROR", "签名错误", false));
        }
        String authCode = req.param("auth_code", "");
        if (authCode.isEmpty() && !"bc_ordercreate".equals(req.param("service", ""))) {
            return BackendReply.json(BackendReply.envelope("PARAM_ERROR", "付款码为空", false));
        }
        res.addProperty("trade_state", "SUCCESS");
        res.addProperty("out_trade_no", req.param("out_trade_no", ""));
        res.addProperty("total_fee", req.param("total_fee", "0"));
        res.addProperty("pay_type", req.param("pay_type", ""));
        res.add("fund_channel_list", new JsonArray());
        return BackendReply.json(res);
    }

    /** A virtual-service order: its service lines (orderDetailList) and the amount to pay (dealRealPay). */
    BackendReply createVsOrder(BackendRequest req) {
        JsonObject order = req.json();
        JsonArray details = order.has("orderDetailList") ? order.getAsJsonArray("orderDetailList") : new JsonArray();
        if (details.size() == 0) {
            return BackendReply.fail("13056", "请选择服务项目");
        }
        JsonArray lines = new JsonArray();
        for (JsonElement e : details) {
            JsonObject d = e.getAsJsonObject();
            JsonObject service = BackendData.find("pos_vs_services", "skuId", BackendData.string(d, "skuId"));
            JsonObject line = new JsonObject();
            line.addProperty("goodsCode", BackendData.string(d, "skuId"));
            line.addProperty("goodsName", service == null ? BackendData.string(d, "skuId") : BackendData.string(service, "title"));
            line.addProperty("saleAmount", d.has("tradeNum") ? d.get("tradeNum").getAsInt() : 1);
            line.addProperty("shouldPay", PosSaleEndpoints.longOf(d, "subAmount"));
            line.addProperty("sequence", String.valueOf(lines.size() + 1));
            lines.add(line);
        }
        JsonObject bill = newBill("VS", "0", order, lines, PosSaleEndpoints.longOf(order, "dealRealPay"));
        bill.addProperty("couponAmount", PosSaleEndpoints.longOf(order, "totalCouponAmount"));
        BackendData.save("pos_bills", "orderId", bill);
        return BackendReply.okData(BackendData.string(bill, "orderId"));
    }

    /** A virtual-service return: the amount to hand back (realReturnPay, fen); its payments are refunds. */
    BackendReply createVsReturnOrder(BackendRequest req) {
        JsonObject order = req.json();
        JsonObject bill = newBill("VR", "1", order, new JsonArray(), PosSaleEndpoints.longOf(order, "realReturnPay"));
        BackendData.save("pos_bills", "orderId", bill);
        return BackendReply.okData(BackendData.string(bill, "orderId"));
    }

    /** A new unpaid virtual-service bill (prefix VS sale, VR return). */
    private static JsonObject newBill(String prefix, String saletag, JsonObject order, JsonArray lines, long shouldPay) {
        int n = BackendData.collection("pos_bills").size() + 1;
        JsonObject bill = new JsonObject();
        bill.addProperty("orderId", prefix + (100000 + n));
        bill.addProperty("paynumber", "PN" + (100000 + n));
        bill.addProperty("saletag", saletag);
        bill.addProperty("uid", BackendData.string(order, "uid"));
        bill.add("lines", lines);
        bill.addProperty("shouldPay", shouldPay);
        bill.addProperty("paidMoney", 0);
        bill.addProperty("changMoney", 0);
        bill.addProperty("state", "created");
        bill.add("paidList", new JsonArray());
        return bill;
    }

    /** Cancelling a deal (dealCode) nothing was paid on. */
    BackendReply cancelDeal(BackendRequest req) {
        JsonObject bill = BackendData.find("pos_bills", "orderId", req.param("dealCode", ""));
        if (bill == null) {
            return BackendReply.fail("31020", "订单不存在");
        }
        if (PosSaleEndpoints.longOf(bill, "paidMoney") > 0) {
            return BackendReply.fail("31024", "订单已有支付，不能撤销");
        }
        bill.addProperty("state", "cancelled");
        return BackendReply.ok("");
    }

    /**
     * The coupons a member may use on an order's service lines (stkList: stkId, saleAmount): each coupon
     * of a line whose amount reaches the coupon's minimum. The first query (for the order) takes them
     * all; the query for the cart (secretKey of the first answer) takes the ones chosen (couponCodeList).
     * Each coupon taken is shared out to its line (stkList of the answer).
     */
    BackendReply usableCoupons(BackendRequest req) {
        JsonObject body = req.json();
        JsonArray lines;
        JsonArray chosen = null;
        if (body.has("secretKey")) {
            JsonObject kept = BackendData.find("pos_vs_coupon_keys", "secretKey", BackendData.string(body, "secretKey"));
            lines = kept == null ? new JsonArray() : kept.getAsJsonArray("stkList");
            chosen = body.has("couponCodeList") ? body.getAsJsonArray("couponCodeList") : new JsonArray();
        } else {
            lines = body.has("stkList") ? body.getAsJsonArray("stkList") : new JsonArray();
        }
        JsonObject key = new JsonObject();
        key.addProperty("secretKey", "K" + (BackendData.collection("pos_vs_coupon_keys").size() + 1));
        key.add("stkList", lines.deepCopy());
        BackendData.save("pos_vs_coupon_keys", "secretKey", key);
        JsonArray coupons = new JsonArray();
        JsonArray shares = new JsonArray();
        long total = 0;
        for (JsonElement e : lines) {
            JsonObject line = e.getAsJsonObject();
            for (JsonElement c : BackendData.collection("pos_vs_coupons")) {
                JsonObject coupon = c.getAsJsonObject();
                if (!BackendData.string(coupon, "stkId").equals(BackendData.string(line, "stkId"))
                        || PosSaleEndpoints.longOf(line, "saleAmount") < PosSaleEndpoints.longOf(coupon, "minAmount")) {
                    continue;
                }
                boolean taken = chosen == null || chosen.contains(coupon.get("couponCode"));
                JsonObject item = coupon.deepCopy();
                item.addProperty("check", taken);
                coupons.add(item);
                if (taken) {
                    JsonObject share = new JsonObject();
                    share.addProperty("couponAmount", BackendData.string(coupon, "couponAmount"));
                    share.addProperty("couponCode", BackendData.string(coupon, "couponCode"));
                    share.addProperty("couponName", BackendData.string(coupon, "couponName"));
                    share.addProperty("stkId", BackendData.string(line, "stkId"));
                    share.addProperty("salesPin", BackendData.string(line, "salesPin"));
                    share.addProperty("useNum", BackendData.string(line, "useNum"));
                    share.addProperty("saleAmount", BackendData.string(line, "saleAmount"));
                    shares.add(share);
                    total += PosSaleEndpoints.longOf(coupon, "couponAmount");
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("couponList", coupons);
        data.add("stkList", shares);
        data.addProperty("secretKey", BackendData.string(key, "secretKey"));
        data.addProperty("totalCouponAmount", total);
        return BackendReply.okData(data);
    }
}
