/*
 * Adds a typed data payload to the inherited envelope fields; it is read and written only through
 * the getter and setter.
 */
package com.daldenia.component.network.bean;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg|message, success, data} of the component services: the payload is in data. */
public class AppGenericBean<T> extends ExBaseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
