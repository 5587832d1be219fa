/*
 * Maps the department-list reply on ChatEnvelope with its own content, result and rows classes;
 * each Department pairs a code with a display name.
 */
package com.quarinex.kidim.bi.connmap.module;

import com.quarinex.kidim.model.base.ChatEnvelope;

import java.util.List;

/** The departments of the experts (find an expert): content.result.rows. */
public class KWIMtDepartmentsResponse extends ChatEnvelope {
    /**
     * Null when the reply has no content; result and rows may be null too, so readers walk down
     * the levels with checks.
     */
    private DepartmentsResult content;

    public DepartmentsResult getContent() {
        return content;
    }

    public void setContent(DepartmentsResult content) {
        this.content = content;
    }

    public static class DepartmentsResult {
        private Rows result;

        public Rows getResult() {
            return result;
        }

        public void setResult(Rows result) {
            this.result = result;
        }
    }

    /**
     * Separate from KWIMtDepartmentDetailResponse.Rows despite sharing its name; this one holds
     * departments, so references must name the outer class.
     */
    public static class Rows {
        private List<Department> rows;

        public List<Department> getRows() {
            return rows;
        }

        public void setRows(List<Department> rows) {
            this.rows = rows;
        }
    }

    public static class Department {
        private String departmentsCode;
        private String departmentsName;

        public String getDepartmentsCode() {
            return departmentsCode;
        }

        public void setDepartmentsCode(String departmentsCode) {
            this.departmentsCode = departmentsCode;
        }

        public String getDepartmentsName() {
            return departmentsName;
        }

        public void setDepartmentsName(String departmentsName) {
            this.departmentsName = departmentsName;
        }
    }
}
