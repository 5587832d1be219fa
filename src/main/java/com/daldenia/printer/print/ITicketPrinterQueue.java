/*
 * A generic queue contract for waiting tickets: poll takes the head, and addFirst moves a ticket
 * ahead of the rest.
 */
package com.daldenia.printer.print;

import java.util.List;

/**
 * The queue of tickets waiting to print.
 */
public interface ITicketPrinterQueue<T> {

    T poll();

    void add(T item);

    void addFirst(T item);

    void addAll(List<T> items);

    boolean isEmpty();

    int size();

    /**
     * A copy of the queued items, head first.
     */
    List<T> items();

    void clean();
}
