/*
 * Mutable carrier filled through setters. type starts at 0 and object at null, and ypdm, which has
 * only a getter here, starts false.
 */
package com.quarinex.pos.event;

/**
 * Sent by the goods choice screens of the return without a bill: type 1 reload the cart, 2/10 add
 * a goods row, 5/11 add a gift row, 3/6 change a row's return quantity; object is the row.
 */
public class NormalReturnEvent {
    private int type;
    private Object object;
    /** The goods came from a preset (ypdm) code: gifts go in through the batch add call. */
    private boolean ypdm;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    public boolean isYpdm() {
        return ypdm;
    }
}
