/*
 * Shows orders already printed, fetched page by page from the print template list endpoint.
 * onRefresh and setUserVisibleHint both call loadData, which issues one request through
 * fetchOrderList. That subscription is registered with the base class so onDestroy cancels it, and
 * the reply goes either to showOrderResult or to an error toast. printFirst, the PrintListCallback
 * hook handed to the adapter, drops a row from this list and posts an LSFirstPrintEvent so the
 * wait list can queue that order next.
 */
package com.quarinex.lsgc.order.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import app.print.PrintOrderApi;
import app.print.PrintUrls;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity4;
import com.quarinex.lsgc.order.LSOrderListModel;
import com.quarinex.lsgc.order.LSToast;
import com.quarinex.lsgc.order.R;
import com.quarinex.lsgc.order.adapter.LSOrderPrintedAdapter;
import com.quarinex.adapter.adapters.AbsAdapter;
import com.quarinex.lsgc.order.event.LSFirstPrintEvent;
import com.quarinex.printer.base.model.OrderListBean;
import com.quarinex.printer.luanch.PrinterManager2;
import com.quarinex.router.Router;

import app.format.ToastUtils2;
import network.ServiceFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.quarinex.component.eventbus.EventBusHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.PrintListCallback;

public class LSOrderPrintedListFragment extends LSOrderAutoPrintFragment implements PrintListCallback {

    private LSOrderPrintedAdapter adapter;
    private PrintOrderApi orderApi;

    public static LSOrderPrintedListFragment getInstance() {
        return new LSOrderPrintedListFragment();
    }

    @Override
    public int getType() {
        // Sent as both isCPrinted and sort in fetchOrderList; the wait list fragment returns 0
        // instead.
        return 1;
    }

    /**
     * Every value goes into the query map as a string. Page size is fixed at 10, pageIndex is
     * taken from tvTotalPrice, and the platform and department codes fall back to an empty string
     * when no login info is held.
     */
    public void fetchOrderList() {
        Map<String, String> param = new HashMap<>();
        param.put("pageSize", "10");
        param.put("pageIndex", tvTotalPrice + "");
        param.put("isCPrinted", getType() + "");
        param.put("_platform_num", BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        param.put("deptCode", BSInternal.getInstance().getLsLoginInfoModel() == null ? "" : BSInternal.getInstance().getLsLoginInfoModel().getDeptCode());
        param.put("sort", getType() + "");
        param.put("width", PrinterManager2.getTextWidth() + "");
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the adapter and toasts are touched.
        orderApi.queryOrderPrintList(PrintUrls.printTemplateListUrl, param)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Registering at subscribe time lets onDestroy in the base class cancel a
                        // request that has not finished yet.
                        addDisposable(disposable);
                    }
                })
                .subscribe(new Consumer<BaseDataEntity4<LSOrderListModel>>() {
                    @Override
                    public void accept(BaseDataEntity4<LSOrderListModel> entity) throws Exception {
                        String defaultMsg = "获取订单列表失败";
                        if (entity != null) {
                            if (entity.isSuccess()) {
                                // A success whose content, result or list is null, or whose list
                                // is empty, is shown as no data by passing null, not as a failure.
                                if (entity.getContent() != null && entity.getContent().getResult() != null && entity.getContent().getResult().getList() != null && entity.getContent().getResult().getList().size() > 0) {
                                    showOrderResult(entity.getContent().getResult());
                                } else {
                                    showOrderResult(null);

                                }
                            } else {
                                // An expired login opens the login route only; unlike other
                                // failures it neither calls onLoadFailed nor shows a toast.
                                if (entity.isExpireLogin()) {
                                    Router.getInstance().build("login").navigation(recyclerCateList);
                                } else {
                                    onLoadFailed();
                                    // The server message is preferred, and a null or empty one
                                    // falls back to the default failure text.
                                    ToastUtils2.showToast(recyclerCateList, TextUtils.isEmpty(entity.getMsg()) ? defaultMsg : entity.getMsg());
                                }
                            }
                        } else {
                            onLoadFailed();
                            ToastUtils2.showToast(recyclerCateList, defaultMsg);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) throws Exception {
                        // Network or parsing errors end the same way as a null entity: the load is
                        // marked failed and the default toast is shown.
                        onLoadFailed();
                        ToastUtils2.showToast(recyclerCateList, "获取订单列表失败");
                    }
                });
    }

    /**
     * Both branches go through setListData, so a null result is passed on as null rather than
     * skipped.
     */
    public void showOrderResult(LSOrderListModel.OrderReslutBean result) {
        if (result != null) {
            setListData(result.getList());
        } else {
            setListData(null);
        }
    }

    @Override

    public boolean isLoadMoreEnable() {
        return true;
    }

    @Override
    public boolean isRefreshEnable() {
        return true;
    }

    @Override
    public void onRefresh() {
        loadData(false);
    }

    @Override
    public AbsAdapter<OrderListBean> getRecyclerAdapter() {
        return adapter;
    }

    @Override
    public void loadData(boolean isAutoRefresh) {
        fetchOrderList();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orderApi = ServiceFactory.create(PrintOrderApi.class);
        adapter = new LSOrderPrintedAdapter(recyclerCateList, this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        allGoods.setEmptyText("暂无订单，下拉刷新");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isAdded() && isVisibleToUser) {
            // Reloads every time the page becomes visible, so switching back to this page always
            // fetches again.
            loadData(true);
        }
    }

    @Override
    public void printFirst(int position) {
        LSToast.showSuccessToast(recyclerCateList, "已插入到待打印列表", R.mipmap.toast_icon_success);
        // position must be a valid index into the adapter's current list; the removed order is
        // kept to travel in the event.
        OrderListBean orderListBean = adapter.getDataList().remove(position);
        List<OrderListBean> list = new ArrayList<>();
        list.addAll(adapter.getDataList());
        adapter.setNewList(list);
        adapter.notifyDataSetChanged();
        // LSOrderWaitPrintListFragment subscribes to this event and inserts the order just after
        // the head of its queue.
        EventBusHelper.post(new LSFirstPrintEvent(hashCode(), orderListBean));
    }
}
