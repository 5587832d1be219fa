/*
 * Integer print-job state codes 1 to 4, shared as interface constants.
 */
package com.quarinex.printer.base.model;

/**
 * 打印状态
 */

public interface PrintState {
    int PRINT_STATE_SUCCESS = 1;
    int PRINT_STATE_FAILUED = 2;
    int PRINT_STATE_PRINTING = 3;
    int PRINT_STATE_DISCONNECTED = 4;



}
