/*
 * Fetches the batch rules of a set of goods for the logged-in tenant and the till's store. The
 * result reaches the view through two callbacks that receive the same list. The view interface
 * defaults every callback to empty, so each screen picks the one it handles. A failure is likewise
 * reported through both error callbacks.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.model.QueryBatchInfoByGoodsRequest;
import com.quarinex.pos.model.QueryBatchInfoResponse;
import com.quarinex.pos.util.PosUtils;

import java.util.ArrayList;

import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;

/** Loads the batch rules of the goods whose batches are entered on a return. */
public class PosNormalReturnSettingBatchPresenter extends BSBasePresenterImpl<PosNormalReturnSettingBatchContract.View> {

    private final PosApi api = ServiceFactory.create(PosApi.class);

    /** goodsCodes: the goods codes joined by commas ("A,B,"). */
    public void queryBatchInfo(String goodsCodes) {
        // Tenant and store come from the login info and the till setting; only the goods codes
        // come from the caller.
        QueryBatchInfoByGoodsRequest request = new QueryBatchInfoByGoodsRequest();
        request.setPlatformNum(BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        request.setDeptCode(PosUtils.getPosSettingModel().getDeptCode());
        request.setGoodsCodes(goodsCodes);
        addDisposable(api.queryBatchInfo(ApiPaths.QUERY_BATCH_INFO, request)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> {
                    // Null content or result gives an empty list, so the view never receives null.
                    ArrayList<QueryBatchInfoResponse.QueryBatchInfo> list = new ArrayList<>();
                    if (entity.getContent() != null && entity.getContent().getResult() != null) {
                        list.addAll(entity.getContent().getResult());
                    }
                    // Both callbacks get the same list instance, setBatchInfoList first.
                    getView().setBatchInfoList(list);
                    getView().onBatchInfoLoaded(list);
                }, throwable -> {
                    // The failure message goes to both error callbacks, the exit one first.
                    getView().showErrorAndExit(throwable.getMessage());
                    getView().onError(throwable.getMessage());
                }));
    }
}
