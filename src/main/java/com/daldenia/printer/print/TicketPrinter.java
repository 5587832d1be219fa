/*
 * Fetches unprinted tickets from a server, queues them, prints them one at a time on a single
 * worker thread through the printer that PrinterManager2 returns, and reports printed order
 * numbers back to the server. The public control methods change printState and start the worker
 * lazily. The worker's run loop polls the queue and then blocks on the printing flag until a print
 * or report callback calls ticketPrintFinish. While the queue is empty and no manual print is
 * running, the loop asks the server for more tickets. Order numbers kept in failedOrders are
 * skipped both when fetching and when polling. They leave that set through
 * removeItemFromFailOrdersList or through a delayed sweep of pendingRemoveOrders after a
 * successful report. UI listeners and item callbacks are looked up under the key "0" and called on
 * the main thread.
 */
package com.daldenia.printer.print;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.google.gson.Gson;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.common.model.TicketPrinterEntity;
import com.quarinex.component.util.AppLogger;
import com.quarinex.printer.core.wifi.WifiPrinter;
import com.quarinex.printer.luanch.PrinterManager2;
import com.daldenia.printer.hosts.TicketPrinterServerUrl;
import com.daldenia.printer.model.OrderListModel;
import com.daldenia.printer.model.PendingRemoveOrder;
import com.daldenia.printer.model.TicketPrintModel;
import com.daldenia.printer.presenter.IRequestItemsCallback;
import com.daldenia.printer.presenter.ITicketPrintItemsCallback;
import com.daldenia.printer.service.RetryDelay;
import com.daldenia.printer.service.TicketPrinterApi;
import com.daldenia.printer.utils.PrintReportUtil;

import network.ServiceFactory;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.net.HttpRetryException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import printing.PrintCallback;
import printing.Printer;
import printing.PrinterConnectionCallback;
import printing.CommandFailureHelper;

import network.NetworkUtil;

/**
 * Singleton reached through TicketPrinterHolder. The private constructor builds the API client and
 * the queue exactly once, so every caller shares one queue, one state and one worker.
 */
public class TicketPrinter implements ITicketPrinter, ITicketPrintItemsCallback {

    /**
     * In CLOSED there is no worker thread. STARTED prints automatically. MANUAL_PRINT prints only
     * while the queue still holds a manual ticket and then resets. In PAUSED the loop does not
     * print, and it only fetches while the queue is empty.
     */
    public static final int PRINT_STATE_CLOSED = 0;
    public static final int PRINT_STATE_STARTED = 1;
    public static final int PRINT_STATE_MANUAL_PRINT = 2;
    public static final int PRINT_STATE_PAUSED = 3;

    /**
     * Lint restricts printState to these four constants; nothing checks this at runtime.
     */
    @IntDef({PRINT_STATE_CLOSED, PRINT_STATE_STARTED, PRINT_STATE_MANUAL_PRINT, PRINT_STATE_PAUSED})
    @Retention(RetentionPolicy.SOURCE)
    public @interface PrintState {

    }

    /**
     * Written by the synchronized control methods and read by the worker loop, printTicket and
     * requestNotPrintData.
     */
    @PrintState
    private int printState = PRINT_STATE_CLOSED;

    /**
     * Runnable of the current worker; reset interrupts it so its loop ends and its pending
     * callbacks stop acting.
     */
    private TicketPrintRunnable mTicketPrintRunnable;

    /**
     * Null means no worker exists. printTickets starts a thread only in that case, and reset sets
     * it back to null so the next start builds a fresh runnable and thread.
     */
    private Thread mPrintThread;

    /**
     * True while a ticket is being printed or reported. The object also serves as the monitor: run
     * waits on it, and ticketPrintFinish clears it and notifies.
     */
    private final AtomicBoolean printing = new AtomicBoolean(false);

    /**
     * Keyed by flag. Registration keeps the first callback for a flag, and only the entry under
     * "0" is read when pushing items to the UI.
     */
    private final HashMap<String, IRequestItemsCallback> requestCallbacks = new HashMap<>();
    private final HashMap<String, ITicketPrintingListener> printerStateListeners = new HashMap<>();
    /**
     * Order numbers that printTicket and requestNotPrintData skip. A number is added when its
     * ticket prints successfully or when the report for it fails. It is removed by a manual print
     * or by the delayed sweep.
     */
    private final Set<String> failedOrders = new CopyOnWriteArraySet<>();
    /**
     * Timestamped entries created after a successful report; each one is swept out of both sets
     * once canDeleteNow is true.
     */
    private final Set<PendingRemoveOrder> pendingRemoveOrders = new CopyOnWriteArraySet<>();
    private TicketPrinterApi printerApi;
    private ITicketPrinterQueue<TicketPrintModel> printerQueue;

    /**
     * The holder class is initialized on first access, and the JVM runs that initialization only
     * once, so the instance is created lazily without locking.
     */
    public static TicketPrinter getInstance() {
        return TicketPrinterHolder.INSTANCE;
    }

    public static class TicketPrinterHolder {
        public static TicketPrinter INSTANCE = new TicketPrinter();
    }

    private TicketPrinter() {
        printerApi = ServiceFactory.create(TicketPrinterApi.class);
        printerQueue = new TicketPrinterQueue();
    }

    /**
     * Synchronized so that two callers cannot both see a null thread and start two workers. An
     * existing worker is left running.
     */
    private synchronized void printTickets() {
        if (mPrintThread == null) {
            mTicketPrintRunnable = new TicketPrintRunnable();
            mPrintThread = new Thread(mTicketPrintRunnable, "thread_lsgc_ticket_printer");
            mPrintThread.start();
        }
    }

    @SuppressLint("CheckResult")
    private void requestDataWithPage(final String isPrint, String pageIndex, IRequestItemsCallback callback) {
        // Fetches one page for the paged screen and hands the list to the callback on the main
        // thread. An unsuccessful or empty response and a stream error all deliver an empty list,
        // so the caller gets a list instead of nothing.
        createObservable(isPrint, pageIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMap(new Function<BaseDataEntity4<OrderListModel>, ObservableSource<List<TicketPrintModel>>>() {
                    @Override
                    public ObservableSource<List<TicketPrintModel>> apply(BaseDataEntity4<OrderListModel> content) throws Exception {
                        // Any missing level of the response, or an empty list, is treated as no
                        // data.
                        if (content != null
                                && content.isSuccessful()
                                && content.getContent() != null
                                && content.getContent().getResult() != null
                                && content.getContent().getResult().getList() != null
                                && !content.getContent().getResult().getList().isEmpty()) {
                            return Observable.just(content.getContent().getResult().getList());
                        }
                        return Observable.just(new ArrayList<TicketPrintModel>());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(new Function<List<TicketPrintModel>, Boolean>() {
                    @Override
                    public Boolean apply(List<TicketPrintModel> itemModels) throws Exception {
                        if (callback != null) {
                            // The callback receives a copy, not the list from the response.
                            callback.updateItems(new ArrayList<>(itemModels));
                        }
                        return true;
                    }
                }).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean aBoolean) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.updateItems(new ArrayList<TicketPrintModel>());
                }
            }
        });
    }

    /**
     * Builds the query for one page of at most 10 items. isCPrinted comes from the caller ("0"
     * from the worker, "1" from the paged screen). Platform number and department code become
     * empty strings when no login info is present, and width is the current printer text width.
     */
    private Observable<BaseDataEntity4<OrderListModel>> createObservable(String isPrint, String pageIndex) {
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", "10");
        params.put("pageIndex", pageIndex);
        params.put("isCPrinted", isPrint);
        params.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("deptCode", BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getDeptCode());
        params.put("sort", "0");
        params.put("width", "" + PrinterManager2.getTextWidth());
        return printerApi.queryPrintItems(TicketPrinterServerUrl.LS_URL_PRINT_TEMPLATE_LIST, params);
    }

    /**
     * Worker body that runs on the dedicated thread. It shares the queue, printState, failedOrders
     * and the printing monitor with the outer class.
     */
    public class TicketPrintRunnable implements Runnable {

        /**
         * Set only by interrupt() and never cleared, so a runnable is not reused; printTickets
         * creates a new one after reset.
         */
        public boolean interrupt = false;
        /**
         * Replaced for each ticket that printTicket polls. Callbacks read this field when they
         * run, not a copy captured earlier.
         */
        public ITicketPrinterTimeListener timeListener;

        private TicketPrintRunnable() {
        }

        private void autoRequest() {
            requestNotPrintData(new TicketRequestTimeMonitor());
        }


        /**
         * Prints nothing unless the state is STARTED or MANUAL_PRINT. A polled ticket whose order
         * number is in failedOrders is dropped and not requeued. In that case printing stays
         * false, so run does not wait.
         */
        private void printTicket() {
            if (printState != PRINT_STATE_STARTED && printState != PRINT_STATE_MANUAL_PRINT) {
                return;
            }
            final TicketPrintModel currentPrintModel = printerQueue.poll();

            if (currentPrintModel == null) {
                return;
            }
            timeListener = new TicketPrinterTimeMonitor(currentPrintModel);
            PrintReportUtil.reportResult(ReportType.TRACE_REPORT, String.format("开始新的订单打印：%s", currentPrintModel.getCOrderNum()));
            if (failedOrders.contains(currentPrintModel.getCOrderNum())) {
                PrintReportUtil.reportResult(ReportType.TRACE_REPORT, String.format("%s在failedOrders:%s中已存在，不做打印", currentPrintModel.getCOrderNum(), new Gson().toJson(failedOrders)));
                return;
            }
            // Must be set before doPrint so that run blocks until a callback calls
            // ticketPrintFinish.
            printing.set(true);
            notifyUpdateUI(currentPrintModel, "", TicketPrintState.WAITTING);
            timeListener.pollItem(currentPrintModel.getCOrderNum());
            doPrint(currentPrintModel);
        }

        public void interrupt() {
            interrupt = true;
        }

        @SuppressLint("CheckResult")
        private void notifyUpdateUI(final TicketPrintModel currentPrintModel, final String message, final TicketPrintState state) {
            // Posts to the main thread. A null state means failure, and message goes to
            // printFailed; otherwise the state goes to printing.
            Observable.just(1).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            new Consumer<Integer>() {
                                @Override
                                public void accept(Integer o) throws Exception {
                                    ITicketPrintingListener iPrinterStateListener = printerStateListeners.get("0");
                                    if (iPrinterStateListener == null) {
                                        return;
                                    }
                                    if (state != null) {
                                        iPrinterStateListener.printing(currentPrintModel, state);
                                    } else {
                                        iPrinterStateListener.printFailed(currentPrintModel, message);
                                    }
                                }
                            },
                            new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                }
                            });
        }

        /**
         * 说明：
         * 利用参数currentPrintModel保存要打印的ticket实例，方便失败的时候放回队列重新打印。
         */
        @SuppressLint("CheckResult")
        private void doPrint(final TicketPrintModel currentPrintModel) {
            // Chooses between two paths. On the listed device models, a printer instance is
            // obtained through checkPrinter and each call carries mPrinterCallback. On every other
            // model, printCallback is registered on the shared printer and the outcome arrives
            // there. The poll loop is released only from a callback, either directly or through
            // reportPrintState.
            notifyUpdateUI(currentPrintModel, null, TicketPrintState.START);
            // On success the order number is added to failedOrders so it is not printed again. The
            // loop is released only after reportPrintState finishes.
            final PrintCallback printCallback = new PrintCallback() {
                @Override
                public void onSuccess() {
                    timeListener.printSuccess();
                    failedOrders.add(currentPrintModel.getCOrderNum());
                    notifyUpdateUI(currentPrintModel, null, TicketPrintState.FINISH);
                    reportPrintState(currentPrintModel, failedOrders);
                }

                @Override
                public void onFailure(final int errorCode, final String message) {
                    PrinterManager2.getPrinter().reportResult(String.format("code=%d,message=%s", errorCode, message));
                    // On failure the retry count goes up by one (for example 0 to 1), a 3 s pause
                    // runs on an io thread, and then the ticket goes back to the front of the
                    // queue. That means the same ticket is tried again on the next pass, with no
                    // limit on attempts.
                    Observable.just(1)
                            .observeOn(Schedulers.io())
                            .map(new Function<Integer, Boolean>() {

                                @Override
                                public Boolean apply(Integer integer) throws Exception {
                                    currentPrintModel.setRetryPrintCount(currentPrintModel.getRetryPrintCount() + 1);
                                    timeListener.printRetry(currentPrintModel.getRetryPrintCount());
                                    timeListener.printFailed(message);
                                    try {
                                        Thread.sleep(3000);
                                    } catch (Exception ignored) {
                                    }
                                    return true;
                                }
                            })
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    // addFirst makes the failed ticket the next one polled, ahead
                                    // of tickets fetched later.
                                    printerQueue.addFirst(currentPrintModel);
                                    notifyUpdateUI(currentPrintModel, message, null);
                                    ticketPrintFinish();
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    printerQueue.addFirst(currentPrintModel);
                                    notifyUpdateUI(currentPrintModel, message, null);
                                    ticketPrintFinish();
                                }
                            });
                }

                @Override
                public void onCommandFailure(int errorCode, String message) {
                    // Command failures on this path are handled by CommandFailureHelper, not here.
                    CommandFailureHelper.onCommandFailure(this, errorCode, message);
                }

                @Override
                public void onPrinting() {
                    timeListener.printing();
                    notifyUpdateUI(currentPrintModel, null, TicketPrintState.PRINTTING);
                }
            };
            // Only these exact model strings take the checkPrinter path.
            if (Build.MODEL.equals("V2") || Build.MODEL.equals("V2_PRO") || Build.MODEL.equals("P2")
                    || Build.MODEL.equals("P2_PRO") || Build.MODEL.equals("P2-CH")
                    || Build.MODEL.equals("WPOS-3") || Build.MODEL.equals("WISENET5")) {
                //这些机型先通过checkPrinter获取打印实例再打印
                PrintCallback mPrinterCallback = new PrintCallback() {

                    @Override
                    public void onCommandFailure(int errorCode, String message) {
                        // A command failure finishes the ticket as FINISH without requeuing it and
                        // without adding it to failedOrders, then releases the loop.
                        timeListener.printFailed("errorCode:" + errorCode + " message:" + message);
                        notifyUpdateUI(currentPrintModel, null, TicketPrintState.FINISH);
                        ticketPrintFinish();
                    }

                    @Override
                    public void onSuccess() {
                        timeListener.printSuccess();
                        failedOrders.add(currentPrintModel.getCOrderNum());
                        notifyUpdateUI(currentPrintModel, null, TicketPrintState.FINISH);
                        reportPrintState(currentPrintModel, failedOrders);
                    }

                    @Override
                    public void onFailure(final int errorCode, final String message) {
                        // Same retry flow as printCallback.onFailure, except that the code is
                        // written into the message sent to timeListener.
                        Observable.just(1)
                                .observeOn(Schedulers.io())
                                .map(new Function<Integer, Boolean>() {

                                    @Override
                                    public Boolean apply(Integer integer) throws Exception {
                                        currentPrintModel.setRetryPrintCount(currentPrintModel.getRetryPrintCount() + 1);
                                        timeListener.printRetry(currentPrintModel.getRetryPrintCount());
                                        timeListener.printFailed(String.format("code=%d, message=%s", errorCode, message));
                                        try {
                                            Thread.sleep(3000);
                                        } catch (Exception ignored) {
                                        }
                                        return true;
                                    }
                                }).subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                printerQueue.addFirst(currentPrintModel);
                                notifyUpdateUI(currentPrintModel, message, null);
                                ticketPrintFinish();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                printerQueue.addFirst(currentPrintModel);
                                notifyUpdateUI(currentPrintModel, message, null);
                                ticketPrintFinish();
                            }
                        });
                    }

                    @Override
                    public void onPrinting() {
                        // This path reports printStart to timeListener, while
                        // printCallback.onPrinting reports printing.
                        timeListener.printStart();
                        notifyUpdateUI(currentPrintModel, null, TicketPrintState.PRINTTING);
                    }
                };
                // A connection failure is routed into mPrinterCallback.onFailure, so the ticket is
                // requeued and retried like any other failed print.
                PrinterManager2.getPrinter().checkPrinter(new PrinterConnectionCallback() {
                    @Override
                    public void onConnectionFailure(int code, String message) {
                        mPrinterCallback.onFailure(code, message);
                    }

                    @Override
                    public void onConnectionSuccess(Printer printer) {
                        // Once the worker is interrupted, a late connection prints nothing.
                        if (interrupt) {
                            return;
                        }
                        timeListener.printTraceLog("开始新的打印-打印实例为: " + printer.getClass().getName());
                        mPrinterCallback.onPrinting();
                        printer.printText(currentPrintModel.getPrintBeans(), mPrinterCallback);
                    }
                });
            } else {
                // Registered before printing so that the shared printer reports this ticket's
                // outcome to printCallback.
                PrinterManager2.getPrinter().registerPrintCallback(printCallback);
                if (interrupt) {
                    return;
                }
                timeListener.printTraceLog("开始新的打印-打印实例为: " + PrinterManager2.getPrinter());
                if (PrinterManager2.getPrinter() instanceof WifiPrinter) {
                    // For a WifiPrinter, a print lock is requested from the server first.
                    // Unsuccessful responses become errors, and retryWhen resubscribes through
                    // RetryDelay with Integer.MAX_VALUE and 3000 as arguments.
                    printerApi.getPrinterStatus(TicketPrinterServerUrl.LS_PRINT_LOCK,
                            NetworkUtil.getIp(), "3", "2")
                            .flatMap(new Function<TicketPrinterEntity, ObservableSource<Boolean>>() {
                                @Override
                                public ObservableSource<Boolean> apply(TicketPrinterEntity baseEntity) throws Exception {
                                    // Emitting false after an interrupt ends the stream without
                                    // printing or retrying.
                                    if (interrupt) {
                                        return Observable.just(false);
                                    }
                                    if (baseEntity != null
                                            && baseEntity.isSuccessful()) {
                                        return Observable.just(true);
                                    }
                                    return Observable.error(new HttpRetryException(null, 0));
                                }
                            })
                            .retryWhen(new RetryDelay(Integer.MAX_VALUE, 3 * 1000))
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                    if (aBoolean && !interrupt) {
                                        // The outcome of this call arrives through the
                                        // printCallback registered above; this path never calls
                                        // onPrinting itself.
                                        PrinterManager2.getPrinter().printText(null, currentPrintModel.getPrintBeans());
                                    }

                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {

                                }
                            });
                } else {
                    // On non-Wi-Fi printers, the printing notification is raised here before the
                    // print call.
                    printCallback.onPrinting();
                    PrinterManager2.getPrinter().printText(null, currentPrintModel.getPrintBeans());
                }
            }
        }

        @SuppressLint("CheckResult")
        private void reportPrintState(final TicketPrintModel currentPrintModel, Set<String> failedOrders) {
            final String cOrderNums = new Gson().toJson(failedOrders);
            timeListener.reportStart(cOrderNums);
            final Map<String, String> params = new HashMap<>();
            params.put("cOrderNums", cOrderNums);
            params.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
            params.put("deptCode", BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getDeptCode());
            printerApi.reportOrderPrintState(TicketPrinterServerUrl.LS_URL_PRINT_BACK, params)
                    .flatMap(new Function<BaseDataEntity4<?>, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(BaseDataEntity4<?> baseEntity) throws Exception {
                            // Counted on every response, including the first.
                            timeListener.reportRetryCount();
                            if (baseEntity != null && baseEntity.isSuccessful()) {
                                return Observable.just(true);
                            }
                            return Observable.error(new HttpRetryException(null, 0));
                        }
                    }).retryWhen(new RetryDelay(3, 2 * 1000))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            // Iterates the live set, so any numbers added after the request was
                            // sent also become pending removals.
                            Iterator<String> iterator = failedOrders.iterator();
                            while (iterator.hasNext()) {
                                String order = iterator.next();
                                pendingRemoveOrders.add(new PendingRemoveOrder(new Date(), order));
                            }
                            removeAllPendingOrders();
                            timeListener.reportSuccess();
                            try {
                                Thread.sleep(1000);
                            } catch (Exception ignored) {
                            }
                            ticketPrintFinish();
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                            TicketPrinter.this.failedOrders.add(currentPrintModel.getCOrderNum());
                            timeListener.reportFailed();
                            try {
                                Thread.sleep(1000);
                            } catch (Exception ignored) {
                            }
                            ticketPrintFinish();
                        }
                    });
        }

        /**
         * After 60 s, on the main thread, removes every pending entry whose canDeleteNow is true
         * from both sets. Entries that are not yet deletable stay until a later sweep.
         * CopyOnWriteArraySet iterates over a snapshot, which allows removal inside the for loop.
         */
        public void removeAllPendingOrders() {
            //延迟60s后删除已可删除的待移除订单
            Observable.just("").delay(60, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String o) throws Exception {
                            String orderBeforeRemove = new Gson().toJson(failedOrders);
                            String pendingBeforeRemove = new Gson().toJson(pendingRemoveOrders);
                            for (PendingRemoveOrder order : pendingRemoveOrders) {
                                if (order.canDeleteNow()) {
                                    pendingRemoveOrders.remove(order);
                                    failedOrders.remove(order.getOrder());
                                }
                            }
                            PrintReportUtil.reportResult(ReportType.TRACE_REPORT, String.format("延迟删除\npendingRemoveOrders:%s\n原有failedOrders:%s\n现存failedOrders:%s\n现存pendingRemoveOrders:%s\n", pendingBeforeRemove, orderBeforeRemove, new Gson().toJson(failedOrders), new Gson().toJson(pendingRemoveOrders)));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    });
        }

        @SuppressLint("CheckResult")
        private void requestNotPrintData(final ITicketRequestTimeListener listener) {
            if (listener != null) {
                listener.requestStart();
            }
            // Built once per call, so all retries of this request share it.
            final RetryDelay retryDelay = new RetryDelay(Integer.MAX_VALUE, 10000);
            Observable.just(true)
                    .filter(new Predicate<Boolean>() {
                        @Override
                        public boolean test(Boolean aBoolean) throws Exception {
                            if (interrupt) {
                                return false;
                            }
                            return printerQueue.isEmpty();
                        }
                    })
                    .flatMap(new Function<Boolean, ObservableSource<BaseDataEntity4<OrderListModel>>>() {
                        @Override
                        public ObservableSource<BaseDataEntity4<OrderListModel>> apply(Boolean aBoolean) throws Exception {
                            return createObservable("0", "1");
                        }
                    })
                    .subscribeOn(Schedulers.trampoline())
                    .observeOn(Schedulers.trampoline())
                    .flatMap(new Function<BaseDataEntity4<OrderListModel>, ObservableSource<List<TicketPrintModel>>>() {
                        @Override
                        public ObservableSource<List<TicketPrintModel>> apply(BaseDataEntity4<OrderListModel> content) throws Exception {
                            // Called for every response, including each retried one.
                            if (listener != null) {
                                listener.requestEnd();
                            }
                            if (content != null
                                    && content.isSuccessful()
                                    && content.getContent() != null
                                    && content.getContent().getResult() != null
                                    && content.getContent().getResult().getList() != null
                                    && !content.getContent().getResult().getList().isEmpty()) {
                                return Observable.just(content.getContent().getResult().getList());
                            } else {
                                // With nothing new to show, the UI still receives the current
                                // queue contents.
                                List<TicketPrintModel> list = printerQueue.items();
                                updateUIItems(list == null ? new ArrayList<TicketPrintModel>() : list);
                            }
                            // Reached only on the no-data path; the error triggers a retry.
                            return Observable.error(new HttpRetryException(null, 0));
                        }
                    })
                    .retryWhen(retryDelay)
                    //过滤掉已处理或已在队列中的订单，其余放入打印队列
                    .map(new Function<List<TicketPrintModel>, List<TicketPrintModel>>() {
                        @Override
                        public List<TicketPrintModel> apply(List<TicketPrintModel> ticketPrintModels) throws Exception {
                            if (ticketPrintModels.isEmpty()) {
                                return ticketPrintModels;
                            }
                            Iterator<TicketPrintModel> list = ticketPrintModels.iterator();
                            while (list.hasNext()) {
                                TicketPrintModel ticket = list.next();
                                // Tickets already in failedOrders or already queued are dropped.
                                // The queue check relies on TicketPrintModel equality.
                                if (failedOrders.contains(ticket.getCOrderNum())) {
                                    //failedOrders中的订单从返回列表中删除
                                    PrintReportUtil.reportResult(ReportType.TRACE_REPORT, String.format("requestNotPrintData\n不处理%s\n该订单现存于failedOrders:%s\n", ticket.getCOrderNum(), new Gson().toJson(failedOrders)));
                                    list.remove();
                                } else if (printerQueue.items().contains(ticket)) {
                                    PrintReportUtil.reportResult(ReportType.TRACE_REPORT, String.format("requestNotPrintData:\n不处理%s\n该订单现存于printerQueue:%s\n", ticket.getCOrderNum(), new Gson().toJson(printerQueue)));
                                    list.remove();
                                }
                            }
                            // After an interrupt, fetched tickets are not queued and listeners are
                            // not told.
                            if (interrupt) {
                                return ticketPrintModels;
                            }
                            printerQueue.addAll(ticketPrintModels);
                            if (listener != null && !interrupt) {
                                // Tells the listener whether automatic printing is on, then gives
                                // it the filtered tickets.
                                listener.enablePrinter(printState == PRINT_STATE_STARTED);
                                listener.requestResult(ticketPrintModels);
                            }
                            return ticketPrintModels;
                        }
                    })
                    //更新ticketPrintItems列表
                    .map(new Function<List<TicketPrintModel>, Boolean>() {
                        @Override
                        public Boolean apply(List<TicketPrintModel> itemModels) throws Exception {
                            // The UI receives only the newly queued tickets, not the whole queue.
                            updateUIItems(itemModels);
                            return true;
                        }
                    }).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean aBoolean) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }

        @SuppressLint("CheckResult")
        private void updateUIItems(final List<TicketPrintModel> itemModels) {
            // Posts to the main thread and passes a copy to the callback under "0". Nothing is
            // sent after an interrupt.
            Observable.just(itemModels).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<List<TicketPrintModel>>() {
                        @Override
                        public void accept(List<TicketPrintModel> itemModels) throws Exception {
                            IRequestItemsCallback requestItemsCallback = requestCallbacks.get("0");
                            if (requestItemsCallback == null || interrupt) {
                                return;
                            }
                            requestItemsCallback.updateItems(new ArrayList<>(itemModels));
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {

                        }
                    });
        }

        @Override
        public void run() {
            // Each pass does the following. If the queue has items and printing is allowed, it
            // sleeps 3 s, prints one ticket and waits until printing is false. Then, in manual
            // mode, it keeps looping while a manual ticket remains and otherwise resets. In other
            // modes it fetches when the queue is empty. Example: startManualPrint while CLOSED
            // sets MANUAL_PRINT. The ticket prints, leaves the queue, isContainManual returns
            // false, and reset ends the loop.
            while (!interrupt) {
                if (!printerQueue.isEmpty()) {
                    if (isEnablePrint() || printState == PRINT_STATE_MANUAL_PRINT) {
                        try {
                            Thread.sleep(3000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        printTicket();
                        try {
                            // The while guards against spurious wakeups. If printTicket returned
                            // early, printing is false and there is no wait.
                            synchronized (printing) {
                                while (printing.get()) {
                                    printing.wait();
                                }
                            }
                        } catch (InterruptedException ignored) {
                        }
                    }
                }

                if (printState == PRINT_STATE_MANUAL_PRINT) {
                    if (isContainManual()) {
                        continue;
                    }
                    // reset sets interrupt, so this loop ends after the current pass.
                    reset();
                } else {
                    if (printerQueue.isEmpty()) {
                        autoRequest();
                    }
                }
            }
        }

    }

    /**
     * Clears the queue and the flag, interrupts the current runnable and drops the thread
     * reference, so the next printTickets starts over with a fresh worker.
     */
    private synchronized void reset() {
        printState = PRINT_STATE_CLOSED;
        printing.set(false);
        printerQueue.clean();
        if (mTicketPrintRunnable != null) {
            mTicketPrintRunnable.interrupt();
        }
        mPrintThread = null;
    }

    /**
     * The flag is cleared before notifyAll so that the waiting loop sees false when it wakes.
     * notifyAll must hold the monitor.
     */
    private void ticketPrintFinish() {
        printing.set(false);
        synchronized (printing) {
            printing.notifyAll();
        }
    }

    @Override
    @SuppressLint("CheckResult")
    public synchronized void getPrintItems(String isCPrinted, String pageIndex, IRequestItemsCallback requestItemsCallback) {
        // "1" routes to the paged fetch, which never touches the queue or the worker.
        if (TextUtils.equals("1", isCPrinted)) {
            requestDataWithPage(isCPrinted, pageIndex, requestItemsCallback);
            return;
        }
        //队列中有订单时直接返回给ui
        if (!printerQueue.isEmpty()) {
            List<TicketPrintModel> items = printerQueue.items();
            if (items != null) {
                if (requestItemsCallback != null) {
                    requestItemsCallback.updateItems(items);
                }
                return;
            }
        }
        printTickets();
    }

    @Override
    public ITicketPrinterQueue<TicketPrintModel> getPrintQueue() {
        // Returns the live queue, not a copy.
        return printerQueue;
    }

    /**
     * 得到待打印的队列，供手动页面显示
     *
     * @return 待打印的队列
     */
    @Override
    public List<TicketPrintModel> getQueueItems() {
        return printerQueue == null ? null : printerQueue.items();
    }

    @Override
    public boolean isContainManual() {
        if (printerQueue == null) {
            return false;
        }
        List<TicketPrintModel> items = printerQueue.items();
        for (TicketPrintModel model : items) {
            if (model.isManual()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean isEnablePrint() {
        // Only STARTED counts; MANUAL_PRINT is checked separately in run.
        return printState == PRINT_STATE_STARTED;
    }

    @Override
    public synchronized void pausePrinter() {
        printState = PRINT_STATE_PAUSED;
        PrinterManager2.getPrinter().reportResult("暂停打印");
    }

    @Override
    public synchronized void startPrinter(String info) {
        if (printState == PRINT_STATE_STARTED){
            return;
        }
        printState = PRINT_STATE_STARTED;
        String temp = TextUtils.isEmpty(info)?"启动打印":info+"-启动打印";
        PrinterManager2.getPrinter().reportResult(temp);
        printTickets();
    }

    @Override
    public synchronized void shutdownPrinter(String info) {
        reset();
        String temp = TextUtils.isEmpty(info) ? "关闭打印" : info + "-关闭打印";
        PrinterManager2.getPrinter().reportResult(temp);
    }

    /**
     * Ignores null. The order number is removed from failedOrders first so that printTicket does
     * not skip it, and the ticket goes to the front of the queue. The state changes to
     * MANUAL_PRINT only when it is not STARTED; in STARTED the running loop simply prints the
     * ticket next.
     */
    public synchronized void startManualPrint(TicketPrintModel ticketPrintItem) {
        if (ticketPrintItem == null) {
            return;
        }
        //手动打印需要先把该订单从failedOrders中删掉
        removeItemFromFailOrdersList(ticketPrintItem.getCOrderNum());
        printerQueue.addFirst(ticketPrintItem);
        if (!isEnablePrint()) {
            printState = PRINT_STATE_MANUAL_PRINT;
        }
        printTickets();
    }

    /**
     * Marks the ticket manual so that isContainManual keeps the manual loop alive until this
     * ticket leaves the queue.
     */
    public synchronized void rePrint(TicketPrintModel ticketPrintItem) {
        ticketPrintItem.setManual(true);
        startManualPrint(ticketPrintItem);
    }

    @Override
    public void registerIRequestItemsCallback(String flag, IRequestItemsCallback callback) {
        if (requestCallbacks.get(flag) == null) {
            requestCallbacks.put(flag, callback);
        }
    }

    @Override
    public void unregisterIRequestItemsCallback(String flag, IRequestItemsCallback callback) {
        // Removes by flag alone; the callback argument is not compared.
        requestCallbacks.remove(flag);
    }

    @Override
    public void unregisterITicketPrintingListener(String flag, ITicketPrintingListener iPrinterStateListener) {
        if (iPrinterStateListener == null) {
            return;
        }
        printerStateListeners.remove(flag);
    }

    @Override
    public void registerTicketPrintingListener(String flag, ITicketPrintingListener iPrinterStateListener) {
        if (iPrinterStateListener == null) {
            return;
        }
        if (printerStateListeners.get(flag) == null) {
            printerStateListeners.put(flag, iPrinterStateListener);
        }
    }

    public void removeItemFromFailOrdersList(String cOrderNum) {
        // Logs the order number, then lets a later fetch or poll handle that order again.
        AppLogger.log("手动移除failedOrders中的补打订单号" + cOrderNum);
        failedOrders.remove(cOrderNum);
    }

    @Override
    public void startBackgroundPrint() {
        requestCallbacks.clear();
        printerStateListeners.clear();
    }

}
