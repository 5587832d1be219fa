/*
 * Wraps a lock-free concurrent queue of label command strings, so producers and the print loop can
 * use it from different threads. Nulls are skipped because the queue rejects them.
 */
package com.daldenia.printer.labelprint;

import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Label commands (hex text) waiting for the label printer.
 */
public class LabelPrinterQueue {

    private final ConcurrentLinkedQueue<String> queue = new ConcurrentLinkedQueue<>();

    public void add(String data) {
        if (data != null) {
            queue.add(data);
        }
    }

    public void addAll(List<String> items) {
        if (items != null) {
            for (String item : items) {
                add(item);
            }
        }
    }

    /**
     * Returns null when the queue is empty. size walks the whole queue to count.
     */
    public String poll() {
        return queue.poll();
    }

    public int size() {
        return queue.size();
    }

    public boolean isEmpty() {
        return queue.isEmpty();
    }

    public void clean() {
        queue.clear();
    }
}
