package com.quarinex.lsgc.order.event;

/** An order's print state changed. */
public class PrintStatusChanged {
}
