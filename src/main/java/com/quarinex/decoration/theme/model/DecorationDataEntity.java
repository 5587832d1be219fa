/*
 * Generic response wrapper that adds a typed data payload to the ExBaseEntity fields. T is
 * whatever type the caller asks the parser for.
 */
package com.quarinex.decoration.theme.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** The decoration services' envelope {code, message, data}: the payload is in data. */
public class DecorationDataEntity<T> extends ExBaseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
