/*
 * Typed envelope over ExBaseEntity whose single extra field, of the caller's type T, is null until
 * set.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg, success, content}: the payload is in content. */
public class BaseDataEntity4<T> extends ExBaseEntity {

    private T content;

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
