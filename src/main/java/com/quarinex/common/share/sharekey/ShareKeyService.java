/*
 * Retrofit client for the share-key endpoint: getShareKey builds the Api through ServiceFactory
 * and POSTs the params as the body, with the code as a query parameter.
 */
package com.quarinex.common.share.sharekey;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.host.HostConfig;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import network.ServiceFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * Asks the server for a share key: the key code says what is shared ("0008" campaign, "0013" goods,
 * "0014" article, ...), the body what it is. The code names no path for it: {@link #SHARE_KEY_URL}.
 */
public class ShareKeyService {

    /**
     * Built from HostConfig.BASE_URL when this class loads.
     */
    public static final String SHARE_KEY_URL = HostConfig.BASE_URL + "share/api/shareKey/create.do";

    interface Api {
        @POST
        Observable<BaseAppEntity<ShareKeyResponse>> getShareKey(@Url String url, @Query("skCode") String code,
                                                               @Body Map<String, Object> params);
    }

    public Observable<BaseAppEntity<ShareKeyResponse>> getShareKey(String code, Map<String, Object> params) {
        // A null code is sent as an empty skCode and a null params map as an empty body, so the
        // request always has both.
        return ServiceFactory.create(Api.class).getShareKey(SHARE_KEY_URL, code == null ? "" : code,
                params == null ? new HashMap<String, Object>() : params);
    }
}
