/*
 * Stand-in for the company backend (not the real server): the printing calls - the order
 * auto-print (unprinted / printed order tickets, the printed report, the network printer's print
 * lock) and the cloud printer service (makers, bind, status). Orders come from
 * stubs/backend/data/print_orders.json and their ticket lines are rendered here for the paper width
 * the app sends, as the real server does; the cloud printers it knows are in cloud_printers.json.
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

import java.util.HashMap;
import java.util.Map;

public class PrintingEndpoints implements BackendPart {

    private static final String ORDERS = "print_orders";
    private static final String CLOUD_PRINTERS = "cloud_printers";
    private static final String CLOUD_BINDINGS = "cloud_printer_bindings";

    /** lock name -> [owner, expiry millis] of the distributed print lock. */
    private static final Map<String, long[]> LOCKS = new HashMap<>();
    private static final Map<String, String> LOCK_OWNERS = new HashMap<>();

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.post("/retailApp-web/api/print/disOrderPrintTemplateList.do", this::printOrders)
                .post("/retailApp-web/api/print/disOrderPT4AppCallback.do", this::reportPrinted)
                .get("/prs/distributed/lock.do", this::lock)
                .post("/third/getDeviceProducers.do", this::cloudProducers)
                .post("/third/bindCloudPrinter.do", this::cloudBind)
                .post("/third/getCloudPrinterStatus.do", this::cloudStatus);
    }

    /**
     * isCPrinted "0": the orders not yet reported printed; "1": the printed ones; pageIndex /
     * pageSize page them; each comes with its ticket lines (printBeans) for the paper width sent.
     */
    BackendReply printOrders(BackendRequest req) {
        boolean printed = "1".equals(req.param("isCPrinted", "0"));
        int pageSize = intParam(req, "pageSize", 10);
        int pageIndex = Math.max(1, intParam(req, "pageIndex", 1));
        int width = intParam(req, "width", 50);
        String deptCode = req.param("deptCode", "");
        JsonArray list = new JsonArray();
        int skip = (pageIndex - 1) * pageSize;
        synchronized (BackendData.class) {
            for (JsonElement e : BackendData.collection(ORDERS)) {
                JsonObject order = e.getAsJsonObject();
                if (order.has("printed") && order.get("printed").getAsBoolean() != printed) {
                    continue;
                }
                if (!order.has("printed") && printed) {
                    continue;
                }
                String orderDept = BackendData.string(order, "deptCode");
                if (!deptCode.isEmpty() && orderDept != null && !orderDept.isEmpty() && !orderDept.equals(deptCode)) {
                    continue;
                }
                if (skip > 0) {
                    skip--;
                    continue;
                }
                if (list.size() >= pageSize) {
                    break;
                }
                list.add(ticket(order, width));
            }
        }
        JsonObject result = new JsonObject();
        result.add("list", list);
        return BackendReply.ok(result);
    }

    /** The order as the app lists it, with the ticket lines rendered for the paper width. */
    static JsonObject ticket(JsonObject order, int width) {
        JsonObject t = new JsonObject();
        for (String key : new String[]{"appCode", "cOrderNum", "orderSourceView", "orderTime", "expectTime"}) {
            if (order.has(key)) {
                t.add(key, order.get(key));
            }
        }
        for (String key : new String[]{"cOrderSerial", "orderSerial", "orderSource", "orderState", "productTotalNum"}) {
            t.addProperty(key, order.has(key) ? order.get(key).getAsInt() : 0);
        }
        t.addProperty("printState", order.has("printed") && order.get("printed").getAsBoolean() ? 1 : 0);
        int columns = width >= 80 ? 48 : 32;
        JsonArray beans = new JsonArray();
        beans.add(line(BackendData.string(order, "storeName"), "C", "2", "1"));
        beans.add(line("#" + (order.has("orderSerial") ? order.get("orderSerial").getAsInt() : 0) + " "
                + nz(BackendData.string(order, "orderSourceView")), "C", "2", "1"));
        beans.add(separator());
        beans.add(line("订单号：" + nz(BackendData.string(order, "cOrderNum")), "L", "1", "0"));
        beans.add(line("下单时间：" + nz(BackendData.string(order, "orderTime")), "L", "1", "0"));
        beans.add(separator());
        int total = 0;
        JsonArray goods = order.has("goods") ? order.getAsJsonArray("goods") : new JsonArray();
        for (JsonElement g : goods) {
            JsonObject item = g.getAsJsonObject();
            String name = nz(BackendData.string(item, "name"));
            int qty = item.has("qty") ? item.get("qty").getAsInt() : 1;
            int price = item.has("price") ? item.get("price").getAsInt() : 0;
            total += qty * price;
            beans.add(line(pad(name, "x" + qty + "  " + money(qty * price), columns), "L", "1", "0"));
        }
        beans.add(separator());
        beans.add(line(pad("合计", money(total), columns), "L", "1", "1"));
        JsonObject barcode = line(null, "C", "1", "0");
        barcode.addProperty("barcode", nz(BackendData.string(order, "cOrderNum")));
        barcode.addProperty("barType", "2");
        barcode.addProperty("space", "1");
        beans.add(barcode);
        t.add("printBeans", beans);
        return t;
    }

    private static JsonObject line(String content, String locate, String size, String bold) {
        JsonObject b = new JsonObject();
        if (content != null) {
            b.addProperty("content", content);
        }
        b.addProperty("locate", locate);
        b.addProperty("size", size);
        b.addProperty("bold", bold);
        return b;
    }

    private static JsonObject separator() {
        JsonObject b = new JsonObject();
        b.addProperty("lineType", "1");
        return b;
    }

    /** Name on the left, amount on the right, in the paper's columns (a Chinese character takes 2). */
    static String pad(String left, String right, int columns) {
        int used = width(left) + width(right);
        StringBuilder sb = new StringBuilder(left);
        for (int i = used; i < columns; i++) {
            sb.append(' ');
        }
        return sb.append(right).toString();
    }

    private static int width(String s) {
        int w = 0;
        for (int i = 0; i < s.length(); i++) {
            w += s.charAt(i) < 0x80 ? 1 : 2;
        }
        return w;
    }

    private static String money(int cents) {
        return String.format("%d.%02d", cents / 100, cents % 100);
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    /** cOrderNums: a JSON array of order numbers now printed; they leave the unprinted list. */
    BackendReply reportPrinted(BackendRequest req) {
        String nums = req.param("cOrderNums", "");
        if (nums.isEmpty()) {
            return BackendReply.fail("1001", "cOrderNums为空");
        }
        JsonArray orderNums = JsonParser.parseString(nums).getAsJsonArray();
        int marked = 0;
        synchronized (BackendData.class) {
            for (JsonElement n : orderNums) {
                JsonObject order = BackendData.find(ORDERS, "cOrderNum", n.getAsString());
                if (order != null) {
                    order.addProperty("printed", true);
                    order.addProperty("printCount", (order.has("printCount") ? order.get("printCount").getAsInt() : 0) + 1);
                    marked++;
                }
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("count", marked);
        return BackendReply.ok(result);
    }

    /**
     * The print lock of a network printer: lockName (the device), expire (seconds the lock lasts);
     * granted when free, expired or already held by the same device.
     */
    BackendReply lock(BackendRequest req) {
        String owner = req.param("lockName", "");
        long expireMillis = intParam(req, "expire", 3) * 1000L;
        String key = "print";
        long now = System.currentTimeMillis();
        synchronized (LOCKS) {
            long[] held = LOCKS.get(key);
            String holder = LOCK_OWNERS.get(key);
            if (held != null && held[0] > now && holder != null && !holder.equals(owner)) {
                return BackendReply.fail("2001", "打印锁已被占用");
            }
            LOCKS.put(key, new long[]{now + expireMillis});
            LOCK_OWNERS.put(key, owner);
        }
        return BackendReply.ok(true);
    }

    /** The cloud printer service's own envelope: {code:0, message, data}. */
    private static BackendReply cloud(int code, String message, JsonElement data) {
        JsonObject env = new JsonObject();
        env.addProperty("code", code);
        env.addProperty("message", message);
        env.add("data", data);
        return BackendReply.json(env);
    }

    BackendReply cloudProducers(BackendRequest req) {
        JsonArray makers = new JsonArray();
        synchronized (BackendData.class) {
            for (JsonElement e : BackendData.collection(CLOUD_PRINTERS)) {
                JsonObject p = e.getAsJsonObject();
                String pid = BackendData.string(p, "pid");
                boolean seen = false;
                for (JsonElement m : makers) {
                    if (pid.equals(BackendData.string(m.getAsJsonObject(), "pid"))) {
                        seen = true;
                    }
                }
                if (!seen) {
                    JsonObject maker = new JsonObject();
                    maker.addProperty("pid", pid);
                    maker.addProperty("pname", BackendData.string(p, "pname"));
                    makers.add(maker);
                }
            }
        }
        return cloud(0, "成功", makers);
    }

    /** params: {devicePid, deviceId, password, userId}; the device's id and key must match. */
    BackendReply cloudBind(BackendRequest req) {
        if (req.param("sign", "").isEmpty() || req.param("time", "").isEmpty()) {
            return cloud(1002, "签名错误", null);
        }
        JsonObject params = JsonParser.parseString(req.param("params", "{}")).getAsJsonObject();
        String deviceId = nz(BackendData.string(params, "deviceId"));
        JsonObject device = BackendData.find(CLOUD_PRINTERS, "deviceId", deviceId);
        if (device == null || !nz(BackendData.string(device, "pid")).equals(nz(BackendData.string(params, "devicePid")))) {
            return cloud(1003, "设备不存在", null);
        }
        if (!nz(BackendData.string(device, "password")).equals(nz(BackendData.string(params, "password")))) {
            return cloud(1004, "设备密钥错误", null);
        }
        JsonObject binding = new JsonObject();
        binding.addProperty("deviceId", deviceId);
        binding.addProperty("devicePid", BackendData.string(params, "devicePid"));
        binding.addProperty("userId", BackendData.string(params, "userId"));
        BackendData.save(CLOUD_BINDINGS, "deviceId", binding);
        return cloud(0, "绑定成功", new com.google.gson.JsonPrimitive(deviceId));
    }

    /** status 12: online; 0: not bound to anyone. */
    BackendReply cloudStatus(BackendRequest req) {
        JsonObject params = JsonParser.parseString(req.param("params", "{}")).getAsJsonObject();
        String deviceId = nz(BackendData.string(params, "deviceId"));
        JsonObject status = new JsonObject();
        JsonObject binding = BackendData.find(CLOUD_BINDINGS, "deviceId", deviceId);
        JsonObject device = BackendData.find(CLOUD_PRINTERS, "deviceId", deviceId);
        if (binding == null || device == null) {
            status.addProperty("status", 0);
        } else {
            status.addProperty("status", device.has("status") ? device.get("status").getAsInt() : 12);
        }
        return cloud(0, "成功", status);
    }

    private static int intParam(BackendRequest req, String name, int fallback) {
        try {
            return Integer.parseInt(req.param(name, String.valueOf(fallback)).trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
