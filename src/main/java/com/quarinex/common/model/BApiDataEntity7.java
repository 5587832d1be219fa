/*
 * Adds a public hasStandAloneApp flag and a typed data slot to the base entity; the flag reads
 * false unless set.
 */
package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Envelope {code, msg, success, hasStandAloneApp, data} of the authorised-apps check for posters:
 * hasStandAloneApp tells the tenant has a stand-alone app (no mini-program code then).
 */
public class BApiDataEntity7<T> extends ExBaseEntity {

    public boolean hasStandAloneApp;

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
