/*
 * Process-wide holder, created eagerly, that keeps two results for the rest of the session.
 * Setters store the reference given, and each getter returns null until its setter has run.
 */
package com.quarinex.pos.account;

import com.quarinex.pos.model.PosStoreDetailResponse;
import com.quarinex.pos.model.RegisterDeviceModel;

/**
 * What the POS learned about this till at start: the device registration (POS id and company)
 * and the store's detail.
 */
public class AccountManager {

    private static final AccountManager INSTANCE = new AccountManager();

    private RegisterDeviceModel registerDeviceModel;
    private PosStoreDetailResponse.ResultBean detailModel;

    public static AccountManager getInstance() {
        return INSTANCE;
    }

    public RegisterDeviceModel getRegisterDeviceModel() {
        return registerDeviceModel;
    }

    public void setRegisterDeviceModel(RegisterDeviceModel registerDeviceModel) {
        this.registerDeviceModel = registerDeviceModel;
    }

    public PosStoreDetailResponse.ResultBean getDetailModel() {
        return detailModel;
    }

    public void setDetailModel(PosStoreDetailResponse.ResultBean detailModel) {
        this.detailModel = detailModel;
    }
}
