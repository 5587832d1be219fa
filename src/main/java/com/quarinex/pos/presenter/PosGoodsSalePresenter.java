/*
 * Drives the sale screen's start-up chain. If the session has no till id, the device is registered
 * first, then the cashier's permissions are loaded, then the sale's system parameters, and only
 * then does the view's init() run; each step starts the next from its callbacks, failures
 * included, except a failed registration, which closes the screen. Permissions and parameters are
 * stored in SpHelper for other screens to read. The presenter also holds the sale's member and the
 * last recalled uid: suspendSale clears both, and saleBundle passes the member on at settle.
 * Cart-scoped requests share the same four identifying keys as the cart list presenter.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosGiftSaleResponse;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.util.MacUtils;
import com.quarinex.pos.util.OrderUtil;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.router.Router;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;
import session.PosSession;
import sign.SignUtil;
import storage.SpHelper;

/**
 * Presenter of the goods sale screen (PosProductSaleActivity): registers the till, loads the
 * cashier's permissions and the sale's system parameters, keeps the sale's member, suspends and
 * recalls sales, reprints tickets and, on settle, hands out gifts or goes to the cashier.
 */
public class PosGoodsSalePresenter extends BSBasePresenterImpl<PosGoodsSaleContract.View> implements PosGoodsSaleContract.Presenter {

    /**
     * Used directly for the suspend, recall, gift and reprint requests.
     */
    private final PosApi api = ServiceFactory.create(PosApi.class);
    /**
     * Performs registration, the permission query and the system parameter query; its callbacks
     * advance the start-up chain.
     */
    private final CommonPresenter commonPresenter = new CommonPresenter();

    /** The member of the current sale, or null for a sale without member. */
    private MemberLoginInfo memberInfo;
    /** The phone (or made-up uid) of a sale without member. */
    private String cellPhone;
    /** The uid of the sale recalled or bound last (suspended sale, member). */
    private String suspendListBean;

    // ---------------------------------------------------------------- start of the screen

    /**
     * Registers the till (once per session), then loads the permissions and the system
     * parameters; the view's init starts the sale after that.
     */
    @Override
    public void getSystemParams() {
        // Registration stores a till id in PosSession, so later calls in the same session skip it
        // and go straight to the permissions.
        if (TextUtils.isEmpty(PosSession.INSTANCE.getPosId())) {
            registerDevice();
        } else {
            getOperation();
        }
    }

    private void registerDevice() {
        // The till is registered under this device's MAC address.
        commonPresenter.registerDevice(MacUtils.getMacAddress(getView().provideContext()), new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                RegisterDeviceModel model = (RegisterDeviceModel) data;
                // The returned macCode becomes the session's till id and companyCode its company
                // id, before the chain continues.
                PosSession.INSTANCE.setPosId(model.getMacCode());
                PosSession.INSTANCE.setCompanyId(model.getCompanyCode());
                getOperation();
            }

            @Override
            public void onFail(String errorMessage) {
                // The callback can arrive after the screen is gone, hence the check. Without a
                // till id the sale cannot run, so the screen closes.
                if (isViewAttached()) {
                    getView().showToast(errorMessage);
                    getView().finishActivity();
                }
            }
        });
    }

    /** The cashier's POS permissions, each kept as a flag the screens read. */
    @Override
    public void getOperation() {
        commonPresenter.queryEmployeePermission(new CommonContract.OperationCallback() {
            @Override
            public void onSuccess(Object data) {
                // All five flags are cleared before the loop, so a permission removed on the
                // server does not stay on from an earlier load.
                SpHelper.putBoolean("yjfzp", false);
                SpHelper.putBoolean("dpzk", false);
                SpHelper.putBoolean("zdzk", false);
                SpHelper.putBoolean("QCCX", false);
                SpHelper.putBoolean("HFCX", false);
                EmployeePosOperationResponse response = (EmployeePosOperationResponse) data;
                // A missing result or operation list leaves all five flags false.
                if (response != null && response.getResult() != null && response.getResult().getOpertion() != null) {
                    for (EmployeePosOperationResponse.ResultBean.OpertionBean operation : response.getResult().getOpertion()) {
                        String key = operation.getOperKey();
                        // Keys are compared case-sensitively, exactly as written here. For
                        // example, keys ["ZDZK", "dpzk"] turn on zdzk and dpzk and leave the other
                        // three false.
                        if (TextUtils.equals("YJFZP", key)) {
                            SpHelper.putBoolean("yjfzp", true);
                        } else if (TextUtils.equals("dpzk", key)) {
                            SpHelper.putBoolean("dpzk", true);
                        } else if (TextUtils.equals("ZDZK", key)) {
                            SpHelper.putBoolean("zdzk", true);
                        } else if (TextUtils.equals("QCCX", key)) {
                            SpHelper.putBoolean("QCCX", true);
                        } else if (TextUtils.equals("HFCX", key)) {
                            SpHelper.putBoolean("HFCX", true);
                        }
                    }
                }
                // The parameters load whether or not the permissions did, so the view always
                // reaches init().
                loadSaleParams();
            }

            @Override
            public void onFail(String message) {
                if (isViewAttached()) {
                    // The flags are not reset on failure, so the values stored by an earlier load
                    // stay in force.
                    getView().showToast(message);
                }
                loadSaleParams();
            }
        });
    }

    private void loadSaleParams() {
        // All nine codes are asked for in a single request as one comma-joined string.
        commonPresenter.querySystemParams("LASTSALEMAN,BILLMUSTINPUTSALEMAN,MANUALDISQUOTACHECK,POSSALEMANSTORECONTROL,"
                + "MEMBERSMUSTSCANCODE,HANDREBATECAUSEINPUTMODE,ISPOINTS,MAXMONEY,MAXAMOUNT", new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                @SuppressWarnings("unchecked")
                ArrayList<SystemParamsInfo> params = (ArrayList<SystemParamsInfo>) data;
                // Codes missing from the reply keep their stored value, and codes not listed here
                // are ignored.
                for (SystemParamsInfo info : params) {
                    String code = info.getParamCode();
                    String value = info.getParamValue();
                    if (TextUtils.equals("LASTSALEMAN", code)) {
                        SpHelper.putString("lastsaleman", value);
                    } else if (TextUtils.equals("BILLMUSTINPUTSALEMAN", code)) {
                        SpHelper.putString("mustInput", value);
                    } else if (TextUtils.equals("MANUALDISQUOTACHECK", code)) {
                        SpHelper.putString("handcheck", value);
                    } else if (TextUtils.equals("POSSALEMANSTORECONTROL", code)) {
                        SpHelper.putString("possalemanstorecontrol", value);
                    } else if (TextUtils.equals("MEMBERSMUSTSCANCODE", code)) {
                        SpHelper.putString("membersmustscancode", value);
                    } else if (TextUtils.equals("HANDREBATECAUSEINPUTMODE", code)) {
                        SpHelper.putString("handrebatecauseinputmode", value);
                    } else if (TextUtils.equals("ISPOINTS", code)) {
                        SpHelper.putString("ispoints", value);
                    } else if (TextUtils.equals("MAXMONEY", code)) {
                        SpHelper.putString("maxMoney", value);
                    } else if (TextUtils.equals("MAXAMOUNT", code)) {
                        SpHelper.putString("maxAmount", value);
                    }
                }
                if (isViewAttached()) {
                    getView().init();
                }
            }

            @Override
            public void onFail(String message) {
                // The sale can run on the stored (or default) parameters.
                if (isViewAttached()) {
                    getView().init();
                }
            }

            @Override
            public void onResult(boolean result) {
                // A false result also starts the sale, on the stored parameters.
                if (!result && isViewAttached()) {
                    getView().init();
                }
            }
        });
    }

    /** Whether the last salesman is kept for the next sale (system parameter LASTSALEMAN = 1). */
    public boolean isUse() {
        // Only the exact stored value "1" counts, so a missing value or any other value means
        // false.
        return TextUtils.equals("1", SpHelper.getString("lastsaleman"));
    }

    @Override
    public void getShopList() {
        // Passes this presenter with true. Success tells the view the shop list is ready and
        // failure does nothing; the lambdas return Unit because the callee is Kotlin.
        new PromotionPresenter().checkShopList(this, true, () -> {
            getView().getShopListSuccess();
            return kotlin.Unit.INSTANCE;
        }, () -> kotlin.Unit.INSTANCE);
    }

    // ---------------------------------------------------------------- member of the sale

    @Override
    public void setMemberInfo(MemberLoginInfo memberInfo) {
        this.memberInfo = memberInfo;
    }

    /**
     * Alias of setMemberInfo, kept for callers that use this name.
     */
    public void setResultResponse(MemberLoginInfo memberInfo) {
        setMemberInfo(memberInfo);
    }

    public MemberLoginInfo getResultResponse() {
        return memberInfo;
    }

    /** Keeps the member logged in from the function menu for the sale. */
    public void saveMemberInfo(MemberLoginInfo memberInfo) {
        // Also records the member's uid as the last bound uid; a null member leaves that uid
        // unchanged.
        setMemberInfo(memberInfo);
        if (memberInfo != null) {
            setSuspendListBean(memberInfo.getUid());
        }
    }

    public MemberLoginInfo getMemberInfo() {
        return memberInfo;
    }

    public void setCellPhone(String cellPhone) {
        this.cellPhone = cellPhone;
    }

    public String getCellPhone() {
        return cellPhone;
    }

    @Override
    public void loadMember(String uid, String posId, String companyId, String memberCode) {
        queryMember(memberCode);
    }

    @Override
    public void clearMember() {
        // Only the member is cleared; cellPhone and the last recalled uid stay set.
        memberInfo = null;
    }

    /** Looks a member up and shows the result on the sale. */
    @Override
    public void queryMember(String keyword) {
        new PromotionPresenter().queryMemberInfo(null, keyword, this, result -> {
            // Any result other than a success is shown as no member for the keyword, while request
            // errors show only a toast.
            if (result instanceof MemberInfoResult.MemberInfoSuccess) {
                MemberLoginInfo info = ((MemberInfoResult.MemberInfoSuccess) result).getModel();
                getView().showMemberInfo(info, keyword);
            } else {
                getView().showMemberInfo(null, keyword);
            }
            return kotlin.Unit.INSTANCE;
        }, message -> {
            getView().showToast(message);
            return kotlin.Unit.INSTANCE;
        });
    }

    public String getSuspendListBean() {
        return suspendListBean;
    }

    public void setSuspendListBean(String suspendListBean) {
        this.suspendListBean = suspendListBean;
    }

    public void showSaleError(String error) {
        getView().showToast(error);
    }

    // ---------------------------------------------------------------- suspend and recall (挂单/调单)

    /** 调单: the suspended sales of this till; the view picks one. */
    public void orderAdjust() {
        // Same as loadSuspendList; the view picks the sale from the list it shows.
        loadSuspendList();
    }

    @SuppressLint("CheckResult")
    @Override
    public void loadSuspendList() {
        // The list is scoped by tenant, store and till, so only this till's suspended sales come
        // back.
        addDisposable(api.getDiaoDan(ApiPaths.DIAODAN_LIST,
                BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum(),
                PosUtils.getPosSettingModel().getDeptCode(),
                PosSession.INSTANCE.getPosId())
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    DiaoDanResponse data = entity.getData();
                    // A missing body reaches the view as a null list.
                    getView().showSuspendList(data == null ? null : data.getSuspendList());
                }, throwable -> getView().showToast(throwable.getMessage())));
    }

    /** 挂单: keeps the current cart on the server and starts a new sale. */
    public void suspendSale() {
        Map<String, String> map = cartParams();
        // The cashier is sent as the login's code along with the cart keys.
        map.put("cashier", BSInternal.getInstance().getLsLoginInfoModel().getCode());
        addDisposable(api.postFormOrder(ApiPaths.SUSPEND_ORDER, map)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    getView().showToast("挂单成功");
                    // The member and the recalled uid are cleared, so the next sale starts without
                    // them.
                    memberInfo = null;
                    suspendListBean = null;
                    getView().showLoading();
                }, throwable -> getView().showToast(throwable.getMessage())));
    }

    // ---------------------------------------------------------------- settle

    /**
     * Settle: the gifts the cart earns are asked for; with gifts the gift handout opens, else the
     * cashier.
     */
    @Override
    public void getGiftInfo() {
        addDisposable(api.getGiftSale(ApiPaths.GIFT_SALE, cartParams())
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    PosGiftSaleResponse gifts = entity.getData();
                    // Gifts count only when the rule list is present and not empty; otherwise
                    // payment goes straight to the cashier screen.
                    if (gifts != null && gifts.getResult() != null && gifts.getResult().getRuleList() != null
                            && !gifts.getResult().getRuleList().isEmpty()) {
                        Bundle bundle = saleBundle();
                        // The gift screen receives the same sale keys as the cashier screen, plus
                        // the gift rules.
                        bundle.putSerializable("giftSale", gifts);
                        Router.getInstance().build("goodgiftdistributionsselect").with(bundle).navigation(getView().provideContext());
                    } else {
                        Router.getInstance().build("productcashier").with(saleBundle()).navigation(getView().provideContext());
                    }
                }, throwable -> getView().showToast(throwable.getMessage())));
    }

    /**
     * Holds the keys the gift and cashier screens use to continue this sale; memberinfo is null
     * for a sale without a member.
     */
    private Bundle saleBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("uid", PosSession.INSTANCE.getUid());
        bundle.putString("posid", PosSession.INSTANCE.getPosId());
        bundle.putString("companyid", PosSession.INSTANCE.getCompanyId());
        bundle.putSerializable("memberinfo", memberInfo);
        return bundle;
    }

    // ---------------------------------------------------------------- reprint (重打小票)

    /**
     * Reprints the ticket of a bill: its print text for the template is fetched and printed.
     */
    public void queryBill(String billNumber, String owner, String tempCode, String url) {
        if (TextUtils.isEmpty(billNumber)) {
            getView().showToast("请输入订单号");
            return;
        }
        // One timestamp is used for both the signed map and the request, so the signature covers
        // the same time the request carries.
        String timestamp = OrderUtil.getCurrentTime();
        // Only these four fields are signed; owner, template and the mode fields are sent in the
        // request but are not part of the sign.
        Map<String, String> map = new HashMap<>();
        map.put("platformNum", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("billNumber", billNumber);
        map.put("deptCode", PosUtils.getPosSettingModel().getDeptCode());
        map.put("timestamp", timestamp);
        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setBillNumber(billNumber);
        request.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
        // An empty owner falls back to "ztxx".
        request.setOwner(TextUtils.isEmpty(owner) ? "ztxx" : owner);
        request.setBillMode("3");
        request.setSaleTag(0);
        request.setOverType(1);
        request.setTempCode(tempCode);
        request.setTimestamp(timestamp);
        request.setSign(SignUtil.sign(map));
        // The endpoint is the url passed in, so the caller decides which service prints the
        // ticket.
        addDisposable(api.getPrepaidCardText(url, request)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // Printing runs only on a non-empty print text; a missing content, result or
                    // text shows a toast.
                    if (entity.getContent() != null && entity.getContent().getResult() != null
                            && !TextUtils.isEmpty(entity.getContent().getResult().getPrintText())) {
                        PosUtils.printText(getView().provideContext(), entity.getContent().getResult().getPrintText());
                    } else {
                        getView().showToast("未获取到小票内容");
                    }
                }, throwable -> getView().showToast(throwable.getMessage())));
    }

    /**
     * The same four keys as in the cart list presenter, built fresh on each call.
     */
    private Map<String, String> cartParams() {
        Map<String, String> map = new HashMap<>();
        map.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        map.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        map.put("posid", PosSession.INSTANCE.getPosId());
        map.put("uid", PosSession.INSTANCE.getUid());
        return map;
    }
}
