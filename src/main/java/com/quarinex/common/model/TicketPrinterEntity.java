package com.quarinex.common.model;

import com.quarinex.basic.network.bean.ExBaseEntity;

/**
 * Answer of the print lock ({code, msg, success}): successful when the lock was granted.
 */
public class TicketPrinterEntity extends ExBaseEntity {

    private Object content;

    public Object getContent() {
        return content;
    }

    public void setContent(Object content) {
        this.content = content;
    }
}
