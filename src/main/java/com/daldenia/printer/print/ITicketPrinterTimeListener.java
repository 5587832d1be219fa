/*
 * Callbacks for each stage of one ticket: the poll, the print start, progress, success or failure
 * with retries, then the report of printed order numbers with its own retry count and outcome.
 */
package com.daldenia.printer.print;

/**
 * Steps of one ticket's print and report, for the print trace.
 */
public interface ITicketPrinterTimeListener {

    void pollItem(String orderNum);

    void printStart();

    void printing();

    void printSuccess();

    void printFailed(String message);

    void printRetry(int count);

    void printTraceLog(String log);

    void reportStart(String orderNums);

    void reportRetryCount();

    void reportSuccess();

    void reportFailed();
}
