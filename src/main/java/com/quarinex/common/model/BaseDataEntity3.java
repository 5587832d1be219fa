/*
 * Holds ExBaseEntity's fields and one generic payload of type T, which stays null until set.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg, success, data}: the payload is in data. */
public class BaseDataEntity3<T> extends ExBaseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
