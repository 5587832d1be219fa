/*
 * Stand-in for the company backend (not the real server): the store booking service's appointments to
 * the store - a page of a store's appointments in a state (a shop manager's: the whole store's; a
 * clerk's: those booked with the clerk) and the write-off of one (it becomes served, with its time) -
 * answered from stubs/backend/data/biz_bookings.json; what is written off is kept. And the furniture
 * task tabs: a page of the store's open tasks of a type, a task marked done (it leaves the open ones)
 * (biz_furniture_tasks.json).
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

public class BusinessEndpoints implements BackendPart {

    public static final String BOOKINGS = "biz_bookings";
    public static final String FURNITURE_TASKS = "biz_furniture_tasks";

    @Override
    public void register(BackendStandIn.Routes routes) {
        routes.post("/bstorebookingapi/booking-api/rk/booking/queryReservationRecordList.do", this::list)
                .post("/bstorebookingapi/booking-api/rk/booking/writeOffReservation.do", this::writeOff)
                .post("/furniture/api/task/queryTaskList.do", this::furnitureTasks)
                .post("/furniture/api/task/completeTask.do", this::completeFurnitureTask);
    }

    private BackendReply list(BackendRequest req) {
        String dept = req.param("deptCode", "");
        String status = req.param("status", "1");
        boolean manager = "1".equals(req.param("shopManager"));
        String employee = req.param("employeeCode", "");
        int page = Integer.parseInt(req.param("pageNo", "1"));
        int size = Integer.parseInt(req.param("pageSize", "20"));
        JsonArray matching = new JsonArray();
        synchronized (BackendData.class) {
            for (JsonElement e : BackendData.collection(BOOKINGS)) {
                JsonObject b = e.getAsJsonObject();
                if (dept.equals(BackendData.string(b, "deptCode")) && status.equals(BackendData.string(b, "reservationState"))
                        && (manager || employee.equals(BackendData.string(b, "employeeCode")))) {
                    matching.add(b);
                }
            }
        }
        JsonArray pageRows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(matching.size(), page * size); i++) {
            pageRows.add(matching.get(i));
        }
        return BackendReply.okData(pageRows);
    }

    private BackendReply writeOff(BackendRequest req) {
        JsonObject booking = BackendData.find(BOOKINGS, "id", req.param("id", ""));
        if (booking == null) {
            return BackendReply.fail("404", "预约不存在");
        }
        synchronized (BackendData.class) {
            if (!"1".equals(BackendData.string(booking, "reservationState"))) {
                return BackendReply.fail("409", "该预约不是待服务状态");
            }
            booking.addProperty("reservationState", 3);
            booking.addProperty("writeoffTime", System.currentTimeMillis());
        }
        return BackendReply.okData(true);
    }

    private BackendReply furnitureTasks(BackendRequest req) {
        String dept = req.param("deptCode", "");
        String type = req.param("taskType", "");
        int page = Integer.parseInt(req.param("pageNo", "1"));
        int size = Integer.parseInt(req.param("pageSize", "20"));
        JsonArray open = new JsonArray();
        synchronized (BackendData.class) {
            for (JsonElement e : BackendData.collection(FURNITURE_TASKS)) {
                JsonObject t = e.getAsJsonObject();
                if (dept.equals(BackendData.string(t, "deptCode")) && type.equals(BackendData.string(t, "taskType"))
                        && !t.has("done")) {
                    open.add(t);
                }
            }
        }
        JsonArray rows = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(open.size(), page * size); i++) {
            rows.add(open.get(i));
        }
        return BackendReply.okData(rows);
    }

    private BackendReply completeFurnitureTask(BackendRequest req) {
        String taskId = req.param("taskId", "");
        synchronized (BackendData.class) {
            for (JsonElement e : BackendData.collection(FURNITURE_TASKS)) {
                JsonObject task = e.getAsJsonObject().getAsJsonObject("taskDTO");
                if (task != null && taskId.equals(BackendData.string(task, "taskId"))) {
                    e.getAsJsonObject().addProperty("done", true);
                    return BackendReply.okData(true);
                }
            }
        }
        return BackendReply.fail("404", "任务不存在");
    }
}
