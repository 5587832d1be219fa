/*
 * Shows the user's chat sessions as targets for sharing or forwarding one message. Rows reach the
 * screen through loadDataSource, which starts a loader pipeline whose cursor callback fills
 * sessionList and the adapter. loadData separately fetches every session over the network on io
 * threads and writes each one into the session manager and contact store. Tapping a session shows
 * a confirmation dialog, then derives the message type and content from the share or forward
 * parameter into fields. The dialog's share callback reads those fields and sends them to that
 * session. onSendResult moves the outcome onto the handler's thread and closes the activity on
 * success.
 */
package com.quarinex.kidim.base.api.send.ui;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.kwim.ShareMessage;
import com.quarinex.component.function.kwim.ShareParam;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.groupchat.event.KWExitAndDelGroupEvent;
import com.quarinex.kidim.base.config.submodule.HeaderItem;
import com.quarinex.kidim.model.ChatSessionListResponse;
import com.quarinex.kidim.model.SessionListRequest;
import com.quarinex.kidim.model.SessionMeta;
import com.quarinex.kidim.msg.model.ChatBatchCommodityMsgBody;
import com.quarinex.kidim.msg.model.ChatEmjMsgBody;
import com.quarinex.kidim.msg.model.ChatLinkMsgBody;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatPicMsgBody;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.kidim.msg.model.ChatVideoMsgBody;
import com.quarinex.kidim.ui.base.BaseFragment;
import com.quarinex.kidim.ui.dialog.KWShareTipDialog;
import com.quarinex.kidim.ui.view.EmptyLayout;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.util.AudioSettings;
import com.quarinex.kidim.util.ToastUtil;
import com.quarinex.kidim.util.UrlParamUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import imlog.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import jz.ChatMsgUtils;

import service.ServiceLocator;

import tools.AnalyticsTracker;

import groupchat.GroupChatService;

import cache.ThreadCache;

import com.quarinex.kidim.ui.SessionAdapter;

import imsdk.AppContextHolder;
import nd.SendResult;
import nd.SendResultListener;

import session.ChatSessionManager;
import dao.ContactInfo;
import dao.ContactManager;

import ng.ContactUris;

import sessiondb.SessionUris;

import api.RequestTask;

import loader.LoaderModule;
import loader.LoaderPipeline;
import loader.SessionLoader;

import presenter.SessionPresenter;

public class KWChatSessionFragmentForTransmis extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, SendResultListener, LoaderModule.Listener {

    private static final String TAG = "tag";

    protected TitleBarLayout titleBar;
    protected ChatSessionManager presenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private EmptyLayout emptyLayout;
    private SessionAdapter adapter;
    private ContactManager userInfoPresenter;
    private ArrayList<Object> sessionList;
    private LinearLayout loadingView;
    private TextView loadingPercentText;
    private SessionPresenter dataLoader;
    private String shareParam;
    private String transmisParam;
    /**
     * Type and content chosen by the most recent tap. The dialog callback reads them only when the
     * user confirms, so a later tap overwrites what an earlier dialog would send.
     */
    private int msgContentType;
    private String msgContent;
    /**
     * 1 while a pull-to-refresh request runs, 0 otherwise. onRefresh sets it and hideRefreshing
     * clears it, including after errors.
     */
    public int refreshState = 0;
    /**
     * Issues the session list request, and onDestroy cancels it.
     */
    protected RequestTask cancelable = new RequestTask();
    private LoaderPipeline requestManager = new LoaderPipeline();
    /**
     * loadData resets this to true, and handleSessionList clears it when a non-empty list arrives.
     * isListEmpty reports empty only while it is still true.
     */
    private boolean firstLoad = true;
    /**
     * Bound to the looper of the thread that constructs the fragment. onSendResult posts through
     * it, so send results are handled there whatever thread reports them.
     */
    private Handler handler = new Handler();

    /**
     * Stores both parameters under the same keys that loadInitialData reads back.
     */
    public static Fragment newInstance(String shareParam, String trasmisParam) {
        Fragment fragment = new KWChatSessionFragmentForTransmis();
        return putShareArguments(fragment, shareParam, trasmisParam);
    }

    protected static Fragment putShareArguments(Fragment fragment, String shareParam, String trasmisParam) {
        Bundle bundle = new Bundle();
        bundle.putString("imshareParam", shareParam);
        bundle.putString("imtransmisParam", trasmisParam);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created once per fragment, and detached in onDestroy.
        dataLoader = new SessionPresenter();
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
    public void initData(Bundle savedInstanceState) {
        presenter = ChatSessionManager.getInstance();
        userInfoPresenter = ContactManager.getInstance();

    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_session;
    }

    @Override
    public void initView(View rootView) {

        initTitleBar(rootView);

        swipeRefreshLayout = (SwipeRefreshLayout) rootView
                .findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) rootView.findViewById(R.id.chat_session_listview);
        emptyLayout = (EmptyLayout) rootView.findViewById(R.id.error_layout);
        emptyLayout.setNoDataContent(getString(R.string.im_msgbox_empty_tip));

        loadingView = (LinearLayout) rootView.findViewById(R.id.kidim_dialog_loading_view);
        loadingPercentText = (TextView) rootView.findViewById(R.id.tv_kidim_precent);
        loadingView.setVisibility(View.GONE);

        // Refresh is wired only when the layout contains the swipe view. The show and hide helpers
        // make the same null check.
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color);
        }
        bindListeners();
    }

    protected void initTitleBar(View rootView) {
        titleBar = (TitleBarLayout) rootView.findViewById(R.id.layout_titlebar);
        titleBar.setVisibility(View.VISIBLE);
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setBottomDivideView(R.color.title_bar_divide);
        titleBar.setTitleText(R.string.im_chatsimplesession_title);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Ten taps on the title bar open the socket monitor
        titleBar.setOnClickListener(new View.OnClickListener() {

            private int clickCount;

            @Override
            public void onClick(View v) {
                clickCount++;
                // The count is never reset, so the tenth tap and every tap after it start the
                // monitor activity through an implicit intent action.
                if (clickCount > 9) {
                    Intent intent = new Intent();
                    intent.setAction("com.quarinex.kidsocket.monitor");
                    startActivity(intent);
                }
            }
        });
    }

    public void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Header views count in the list position but not in the adapter, so the header
                // count is subtracted to get the adapter index.
                Object selectedItem = adapter.getItem(position - listView.getHeaderViewsCount());
                onSessionItemSelected(parent, view, position, id, selectedItem);
            }
        });
        // Image loading keeps running during slow scrolls and pauses only during flings.
        PauseOnScrollListener listener = new PauseOnScrollListener(ImageLoader.getInstance(), false, true, null);
        listView.setOnScrollListener(listener);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Resets the layout to the error type used before the first load, then retries
                // without the refresh indicator.
                emptyLayout.setErrorType(2);
                loadData(false);
            }
        });
    }

    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        emptyLayout.setErrorType(2);
        loadingView.setVisibility(View.GONE);
        // The parameters are read here rather than in onCreate. They must be set before any tap,
        // because onSessionItemSelected returns early when both are empty.
        if (getArguments() != null) {
            shareParam = getArguments().getString("imshareParam");
            transmisParam = getArguments().getString("imtransmisParam");
        }
        adapter = new SessionAdapter(getContext());
        listView.setAdapter(adapter);
        // Both sources start together. The pipeline fills the adapter from the cursor, while the
        // network load only stores sessions and updates the empty and refresh state.
        loadDataSource();
        loadData(false);
    }

    protected void showRefreshing() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(true);
            // Swiping is disabled while refreshing, so no second pull can start until
            // hideRefreshing enables it again.
            swipeRefreshLayout.setEnabled(false);
        }
    }

    protected void hideRefreshing() {
        if (null != swipeRefreshLayout) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        refreshState = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the loader pipeline before cancelling the pending request and detaching the
        // presenter.
        requestManager.destroy();
        if (null != cancelable) {
            cancelable.cancel();
        }

        if (null != dataLoader) {
            dataLoader.detachView();
        }
    }

    private void loadDataSource() {
        List<LoaderModule> steps = new ArrayList<>();
        steps.add(new SessionLoader());
        // Binds the pipeline to the activity with this fragment as the listener, so cursors arrive
        // in onCursorLoaded.
        requestManager.setModules(steps).bind(getActivity(), this).start();
    }

    @Override
    public void onRefresh() {
        // A pull during a running refresh is ignored, since refreshState is still 1.
        if (refreshState == 1)
            return;
        // Jumps to the top so the refresh indicator and the newest rows are in view.
        listView.setSelection(0);
        showRefreshing();
        refreshState = 1;
        loadData(true);
    }

    @Override
    public void onCursorLoaded(Cursor cursor, Uri uri) {
        // Only the session URI replaces sessionList. Any other URI keeps the current sessions but
        // still rebuilds the adapter data.
        if (SessionUris.SESSION.equals(uri)) {
            sessionList = LoaderPipeline.toList(cursor);
        } else if (ContactUris.CONTACT_URI.equals(uri)) {
        }
        updateList();
        // Once the adapter has rows, the error layout switches to type 4, the same state loadData
        // uses for a non-empty list.
        if (!isListEmpty()) {
            emptyLayout.setErrorType(4);
        }
    }

    protected void updateList() {
        // With sessions present, the adapter receives a placeholder object, a HeaderItem, another
        // placeholder and then the sessions. The first session therefore sits at adapter index 3.
        // With no sessions the adapter gets an empty list.
        ArrayList<Object> list = new ArrayList<>();
        if (sessionList != null && sessionList.size() > 0) {
            list.add(0, new Object());
            HeaderItem item = new HeaderItem();
            list.add(item);

            list.add(list.size(), new Object());
            list.addAll(sessionList);
        }

        adapter.setData(list);
    }

    /**
     * Adds preview keys to the dialog bundle according to the parsed body type of the forwarded
     * message. A body matching none of the types adds nothing.
     */
    private void putShareContent(ShareMessage item, Bundle bundle) {
        ChatMsgBody chatBody = ChatMsgUtils.parseMsgBody(item);
        if (chatBody instanceof ChatTextMsgBody) {// 文本消息
            String content = ((ChatTextMsgBody) chatBody).message;
            bundle.putString("im_share_dialog_content", content);
        } else if (chatBody instanceof ChatLinkMsgBody) {// 链接消息
            ChatLinkMsgBody linkMsg = (ChatLinkMsgBody) chatBody;
            String link = linkMsg.link;
            String title = getString(R.string.im_link);
            bundle.putString("im_share_dialog_link", link);
            bundle.putString("im_share_dialog_content", title + (TextUtils.isEmpty(linkMsg.title) ? linkMsg.content : linkMsg.title));
        } else if (chatBody instanceof ChatEmjMsgBody) {// 表情消息
            ChatEmjMsgBody emojBody = (ChatEmjMsgBody) chatBody;
            bundle.putBoolean("im_share_dialog_pre", false);
            bundle.putString("im_share_dialog_pic", emojBody.getStickerUrl());
        } else if (chatBody instanceof ChatPicMsgBody) {// 图片消息
            ChatPicMsgBody picBody = (ChatPicMsgBody) chatBody;
            String picUrl = picBody.getFilePath();
            String link = TextUtils.isEmpty(picUrl) ? picBody.getWebUrl() : "file://" + picUrl;
            bundle.putString("im_share_dialog_pic", link);
        } else if (chatBody instanceof ChatVideoMsgBody) {// 视频消息
            ChatVideoMsgBody videoBody = (ChatVideoMsgBody) chatBody;
            String picUrl = videoBody.getVideoCoverUrl();
            // The cover falls back from the cover URL to the video URL, then to the local file
            // path. The playable link falls back from the video URL to the web URL. For example,
            // with no cover and a video URL set, both keys receive the video URL.
            String videoLink = (TextUtils.isEmpty(picUrl) ? videoBody.videoUrl : picUrl);// 视频封面地址
            picUrl = TextUtils.isEmpty(videoLink) ? videoBody.filePath : videoLink;
            videoLink = videoBody.videoUrl;// 视频地址
            videoLink = (TextUtils.isEmpty(videoLink) ? videoBody.getWebUrl() : videoLink);
            bundle.putString("im_share_dialog_pic", picUrl);
            bundle.putString("im_share_dialog_vedio", videoLink);
        } else if (chatBody instanceof ChatBatchCommodityMsgBody) {
            ChatBatchCommodityMsgBody batchCommodityMsgBody = (ChatBatchCommodityMsgBody) chatBody;
            String content = String.format("",
                    batchCommodityMsgBody.goodsInfos != null ? batchCommodityMsgBody.goodsInfos.size() : 0);
            bundle.putString("im_share_dialog_content", content);
        }
    }

    protected void onSessionItemSelected(AdapterView<?> parent, View view, int position, long id,
                                         Object selectedItem) {

        // With neither parameter there is nothing to send, so taps do nothing.
        if (TextUtils.isEmpty(shareParam) && TextUtils.isEmpty(transmisParam)) {
            return;
        }
        if (selectedItem instanceof ChatSessionMsg) {
            final ChatSessionMsg sessionMsg = (ChatSessionMsg) selectedItem;
            FragmentActivity activity = getActivity();
            // The recipient's icon and name come from the adapter's view holder stored as the
            // row's tag. Rows without one are skipped.
            if (activity == null || !(activity instanceof FragmentActivity)
                    || view.getTag() == null || !(view.getTag() instanceof SessionAdapter.ViewHolder)) {
                return;
            }


            SessionAdapter.ViewHolder viewHolder = (SessionAdapter.ViewHolder) view.getTag();
            Bundle bundle = new Bundle();
            bundle.putString("im_share_dialog_icon", viewHolder.icon);
            bundle.putString("im_share_dialog_name", viewHolder.name);

            KWShareTipDialog dialog = new KWShareTipDialog();
            dialog.setArguments(bundle);
            dialog.show(getChildFragmentManager(), null);

            // A share parameter takes priority; the forward parameter is used only when no share
            // parameter is set.
            if (!TextUtils.isEmpty(shareParam)) {
                try {
                    ShareParam item = JSON.parseObject(shareParam, ShareParam.class);

                    AnalyticsTracker.onEvent("");

                    String title = getString(R.string.im_link);
                    bundle.putString("im_share_dialog_title", getString(R.string.im_share_to));
                    bundle.putString("im_share_dialog_content", title +
                            (TextUtils.isEmpty(item.getTitle()) ? item.getContent() : item.getTitle()));
                    bundle.putString("im_share_dialog_link", item.getLink());

                    String imInfo = item.getImInfo();
                    // Without IM info or a hserecomkey, the whole share JSON is sent as type 600.
                    // With both, msgContent from the IM info is sent as type 505 after hserecomkey
                    // is added to it. This happens only when its msgType is "505" and msgContent
                    // exists; otherwise the type and content from any earlier tap stay as they
                    // were.
                    if (TextUtils.isEmpty(imInfo) || TextUtils.isEmpty(item.getHserecomkey())) {
                        msgContentType = 600;
                        msgContent = shareParam;
                    } else {
                        JSONObject imInfoJson = JSONObject.parseObject(imInfo);
                        if (imInfoJson != null && TextUtils.equals(imInfoJson.getString("msgType"), "505")) {
                            JSONObject imContent = imInfoJson.getJSONObject("msgContent");
                            if (imContent != null) {
                                imContent.put("hserecomkey", item.getHserecomkey());
                                msgContent = imContent.toJSONString();
                                msgContentType = 505;
                            }
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                // The forwarded message supplies its own content type and content, which are sent
                // unchanged.
                ShareMessage item = JSON.parseObject(transmisParam, ShareMessage.class);
                bundle.putString("im_share_dialog_title", getString(R.string.im_send_to));
                putShareContent(item, bundle);
                msgContentType = item.getMsgContentType();
                msgContent = item.getMsgContent();
            }

            // The callback reads msgContentType and msgContent at confirm time. It sends them to
            // the tapped session's thread and target, with the session's scene type as the message
            // type, and the outcome comes back through onSendResult.
            dialog.setKwimShareDelegate(new KWShareTipDialog.KwimShareDelegate() {
                @Override
                public void onShare() {
                    ChatMsgUtils.SendParams params = new ChatMsgUtils.SendParams.Builder()
                            .setContext(getActivity())
                            .setMsgContentType(msgContentType)
                            .setMsgContent(msgContent)
                            .setMsgType(sessionMsg.sceneType)
                            .setSessionId(sessionMsg.threadId)
                            .setTargetUserId(sessionMsg.targetId)
                            .build();
                    ChatMsgUtils.sendMessage(params, KWChatSessionFragmentForTransmis.this);
                }
            });
        }
    }

    public void loadData(boolean isRefresh) {
        // Without a logged-in user id, the login screen is requested instead of loading.
        // onEventMainThread reloads when a LoginEvent arrives.
        if (TextUtils.isEmpty(AppContextHolder.getInstance().getChatParams().getUserId())) {
            openLogin(hashCode(), hashCode());
            return;
        }
        Observable observable = getDataObservable();
        firstLoad = true;
        // These callbacks run on an io thread, so all view changes below go through runOnUiThread.
        observable.subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(final Disposable d) {
            }

            @Override
            public void onNext(Object o) {
                Logger.debug("");
                // The stream emits the session list first and then a SessionMeta. The meta's
                // message time is saved for the next request.
                if (o instanceof List) {
                    handleSessionList((List) o);
                }
                if (o instanceof SessionMeta) {
                    SessionMeta meta = (SessionMeta) o;
                    Logger.debug("" + meta.getMsgTime());
                    if (!TextUtils.isEmpty(meta.getMsgTime())) {
                        AudioSettings.setOutHomeListLastRequestTime(meta.getMsgTime());
                    }
                }

            }

            @Override
            public void onError(Throwable e) {
                // A CompositeException is reduced to its first cause so that cause's message is
                // shown. An empty one becomes a plain exception whose null message produces no
                // toast.
                if (e instanceof CompositeException) {
                    CompositeException ce = (CompositeException) e;
                    if (ce.getExceptions() != null && ce.getExceptions().size() > 0) {
                        e = ce.getExceptions().get(0);
                    } else {
                        e = new Exception();
                    }
                }
                Throwable finalE = e;

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideRefreshing();
                        // Type 5 when nothing has loaded in this round and the adapter is empty,
                        // type 4 otherwise.
                        emptyLayout.setErrorType(isListEmpty() ? 5 : 4);
                        if (!TextUtils.isEmpty(finalE.getMessage())) {
                            ToastUtil.show(getActivity(), finalE.getMessage());
                        }
                    }
                });
                finishLoading();
            }

            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideRefreshing();
                        emptyLayout.setErrorType(isListEmpty() ? 5 : 4);
                    }
                });
                finishLoading();
            }
        });
    }

    protected Observable getDataObservable() {
        return createDataObservable();
    }

    protected Observable createDataObservable() {
        return Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(final ObservableEmitter<Object> emitter) throws Exception {
                SessionListRequest request = new SessionListRequest();
                request.setUserId(AppContextHolder.getInstance().getUserId());
                request.setAppCode(AppContextHolder.getInstance().getAppCode());
                // Start 0 with the largest int limit asks for every session in one request.
                request.setStart(0);
                request.setLimit(Integer.MAX_VALUE);
                requestSessionList(emitter, request);
            }
        }).subscribeOn(Schedulers.io()).observeOn(Schedulers.io());
    }

    private void finishLoading() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    // Sets the progress text to its final value, but only while the fragment is
                    // visible.
                    loadingPercentText.setText(String.format(getString(R.string.im_tip_loading_precent), UrlParamUtils.toInt("100") + ""));
                }
            }
        });
        // After 1000 ms, records the current user id under im_user_id and hides the loading view,
        // on the list view's thread whichever thread calls this.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AudioSettings.putString(getContext(), "im_user_id",
                        AppContextHolder.getInstance().getUserId());
                loadingView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    private void requestSessionList(final ObservableEmitter<Object> emitter, SessionListRequest request) {
        cancelable.getSessionList(request, new NetCallback<ChatSessionListResponse>() {

            @Override
            public void onSuccess(ChatSessionListResponse response) {
                // A null or unsuccessful response is routed through onFail, so the observer's
                // onError handles every failure the same way.
                if (response == null) {
                    onFail(new KidException());
                    return;
                } else if (!response.getSuccess()) {
                    onFail(new KidException(response.getMsg()));
                    return;
                }
                ArrayList<ChatSessionMsg> msgs = new ArrayList<>();
                // Rows stay an empty list when the response has no content or result.
                if (response.getContent() != null && response.getContent().getResult() != null) {
                    msgs = response.getContent().getResult().getRows();
                }

                // Each row with a businessKey is cached under its thread before the list is
                // emitted.
                for (ChatSessionMsg msg : msgs) {
                    if (msg != null && !TextUtils.isEmpty(msg.businessKey)) {
                        ThreadCache.put(msg.getThread(), msg.businessKey);
                    }
                }
                SessionMeta meta = new SessionMeta();
                if (response.getContent() != null && response.getContent().getResult() != null) {
                    meta.setMsgTime(response.getContent().getResult().getMsgTime());
                }
                // Emits the rows, then the meta, then completes. onComplete hides the refresh
                // indicator and sets the empty state.
                emitter.onNext(msgs);
                emitter.onNext(meta);
                emitter.onComplete();
            }

            @Override
            public void onFail(KidException error) {
                emitter.onError(error);
            }
        });
    }

    /**
     * A null or empty list returns before firstLoad is cleared, so isListEmpty can still report
     * empty. Only a list whose first element is a ChatSessionMsg is processed, and the cast relies
     * on it being the ArrayList that requestSessionList emits.
     */
    protected void handleSessionList(List sessionList) {
        if (sessionList == null || sessionList.isEmpty()) {
            return;
        }
        firstLoad = false;
        Object object = sessionList.get(0);
        if (object instanceof ChatSessionMsg) {// 会话消息
            ArrayList<ChatSessionMsg> list = (ArrayList<ChatSessionMsg>) sessionList;
            if (list != null && list.size() > 0) {
                handleMessages(list);
            }
        }
    }

    private void handleMessages(ArrayList<ChatSessionMsg> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        String userId = AppContextHolder.getInstance().getUserId();
        for (ChatSessionMsg msg : list) {
            // sendFlag is 1 when the session's fromUserId equals the current user id, otherwise 0.
            msg.sendFlag = TextUtils.equals(userId, msg.fromUserId) ? 1 : 0;
            syncUserInfo(msg);
            // An outFlag of 2 drops the session locally and removes the group from the group chat
            // service. Any other value saves the session with its unread count and at-content.
            if (msg.getOutFlag() == 2) {
                presenter.removeSession(msg.threadId);
                notifyExitGroup(msg.threadId);
            } else {
                presenter.saveSession(msg, msg.unreadCount, msg.atContent);
            }
        }
        Logger.debug("");
    }

    private void syncUserInfo(ChatSessionMsg sessionMsg) {
        // Only scene type "10" sessions copy the target's nickname, head URL and true name. They
        // are stored as contact type "1" in both the user info loader and the contact store.
        if (TextUtils.equals(sessionMsg.sceneType, "10")) {
            String userId = sessionMsg.targetId;
            String nickName = sessionMsg.nickName;
            String headUrl = sessionMsg.headUrl;
            String trueName = sessionMsg.trueName;
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setContactUserType("1");
            contactInfo.setUserId(userId);
            contactInfo.setNickName(nickName);
            contactInfo.setHeadUrl(headUrl);
            contactInfo.setTrueName(trueName);
            AppContextHolder.getInstance().getUserInfoLoader().putUserInfo(contactInfo);
            userInfoPresenter.saveContact(contactInfo);// 用户信息更新
        }

    }

    private boolean isListEmpty() {
        // True only when the adapter exists, holds no rows, and no non-empty list has arrived
        // since the last loadData.
        return adapter != null && adapter.getCount() == 0 && firstLoad;
    }

    public void onEventMainThread(LoginEvent event) {
        loadData(false);
    }

    public void onEventMainThread(KWExitAndDelGroupEvent event) {
        // An event without a business key is ignored. Otherwise the session and the group for that
        // key are removed.
        if (event == null || TextUtils.isEmpty(event.getBk())) {
            return;
        }
        ChatSessionManager.getInstance().removeSession(event.getBk());
        notifyExitGroup(event.getBk());
    }

    private void notifyExitGroup(String groupId) {
        // The group chat service may be absent, in which case only the session is removed.
        if (ServiceLocator.getService(GroupChatService.class) != null) {
            ServiceLocator.getService(GroupChatService.class).removeGroup(groupId);
        }
    }

    @Override
    public void onSendResult(final SendResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                Activity activity = getActivity();
                // Results that arrive after the activity is gone or finishing are dropped.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                if (result == null) {
                    return;
                }
                // On success the result is posted on the bus, and the whole picker activity
                // closes. On failure only the server message is toasted, so the user can pick
                // another session.
                if (result.getCode() == 0) {// 分享成功
                    BusManager.post(result);
                    ToastUtil.showRes(AppContextHolder.getInstance().getContext(), R.string.im_send_success);
                    activity.finish();
                } else {// 分享失败
                    ToastUtil.show(AppContextHolder.getInstance().getContext(), result.getMessage());
                }
            }
        });
    }

    @Override
    public void onUriUpdated(Uri contentUri) {
    }

}
