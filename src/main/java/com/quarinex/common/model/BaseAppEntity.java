/*
 * Adds only a typed content slot to the base entity; status and message handling are inherited
 * unchanged.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg, success, content}: the payload model (holding its "result") is in content. */
public class BaseAppEntity<T> extends ExBaseEntity {

    private T content;

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
