/*
 * Wraps an OpportunityInfoListResponse in a single result field, which the presenter unwraps
 * through getResult.
 */
package com.quarinex.workbench.model;

import base.BaseModel;

public class OpportunityResultResponse implements BaseModel {
    private OpportunityInfoListResponse result;

    public OpportunityInfoListResponse getResult() {
        return result;
    }

    public void setResult(OpportunityInfoListResponse result) {
        this.result = result;
    }
}
