/*
 * Envelope with two payload slots of the same type T plus an int count, on top of ExBaseEntity;
 * either slot may be null.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Envelope {code, msg, success, content, data, count} of the pos services: the payload is in
 * content (data on the older endpoints), count is the number the check endpoints answer.
 */
public class BaseDataEntity7<T> extends ExBaseEntity {

    private T content;

    public T data;

    /**
     * An int, so it reads 0, never null, whenever no count was set.
     */
    private int count;

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
