/*
 * Both screens use one request, which posts the till, company, sale tag, deal type, uid and
 * keyword to the list service and turns a missing result into an empty list. The sale screens call
 * queryViolationOrders or checkMember and hear back only when something was found. The order
 * screen calls searchOrders; its refresh keeps the answer in orders for confirmOrder. Importing
 * recalls each ticked order one after another, then posts a QueryShopEvent and asks the view to
 * sync the sale. initData, or a method that calls it, must run first, since every request reads
 * the till fields.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.pos.event.QueryShopEvent;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.ViolationOrderListResponse;
import com.quarinex.pos.model.ViolationOrderRequest;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import callback.DataCallback;
import io.reactivex.Observable;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import session.PosSession;

/**
 * Finds a till's violation orders (for a member, or by keyword) and imports the chosen ones into
 * the cart. Used by the violation order screen (list) and, with its view given, by the sale
 * screens.
 */
public class PosViolationOrderPresenter extends BaseRecyclerRefreshPresenter<PosViolationOrderContract.View, ViolationOrderListResponse.ResultBean> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    private String posId;
    private String companyId;
    private String saleTag;
    private String dealType;
    private MemberLoginInfo memberInfo;
    private String keyword;
    private final List<ViolationOrderListResponse.ResultBean> orders = new ArrayList<>();
    private DataCallback<ViolationOrderListResponse.ResultBean> listCallback;

    public PosViolationOrderPresenter() {
    }

    /**
     * Attaches the given view at construction.
     */
    public PosViolationOrderPresenter(PosViolationOrderContract.View view) {
        attachView(view);
    }

    public void initData(String posId, String companyId, String saleTag, String dealType) {
        this.posId = posId;
        this.companyId = companyId;
        this.saleTag = saleTag;
        this.dealType = dealType;
    }

    public void setPosInfo(String posId, String companyId, String saleTag, String dealType) {
        initData(posId, companyId, saleTag, dealType);
    }

    private Observable<List<ViolationOrderListResponse.ResultBean>> request(String uid, String keyword) {
        ViolationOrderRequest request = new ViolationOrderRequest();
        request.setRenterid(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setEntityid(PosUtils.getPosSettingModel().getDeptCode());
        request.setPosid(posId);
        request.setCompanyid(companyId);
        request.setSaleTag(saleTag);
        request.setDealType(dealType);
        request.setUid(uid);
        request.setKeyword(keyword);
        return api.listViolationOrders(ApiPaths.VIOLATION_ORDER_LIST, request)
                .compose(handleEverythingResult(false))
                .map(entity -> entity.getContent() == null || entity.getContent().getResult() == null
                        ? new ArrayList<ViolationOrderListResponse.ResultBean>() : entity.getContent().getResult());
    }

    /**
     * The sale screens' check on start: the till's violation orders (of the sale's uid) are
     * looked up, and shown to the view when there are any.
     */
    public void queryViolationOrders(String posId, String companyId, String saleTag, String dealType) {
        initData(posId, companyId, saleTag, dealType);
        checkMember(null, null);
    }

    /** Looks the violation orders of a member (or of the sale's uid) up for the sale screen. */
    public void checkMember(MemberLoginInfo member, String keyword) {
        // Without a member, the session's uid is used, so the violation orders of the sale itself
        // are found.
        String uid = member != null ? member.getUid() : PosSession.INSTANCE.getUid();
        addDisposable(request(uid, keyword).subscribe(list -> {
            // An empty answer shows nothing. A detached view is skipped, since the answer can
            // arrive after the screen has gone.
            if (!list.isEmpty() && isViewAttached()) {
                getView().showViolationOrders(list);
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().onNotice(throwable.getMessage());
            }
        }));
    }

    /** The violation order screen: orders of the member logged in, or matching the keyword. */
    public void searchOrders(MemberLoginInfo member, String keyword) {
        // A null member keeps the member of an earlier search, so a keyword search stays tied to
        // it; only cancelMemberLogin clears it.
        this.memberInfo = member != null ? member : memberInfo;
        this.keyword = keyword;
        onRefresh();
    }

    public void cancelMemberLogin() {
        memberInfo = null;
        if (isViewAttached()) {
            getView().finishActivity();
        }
    }

    @Override
    public void onRefresh(DataCallback<ViolationOrderListResponse.ResultBean> callback) {
        // A null callback keeps the one stored earlier.
        if (callback != null) {
            listCallback = callback;
        }
        // With no member and no keyword the list is empty and no request is sent, so the till's
        // orders are never listed unfiltered.
        if (memberInfo == null && TextUtils.isEmpty(keyword)) {
            if (callback != null) {
                callback.onSuccess(new ArrayList<>());
            }
            return;
        }
        addDisposable(request(memberInfo == null ? null : memberInfo.getUid(), keyword).subscribe(list -> {
            // orders is replaced, not added to, so confirmOrder sees only the latest answer's rows
            // and their ticks.
            orders.clear();
            orders.addAll(list);
            // The list goes to both the refresh callback and showViolationOrderList; an empty
            // answer also shows a message.
            if (callback != null) {
                callback.onSuccess(list);
            }
            if (isViewAttached()) {
                getView().showViolationOrderList(list);
                if (list.isEmpty()) {
                    getView().showMessage("暂无违规单");
                }
            }
        }, throwable -> {
            if (isViewAttached()) {
                getView().showToast(throwable.getMessage());
            }
        }));
    }

    @Override
    public void onLoadMore(DataCallback<ViolationOrderListResponse.ResultBean> callback) {
        // All orders come in one page, so loading more always yields nothing.
        callback.onSuccess(new ArrayList<>());
    }

    public List<ViolationOrderListResponse.ResultBean> getOrders() {
        // The live list, not a copy: the ticks set on its rows are what confirmOrder reads.
        return orders;
    }

    /** The screen's confirm: the selected orders are imported, then the screen closes. */
    public void confirmOrder(String orderType, MemberLoginInfo member) {
        List<ViolationOrderListResponse.ResultBean> selected = new ArrayList<>();
        for (ViolationOrderListResponse.ResultBean bean : orders) {
            if (bean.isSelect()) {
                selected.add(bean);
            }
        }
        if (selected.isEmpty()) {
            getView().showToast("请选择违规单");
            return;
        }
        // importOrders checks the ticks again and skips unticked orders.
        importOrders(orderType, selected);
    }

    /**
     * Imports the selected violation orders into the cart (each is recalled on the server). For a
     * virtual-service sale the orders open in that sale's screen.
     */
    public void importOrders(String orderType, List<ViolationOrderListResponse.ResultBean> list) {
        // Only ticked orders are recalled, whatever list the caller passes. Each recall sends the
        // order code, the till and the session uid.
        List<Observable<?>> recalls = new ArrayList<>();
        for (ViolationOrderListResponse.ResultBean bean : list) {
            if (!bean.isSelect()) {
                continue;
            }
            Map<String, String> map = new HashMap<>();
            map.put("bdealcode", bean.getBdealcode());
            map.put("posid", posId);
            map.put("uid", PosSession.INSTANCE.getUid());
            recalls.add(api.postFormBill(ApiPaths.RECALL_ORDER, map).compose(handleEverythingResult(true)));
        }
        // With nothing ticked it returns silently, without a toast.
        if (recalls.isEmpty()) {
            return;
        }
        // concat runs the recalls one after another, and toList waits for all of them. The first
        // failure stops the rest and shows its message; recalls already done are not undone here.
        addDisposable(Observable.concat(recalls).toList().subscribe(results -> {
            getView().showToast("违规单已调入");
            // An empty orderType stays on the current screen; otherwise that route opens before
            // the cart reload.
            if (!TextUtils.isEmpty(orderType)) {
                Router.getInstance().build(orderType).navigation(getView().provideContext());
            }
            EventBusHelper.post(new QueryShopEvent());
            getView().syncSale();
        }, throwable -> getView().showToast(throwable.getMessage())));
    }
}
