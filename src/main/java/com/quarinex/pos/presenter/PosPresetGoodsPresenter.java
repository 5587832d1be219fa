/*
 * Loads the store's preset goods for a till and source and hands them to the view. Adding the
 * chosen goods uses the inherited goods-choice calls. So initParams must still run before an add,
 * and the answers arrive on the same callback pairs.
 */
package com.quarinex.pos.presenter;

import com.quarinex.common.function.BSInternal;
import com.quarinex.pos.util.PosUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import network.ServiceFactory;
import pos.api.ApiPaths;
import pos.api.PosApi;

/**
 * The store's preset goods (PosApi.listPresetGoods); the goods chosen is put into the return cart
 * by the return goods choice's own calls.
 */
public class PosPresetGoodsPresenter extends PosNormalSelectProductPresenter {

    /**
     * A separate API instance, because the parent's field is private.
     */
    private final PosApi api = ServiceFactory.create(PosApi.class);

    public void listPresetGoods(String posId, int source) {
        Map<String, String> params = new HashMap<>();
        params.put("renterid", BSInternal.getInstance().getLsLoginInfoModel().getPlatformNum());
        params.put("entityid", PosUtils.getPosSettingModel().getDeptCode());
        params.put("posid", posId == null ? "" : posId);
        params.put("source", String.valueOf(source));
        // getView is cast to the preset contract, so this presenter must be attached to a view
        // implementing it. Null content or result shows an empty list. A failure goes to
        // showToast, not to a view callback.
        addDisposable(api.listPresetGoods(ApiPaths.PRESET_GOODS, params)
                .compose(handleEverythingResult(true))
                .subscribe(entity -> ((PosPresetGoodsContract.View) getView()).showPresetGoods(
                        entity.getContent() == null || entity.getContent().getResult() == null
                                ? new ArrayList<>() : entity.getContent().getResult()),
                        throwable -> showToast(throwable.getMessage())));
    }
}
