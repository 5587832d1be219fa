/*
 * Generic envelope made of ExBaseEntity's fields plus one payload of type T, read and written
 * through getData and setData.
 */
package com.quarinex.common.net.bean;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** Envelope {code, msg, success, data} of the CMS configuration files: the page data is in data. */
public class AppBean4Cms<T> extends ExBaseEntity {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
