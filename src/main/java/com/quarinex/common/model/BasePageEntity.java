/*
 * Generic envelope whose single typed field holds the page; T is whatever page type the caller
 * names, and it is null until set.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg, success, data} of a paged list: the page is in data. */
public class BasePageEntity<T> extends ExBaseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
