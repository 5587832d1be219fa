/*
 * Fetches the unread message count when the tools home is shown and broadcasts it as an
 * IMUnreadEvent through EventBusHelper. The request runs on the IO scheduler and the answer is
 * handled on the main thread, so the event is posted from there.
 */
package com.quarinex.tool.service;

import android.annotation.SuppressLint;

import com.quarinex.common.event.IMUnreadEvent;
import com.quarinex.component.eventbus.EventBusHelper;

import app.urls.DeptUrls;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import network.ServiceFactory;
import service.ToolService;

/**
 * What the tools home asks of the services when it comes into view.
 */
public final class ToolServiceHelper {

    private ToolServiceHelper() {
    }

    /** Asks the user's unread message count and posts it (IMUnreadEvent) for the page's message tips. */
    @SuppressLint("CheckResult")
    public static void onPageVisible() {
        ServiceFactory.create(ToolService.class).getUnreadMsgCount(DeptUrls.UNREAD_MSG_COUNT_URL)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(entity -> {
                    // Posted only when the answer is successful and its data has a "count" entry;
                    // otherwise, and on any error, nothing is posted.
                    Integer count = entity.getData() == null ? null : entity.getData().get("count");
                    if (entity.isSuccessful() && count != null) {
                        EventBusHelper.post(new IMUnreadEvent(count));
                    }
                }, throwable -> {
                });
    }
}
