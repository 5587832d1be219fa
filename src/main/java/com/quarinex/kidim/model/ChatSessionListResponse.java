/*
 * Response type whose nested Result carries the conversation rows and a sync time kept as a
 * string.
 */
package com.quarinex.kidim.model;

import com.quarinex.kidim.model.base.KWIMChatTResponse;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;

import java.util.ArrayList;

/** A user's conversations: content.result.rows and the sync time msgTime. */
public class ChatSessionListResponse extends KWIMChatTResponse<ChatSessionListResponse.Result> {

    public static class Result {
        private ArrayList<ChatSessionMsg> rows = new ArrayList<>();
        private String msgTime;

        public ArrayList<ChatSessionMsg> getRows() {
            return rows;
        }

        public void setRows(ArrayList<ChatSessionMsg> rows) {
            // rows is never null: the field starts as an empty list and a null passed here is
            // replaced by a new empty one, so callers can iterate without a check.
            this.rows = rows == null ? new ArrayList<ChatSessionMsg>() : rows;
        }

        public String getMsgTime() {
            return msgTime;
        }

        public void setMsgTime(String msgTime) {
            this.msgTime = msgTime;
        }
    }
}
