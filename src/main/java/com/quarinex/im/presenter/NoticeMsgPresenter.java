/*
 * Loads the messages of one message box type, one page at a time, through the base refreshable
 * list presenter. Each page goes both to the base callback and to the view's showMessages. If any
 * message on that page is unread, the presenter asks the server to mark the type as read. The page
 * number comes from the base presenter's getCurrentPage, and refresh and load-more share one load
 * path. Failures reach the callback and the view's showMessage.
 */
package com.quarinex.im.presenter;

import com.quarinex.common.base.refresh.BaseRecyclerRefreshPresenter;
import com.quarinex.common.model.BaseDataEntity3;
import com.quarinex.im.api.ImApi;
import com.quarinex.im.model.NoticeMsgMvpView;
import com.quarinex.im.model.NoticeSessionMsg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.urls.DeptUrls;
import callback.DataCallback;
import io.reactivex.functions.Consumer;
import network.ServiceFactory;

/**
 * The messages of one type of the message box (DeptUrls.MSG_BY_TYPE_URL), 20 a page; the type's
 * messages are marked read once shown (DeptUrls.UPDATE_MSG_READ_URL).
 */
public class NoticeMsgPresenter extends BaseRecyclerRefreshPresenter<NoticeMsgMvpView, NoticeSessionMsg> {

    /**
     * Sent as pageSize with every request. It is package-private, so other classes in this package
     * can read it.
     */
    static final int PAGE_SIZE = 20;

    private final ImApi api = ServiceFactory.create(ImApi.class);
    /**
     * Fixed per presenter, so one instance serves exactly one type. A null type becomes an empty
     * string so the msgType key is never null.
     */
    private final String msgType;

    public NoticeMsgPresenter(String msgType) {
        this.msgType = msgType == null ? "" : msgType;
    }

    /**
     * Starts the inherited refresh, which in turn calls onRefresh with the base callback.
     */
    public void loadMessages() {
        onRefresh();
    }

    private void load(final DataCallback<NoticeSessionMsg> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("msgType", msgType);
        // The page is whatever the base class reports at the moment of the call. For example, a
        // current page of 2 sends pageNo=2 and pageSize=20.
        params.put("pageNo", String.valueOf(getCurrentPage()));
        params.put("pageSize", String.valueOf(PAGE_SIZE));
        api.getMsgsByType(DeptUrls.MSG_BY_TYPE_URL, params)
                .compose(this.<BaseDataEntity3<List<NoticeSessionMsg>>>handleEverythingResult())
                .subscribe(new Consumer<BaseDataEntity3<List<NoticeSessionMsg>>>() {
                    @Override
                    public void accept(BaseDataEntity3<List<NoticeSessionMsg>> entity) {
                        List<NoticeSessionMsg> list = entity.getData();
                        if (list == null) {
                            list = new ArrayList<>();
                        }
                        // The base callback comes first, then the view, then the read marking. The
                        // list therefore updates even when the read request later fails.
                        callback.onSuccess(list);
                        if (isViewAttached()) {
                            // This view call is extra, on top of the base callback, and it is
                            // skipped once the view has detached.
                            getView().showMessages(list);
                        }
                        // Runs on every page, including pages loaded by load-more. It is given
                        // only the messages that were just shown.
                        markRead(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // The failure's message goes both to the base callback and, while a view
                        // is attached, to showMessage.
                        callback.onFail(throwable.getMessage());
                        if (isViewAttached()) {
                            getView().showMessage(throwable.getMessage());
                        }
                    }
                });
    }

    private void markRead(List<NoticeSessionMsg> shown) {
        // Becomes true as soon as any shown message is unread. For example, read states 1, 1, 0
        // give true, while 1, 1, 1 give false.
        boolean unread = false;
        for (NoticeSessionMsg msg : shown) {
            unread |= !msg.isRead();
        }
        // When every shown message is already read, or the page is empty, no request is sent.
        if (!unread) {
            return;
        }
        // The request names only the type and lists no message ids.
        Map<String, String> params = new HashMap<>();
        params.put("msgType", msgType);
        // The success and error handlers are both empty. The outcome is ignored, and the next page
        // that still has unread messages sends the request again.
        addDisposable(api.updateMsgRead(DeptUrls.UPDATE_MSG_READ_URL, params)
                .compose(this.<BaseDataEntity3<Object>>handleOnlyNetworkResult())
                .subscribe(new Consumer<BaseDataEntity3<Object>>() {
                    @Override
                    public void accept(BaseDataEntity3<Object> entity) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                }));
    }

    @Override
    public void onRefresh(DataCallback<NoticeSessionMsg> callback) {
        // Refresh and load-more differ only in the page that getCurrentPage reports to load.
        load(callback);
    }

    @Override
    public void onLoadMore(DataCallback<NoticeSessionMsg> callback) {
        load(callback);
    }

    @Override
    public boolean isEnableLoadMore() {
        // Paging is on here, unlike in the other list presenters, so load-more asks for further
        // pages of PAGE_SIZE.
        return true;
    }
}
