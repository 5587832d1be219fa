/*
 * Adds one typed field to ExBaseEntity's answer fields; T is chosen by the caller and the field
 * starts null.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope of the CMS services {code, msg, success, data}: the payload is in data. */
public class CMSBaseDataEntity<T> extends ExBaseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
