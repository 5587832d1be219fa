/*
 * Drives the product return screen: it queries suspended bills, registers the device, loads the
 * employee's operation permissions and the system parameters into SpHelper, binds a member to a
 * bill and fetches receipt print text. Requests go through a PosApi built by ServiceFactory or
 * through a CommonPresenter, and results either reach the attached View or are stored in SpHelper.
 * A successful registerDevice calls getOperation, whose success calls getSystemParams, so one call
 * refreshes device, permission flags and parameters in that order. isOpen and isUse read back
 * values that getSystemParams writes.
 */
package com.quarinex.pos.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import storage.SpHelper;

import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BApiDataEntity4;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.pos.model.DiaoDanResponse;
import com.quarinex.pos.model.EmployeePosOperationResponse;
import com.quarinex.pos.model.GetPrintTextRequest;
import com.quarinex.pos.model.MemberLoginInfo;
import com.quarinex.pos.model.PosPrintPrepaidCardText;
import com.quarinex.pos.model.PosPrintPrintPrepaidCardTextResult;
import com.quarinex.pos.model.RegisterDeviceModel;
import com.quarinex.pos.model.SystemParamsInfo;
import com.quarinex.pos.model.UpdateUidModel;
import com.quarinex.pos.util.MacUtils;
import com.quarinex.pos.util.PosUtils;

import network.ServiceFactory;
import sign.SignUtil;
import pos.api.PosApi;
import pos.api.ApiPaths;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PosProductReturnPresenter extends BSBasePresenterImpl<PosProductReturnContract.View> implements PosProductReturnContract.ReturnActions {

    /**
     * API service created with the presenter and used by the suspend-list, member, print-text and
     * uid requests below.
     */
    private PosApi posApi = ServiceFactory.create(PosApi.class);
    /**
     * Runs the device registration, permission and system-parameter queries for this presenter and
     * reports through the callbacks passed to it.
     */
    private CommonPresenter commonPresenter  = new CommonPresenter();


    @SuppressLint("CheckResult")
    @Override
    public void querySuspendList(String billNumber) {
        // Platform number comes from the login info and department code from the POS settings; the
        // bill number narrows the suspended-bill list.
        posApi.getDiaoDan(ApiPaths.DIAODAN_LIST,  BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum(),PosUtils.getPosSettingModel().getDeptCode(),billNumber)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<DiaoDanResponse>>() {
                    @Override
                    public void accept(BApiDataEntity4<DiaoDanResponse> result) throws Exception {
                        // A null data object, a null list and an empty list all end in the same
                        // toast instead of an empty list on screen.
                        if(result.getData()==null || result.getData().getSuspendList()==null || result.getData().getSuspendList().size()<=0) {
                            getView().showToast("未获取到调单列表");
                        }else {
                            getView().showSuspendList(result.getData().getSuspendList());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are printed to the log only; the view receives no message for
                        // them.
                        throwable.printStackTrace();
                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void registerDevice() {
        // The device is identified by the MAC address read through the view's context.
        commonPresenter.registerDevice(MacUtils.getMacAddress(getView().provideContext()),new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                getView().showRegisterDevice((RegisterDeviceModel) data);
                // Registration success starts the permission load, which in turn loads the system
                // parameters.
                getOperation();

            }

            @Override
            public void onFail(String errorMessage) {
                getView().showToast(errorMessage);
            }
        });
    }

    @Override
    public void getOperation() {
        commonPresenter.queryEmployeePermission(new CommonContract.OperationCallback() {
            @Override
            public void onSuccess(Object data) {
                EmployeePosOperationResponse response = (EmployeePosOperationResponse)data;

                // All six flags are reset to false first, so a permission absent from this
                // response does not stay enabled from an earlier load; a null or empty operation
                // list leaves all six false.
                SpHelper.putBoolean("yjfzp",false);
                SpHelper.putBoolean("dpzk",false);
                SpHelper.putBoolean("zdzk",false);
                SpHelper.putBoolean("QCCX",false);
                SpHelper.putBoolean("HFCX",false);
                SpHelper.putBoolean("ytsh",false);


                if(response.getResult().getOpertion()!=null&&response.getResult().getOpertion().size()>0){
                    for(EmployeePosOperationResponse.ResultBean.OpertionBean operation:response.getResult().getOpertion()){
                        // Keys are compared case-sensitively against mixed spellings: the server
                        // key YJFZP is stored as yjfzp and ZDZK as zdzk, while dpzk and ytsh must
                        // arrive in lower case and QCCX and HFCX in upper case to match.
                        if( TextUtils.equals("YJFZP",operation.getOperKey())){
                            SpHelper.putBoolean("yjfzp",true);
                        }else if( TextUtils.equals("dpzk",operation.getOperKey())){
                            SpHelper.putBoolean("dpzk",true);
                        }else if( TextUtils.equals("ZDZK",operation.getOperKey())){
                            SpHelper.putBoolean("zdzk",true);
                        }else if( TextUtils.equals("QCCX",operation.getOperKey())){
                            SpHelper.putBoolean("QCCX",true);
                        }else if( TextUtils.equals("HFCX",operation.getOperKey())){
                            SpHelper.putBoolean("HFCX",true);
                        }else if( TextUtils.equals("ytsh",operation.getOperKey())){
                            SpHelper.putBoolean("ytsh",true);
                        }
                    }
                }


                // Runs only after the permission flags are stored, keeping the two loads in
                // sequence.
                getSystemParams();

            }

        });
    }

    @Override
    public void getSystemParams() {

        // Requests eleven parameter codes as one comma-separated string; the loop below has one
        // branch per code.
        commonPresenter.querySystemParams("LASTSALEMAN,ISNOORDERRETURN,BILLMUSTINPUTSALEMAN,MANUALDISQUOTACHECK,IDENTITYCHECKOFINTEGRAL,IDENTITYCHECKOFCOUPONS,POSSALEMANSTORECONTROL,MEMBERSMUSTSCANCODE,HANDREBATECAUSEINPUTMODE,POSBACKCASHISFORCEUNREFUND,POSRETURNBYBILLCANPRECARRYRETURN", new CommonContract.CommonCallback() {
            @Override
            public void onSuccess(Object data) {
                ArrayList<SystemParamsInfo> systemParamsInfo = (ArrayList<SystemParamsInfo>)data;
                // Only this flag is reset before the loop, so a missing
                // POSRETURNBYBILLCANPRECARRYRETURN reads as false, while the string values below
                // keep whatever was stored before if their code is absent.
                SpHelper.putBoolean("POSRETURNBYBILLCANPRECARRYRETURN",false);
                for(SystemParamsInfo paramsInfo :systemParamsInfo){
                    if(TextUtils.equals("LASTSALEMAN" ,paramsInfo.getParamCode())){
                        // Stored under a lower-case key that isUse reads back.
                        SpHelper.putString("lastsaleman",paramsInfo.getParamValue());

                    }else if(TextUtils.equals("ISNOORDERRETURN" ,paramsInfo.getParamCode())){
                        // Stored under the key isOpen, which the isOpen method compares with "1".
                        SpHelper.putString("isOpen",paramsInfo.getParamValue());

                    }else if(TextUtils.equals("BILLMUSTINPUTSALEMAN" ,paramsInfo.getParamCode())){
                        SpHelper.putString("mustInput",paramsInfo.getParamValue());

                    }else if(TextUtils.equals("MANUALDISQUOTACHECK" ,paramsInfo.getParamCode())){
                        SpHelper.putString("handcheck",paramsInfo.getParamValue());

                    }else if(TextUtils.equals("POSSALEMANSTORECONTROL" ,paramsInfo.getParamCode())){
                        SpHelper.putString("possalemanstorecontrol",paramsInfo.getParamValue());

                    }else if(TextUtils.equals("MEMBERSMUSTSCANCODE" ,paramsInfo.getParamCode())){
                        SpHelper.putString("membersmustscancode",paramsInfo.getParamValue());

                    }else if(TextUtils.equals("HANDREBATECAUSEINPUTMODE" ,paramsInfo.getParamCode())){
                        SpHelper.putString("handrebatecauseinputmode",paramsInfo.getParamValue());

                    }else if(TextUtils.equals("POSBACKCASHISFORCEUNREFUND" ,paramsInfo.getParamCode())){
                        if(isViewAttached()) {
                            // Not stored; "0" shows the open state as true and any other value as
                            // false, and this is the only branch that checks the view is attached
                            // before using it.
                            getView().showOpenState(TextUtils.equals(paramsInfo.getParamValue(),"0")?true:false);
                        }
                    }else if(TextUtils.equals("IDENTITYCHECKOFINTEGRAL" ,paramsInfo.getParamCode())){
                        SpHelper.putString("identitycheckofintegral",paramsInfo.getParamValue());
                    }else if(TextUtils.equals("IDENTITYCHECKOFCOUPONS" ,paramsInfo.getParamCode())){
                        SpHelper.putString("identitycheckofcoupons",paramsInfo.getParamValue());
                    }else if(TextUtils.equals("POSRETURNBYBILLCANPRECARRYRETURN" ,paramsInfo.getParamCode())){
                        // "1" stores true; any other value stores false.
                        SpHelper.putBoolean("POSRETURNBYBILLCANPRECARRYRETURN",TextUtils.equals(paramsInfo.getParamValue(),"1")?true:false);

                    }
                }

            }
        });
    }


    /**
     * True only when the ISNOORDERRETURN value stored by getSystemParams is exactly "1"; before
     * that call the result depends on what SpHelper already holds.
     */
    public boolean isOpen(){
        return  TextUtils.equals(SpHelper.getString("isOpen"),"1")?true :false;
    }


    /**
     * True only when the stored LASTSALEMAN value is exactly "1".
     */
    public boolean isUse(){
        return  TextUtils.equals(SpHelper.getString("lastsaleman"),"1")?true :false;
    }

    @SuppressLint("CheckResult")
    @Override
    public void uploadMember(String billNumber, MemberLoginInfo memberLoginInfo, String mobileNumber) {

        // With a member, the uid is the member's uid and the name is the first non-empty of real
        // name, mobile number and uid, else ""; a member with no real name but a mobile number is
        // sent under that number. Without a member, the mobile number serves as both uid and name.
        String uid;
        String name;
        if(memberLoginInfo !=null){
             uid = memberLoginInfo.getUid();
             name = !TextUtils.isEmpty(memberLoginInfo.getReal_name())?memberLoginInfo.getReal_name():!TextUtils.isEmpty(memberLoginInfo.getMobile_num())?memberLoginInfo.getMobile_num():!TextUtils.isEmpty(memberLoginInfo.getUid())?memberLoginInfo.getUid():"";
        }else{
            uid = mobileNumber;
            name = mobileNumber;
        }


        // Success shows the update as done without reading the response body; an error is shown as
        // a toast with the throwable's message.
        posApi.checkCellphone(ApiPaths.CHECK_CELLPHONE, BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum(),PosUtils.getPosSettingModel().getDeptCode(),billNumber,uid,name)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4>() {
                    @Override
                    public void accept(BApiDataEntity4 result) throws Exception {
                        getView().showUpdateSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });

    }

    @SuppressLint("CheckResult")
    @Override
    public void printReceipt(String billNumber) {
        // One timestamp string goes into both the signed map and the request, so the signature
        // covers the value actually sent.
        String tt = System.currentTimeMillis() + "";
        // The sign is computed from this map, not from the request object, so the map repeats the
        // request fields as strings; a field changed in one should be changed in the other to keep
        // the sign matching the sent values.
        Map<String, String> params = new HashMap<>();
        params.put("billNumber", billNumber);
        params.put("platformNum", BSInternal.getInstance().getLsLoginInfoModel() != null ? BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum() : "");
        params.put("saleTag", "1");
        params.put("deptCode", PosUtils.getPosSettingModel().getDeptCode());
        params.put("overType", "1");
        params.put("owner", "ztxx");
        params.put("billMode", "3");
        params.put("timestamp", tt);
        params.put("tempCode", PosUtils.getPosSettingModel().getProductTemplateCode());


        GetPrintTextRequest request = new GetPrintTextRequest();
        request.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setBillNumber(billNumber);
        request.setSaleTag(1);
        request.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setOverType(1);
        request.setOwner("ztxx");
        request.setBillMode("3");
        request.setTimestamp(tt);
        request.setTempCode(PosUtils.getPosSettingModel().getProductTemplateCode());
        request.setSign(SignUtil.sign(params));

        // The mapping step turns an unsuccessful result or a null content into a KResultException
        // carrying the result's code and message, which ends up in the error consumer and is shown
        // through showErrorMessage.
        posApi.getPrepaidCardText(ApiPaths.PREPAID_CARD_TEXT, request)
                .compose(handleEverythingResult(true))
                .map(new Function<BaseAppEntity<PosPrintPrepaidCardText>, PosPrintPrintPrepaidCardTextResult>() {
                    @Override
                    public PosPrintPrintPrepaidCardTextResult apply(BaseAppEntity<PosPrintPrepaidCardText> result) throws Exception {
                        if (!result.isSuccessful() || result.getContent() == null) {
                            throw new KResultException(result.getCode(), result.getMessage());
                        }
                        return result.getContent().getResult();
                    }
                })
                .subscribe(new Consumer<PosPrintPrintPrepaidCardTextResult>() {
                    @Override
                    public void accept(PosPrintPrintPrepaidCardTextResult result) throws Exception {
                        // A result with empty print text is reported as an error rather than
                        // passed on as an empty receipt.
                        if(!TextUtils.isEmpty(result.getPrintText())){
                            getView().showPrintText(result.getPrintText());
                        }else{
                            getView().showErrorMessage("获取打印内容失败");
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showErrorMessage(throwable.getMessage());
                    }
                });
    }

    /**
     * memberLoginInfo is dereferenced without a null check, so callers must pass a member; uid is
     * sent as the old member and memberLoginInfo's uid as the new one.
     */
    @Override
    public void updateUid(String billNumber, String uid, MemberLoginInfo memberLoginInfo) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());                        //租户号
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", billNumber);
        params.put("olduid", uid);                              //原会员uid
        params.put("newuid", memberLoginInfo.getUid());                              //新会员uid
        params.put("source", "1");
        params.put("cashier", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        // The version value is sent as a fixed string.
        params.put("version", "20200527");

        posApi.updateUid(ApiPaths.UPDATE_UID,params)
                .compose(handleEverythingResult())
                .subscribe(new Consumer<BApiDataEntity4<UpdateUidModel>>() {
                    @Override
                    public void accept(BApiDataEntity4<UpdateUidModel> result) throws Exception {
                        // Success shows the member object passed in, not data from the response.
                        getView().showMemberInfo(memberLoginInfo);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        getView().showToast(throwable.getMessage());
                    }
                });
    }


}
