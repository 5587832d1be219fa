/*
 * Declares the Retrofit call that posts a comment's fields as a form to the comment service.
 */
package com.quarinex.comment.presenter;

import com.quarinex.common.model.BaseDataEntity;
import com.quarinex.common.net.host.HostConfig;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** Publishing a comment (text, uploaded picture URLs, the page it is about). */
public interface CommentApi {
    String PUBLISH_URL = HostConfig.Default.host + "retailApp-web/api/comment/add.do";

    @FormUrlEncoded
    @POST
    Observable<BaseDataEntity<Object>> publish(@Url String url, @FieldMap Map<String, String> fields);
}
