/*
 * Plain entity that DocumentDataModelDao reads and writes; the DAO turns its two nested objects
 * into JSON text columns.
 */
package com.telvivio.model_offline_check.daomodel;

import com.telvivio.model_offline_check.model.DataModel;

/** The downloaded check document (store and plan), kept in the local database (table DOCUMENT_DATA_MODEL). */
public class DocumentDataModel {
    /**
     * Null until the row is inserted; the DAO then copies the new row id here.
     */
    private Long id;
    private DeptDetailModel deptDetail;
    private DataModel planDetail;

    public Long getId() { return id; }
    public void setId(Long id) { this.id = id; }
    public DeptDetailModel getDeptDetail() { return deptDetail; }
    public void setDeptDetail(DeptDetailModel deptDetail) { this.deptDetail = deptDetail; }
    public DataModel getPlanDetail() { return planDetail; }
    public void setPlanDetail(DataModel planDetail) { this.planDetail = planDetail; }
}
