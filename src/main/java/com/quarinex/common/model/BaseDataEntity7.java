package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg, success, content, data} of the pos services: the payload is in content (data on the older endpoints). */
public class BaseDataEntity7<T> extends ExBaseEntity {

    private T content;

    private T data;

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
}
