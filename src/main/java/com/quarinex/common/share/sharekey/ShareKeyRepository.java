/*
 * Builds the share-key request for the signed-in user and hands the call to ShareKeyService.
 */
package com.quarinex.common.share.sharekey;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseAppEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/** The share key of the app's share panel: the signed-in user's general key (code "0003"). */
public class ShareKeyRepository {

    public Observable<BaseAppEntity<ShareKeyResponse>> getShareKey() {
        Map<String, Object> params = new HashMap<>();
        // Without a login the body is sent empty, with no uid.
        if (BSInternal.getInstance().getLsLoginInfoModel() != null) {
            params.put("uid", BSInternal.getInstance().getLsLoginInfoModel().getUserId());
        }
        // Each call makes a new ShareKeyService, and nothing is cached.
        return new ShareKeyService().getShareKey("0003", params);
    }
}
