/*
 * Stand-in for the company backend (not the real server): the calls of the app services - behaviour
 * tracking (saves each recorded action), the user's menus of a tab, the system parameter that turns the
 * price-tag badge on, the price-tag and reservation badge counts of a store, and the voice-broadcast
 * switch of an employee (read and set; what is set is kept), the tracker's batches of points and the log
 * reporter's records (each kept), the AI butler's CMS texts, settings and messages - answered from stubs/backend/data (services.json) and from what each
 * request sends.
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

public class ServicesEndpoints implements BackendPart {

    /** Actions recorded by behaviorRecord.do, newest last. */
    public static final String BEHAVIOR_RECORDS = "services_behavior_records";
    /** Arrival reports of push messages (batchSaveArriveStatus.do), one per employee and send id ("key"). */
    public static final String PUSH_ARRIVALS = "services_push_arrivals";
    /** Voice switches set by voicePushSwitch.do, one per app code and employee ("key"). */
    public static final String VOICE_SWITCHES = "services_voice_switches";
    /** Tracking points received (newflow/send: {data:[point...]}), in the order sent. */
    public static final String TRACK_POINTS = "services_track_points";
    /** Log records received (trace/apptrace and trace/appmetric collect), each with "collector". */
    public static final String LOG_RECORDS = "services_log_records";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.post("/behaviorrecord/api/behaviorRecord.do", this::saveBehavior)
                .any("/sso-gateway/lsgc/menu/getUserMenuByTab.do", this::userMenu)
                .any("/bsmApp/api/sysParam/queryListByParamCode.do", this::sysParam)
                .any("/bsmApp/api/priceTag/queryChangeCount.do", this::priceTagCount)
                .any("/bstorebookingapi/booking-api/rk/booking/queryReservationRecordListCount.do", this::reservationCount)
                .any("/msg/app/msgSwitch/querySwitchState.do", this::querySwitch)
                .any("/msg/app/msgSwitch/voicePushSwitch.do", this::setSwitch)
                .any("/umc/sendinfo/queryRecentMsgList.do", this::recentPushMessages)
                .any("/umc/sendinfo/batchSaveArriveStatus.do", this::saveArrivals)
                .post("/linkdata-netflow/newflow/send", this::savePoints)
                .post("/trace/apptrace/collect", req -> saveLog(req, "apptrace"))
                .post("/trace/appmetric/collect", req -> saveLog(req, "appmetric"))
                .any("/ai/butler/cmsTip.do", req -> BackendReply.okData(data().get("butlerTip")))
                .any("/ai/butler/settingList.do", req -> BackendReply.okData(data().get("butlerSettings")))
                .any("/ai/butler/messageList.do", req -> BackendReply.okData(data().get("butlerMessages")));
    }

    private static JsonObject data() {
        return BackendData.file("services").getAsJsonObject();
    }

    /** Keeps the action with what it names (tenant, operator, store, menu, time). */
    private BackendReply saveBehavior(BackendRequest req) {
        JsonObject action = req.json();
        if (action == null || BackendData.string(action, "tenantId") == null || BackendData.string(action, "opt") == null) {
            return BackendReply.fail("400", "tenantId and opt are required");
        }
        synchronized (BackendData.class) {
            JsonArray records = BackendData.collection(BEHAVIOR_RECORDS);
            action.addProperty("id", String.valueOf(records.size() + 1));
            records.add(action);
        }
        return BackendReply.ok(true);
    }

    /** The menu groups of the tab (by tabCode, else by appCode), in {data}. */
    private BackendReply userMenu(BackendRequest req) {
        JsonObject menus = data().getAsJsonObject("menus");
        String tab = req.param("tabCode", "");
        String app = req.param("appCode", "");
        JsonElement list = menus.has(tab) ? menus.get(tab) : menus.get(app);
        return BackendReply.okData(list == null ? new JsonArray() : list);
    }

    /** [{paramCode, paramValue}] of the parameter asked, empty when the tenant has none. */
    private BackendReply sysParam(BackendRequest req) {
        String code = req.param("paramCode", "");
        JsonObject params = data().getAsJsonObject("sysParams");
        JsonArray result = new JsonArray();
        if (params.has(code)) {
            JsonObject row = new JsonObject();
            row.addProperty("paramCode", code);
            row.add("paramValue", params.get(code));
            result.add(row);
        }
        return BackendReply.ok(result);
    }

    /** The store's changed price tags, as a text number. */
    private BackendReply priceTagCount(BackendRequest req) {
        String dept = req.param("deptCode");
        if (dept == null) {
            return BackendReply.fail("400", "deptCode is required");
        }
        JsonObject counts = data().getAsJsonObject("priceTagCounts");
        return BackendReply.ok(counts.has(dept) ? counts.get(dept).getAsString() : "0");
    }

    /** {code, success, count} of the store's reservations. */
    private BackendReply reservationCount(BackendRequest req) {
        String dept = req.param("deptCode");
        if (dept == null) {
            return BackendReply.fail("400", "deptCode is required");
        }
        JsonObject counts = data().getAsJsonObject("reservationCounts");
        JsonObject env = BackendReply.envelope("0", "成功", true);
        env.addProperty("count", counts.has(dept) ? counts.get(dept).getAsInt() : 0);
        return BackendReply.json(env);
    }

    /** switchInfo = {appCode, customerId[, switchType]}; null when it is missing or names no employee. */
    private static JsonObject switchInfo(BackendRequest req) {
        String info = req.param("switchInfo");
        if (info == null) {
            return null;
        }
        try {
            JsonObject o = JsonParser.parseString(info).getAsJsonObject();
            return BackendData.string(o, "customerId") == null ? null : o;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String switchKey(JsonObject info) {
        return BackendData.string(info, "appCode") + "/" + BackendData.string(info, "customerId");
    }

    /** content.result: the employee's switch as last set, else the default (1 = open). */
    private BackendReply querySwitch(BackendRequest req) {
        JsonObject info = switchInfo(req);
        if (info == null) {
            return BackendReply.fail("400", "switchInfo.customerId is required");
        }
        JsonObject saved = BackendData.find(VOICE_SWITCHES, "key", switchKey(info));
        int state = saved != null ? saved.get("switchType").getAsInt() : data().get("voiceSwitchDefault").getAsInt();
        return BackendReply.ok(state);
    }

    /** Keeps the employee's switch (switchType 1 open, 0 closed). */
    private BackendReply setSwitch(BackendRequest req) {
        JsonObject info = switchInfo(req);
        if (info == null || !info.has("switchType")) {
            return BackendReply.fail("400", "switchInfo.customerId and switchType are required");
        }
        int type = info.get("switchType").getAsInt();
        if (type != 0 && type != 1) {
            return BackendReply.fail("400", "switchType must be 0 or 1");
        }
        JsonObject item = new JsonObject();
        item.addProperty("key", switchKey(info));
        item.addProperty("switchType", type);
        BackendData.save(VOICE_SWITCHES, "key", item);
        return BackendReply.ok(null);
    }

    /** The recent push messages (services.json recentPushMessages) the employee has not reported as arrived. */
    private BackendReply recentPushMessages(BackendRequest req) {
        String customer = req.param("customerId", "");
        JsonArray result = new JsonArray();
        for (JsonElement message : data().getAsJsonArray("recentPushMessages")) {
            String id = BackendData.string(message.getAsJsonObject(), "msgSendId");
            if (BackendData.find(PUSH_ARRIVALS, "key", customer + "/" + id) == null) {
                result.add(message);
            }
        }
        return BackendReply.ok(result);
    }

    /** Keeps each reported send id (msgSendIds: a JSON list) of the employee. */
    private BackendReply saveArrivals(BackendRequest req) {
        String customer = req.param("customerId", "");
        String ids = req.param("msgSendIds", "");
        JsonArray list;
        try {
            list = JsonParser.parseString(ids).getAsJsonArray();
        } catch (RuntimeException e) {
            return BackendReply.fail("400", "msgSendIds must be a JSON list");
        }
        if (list.size() == 0) {
            return BackendReply.fail("400", "msgSendIds is empty");
        }
        for (JsonElement id : list) {
            JsonObject item = new JsonObject();
            item.addProperty("key", customer + "/" + id.getAsString());
            item.addProperty("customerId", customer);
            item.addProperty("msgSendId", id.getAsString());
            BackendData.save(PUSH_ARRIVALS, "key", item);
        }
        return BackendReply.ok(list.size());
    }

    /** Keeps each point of the batch ({data:[...]}); a batch without points is refused. */
    private BackendReply savePoints(BackendRequest req) {
        JsonObject batch = req.json();
        JsonArray points = batch == null || !batch.has("data") || !batch.get("data").isJsonArray()
                ? null : batch.getAsJsonArray("data");
        if (points == null || points.size() == 0) {
            return BackendReply.fail("400", "data must be a list of points");
        }
        synchronized (BackendData.class) {
            BackendData.collection(TRACK_POINTS).addAll(points);
        }
        return BackendReply.ok(points.size());
    }

    /** Keeps one log record (a JSON object) with the collector it was sent to. */
    private BackendReply saveLog(BackendRequest req, String collector) {
        JsonObject record = req.json();
        if (record == null || BackendData.string(record, "logtype") == null) {
            return BackendReply.fail("400", "logtype is required");
        }
        record.addProperty("collector", collector);
        synchronized (BackendData.class) {
            BackendData.collection(LOG_RECORDS).add(record);
        }
        return BackendReply.ok(true);
    }
}
