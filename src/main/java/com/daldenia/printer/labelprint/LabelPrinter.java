/*
 * Sends label data to the printer one entry at a time on a single background thread, draining a
 * shared LabelPrinterQueue through LabelPrinterHolder. add and addAll enqueue strings and call
 * print. print starts the worker only when the queue has entries, PrinterSettings holds a label
 * printer address and mPrintThread is null. The worker polls each entry, converts it with
 * LabelUtils.hexToByteArray and writes it. It stops when the holder is missing (queue cleared),
 * the printer is not connected (queue kept) or a write throws (entry re-added), and each of these
 * exits sets mPrintThread to null so a later print call can start a new thread.
 */
package com.daldenia.printer.labelprint;

import com.quarinex.router.util.TextUtils;
import com.daldenia.printer.utils.LabelUtils;

import java.util.List;

import app.printer.LabelPrinterHolder;

import zf.PrinterSettings;

public class LabelPrinter {


    private LabelPrinterQueue queue = new LabelPrinterQueue();


    /**
     * Non-null while a worker runs; print uses it as the guard against starting a second thread.
     */
    private Thread mPrintThread;
    public class LabelPrintRunnable implements Runnable {
        private LabelPrintRunnable() {
        }

        @Override
        public void run() {

            while (queue.size() > 0) {

                // With no printer holder nothing can be written, so all pending entries are
                // dropped.
                if (LabelPrinterHolder.getInstance() == null) {
                    if (mPrintThread != null) {

                        // interrupt only sets the thread's flag; clearing the field is what lets
                        // print start a new worker.
                        mPrintThread.interrupt();
                        mPrintThread = null;
                    }
                    queue.clean();
                    return;
                }

                // Unlike the missing-holder case, the queue is kept, so its entries wait for the
                // next worker started by add or addAll.
                if (!LabelPrinterHolder.getInstance().isConnected()) {
                    LabelPrinterHolder.disconnect();
                    if (mPrintThread != null) {

                        mPrintThread.interrupt();
                        mPrintThread = null;
                    }
                    return;
                }

                String data = queue.poll();
                try {
                    // A failed write puts the entry back in the queue and ends this thread, so the
                    // next add tries that label again.
                    LabelPrinterHolder.getInstance().write(LabelUtils.hexToByteArray(data));
                }catch (Exception e){
                    queue.add(data);
                    if (mPrintThread != null) {

                        mPrintThread.interrupt();
                        mPrintThread = null;
                    }
                    return;
                }

                // The loop would end here anyway; clearing the field first lets the next add start
                // a new worker.
                if (queue.isEmpty()) {
                    if (mPrintThread != null) {

                        mPrintThread.interrupt();
                        mPrintThread = null;
                    }
                }
            }

        }
    }




    private LabelPrinter() {

    }

    public static LabelPrinter getInstance() {
        return Single.instance;
    }

    /**
     * Holds the singleton, which is built once, when Single is first initialized.
     */
    public static class Single {
       public  static LabelPrinter instance = new LabelPrinter();
    }


    private void print() {
        if(queue.size() == 0){
            return;
        }

        // Without a stored label printer address, entries stay queued until a later add or addAll
        // finds one.
        if(TextUtils.isEmpty(PrinterSettings.getLabelPrinterAddress())){
            return;
        }

        if (mPrintThread == null) {
            mPrintThread = new Thread(new LabelPrintRunnable(),"lsgc_label_print");
            mPrintThread.start();
        }
    }

    public void add(String data){
        queue.add(data);
        print();
    }

    public void addAll(List<String> items){
        queue.addAll(items);
        print();
    }


    /**
     * Returns the same queue the worker drains, not a copy.
     */
    public LabelPrinterQueue getQueue() {
        return queue;
    }
}
