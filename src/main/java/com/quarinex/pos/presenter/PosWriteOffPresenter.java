/*
 * Runs the service write-off: a member lookup chained to a query of that member's usable services,
 * then local editing of the chosen uses, a submit and a printed ticket. The usables list lives
 * only here; the detail screen's result comes back through updateItem, and refreshes hand the list
 * out as a copy. getOrderNumber must run before searchMember and submit, since both send
 * orderNumber. submit must succeed before getPrinteText, which prints lastWriteOffCode, and a
 * successful submit clears the list and draws a fresh number.
 */
package com.quarinex.pos.presenter;

import android.text.TextUtils;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosSettingModel;
import com.quarinex.pos.model.PosWriteOffModel;
import com.quarinex.pos.model.PosWriteOffRequest;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.util.PosUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import callback.DataCallback;
import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import storage.SpHelper;

/**
 * 服务核销: finds the member (mobile, card or uid in the first field), lists the member's bought
 * services (filtered by the product name or code in the second), keeps the uses the cashier
 * chooses per item, submits them, and prints the write-off ticket.
 */
public class PosWriteOffPresenter extends BaseRecyclerRefreshPresenter<PosWriteOffContract.View, PosWriteOffModel.UsableListBean> {

    private final PosApi api = ServiceFactory.create(PosApi.class);
    private final CommonPresenter commonPresenter = new CommonPresenter();
    /**
     * The member's usable services as last queried or edited. The list rows follow this order,
     * which updateItem relies on when it replaces by position.
     */
    private final List<PosWriteOffModel.UsableListBean> usables = new ArrayList<>();
    /**
     * Set by a successful lookup; submit refuses to run while it is null.
     */
    private MemberLoginInfo member;
    /**
     * Null until getOrderNumber is called.
     */
    private String orderNumber;
    /**
     * The code the server returned for the last successful submit, or orderNumber when it returned
     * no data. getPrinteText prints this code.
     */
    private String lastWriteOffCode;

    @Override
    public boolean isEnableRefresh() {
        return false;
    }

    /** A new write-off number for this till (HX + date and time). */
    public void getOrderNumber() {
        // The pattern gives 17 digits after HX, 19 characters in all.
        orderNumber = "HX" + new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.CHINA).format(new Date());
    }

    public String getOrderNumberValue() {
        return orderNumber;
    }

    /** LASTSALEMAN: "1" keeps the salesman of the last write-off. */
    public void getSystemParams() {
        commonPresenter.querySystemParams("LASTSALEMAN", new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                // Defaults to not keeping the salesman. If several LASTSALEMAN rows come back, the
                // last one decides.
                boolean keep = false;
                // The callback data is expected as a list of SystemParamsInfo.
                for (Object o : (List<?>) data) {
                    SystemParamsInfo info = (SystemParamsInfo) o;
                    if (TextUtils.equals("LASTSALEMAN", info.getParamCode())) {
                        keep = TextUtils.equals("1", info.getParamValue());
                    }
                }
                if (isViewAttached()) {
                    getView().setUseSalesMan(keep);
                }
            }

            @Override
            public void onFail(String message) {
                if (isViewAttached()) {
                    // A failed query falls back to not keeping the salesman.
                    getView().setUseSalesMan(false);
                }
            }
        });
    }

    public void searchMember(String memberKey, String nameOrCode) {
        // Both memberKey and nameOrCode must be non-null, since both are trimmed before any check.
        if (TextUtils.isEmpty(memberKey.trim())) {
            showToast("请输入会员手机号/卡号");
            return;
        }
        // A blank second field becomes null, so the service query is not filtered by product.
        final String filter = TextUtils.isEmpty(nameOrCode.trim()) ? null : nameOrCode.trim();
        addDisposable(api.memberLogin(ApiPaths.MEMBER_LOGIN, PromotionPresenter.memberParams(memberKey.trim()))
                .compose(handleEverythingResult(true))
                .flatMap(entity -> {
                    // The member is stored and shown before the service query runs, so it stays
                    // set even if that query fails.
                    member = entity.getContent().getResult();
                    if (isViewAttached()) {
                        getView().showMemberInfo(member);
                    }
                    // Runs only after the member lookup succeeds. A failure here ends in the same
                    // error handler as a failed lookup.
                    return api.queryWriteOffBySale(ApiPaths.WRITE_OFF_QUERY, orderNumber, member.getUid(), filter)
                            .compose(handleEverythingResult(true));
                })
                .subscribe(entity -> {
                    // The list is replaced, not merged, so a new search drops any uses chosen on
                    // the earlier services.
                    usables.clear();
                    if (entity.getData() != null && entity.getData().getUsableList() != null) {
                        usables.addAll(entity.getData().getUsableList());
                    }
                    if (usables.isEmpty()) {
                        showToast("暂无可核销的服务项目");
                    }
                    // Refreshes even when the list is empty, so the earlier rows disappear.
                    onRefresh();
                }, throwable -> handleThrowableMessage(throwable, "查询失败")));
    }

    @Override
    public void onRefresh(DataCallback<PosWriteOffModel.UsableListBean> callback) {
        callback.onSuccess(new ArrayList<>(usables));
    }

    /**
     * Also drops any chosen uses. orderNumber is kept.
     */
    public void clearMember() {
        member = null;
        usables.clear();
        onRefresh();
    }

    public void onSaleManChanged() {
        if (isViewAttached()) {
            getView().refreshSaleMan();
        }
    }

    /** The detail screen's edited service goes back into its row. */
    public void updateItem(PosWriteOffModel.UsableListBean bean, int position) {
        // A null bean or an out-of-range position is ignored, such as a position from before the
        // list changed.
        if (bean == null || position < 0 || position >= usables.size()) {
            return;
        }
        usables.set(position, bean);
        onRefresh();
    }

    /** The uses chosen over all services, as the submit sends them. */
    public List<PosWriteOffRequest.Item> chosenItems() {
        List<PosWriteOffRequest.Item> items = new ArrayList<>();
        for (PosWriteOffModel.UsableListBean usable : usables) {
            if (usable.getItemList() == null) {
                continue;
            }
            for (PosWriteOffModel.UsableListBean.ItemListBean item : usable.getItemList()) {
                // A ticked item with a count of 0 is left out. Example: ticked items at 2 and 0
                // uses give one request item.
                if (item.isSelect() && item.getCount() > 0) {
                    items.add(new PosWriteOffRequest.Item(usable.getOrderCode(), usable.getProductCode(),
                            item.getItemCode(), item.getCount(), item.getSaleManId()));
                }
            }
        }
        return items;
    }

    public void submit() {
        if (member == null) {
            showToast("请先查询会员");
            return;
        }
        List<PosWriteOffRequest.Item> items = chosenItems();
        if (items.isEmpty()) {
            showToast("请选择核销项目");
            return;
        }
        // The store comes from the till's settings and the salesman code from the saved
        // sale_code_0 entry, not from the items' own salesman ids.
        PosSettingModel setting = PosUtils.getPosSettingModel();
        PosWriteOffRequest request = new PosWriteOffRequest();
        request.setSaleCode(orderNumber);
        request.setUid(member.getUid());
        request.setDeptCode(setting.getDeptCode());
        request.setCashierCode(BSInternal.getInstance().getLsLoginInfoModel().getCode());
        request.setSaleManCode(SpHelper.getString("sale_code_0"));
        request.setItems(items);
        addDisposable(api.submitWriteOff(ApiPaths.WRITE_OFF_SUBMIT, request)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // Falls back to orderNumber when the server sends no data, so printing has a
                    // code either way.
                    lastWriteOffCode = entity.getData() == null ? orderNumber : String.valueOf(entity.getData());
                    showToast("核销成功");
                    usables.clear();
                    onRefresh();
                    // Must come after lastWriteOffCode may have been taken from orderNumber, since
                    // it replaces that number.
                    getOrderNumber();
                    if (isViewAttached()) {
                        // The view then decides whether getPrinteText is called.
                        getView().handlePrintSetting();
                    }
                }, throwable -> handleThrowableMessage(throwable, "核销失败")));
    }

    /** Prints the ticket of the last write-off, as many times as the POS settings say. */
    public void getPrinteText() {
        PosSettingModel setting = PosUtils.getPosSettingModel();
        PosWriteOffPrintRequest request = new PosWriteOffPrintRequest();
        request.setWriteOffCode(lastWriteOffCode);
        request.setDeptCode(setting.getDeptCode());
        request.setTemplateCode(setting.getServiceTemplateCode());
        addDisposable(api.printWriteOff(ApiPaths.WRITE_OFF_PRINT, request)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    if (entity.getContent() != null && isViewAttached()) {
                        // A print count of 0 or less still prints one copy.
                        int copies = Math.max(1, setting.getPrintCount());
                        for (int i = 0; i < copies; i++) {
                            PosUtils.printText(getView().provideContext(), entity.getContent().getResult());
                        }
                    }
                    // Finish is reported even when no content came back, and also on failure
                    // below, so the view always hears that printing ended.
                    if (isViewAttached()) {
                        getView().getPrinteTextFinish();
                    }
                }, throwable -> {
                    handleThrowableMessage(throwable, "打印失败");
                    if (isViewAttached()) {
                        getView().getPrinteTextFinish();
                    }
                }));
    }
}
