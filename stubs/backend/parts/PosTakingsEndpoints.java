/*
 * Stand-in for the company backend (not the real server): the cashier takings hand-in (收银缴款).
 * A cashier's takings of a sale day, one row per pay type, come from data file
 * pos_takings_sales (days given relative to today, dayOffset -1 = yesterday) plus, for today, the
 * payments of the bills paid through PosCashierEndpoints; a hand-in is kept in "pos_takings"
 * (per store, cashier and day) with its number, and the list, print and the unpaid check read it.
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class PosTakingsEndpoints implements BackendPart {

    static final String P = PosSaleEndpoints.P + "cashierPayment/";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.post(P + "list.do", this::list)
                .post(P + "save.do", this::save)
                .post(P + "print.do", this::print)
                .post(P + "change.do", this::change)
                .post(P + "checkSell.do", this::checkSell);
    }

    static String day(int offset) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, offset);
        return new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(c.getTime());
    }

    static String key(JsonObject body) {
        return BackendData.string(body, "deptcode") + "|" + BackendData.string(body, "cashiercode") + "|" + BackendData.string(body, "saledate");
    }

    /** The system takings per pay type of the cashier's day (empty when nothing was sold). */
    static JsonArray salesRows(String cashier, String saledate) {
        JsonArray rows = new JsonArray();
        for (JsonElement e : BackendData.collection("pos_takings_sales")) {
            JsonObject d = e.getAsJsonObject();
            if (saledate.equals(day(d.get("dayOffset").getAsInt())) && cashier.equals(BackendData.string(d, "cashiercode"))) {
                for (JsonElement r : d.getAsJsonArray("rows")) {
                    rows.add(r.deepCopy());
                }
            }
        }
        if (saledate.equals(day(0))) {
            for (JsonElement b : BackendData.collection("pos_bills")) {
                JsonObject bill = b.getAsJsonObject();
                if (!"paid".equals(BackendData.string(bill, "state"))) {
                    continue;
                }
                for (JsonElement p : bill.getAsJsonArray("paidList")) {
                    JsonObject pay = p.getAsJsonObject();
                    addTo(rows, BackendData.string(pay, "paymentCode"), BackendData.string(pay, "paymentName"),
                            "1001".equals(BackendData.string(pay, "interfaceCode")) ? 1 : 0, PosSaleEndpoints.longOf(pay, "payMoney"));
                }
            }
        }
        return rows;
    }

    static void addTo(JsonArray rows, String code, String name, int payin, long money) {
        for (JsonElement e : rows) {
            JsonObject r = e.getAsJsonObject();
            if (code != null && code.equals(BackendData.string(r, "paymentcode"))) {
                r.addProperty("systemmoney", PosSaleEndpoints.longOf(r, "systemmoney") + money);
                return;
            }
        }
        JsonObject r = new JsonObject();
        r.addProperty("paymentcode", code);
        r.addProperty("paymentname", name);
        r.addProperty("isPayin", payin);
        r.addProperty("systemmoney", money);
        rows.add(r);
    }

    /** A hand-in of the day: saved, or from the data file's days marked paid. */
    static JsonObject handIn(JsonObject body) {
        JsonObject saved = BackendData.find("pos_takings", "key", key(body));
        if (saved != null) {
            return saved;
        }
        for (JsonElement e : BackendData.collection("pos_takings_sales")) {
            JsonObject d = e.getAsJsonObject();
            if (d.has("paid") && BackendData.string(body, "saledate").equals(day(d.get("dayOffset").getAsInt()))) {
                JsonObject h = new JsonObject();
                h.addProperty("cashierTime", BackendData.string(body, "saledate") + " 22:00:00");
                h.addProperty("paymentNo", "JK" + BackendData.string(body, "saledate") + "000");
                return h;
            }
        }
        return null;
    }

    BackendReply list(BackendRequest req) {
        JsonObject body = req.json();
        String saledate = String.valueOf(BackendData.string(body, "saledate"));
        JsonObject handIn = handIn(body);
        JsonArray result = new JsonArray();
        for (JsonElement e : salesRows(String.valueOf(BackendData.string(body, "cashiercode")), saledate)) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("deptcode", BackendData.string(body, "deptcode"));
            row.addProperty("saledate", saledate);
            row.addProperty("cashierStartTime", saledate + " 08:00:00");
            row.addProperty("cashierEndTime", saledate + " 22:00:00");
            row.addProperty("cashierStatus", handIn == null ? "0" : "1");
            row.addProperty("cashiermoney", 0);
            row.addProperty("isCheckEdit", 0);
            if (handIn != null) {
                row.addProperty("cashierTime", BackendData.string(handIn, "cashierTime"));
                if (handIn.has("cashierDetail")) {
                    for (JsonElement d : handIn.getAsJsonArray("cashierDetail")) {
                        JsonObject detail = d.getAsJsonObject();
                        if (String.valueOf(BackendData.string(detail, "paymentcode")).equals(BackendData.string(row, "paymentcode"))) {
                            row.addProperty("cashiermoney", PosSaleEndpoints.longOf(detail, "cashiermoney"));
                            row.addProperty("cashierRemark", BackendData.string(detail, "cashierRemark"));
                            row.addProperty("isCheckEdit", (int) PosSaleEndpoints.longOf(detail, "isCheckEdit"));
                        }
                    }
                }
            }
            result.add(row);
        }
        return BackendReply.ok(result);
    }

    BackendReply save(BackendRequest req) {
        JsonObject body = req.json();
        if (handIn(body) != null) {
            return BackendReply.fail("35001", "该收银日期已缴款");
        }
        JsonObject h = body.deepCopy();
        h.addProperty("key", key(body));
        h.addProperty("cashierTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date()));
        String no = "JK" + BackendData.string(body, "saledate") + String.format(Locale.ROOT, "%03d", BackendData.collection("pos_takings").size() + 1);
        h.addProperty("paymentNo", no);
        BackendData.save("pos_takings", "key", h);
        return BackendReply.ok(no);
    }

    BackendReply print(BackendRequest req) {
        JsonObject body = req.json();
        JsonObject h = BackendData.find("pos_takings", "paymentNo", BackendData.string(body, "billNumber"));
        if (h == null) {
            return BackendReply.fail("35002", "缴款单不存在");
        }
        boolean showMoney = "1".equals(BackendData.string(body, "showMoney"));
        StringBuilder text = new StringBuilder("收银员缴款单\n");
        text.append("单号：").append(BackendData.string(h, "paymentNo")).append('\n');
        text.append("门店：").append(BackendData.string(h, "deptname")).append('\n');
        text.append("收银员：").append(BackendData.string(h, "cashiername")).append('\n');
        text.append("收银日期：").append(BackendData.string(h, "saledate")).append('\n');
        for (JsonElement e : h.getAsJsonArray("cashierDetail")) {
            JsonObject d = e.getAsJsonObject();
            text.append(BackendData.string(d, "paymentname")).append(' ')
                    .append(showMoney ? String.format(Locale.ROOT, "%.2f", PosSaleEndpoints.longOf(d, "cashiermoney") / 100.0) : "***").append('\n');
        }
        JsonObject result = new JsonObject();
        result.addProperty("printtext", text.toString());
        return BackendReply.ok(result);
    }

    /** The rows the change screen adjusts: every pay type of the day with its system amount. */
    BackendReply change(BackendRequest req) {
        JsonObject body = req.json();
        String saledate = String.valueOf(BackendData.string(body, "saledate"));
        JsonArray result = new JsonArray();
        for (JsonElement e : salesRows(String.valueOf(BackendData.string(body, "cashiercode")), saledate)) {
            JsonObject row = e.getAsJsonObject();
            row.addProperty("saledate", saledate);
            row.addProperty("cashiermoney", PosSaleEndpoints.longOf(row, "systemmoney"));
            row.addProperty("cashierStartTime", saledate + " 08:00:00");
            row.addProperty("cashierEndTime", saledate + " 22:00:00");
            result.add(row);
        }
        return BackendReply.ok(result);
    }

    /** result true: the day (saledate) had takings and they are not handed in. */
    BackendReply checkSell(BackendRequest req) {
        JsonObject body = req.json();
        String saledate = String.valueOf(BackendData.string(body, "saledate")).replace("-", "");
        body.addProperty("saledate", saledate);
        boolean sold = salesRows(String.valueOf(BackendData.string(body, "cashiercode")), saledate).size() > 0;
        JsonObject result = new JsonObject();
        result.addProperty("result", sold && handIn(body) == null);
        result.addProperty("saledate", saledate);
        JsonObject env = BackendReply.envelope("0", "成功", true);
        env.add("content", result);
        return BackendReply.json(env);
    }
}
