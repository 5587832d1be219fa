/*
 * A FIFO of tickets guarded by the instance lock. Every method is synchronized, so the calls
 * addAll makes to add all run under one hold of the lock, and a batch is never split by another
 * thread's poll. Duplicates are found with contains and remove, which means TicketPrintModel's
 * equals decides what counts as the same ticket.
 */
package com.daldenia.printer.print;

import com.daldenia.printer.model.TicketPrintModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Thread-safe ticket queue; a ticket already queued (same order number) is not queued twice.
 */
public class TicketPrinterQueue implements ITicketPrinterQueue<TicketPrintModel> {

    private final LinkedList<TicketPrintModel> queue = new LinkedList<>();

    @Override
    public synchronized TicketPrintModel poll() {
        return queue.poll();
    }

    @Override
    public synchronized void add(TicketPrintModel item) {
        // Null is ignored, and a ticket equal to one already queued keeps its old place.
        if (item != null && !queue.contains(item)) {
            queue.addLast(item);
        }
    }

    /**
     * A ticket already queued moves to the head.
     */
    @Override
    public synchronized void addFirst(TicketPrintModel item) {
        if (item == null) {
            return;
        }
        // Removing first means a re-added ticket appears once, at the head, e.g. [A, B] plus
        // addFirst(B) gives [B, A].
        queue.remove(item);
        queue.addFirst(item);
    }

    @Override
    public synchronized void addAll(List<TicketPrintModel> items) {
        if (items == null) {
            return;
        }
        for (TicketPrintModel item : items) {
            add(item);
        }
    }

    @Override
    public synchronized boolean isEmpty() {
        return queue.isEmpty();
    }

    @Override
    public synchronized int size() {
        return queue.size();
    }

    @Override
    public synchronized List<TicketPrintModel> items() {
        // Returns a copy, so callers can iterate it without holding the lock while other threads
        // change the queue.
        return new ArrayList<>(queue);
    }

    @Override
    public synchronized void clean() {
        queue.clear();
    }
}
