/*
 * Serializable holder of one text flag, kept as the JSON object in the DEPT_DETAIL column of
 * DOCUMENT_DATA_MODEL.
 */
package com.telvivio.model_offline_check.daomodel;

import java.io.Serializable;

/** The store of the loaded document; typeFlag says how it counts ("配送": by warehouse locations). */
public class DeptDetailModel implements Serializable {
    private String typeFlag;

    public String getTypeFlag() { return typeFlag; }
    public void setTypeFlag(String typeFlag) { this.typeFlag = typeFlag; }
}
