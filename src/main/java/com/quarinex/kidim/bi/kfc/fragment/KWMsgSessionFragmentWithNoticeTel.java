/*
 * Extends the chat session list with two header entries, a notice entry and a tel entry, which
 * carry counts and open a URL on the configured host when tapped. Session loading merges the
 * regular session stream with refreshNoticeModule. handleSessions recognises the header list by
 * its first element and swaps it into headerItems on the UI thread. UnreadCountEvent updates the
 * two counts and rebuilds the headers through the same path. Long-pressing a NoticeMessage asks
 * for confirmation, deletes it on the server, then drops it from the headers.
 */
package com.quarinex.kidim.bi.kfc.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import android.view.View;
import android.widget.AdapterView;

import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.kfc.modle.KWIMNoticeEntry;
import com.quarinex.kidim.bi.kfc.modle.KWIMTelEntry;
import com.quarinex.kidim.model.base.ChatBaseResponse;
import com.quarinex.kidim.msg.notice.NoticeMessage;
import com.quarinex.kidim.ui.ChatSessionFragment;
import com.quarinex.kidim.ui.event.UnreadCountEvent;
import com.quarinex.kidim.util.ToastUtil;
import com.quarinex.kidim.util.UrlParams;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import tools.AnalyticsTracker;

import imconfig.AppConfig;

import imsdk.AppContextHolder;

public class KWMsgSessionFragmentWithNoticeTel extends ChatSessionFragment {

    /**
     * Counts from the last UnreadCountEvent. Both start at 0 and are read each time
     * refreshNoticeModule is subscribed.
     */
    private int noticeCount;
    private int telCount;

    /**
     * Goes through the parent's putArguments, so the toolbar and visibility flags reach this
     * subclass the same way they reach the parent.
     */
    public static Fragment newInstance2(boolean hideToolbar, boolean isCheckVisiblity) {
        ChatSessionFragment fragment = new KWMsgSessionFragmentWithNoticeTel();
        return putArguments(fragment, hideToolbar, isCheckVisiblity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BusManager.subscribe(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusManager.unregister(this);
    }

    @Override
    protected void initTitleBar(View parent) {
        super.initTitleBar(parent);
        titleBar.setTitle(getString(R.string.im_msgbox_title));
    }

    @Override
    public void onResume() {
        super.onResume();
        AnalyticsTracker.onPageStart("");
    }

    @Override
    public void onPause() {
        super.onPause();
        AnalyticsTracker.onPageEnd();
    }

    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        super.loadInitialData(savedInstanceState);
        // The title bar helper is refreshed after the initial load and after every refresh, and
        // may be null, hence the check.
        if (titleBarHelper != null) {
            titleBarHelper.update();
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        if (titleBarHelper != null) {
            titleBarHelper.update();
        }
    }

    @Override
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id, Object object) {
        super.onItemClicked(parent, view, position, id, object);
        // Both header entries open a URL made of the configured host plus a cmd parameter,
        // imtellist or imnoticelist. Each also logs an analytics event named by its string
        // resource.
        if (object instanceof KWIMTelEntry) {
            KWIMTelEntry telEntry = (KWIMTelEntry) object;
            String url = UrlParams.addParam(AppConfig.getHost(), "cmd", "imtellist");
            AppContextHolder.getInstance().openUrl(getContext(), null, url, null);
            AnalyticsTracker.onEvent("", getString(R.string.im_tel_msg));
        } else if (object instanceof KWIMNoticeEntry) {
            KWIMNoticeEntry noticeEntry = (KWIMNoticeEntry) object;
            String url = UrlParams.addParam(AppConfig.getHost(), "cmd", "imnoticelist");
            AppContextHolder.getInstance().openUrl(getContext(), null, url, null);
            AnalyticsTracker.onEvent("", getString(R.string.im_notice_msg));
        }
    }

    @Override
    protected Observable getSessionObservable() {
        // mergeDelayError lets the header list and the sessions each be delivered even if the
        // other stream fails. An error is passed on only after both streams have finished.
        return Observable.mergeDelayError(createSessionObservable(), refreshNoticeModule());
    }

    /**
     * Emits one list, a notice entry and then a tel entry built from the counts at subscription
     * time, and completes. Work and delivery both stay on the io scheduler, so consumers must move
     * to the UI thread themselves.
     */
    protected Observable refreshNoticeModule() {
        return Observable.create(new ObservableOnSubscribe<ArrayList<NoticeMessage>>() {
            @Override
            public void subscribe(ObservableEmitter<ArrayList<NoticeMessage>> emitter) throws Exception {
                ArrayList modules = new ArrayList<>();
                modules.add(new KWIMNoticeEntry(noticeCount));
                modules.add(new KWIMTelEntry(telCount));
                emitter.onNext(modules);
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    @Override
    protected void handleSessions(final List sessions) {
        super.handleSessions(sessions);
        // The parent handles every list first. Only a list whose first element is a header entry
        // replaces headerItems; the list from refreshNoticeModule starts with KWIMNoticeEntry, so
        // it always takes this path.
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        if (sessions.get(0) instanceof KWIMTelEntry || sessions.get(0) instanceof KWIMNoticeEntry) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A fresh copy is assigned so headerItems does not share the emitted list.
                    // refreshList is posted to the UI thread because this can be reached from the
                    // io scheduler.
                    headerItems = new ArrayList<>(sessions);
                    refreshList();
                }
            });
        }
    }

    @Override
    protected void onItemLongClicked(AdapterView<?> parent, View view, int position, long id, Object object) {
        // Only notice messages get the delete dialog; other items keep the parent's long-press
        // handling. The cancel button has no listener and only closes the dialog.
        if (object instanceof NoticeMessage) {
            NoticeMessage message = (NoticeMessage) object;
            ConfirmDialog.newInstance(R.string.im_delete_tip, R.string.im_delete,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            deleteNoticeMessage(message);
                        }
                    }, R.string.im_cancel, null)
                    .show(getFragmentManager(), getTag());
        } else {
            super.onItemLongClicked(parent, view, position, id, object);
        }
    }

    private void deleteNoticeMessage(final NoticeMessage notice) {
        // Deletes by the notice's message type. A code of 0 counts as success and removes that
        // notice from headerItems before redrawing. A null response or any other code goes through
        // onFail, which hides the progress and shows an error toast.
        requestTask.deleteNotice(notice.getMsgType(),
                new NetCallback<ChatBaseResponse>() {
                    @Override
                    public void onStart() {
                        showLoadingProgress();
                    }

                    @Override
                    public void onSuccess(ChatBaseResponse resp) {
                        if (resp != null) {
                            if (resp.getCode() == 0) {
                                ToastUtil.show(getContext(), getString(R.string.im_delete_success_tip));
                                headerItems.remove(notice);
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        refreshList();
                                    }
                                });
                            } else {
                                onFail(new KidException(resp.getMessage()));
                            }
                        } else {
                            onFail(new KidException());
                        }
                        // Reached on every path through onSuccess, so the progress is hidden again
                        // even after onFail has already hidden it.
                        hideLoadingProgress();
                    }

                    @Override
                    public void onFail(KidException e) {
                        hideLoadingProgress();
                        ToastUtil.showError(getContext(), e);
                    }
                }
        );


    }


    @Override
    public void onEventMainThread(LoginEvent event) {
        // After a login the session list reloads, with false passed to loadSessions as is.
        loadSessions(false);
    }

    /**
     * Subscribes to a freshly built header list and feeds it to handleSessions. Errors are
     * ignored, and the subscription is not kept.
     */
    private void refreshActivityModule() {
       refreshNoticeModule().subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object obj) {
                if (obj instanceof List) {
                    handleSessions((List) obj);
                }
            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Counts are stored before the rebuild because refreshNoticeModule reads these fields when it
     * is subscribed.
     */
    public void onEventMainThread(UnreadCountEvent countEvent) {
        telCount = countEvent.getTelCount();
        noticeCount = countEvent.getNoticeCount();
        refreshActivityModule();
    }
}
