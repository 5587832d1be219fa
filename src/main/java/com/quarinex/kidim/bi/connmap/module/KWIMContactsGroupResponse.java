/*
 * Maps the groups reply: the inherited response wrapper carries a Result with one page of
 * ContactGroupItem rows and the total count.
 */
package com.quarinex.kidim.bi.connmap.module;

import com.quarinex.kidim.model.base.KWIMChatTResponse;

import java.util.List;

/** The answer to a page of groups: content.result.rows and the count of all. */
public class KWIMContactsGroupResponse extends KWIMChatTResponse<KWIMContactsGroupResponse.Result> {

    public static class Result {
        private List<ContactGroupItem> rows;
        /**
         * Counts all matching groups, not just this page, so it can exceed the size of rows.
         */
        private int count;

        public List<ContactGroupItem> getRows() {
            return rows;
        }

        public void setRows(List<ContactGroupItem> rows) {
            this.rows = rows;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }
    }
}
