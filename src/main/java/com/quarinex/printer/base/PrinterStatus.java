/*
 * Printer states, each carrying the Chinese text that getMessage returns.
 */
package com.quarinex.printer.base;

/**
 * State a receipt printer answers to a status query.
 */
public enum PrinterStatus {
    NORMAL("正常"),
    BUSY("打印机忙"),
    COVER_OPEN("打印机开盖"),
    FEEDING("正在走纸"),
    PAPER_OUT("打印机缺纸"),
    ERROR("打印机错误"),
    UNKNOWN_ERROR("未知错误");

    private final String message;

    PrinterStatus(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
