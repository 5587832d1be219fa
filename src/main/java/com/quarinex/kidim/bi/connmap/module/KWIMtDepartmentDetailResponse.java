/*
 * Maps the department-detail reply without the generic wrapper: it extends ChatEnvelope and spells
 * out content, result and rows as nested classes holding ContactUserItem entries.
 */
package com.quarinex.kidim.bi.connmap.module;

import com.quarinex.kidim.model.base.ChatEnvelope;

import java.util.List;

/** The experts of one department: content.result.rows. */
public class KWIMtDepartmentDetailResponse extends ChatEnvelope {
    /**
     * Null when the reply carries no content, as are result and rows further down, so each level
     * needs a check.
     */
    private DepartmentDetailResult content;

    public DepartmentDetailResult getContent() {
        return content;
    }

    public void setContent(DepartmentDetailResult content) {
        this.content = content;
    }

    public static class DepartmentDetailResult {
        private Rows result;

        public Rows getResult() {
            return result;
        }

        public void setResult(Rows result) {
            this.result = result;
        }
    }

    public static class Rows {
        private List<ContactUserItem> rows;

        public List<ContactUserItem> getRows() {
            return rows;
        }

        public void setRows(List<ContactUserItem> rows) {
            this.rows = rows;
        }
    }
}
