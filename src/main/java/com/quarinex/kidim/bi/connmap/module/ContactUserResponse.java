/*
 * Maps the people reply: the inherited response wrapper carries a Result whose rows are
 * ContactUserItem entries.
 */
package com.quarinex.kidim.bi.connmap.module;

import com.quarinex.kidim.model.base.KWIMChatTResponse;

import java.util.List;

/** The answer to a page of people: content.result.rows. */
public class ContactUserResponse extends KWIMChatTResponse<ContactUserResponse.Result> {

    public static class Result {
        /**
         * Null when the reply has no rows field, so readers check before iterating.
         */
        private List<ContactUserItem> rows;

        public List<ContactUserItem> getRows() {
            return rows;
        }

        public void setRows(List<ContactUserItem> rows) {
            this.rows = rows;
        }
    }
}
