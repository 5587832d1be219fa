/*
 * Shares one form-encoded POST endpoint, whose URL each call supplies, among comment list
 * presenters. A subclass implements loadComments and builds the request fields with buildParams.
 */
package com.telvivio.businessbase;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.model.BaseDataEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import network.ServiceFactory;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;
import retrofit2.http.Url;

/**
 * A comment list: a subclass loads a page with the filters (oldest first, only those without a
 * reply, only negative ones) that {@link #buildParams} turns into request fields, 20 a page.
 */
public abstract class BaseCommentListPresenter<T> extends BSBasePresenterImpl<CommentListView<T>> {

    public interface Api {
        @FormUrlEncoded
        @POST
        Observable<BaseDataEntity<CommentPage<ExtendMyComment>>> getCommentList(@Url String url,
                                                                              @FieldMap Map<String, String> params);
    }

    /**
     * Created once per presenter. The response always wraps a CommentPage of ExtendMyComment,
     * whatever T is.
     */
    protected final Api api = ServiceFactory.create(Api.class);

    public abstract void loadComments(int page, boolean isTimeUp, boolean isOnlyNoRePlay, boolean isShowNegativeComment);

    protected Map<String, String> buildParams(int page, boolean isTimeUp, boolean isOnlyNoRePlay,
                                              boolean isShowNegativeComment) {
        // Every field is always sent, with booleans as "1" or "0". For example, page 2, oldest
        // first, all comments gives page=2, page_size=20, sort=asc, only_no_reply=0, negative=0.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("page_size", "20");
        params.put("sort", isTimeUp ? "asc" : "desc");
        params.put("only_no_reply", isOnlyNoRePlay ? "1" : "0");
        params.put("negative", isShowNegativeComment ? "1" : "0");
        return params;
    }
}
