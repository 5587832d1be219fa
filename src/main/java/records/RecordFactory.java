/*
 * Fills a new group-send record from the H5 model, the sent message body and the current user.
 * Once the server answers, applyResult copies the server's id and send time into that record.
 */
package records;

import com.quarinex.kidim.base.bridge.web.KWIMJSMassendModel;
import com.quarinex.kidim.bi.massend.model.GroupSendRecord;
import com.quarinex.kidim.msg.model.ChatMsgBody;

import java.util.ArrayList;

import imsdk.AppContextHolder;

/** Builds the record of a mass send from the H5 model and the sent body; takes the server's id and time. */
public final class RecordFactory {
    private RecordFactory() {
    }

    public static GroupSendRecord createRecord(KWIMJSMassendModel model, ChatMsgBody body, String msgType) {
        GroupSendRecord record = new GroupSendRecord();
        record.fromUserId = AppContextHolder.getInstance().getUserId();
        record.sceneType = model.getSceneType();
        record.msgType = msgType;
        record.contentType = body.getContentType();
        Object json = body.toJson();
        // A body with no JSON is stored as an empty content string, not as null.
        record.content = json == null ? "" : json.toString();
        record.showContent = body.getShowContent();
        record.receivers = new ArrayList<>();
        record.receiverNames = new ArrayList<>();
        // Null users and users without a uid are skipped, and a missing name falls back to the
        // uid, so both lists keep the same length and order. For example, users [a with no name,
        // null, b named "Bo"] give receivers [a, b] and names [a, "Bo"].
        for (KWIMJSMassendModel.BroadcastUser user : model.getBroadcastUsers()) {
            if (user != null && user.uid != null) {
                record.receivers.add(user.uid);
                record.receiverNames.add(user.name == null ? user.uid : user.name);
            }
        }
        return record;
    }

    public static void applyResult(GroupSendRecord record, GroupSendRecord result) {
        // A null result leaves the record as it was.
        if (result != null) {
            record.id = result.id;
            record.sendTime = result.sendTime;
        }
    }
}
