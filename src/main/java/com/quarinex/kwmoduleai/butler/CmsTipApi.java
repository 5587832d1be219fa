/*
 * Retrofit description of one GET endpoint: the relative path resolves against the Retrofit
 * instance's base url, and the Observable emits the parsed KWTipFromCmsModel.
 */
package com.quarinex.kwmoduleai.butler;

import com.quarinex.kwmoduleai.butler.dialog.KWTipFromCmsModel;

import io.reactivex.Observable;
import retrofit2.http.GET;

/** The butler's texts (guides, replies, skill and introduce pages) from the CMS; the code names no path. */
public interface CmsTipApi {

    @GET("ai/butler/cmsTip.do")
    Observable<KWTipFromCmsModel> getTip();
}
