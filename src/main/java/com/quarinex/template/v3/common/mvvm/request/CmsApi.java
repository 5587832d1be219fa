/*
 * Retrofit GET to a full URL given per call, returning the raw, unparsed CMS response.
 */
package com.quarinex.template.v3.common.mvvm.request;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * 从网络获取cms数据，这个仅用作请求获取cms数据，不做具体数据解析，数据解析交给后台线程
 */
interface CmsApi {

    @GET
    Observable<CmsResponse<Object>> getCmsContent(@Url String url);

}
