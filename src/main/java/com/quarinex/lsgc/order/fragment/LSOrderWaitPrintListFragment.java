/*
 * Shows the local print queue kept by PrintQueueManager next to a bound print service. onCreate
 * registers for EventBus events and binds the service by action and package, with print_type set
 * to auto; onDestroy undoes both. Nothing is fetched here: the list is read from PrintQueueManager
 * on resume and replaced whenever an LSPrintDataChangedEvent arrives. Rows moved with printFirst,
 * and orders sent over from the printed list, are put right after the head of the queue. The queue
 * is saved before the list is redrawn. A print failure event opens a dialog that stops or resumes
 * printing.
 */
package com.quarinex.lsgc.order.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;

import androidx.annotation.Nullable;

import storage.SpHelper;

import com.quarinex.component.eventbus.EventBusHelper;
import com.daldenia.printer.service.TicketPrinterService;
import com.quarinex.lsgc.order.adapter.LSOrderWaitPrintAdapter;
import com.quarinex.lsgc.order.base.LSCommonDialog;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.lsgc.order.event.LSFirstPrintEvent;
import com.quarinex.lsgc.order.event.LSPrintDataChangedEvent;
import com.quarinex.lsgc.order.event.LSPrintFailureEvent;
import com.quarinex.lsgc.order.event.PrintStatusChanged;
import com.quarinex.printer.base.model.OrderListBean;

import app.format.ConfigStore;

import java.util.ArrayList;
import java.util.List;

import printqueue.PrintQueueManager;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import callback.PrintListCallback;

public class LSOrderWaitPrintListFragment extends LSOrderAutoPrintFragment implements PrintListCallback {

    private LSOrderWaitPrintAdapter adapter;

    public static LSOrderWaitPrintListFragment getInstance() {
        return new LSOrderWaitPrintListFragment();
    }

    @Override
    public int getType() {
        return 0;
    }

    @Override
    public boolean isLoadMoreEnable() {
        // Paging and pull to refresh are both off because the rows come from the local queue and
        // from events, not from requests; onRefresh and loadData are left empty to match.
        return false;
    }

    @Override
    public boolean isRefreshEnable() {
        return false;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void loadData(boolean isAutoRefresh) {
    }


    @Override
    public AbsAdapter<OrderListBean> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void initData() {
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
    }

    /**
     * Bound with BIND_AUTO_CREATE, which creates the service and keeps it running while bound.
     * Both callbacks are empty, so the binder itself is never used.
     */
    private ServiceConnection printServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusHelper.register(this);
        Intent intent = new Intent();
        intent.setAction("com.quarinex.lsgc.print");
        // The target package comes from the build_applicationId config value, which makes the
        // intent explicit to that package.
        intent.setPackage(ConfigStore.getString("build_applicationId"));
        Bundle bundle = new Bundle();
        bundle.putString("print_type", "auto");
        intent.putExtras(bundle);
        getActivity().bindService(intent, printServiceConnection, Context.BIND_AUTO_CREATE);
        // adapter is assigned last; onResume checks it for null before reading the queue.
        adapter = new LSOrderWaitPrintAdapter(recyclerCateList, this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        // This unbinds the same connection object bound in onCreate, so getActivity must still
        // return the host activity at this point.
        getActivity().unbindService(printServiceConnection);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPrintDataChangedEvent event) {
        if (event != null) {
            // The event carries the whole wait list, and that list replaces the shown rows
            // outright.
            List<OrderListBean> beans = event.getWaitPrintList();
            setListData(beans);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            // Reloads the saved queue on every resume, so changes made while the page was hidden
            // appear.
            setListData(PrintQueueManager.getPrintQueue());
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allGoods.setEmptyText("暂无订单，十秒自动刷新");
        allGoods.setState(1);
    }

    @Override
    public void printFirst(int position) {
        List<OrderListBean> list = new ArrayList<>();
        list.addAll(PrintQueueManager.getPrintQueue());
        // Out-of-range positions are ignored. A selection at index 0 is moved to index 1, which
        // also leaves it second; the only order of the queue stays where it is.
        if (list.size() > position) {
            // Index 0 is the order currently printing, so the chosen one goes next
            list.add(Math.min(1, list.size() - 1), list.remove(position));
            PrintQueueManager.saveQueue(list);
            // The list is shown in the order it was saved, so a row's position is its place in the queue.
            adapter.setNewList(list);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Synchronized on the fragment. It copies the adapter's rows, inserts the order at index 1, or
     * at index 0 when the list is empty because index 1 would be out of range, then saves the
     * result. Example: rows [A,B] plus X become [A,X,B].
     */
    private synchronized void enqueueFirstPrint(LSFirstPrintEvent event) {
        if (adapter == null) {
            return;
        }
        List<OrderListBean> list = new ArrayList<>();
        list.addAll(adapter.getDataList());
        if (list.size() == 0) {
            list.add(0, event.getOrderListBean());
        } else {
            list.add(1, event.getOrderListBean());
        }
        PrintQueueManager.saveQueue(list);
        // The rows shown are read back from PrintQueueManager, not taken from the local list, so
        // the screen matches what was saved.
        setListData(PrintQueueManager.getPrintQueue());
        adapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSFirstPrintEvent event) {
        // Events without an order are dropped, so a null never enters the saved queue.
        if (event == null || event.getOrderListBean() == null) {
            return;
        }
        enqueueFirstPrint(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LSPrintFailureEvent event) {
        if (event == null) {
            return;
        }
        String msg = "打印已中断，可能存在以下原因，请处理后继续打印,请注意您的自动打印选项已经关闭 \n 1:打印头过热； \n 2:打印机缺纸； \n 3:打印机纸舱盖打开;";
        LSCommonDialog.newInstance(msg, 3, "退出打印", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Leaving stops TicketPrinterService and finishes the host activity;
                // recyclerCateList is the context for the service intent.
                getActivity().stopService(new Intent(recyclerCateList, TicketPrinterService.class));
                getActivity().finish();
            }
        }, "继续打印", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Continuing only stores the extra_key_begin_print flag through SpHelper; nothing
                // here restarts printing directly.
                SpHelper.putBoolean("extra_key_begin_print", true);
            }
        }).show(getFragmentManager(), "print_dialog");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PrintStatusChanged event) {
        if (event == null) {
            return;
        }
        if (adapter != null) {
            // Redraws the existing rows so the status the adapter shows can update; the list
            // contents are not reloaded.
            adapter.notifyDataSetChanged();
        }
    }
}
