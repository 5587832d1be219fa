/*
 * Builds the form for one comment and sends it through CommentApi on the io thread, then reports
 * back on the main thread. The screen's loading is hidden first, and then it gets
 * onCommentSuccess, or onCommentFail with a message.
 */
package com.quarinex.comment.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quarinex.common.base.BSBasePresenterImpl;
import com.quarinex.common.function.BSInternal;
import com.quarinex.common.model.BaseDataEntity;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;

/** Publishes the comment; the screen hears success or the server's message. */
public class LSCommentPresenter extends BSBasePresenterImpl<LSCommentContract.View> {

    /**
     * The subscription is not passed to addDisposable, so detaching does not cancel the request.
     * Both callbacks check isViewAttached instead.
     */
    @SuppressLint("CheckResult")
    public void publishComment(String content, String picUrls, String linkJson) {
        Map<String, String> fields = new HashMap<>();
        fields.put("content", content);
        // Null pictures and a null link become empty strings, so these fields are always sent.
        fields.put("picUrls", picUrls == null ? "" : picUrls);
        fields.put("link", linkJson == null ? "" : linkJson);
        String platform = BSInternal.getInstance().getPlatformNum();
        fields.put("_platform_num", platform == null ? "" : platform);
        ServiceFactory.create(CommentApi.class).publish(CommentApi.PUBLISH_URL, fields)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((BaseDataEntity<Object> entity) -> {
                    if (!isViewAttached()) {
                        return;
                    }
                    getView().hideLoadingProgress();
                    if (entity.isSuccessful()) {
                        getView().onCommentSuccess();
                    } else {
                        // Uses the server's message when it has one and the fixed failure text
                        // otherwise.
                        getView().onCommentFail(TextUtils.isEmpty(entity.getMsg()) ? "评论失败" : entity.getMsg());
                    }
                }, throwable -> {
                    // Network and parsing errors give only the fixed text, without the cause.
                    if (isViewAttached()) {
                        getView().hideLoadingProgress();
                        getView().onCommentFail("评论失败");
                    }
                });
    }
}
