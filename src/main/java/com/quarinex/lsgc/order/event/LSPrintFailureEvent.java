package com.quarinex.lsgc.order.event;

/** Printing stopped on a printer fault (head too hot, out of paper, cover open). */
public class LSPrintFailureEvent {
}
