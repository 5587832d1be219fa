/*
 * Shows the signed-in user's chat session list. Sessions are fetched from the server through an
 * RxJava observable on the IO scheduler and handed row by row to the session and contact managers,
 * while a ListLoader query fills sessionList from its cursor results. refreshAdapterData assembles
 * the adapter rows in a fixed order: header modules (message box, push notice, activity), an
 * optional recommended-group item, any extra items followed by a separator object, and then the
 * sessions; headerItemCount records the header rows so isEmptyList can ignore them.
 * Pull-to-refresh, a tap on the empty layout, and login events all call loadSessions. A percentage
 * overlay tracks loading and is hidden by finishLoadingIndicator, and the registrations made in
 * onCreate and initView are undone in onDestroy.
 */
package com.quarinex.bbkf.ui;

import android.content.DialogInterface;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.base.config.submodule.MsgBoxConfig;
import com.quarinex.bbkf.base.ui.module.MsgBoxActivityModule;
import com.quarinex.bbkf.model.ChatSessionListResponse;
import com.quarinex.bbkf.model.ChatSyncInfo;
import com.quarinex.bbkf.model.SessionListRequest;
import com.quarinex.bbkf.model.base.ChatBaseResponse;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.bbkf.ui.base.BaseFragment;
import com.quarinex.bbkf.ui.event.KWIMClosePushSettingNoticeEvent;
import com.quarinex.bbkf.ui.view.EmptyLayout;
import com.quarinex.bbkf.ui.view.TitleBarLayout;
import com.quarinex.bbkf.ui.view.barrageview.KWIMMsgBoxBarrageView;
import com.quarinex.bbkf.util.ImToastUtils;
import com.quarinex.bbkf.util.UrlParamUtils;
import com.quarinex.bbkf.util.NotifySettings;
import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.ai.event.ShakeEvent;
import com.quarinex.component.function.kwim.KwimMessage;
import com.quarinex.component.function.kwim.KwimTouchListener;
import com.quarinex.component.function.kwim.KwimTouchManager;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import api.ChatInputPresenter;

import cache.SessionCache;

import chatui.MsgBoxChecker;
import chatui.TitleBarPresenter;

import common.ChatNavigator;
import common.GuideSwitch;
import common.Tracker;

import data.ChatMsgPresenter;
import data.ContactInfo;
import data.ContactManager;

import imconfig.ChatHelper;

import imcore.ContextHolder;
import imcore.UserInfoLoader;

import item.RecommendGroupItem;

import loader.ListLoader;
import loader.LoadTask;
import loader.SessionTask;

import msgdata.MsgBoxUris;

import session.SessionPresenter;
import session.SessionView;

import sessiondata.SessionUris;

import utils.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the pull-to-refresh listener, as a UserInfoLoader listener (added in onCreate, removed
 * in onDestroy), as the LoadTask callback that receives ListLoader cursors and progress, and as
 * the view that SessionPresenter drives.
 */
public class ChatSessionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, UserInfoLoader.Listener,
        LoadTask.Callback, SessionView {
    protected KWIMMsgBoxBarrageView barrageView;
    /**
     * Added as the first header row in appendExtraItems, but only when it has results and the
     * message box is not closed.
     */
    protected com.quarinex.bbkf.base.ui.module.MsgBoxModule msgBoxModule;
    private com.quarinex.bbkf.base.ui.module.PushNoticeModule pushNoticeModule;
    private MsgBoxActivityModule msgBoxActivityModule;
    private SessionPresenter sessionPresenter;
    /**
     * Optional rows placed between the header and recommended rows and the sessions; when the list
     * is non-empty, a plain Object is appended after it as a separator row.
     */
    protected ArrayList<Object> extraItems;
    protected ChatMsgPresenter sessionManager;
    private ContactManager contactManager;
    /**
     * Issues the session-list and delete-session requests; onDestroy cancels it.
     */
    protected ChatInputPresenter requestManager = new ChatInputPresenter();
    /**
     * Runs SessionTask queries and reports cursors to onQueryComplete and progress to onProgress;
     * onDestroy releases it.
     */
    private ListLoader listLoader = new ListLoader();

    protected TitleBarLayout titleBar;
    protected TitleBarPresenter titleBarPresenter;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Set to 1 by onRefresh while a pull refresh runs and reset to 0 by hideRefreshing; a pull
     * that arrives while it is 1 is ignored.
     */
    public int refreshState = 0;
    private ListView listView;
    private ChatSessionAdapter adapter;
    private EmptyLayout emptyLayout;
    /**
     * Filled only from the cursor in onQueryComplete, not from the network response; it also feeds
     * the recommended-group count check.
     */
    private ArrayList<Object> sessionList;
    /**
     * Set to true at the start of every loadSessions and cleared once onSessionsLoaded receives a
     * non-empty list; isEmptyList can report empty only while it is true.
     */
    private boolean isListFresh = true;
    private LinearLayout loadingView;
    private TextView loadingPercentText;
    private ImageView butlerGuideImage;
    private KwimTouchListener touchListener;
    /**
     * Makes showButlerGuide act at most once per fragment instance.
     */
    private boolean pushTipShown = false;

    /**
     * Argument keys for the showbar and showback flags written in withArguments and read back in
     * initTitleBar.
     */
    private static final String PLACEHOLDER_KEY_ONE = "";
    private static final String PLACEHOLDER_KEY_TWO = "";
    private static final String TAG = "tag";

    // 列表顶部额外item的数量
    private int headerItemCount = 0;

    /**
     * showbar controls whether the title bar is visible and showback whether its back icon is;
     * initTitleBar applies both.
     */
    public static Fragment newInstance(boolean showbar, boolean showback) {
        return withArguments(new ChatSessionFragment(), showbar, showback);
    }

    /**
     * Protected so a subclass can pass its own instance and still use the same argument keys.
     */
    protected static Fragment withArguments(Fragment a, boolean showbar, boolean showback) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(PLACEHOLDER_KEY_ONE, showbar);
        bundle.putBoolean(PLACEHOLDER_KEY_TWO, showback);
        a.setArguments(bundle);
        return a;
    }

    /**
     * 更新加载进度
     */
    @Override
    public void onProgress(final long done, final long total) {
        // isAdded is checked before posting, and isVisible is checked again inside the posted task
        // because the fragment can be hidden by the time it runs.
        if (isAdded()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (ChatSessionFragment.this.isVisible()) {
                        // The ratio is scaled to a percentage, formatted, and then turned into an
                        // int for display; for example, done 45 and total 200 give 22.5 before
                        // formatting.
                        String percent = UrlParamUtils.formatDouble(done * 1.0 / total * 100);
                        loadingView.setVisibility(View.VISIBLE);
                        int precent = UrlParamUtils.toInt(percent);
                        loadingPercentText.setText(String.format(getString(R.string.im_tip_loading_precent), precent + ""));
                        // From 99 percent on, the overlay is closed through
                        // finishLoadingIndicator, which hides it after a one-second delay.
                        if (precent >= 99) {
                            finishLoadingIndicator();
                        }
                    }
                }
            });

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter attached here and the user-info listener added below are both undone in
        // onDestroy, so these calls must stay paired with that method.
        sessionPresenter = new SessionPresenter();
        sessionPresenter.attachView(this);
        ContextHolder.getInstance().getUserInfoLoader().addListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        sessionManager = ChatMsgPresenter.getInstance();
        contactManager = ContactManager.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_chat_session;
    }

    @Override
    public void initView(View root) {
        // initTitleBar runs first because it also creates the title bar presenter.
        initTitleBar(root);
        swipeRefreshLayout = (SwipeRefreshLayout) root.findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) root.findViewById(R.id.chat_session_listview);
        emptyLayout = (EmptyLayout) root.findViewById(R.id.error_layout);
        emptyLayout.setNoDataContent(getString(R.string.im_msgbox_empty_tip));
        loadingView = (LinearLayout) root.findViewById(R.id.kidim_dialog_loading_view);
        loadingPercentText = (TextView) root.findViewById(R.id.tv_kidim_precent);
        loadingView.setVisibility(View.GONE);
        barrageView = (KWIMMsgBoxBarrageView) root.findViewById(R.id.bv_msgbox_barrageview);
        // Every later use of swipeRefreshLayout in this class is null-checked in the same way.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color);
        }

        butlerGuideImage = (ImageView) root.findViewById(R.id.butlerGuideIv);
        if (butlerGuideImage != null) {
            // The first touch anywhere hides the guide if it is showing and then unregisters the
            // listener, so it acts once; onDestroy unregisters it again in case no touch ever
            // arrived.
            touchListener = new KwimTouchListener() {
                @Override
                public void onTouch(MotionEvent ev) {
                    if (butlerGuideImage.getVisibility() == View.VISIBLE) {
                        Tracker.trackEvent("", "", "");
                        butlerGuideImage.setVisibility(View.GONE);
                    }

                    KwimTouchManager.unregister(touchListener);
                }
            };
            KwimTouchManager.register(touchListener);
        }

        // Must run after listView and emptyLayout are looked up above, because it attaches
        // listeners to both.
        bindListeners();

    }

    protected void initTitleBar(View root) {
        titleBar = (TitleBarLayout) root.findViewById(R.id.layout_titlebar);
        // When arguments are missing, both the bar and its back icon stay hidden.
        titleBar.setVisibility(getArguments() != null && getArguments().getBoolean(PLACEHOLDER_KEY_ONE) ? View.VISIBLE : View.GONE);
        titleBar.setLeftVisibility(getArguments() != null && getArguments().getBoolean(PLACEHOLDER_KEY_TWO) ? View.VISIBLE : View.GONE);
        titleBar.setBottomDivideView(R.color.title_bar_divide);
        titleBar.setTitle(R.string.im_chatsession_title);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getActivity returns null once the fragment is detached, so the guard avoids a
                // crash on a late click.
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        initPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.log("");
        // Each resume rechecks whether the push-notice and activity banners should be shown.
        refreshPushNoticeModule();
        refreshMsgBoxActivityModule();
    }

    private void refreshPushNoticeModule() {
        if (pushNoticeModule == null) {
            pushNoticeModule = new com.quarinex.bbkf.base.ui.module.PushNoticeModule();
        }
        boolean ret = pushNoticeModule.checkPushNotice(getContext());
        // The list is rebuilt only when the check passes and the module has already been rendered
        // once; that flag is set in appendExtraItems during the first data build.
        if (ret) {
            if (pushNoticeModule.isHasRenderList()) {
                refreshAdapterData();
            }
        } else {
            Logger.log("");
        }
    }

    private void refreshMsgBoxActivityModule() {
        if (msgBoxActivityModule == null) {
            msgBoxActivityModule = new MsgBoxActivityModule();
        }
        boolean ret = msgBoxActivityModule.checkActivityShow(getContext());
        if (ret) {
            if (msgBoxActivityModule.isHasRenderList()) {
                refreshAdapterData();
            }
        } else {
            Logger.log("");
        }
    }

    protected void initPresenter() {
        // Created once per fragment; later calls only refresh the existing presenter.
        if (titleBarPresenter == null) {
            titleBarPresenter = new TitleBarPresenter(titleBar, getActivity(), requestManager);
        }
        titleBarPresenter.refresh();
    }

    public void bindListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Views added as ListView headers shift the positions, so their count is
                // subtracted before the adapter lookup; the adapter's own header modules are not
                // subtracted and arrive here as items.
                Object item = adapter.getItem(position - listView.getHeaderViewsCount());
                ChatSessionFragment.this.onItemClicked(parent, view, position, id, item);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position - listView.getHeaderViewsCount());
                ChatSessionFragment.this.onItemLongClicked(parent, view, position, id, item);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        // Image loading is paused only while the list is flung, not during ordinary scrolling.
        listView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), false, true, null));

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap resets the layout to the same type initContent uses for a normal start and
                // retries with a non-pull load.
                emptyLayout.setErrorType(2);
                ChatSessionFragment.this.loadSessions(false);
            }
        });
    }

    @Override
    public void initContent(Bundle savedInstanceState) {
        // 切换账号后显示加载进度
        boolean isSwitched = isUserSwitched();
        // After a user switch, the layout takes the same type used when rows exist, and the
        // overlay shows with an empty percentage until onProgress fills it in.
        if (isSwitched) {
            emptyLayout.setErrorType(4);
            loadingView.setVisibility(View.VISIBLE);
            loadingPercentText.setText(String.format(getString(R.string.im_tip_loading_precent), ""));
        } else {
            emptyLayout.setErrorType(2);
            loadingView.setVisibility(View.GONE);
        }
        // The adapter must exist before startLoader and loadSessions, because their callbacks
        // rebuild the adapter rows and count them.
        adapter = new ChatSessionAdapter(getContext());
        listView.setAdapter(adapter);
        startLoader();
        loadSessions(false);
    }

    protected void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            // Disabled while refreshing so a second pull cannot start; hideRefreshing re-enables
            // it and clears refreshState.
            swipeRefreshLayout.setEnabled(false);
        }
    }

    protected void hideRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        refreshState = 0;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ContextHolder.getInstance().getUserInfoLoader().removeListener(this);
        if (touchListener != null) {
            KwimTouchManager.unregister(touchListener);
        }
        listLoader.release();
        if (requestManager != null) {
            requestManager.cancel();
        }
        if (sessionPresenter != null) {
            sessionPresenter.detachView();
        }
    }

    private void startLoader() {
        // Only SessionTask is queued, so onQueryComplete is expected to receive the session URI.
        List<LoadTask> tasks = new ArrayList<>();
        tasks.add(new SessionTask());
        listLoader.setTasks(tasks).bind(getActivity(), this).start();
    }

    @Override
    public void onRefresh() {
        if (refreshState == 1) {
            return;
        }
        // Jumps to the top so the spinner and the first rows are in view while reloading.
        listView.setSelection(0);
        showRefreshing();
        refreshState = 1;
        loadSessions(true);
    }

    @Override
    public void onQueryComplete(Cursor cursor, Uri uri) {
        // The session cursor replaces both sessionList and SessionCache; the message-box URI
        // branch changes nothing, and both paths still rebuild the adapter.
        if (SessionUris.SESSION.equals(uri)) {
            sessionList = ListLoader.parseSessions(cursor);
            SessionCache.update(sessionList);
        } else if (MsgBoxUris.MSG_BOX.equals(uri)) {

        }
        refreshAdapterData();
        // isEmptyList also returns false once isListFresh has been cleared by a non-empty network
        // load.
        if (!isEmptyList()) {
            emptyLayout.setErrorType(4);
        }
    }

    /**
     * 添加额外的item，需要保证空指针
     *
     * @param totalList
     */
    private void appendExtraItems(ArrayList<Object> totalList) {
        if (totalList == null) { // 防念空指针
            return;
        }
        // 已经刷新过data后，可以render更新后的data
        if (pushNoticeModule != null) {
            pushNoticeModule.setHasRenderList(true);
        }
        if (msgBoxActivityModule != null) {
            msgBoxActivityModule.setHasRenderList(true);
        }
        Logger.log("");

        // 提交新的要显示的messagebox信息
        if (msgBoxModule != null
                && msgBoxModule.getResult() != null
                && msgBoxModule.getResult().size() > 0
                && !ChatHelper.isMsgBoxClosed()) {
            totalList.add(msgBoxModule);
            headerItemCount = 1;
        } else {
            headerItemCount = 0;
        }
        if (pushNoticeModule != null && pushNoticeModule.ismLastNeedNoticePushSetting()) {
            totalList.add(pushNoticeModule);
            ++headerItemCount;
        }
        if (msgBoxActivityModule != null && msgBoxActivityModule.ismLastNeedActivityShow()) {
            totalList.add(msgBoxActivityModule);
            ++headerItemCount;
        }
    }

    /**
     * 刷新适配器数据
     */
    protected void refreshAdapterData() {
        // Rows are rebuilt from scratch on each call and handed to the adapter in one setData
        // call.
        ArrayList<Object> totalList = new ArrayList<>();
        appendExtraItems(totalList);

        // 推荐群配置
        MsgBoxConfig msgBoxConfig = ChatHelper.getMsgBoxConfig();
        // The recommended row appears only when the config exists and is enabled, the app version
        // lies within its min/max range, and sessionList passes the group-count check.
        if (msgBoxConfig != null
                && msgBoxConfig.getEnableMsgbox()
                && MsgBoxChecker.isVersionMatched(getContext(), msgBoxConfig.getMinV(), msgBoxConfig.getMaxV())
                && MsgBoxChecker.isGroupCountMatched(sessionList, msgBoxConfig.getGroupcount())) {
            totalList.add(new RecommendGroupItem(msgBoxConfig));
        }
        // 中间分割线
        if (extraItems != null && extraItems.size() > 0) {
            totalList.addAll(extraItems);
            // Inserting at size() appends. For example, with one header and two extras the rows
            // are header, extra, extra, the separator Object, and then the sessions.
            totalList.add(totalList.size(), new Object());
        }
        // 会话列表
        if (sessionList != null && sessionList.size() > 0) {
            totalList.addAll(sessionList);
        }
        // 刷新
        adapter.setData(totalList);
        // Any non-empty list asks for the butler guide; showButlerGuide itself limits this to the
        // first time.
        if (totalList.size() > 0) {
            showButlerGuide();
        }
    }

    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id, Object item) {
        // Session rows open a chat screen chosen by chatType, and a chat type that matches neither
        // branch does nothing.
        if (item instanceof ChatSessionMsg) {
            ChatSessionMsg sessionMsg = (ChatSessionMsg) item;
            if (TextUtils.equals(sessionMsg.chatType, "")) {
                // KTalk进会话
                KTalkChatActivity.launch(getContext(), sessionMsg.thread, sessionMsg.userId, "");
            } else if (TextUtils.equals(sessionMsg.chatType, "")
                    || TextUtils.equals(sessionMsg.chatType, "")) {
                SingleChatActivity.launch(getActivity(), sessionMsg.thread, sessionMsg.userId, sessionMsg.chatType);
            }
        } else if (item instanceof RecommendGroupItem) {
            // 跳转推荐群外链
            RecommendGroupItem groupItem = (RecommendGroupItem) item;
            if (groupItem == null) {
                return;
            }
            if (groupItem.getKwimRecommendGroupConfig() == null) {
                return;
            }
            // A missing config or an empty link ends the click without navigating.
            if (TextUtils.isEmpty(groupItem.getKwimRecommendGroupConfig().getLink())) {
                return;
            }
            ChatNavigator.openLink(getActivity(), groupItem.getKwimRecommendGroupConfig().getLink());
        } else if (item instanceof com.quarinex.bbkf.base.ui.module.PushNoticeModule) {
            // 跳转推送提示関
            Tracker.trackPageEvent("", "");
            com.quarinex.bbkf.base.ui.module.PushNoticeModule pushNoticeModule = (com.quarinex.bbkf.base.ui.module.PushNoticeModule) item;
            if (pushNoticeModule != null && pushNoticeModule.getKwimNotificationViewConfig() != null) {
                ChatNavigator.openLink(getActivity(), pushNoticeModule.getKwimNotificationViewConfig().getLink());
            }
        } else if (item instanceof MsgBoxActivityModule) {
            MsgBoxActivityModule moduleBase = (MsgBoxActivityModule) item;
            if (moduleBase != null && moduleBase.getMsgBoxActivityInfoObj() != null) {
                // For activity rows, the event is recorded only when activity info exists and a
                // link is about to open.
                Tracker.trackEvent("", "", "");
                ChatNavigator.openLink(getActivity(), moduleBase.getMsgBoxActivityInfoObj().getLink());
            }
        }
    }

    protected void onItemLongClicked(AdapterView<?> parent, View view, int position, long id, Object item) {
        if (item instanceof ChatSessionMsg) {
            final ChatSessionMsg msg = (ChatSessionMsg) item;
            // Deletion runs only from the confirm button; the cancel button gets a null listener
            // and simply closes the dialog.
            ConfirmDialog
                    .create(R.string.im_delete_tip, R.string.im_delete, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dlg, int which) {
                            deleteSession(msg);
                        }
                    }, R.string.im_cancel, null)
                    .show(getFragmentManager(), getTag());
        }
    }

    private void deleteSession(final ChatSessionMsg msg) {
        // The session is removed on the server first; the local session and its messages are
        // removed only when the response code is 0.
        requestManager.removeSession(msg.getThread(), new NetCallback<ChatBaseResponse>() {
            @Override
            public void onStart() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(ChatBaseResponse response) {
                if (response != null) {
                    if (response.getCode() == 0) {
                        ImToastUtils.showText(getContext(), getString(R.string.im_delete_success_tip));
                        sessionManager.removeSession(msg.getThread());
                        sessionManager.removeMessages(msg.getThread());
                    } else {
                        // A non-zero code or a null response goes through the same onFail path as
                        // a network failure, so the user sees an error toast.
                        onFail(new KidException(response.getMessage()));
                    }
                } else {
                    onFail(new KidException());
                }
                hideLoadingProgress();
            }

            @Override
            public void onFail(KidException e) {
                hideLoadingProgress();
                ImToastUtils.showError(getContext(), e);
            }
        });
    }

    @Override
    public void loadSessions(final boolean isPullToRefresh) {
        // Without a user id, the login screen opens and no request is made;
        // onEventMainThread(LoginEvent) triggers a fresh load later.
        if (TextUtils.isEmpty(ContextHolder.getInstance().getChatParams().getUserId())) {
            openLogin(hashCode(), hashCode());
            return;
        }
        Observable<Object> observable = buildSessionObservable();
        // Resets the flag so the list counts as empty until this load delivers rows.
        isListFresh = true;
        // onNext receives values in the order requestSessions emits them, first the row list and
        // then the ChatSyncInfo; a MsgBoxModule is handled only if an overriding
        // buildSessionObservable emits one.
        observable.subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object data) {
                Logger.log("");
                if (data instanceof List) {
                    onSessionsLoaded((List) data);
                }
                if (data != null && data instanceof com.quarinex.bbkf.base.ui.module.MsgBoxModule) {
                    onMsgBoxModuleLoaded((com.quarinex.bbkf.base.ui.module.MsgBoxModule) data);
                }

                // 处理同步时间
                if (data instanceof ChatSyncInfo) {
                    ChatSyncInfo syncInfo = (ChatSyncInfo) data;
                    Logger.log("" + syncInfo.getMsgTime());
                    // An empty sync time is not stored, so the previously saved time remains.
                    if (!TextUtils.isEmpty(syncInfo.getMsgTime())) {
                        NotifySettings.setOutHomeListLastRequestTime(syncInfo.getMsgTime());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Only the first inner exception of a CompositeException is kept, and an empty one
                // becomes a plain Exception.
                if (e instanceof CompositeException) {
                    CompositeException mulExcept = (CompositeException) e;
                    if (mulExcept.getExceptions() != null && mulExcept.getExceptions().size() > 0) {
                        e = mulExcept.getExceptions().get(0);
                    } else {
                        e = new Exception();
                    }
                }
                // With observeOn set to the IO scheduler, these callbacks run off the main thread,
                // so all view changes are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideRefreshing();
                        // Error and completion end the same way: type 3 when the list counts as
                        // empty, otherwise 4.
                        emptyLayout.setErrorType(isEmptyList() ? 3 : 4);
                    }
                });
                finishLoadingIndicator();
            }

            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideRefreshing();
                        emptyLayout.setErrorType(isEmptyList() ? 3 : 4);
                    }
                });
                finishLoadingIndicator();
            }
        });
    }

    /**
     * Override point for subclasses; the default returns the network-backed observable.
     */
    protected Observable buildSessionObservable() {
        return createSessionObservable();
    }

    protected Observable createSessionObservable() {
        Observable<Object> observable = Observable
                .create(new ObservableOnSubscribe<Object>() {
                    @Override
                    public void subscribe(ObservableEmitter<Object> e) throws Exception {
                        // Start 0 with limit Integer.MAX_VALUE asks for every session in a single
                        // page.
                        SessionListRequest req = new SessionListRequest();
                        req.setUserId(ContextHolder.getInstance().getUserId());
                        req.setAppCode(ContextHolder.getInstance().getAppCode());
                        req.setStart(0);
                        req.setLimit(Integer.MAX_VALUE);
                        requestSessions(e, req);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
        return observable;
    }

    private boolean isUserSwitched() {
        // Returns true only when the app code equals the literal tested below and the user id read
        // from NotifySettings differs from the current one.
        String simpleAppCode = ContextHolder.getInstance().getAppCode();
        String userId = ContextHolder.getInstance().getUserId();
        String loginUserId = NotifySettings.getString(getContext(), "");
        if ("".equals(simpleAppCode) && !loginUserId.equals(userId)) {
            return true;
        }
        return false;
    }

    private void finishLoadingIndicator() {
        // The final text is set only while the fragment is visible; the delayed step below runs
        // regardless of visibility.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isVisible()) {
                    loadingPercentText.setText(String.format(getString(R.string.im_tip_loading_precent), "" + UrlParamUtils.toInt("")));
                }
            }
        });
        // Posting through listView lets this method be called from the IO-thread callbacks in
        // loadSessions; after one second it stores the current user id and hides the overlay.
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                NotifySettings.putString(getContext(), "", ContextHolder.getInstance().getUserId());
                loadingView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    private void requestSessions(final ObservableEmitter<Object> emitter, SessionListRequest req) {
        // Bridges the callback API into the emitter: a null or unsuccessful response becomes
        // onError, and otherwise the rows, then a ChatSyncInfo, are emitted before completion.
        requestManager.loadSessionList(req, new NetCallback<ChatSessionListResponse>() {
            @Override
            public void onSuccess(ChatSessionListResponse response) {
                if (response == null) {
                    onFail(new KidException());
                    return;
                }
                if (!response.getSuccess()) {
                    onFail(new KidException(response.getMsg()));
                    return;
                }
                ArrayList<ChatSessionMsg> result = new ArrayList<>();
                // When content or result is missing, an empty list is emitted, and
                // onSessionsLoaded ignores it.
                if (response.getContent() != null && response.getContent().getResult() != null) {
                    result = response.getContent().getResult().getRows();
                }
                for (ChatSessionMsg item : result) {
                    if (item != null && !TextUtils.isEmpty(item.sessionCode)) {
                    }
                }

                // 处理同步时间
                ChatSyncInfo info = new ChatSyncInfo();
                // Without content, the ChatSyncInfo is still emitted with no time set, and
                // loadSessions then skips saving it.
                if (response.getContent() != null && response.getContent().getResult() != null) {
                    info.setMsgTime(response.getContent().getResult().getMsgTime());
                }
                emitter.onNext(result);
                emitter.onNext(info);
                emitter.onComplete();
            }

            @Override
            public void onFail(KidException e) {
                emitter.onError(e);
            }
        });
    }

    protected void onSessionsLoaded(List list) {
        // Nothing changes for a null or empty list, so isListFresh stays true and isEmptyList can
        // still report empty.
        if (list == null || list.isEmpty()) {
            return;
        }
        isListFresh = false;
        Object obj = list.get(0);
        // The list's element type is judged from its first element only.
        if (obj instanceof ChatSessionMsg) {
            ArrayList<ChatSessionMsg> sessions = (ArrayList<ChatSessionMsg>) list;
            // After a user switch, the rows are also saved through the presenter.
            if (isUserSwitched()) {
                sessionPresenter.saveSessions(sessions);
            }
            if (sessions != null && sessions.size() > 0) {
                processSessions(sessions);
            }
        }
    }

    /**
     * For each row, marks whether it was sent by the current user, caches the contact, and then
     * either removes the session (outFlag 2) or updates it with its unread count and at-mark,
     * using an empty at-mark when getIsAt is empty.
     */
    private void processSessions(ArrayList<ChatSessionMsg> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        String userId = ContextHolder.getInstance().getUserId();
        for (ChatSessionMsg s : sessions) {
            s.isSelf = TextUtils.equals(userId, s.senderId) ? 1 : 0;
            saveContactInfo(s);
            if (s.getOutFlag() == 2) {
                sessionManager.removeSession(s.thread);
            } else if (TextUtils.isEmpty(s.getIsAt())) {
                sessionManager.updateSession(s, s.unreadCount, "");
            } else {
                sessionManager.updateSession(s, s.unreadCount, s.isAt);
            }
        }
        Logger.log("");
    }

    private void saveContactInfo(ChatSessionMsg s) {
        // Only one chat type stores contact info; the same ContactInfo goes both to UserInfoLoader
        // and to ContactManager.
        if (TextUtils.equals(s.chatType, "")) {
            String userId = s.userId;
            String nickname = s.nickName;
            String headurl = s.headUrl;
            String trueName = s.trueName;

            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setContactUserType("");
            contactInfo.setUserId(userId);
            contactInfo.setNickName(nickname);
            contactInfo.setHeadUrl(headurl);
            contactInfo.setTrueName(trueName);
            ContextHolder.getInstance().getUserInfoLoader().putUserInfo(contactInfo);
            contactManager.saveContact(contactInfo);
        }
    }

    @Override
    public void onReloadData() {
        // Posted to the UI thread because refreshAdapterData replaces the adapter's data.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshAdapterData();
            }
        });
    }

    @Override
    public void onUriReceived(Uri uri) {

    }

    @Override
    public void onSetupDone() {

    }

    /**
     * Empty hook, called from onNext when the observable emits a MsgBoxModule.
     */
    protected void onMsgBoxModuleLoaded(com.quarinex.bbkf.base.ui.module.MsgBoxModule msgBoxModule) {
    }

    protected boolean isEmptyList() {
        // For example, with 2 adapter rows that are both header modules, 2 - 2 = 0 < 1, so the
        // list counts as empty while isListFresh holds; one session row gives 3 - 2 = 1, which is
        // not empty.
        return adapter != null && adapter.getCount() - headerItemCount < 1 && isListFresh;
    }

    /**
     * A login event reloads the sessions for the newly signed-in user.
     */
    public void onEventMainThread(LoginEvent event) {
        loadSessions(false);
    }

    public void onEventMainThread(KWIMClosePushSettingNoticeEvent event) {
        // 记录关闭提醒的时间
        long curTime = System.currentTimeMillis();
        // Saves the close time and then reruns the push-notice check, which rebuilds the list only
        // if it has already been rendered.
        NotifySettings.savePushNoticeCloseTime(getContext(), curTime);
        // 刷新UI
        refreshPushNoticeModule();
    }

    @Override
    public void onKwimEvent(KwimMessage event) {

    }

    private void showButlerGuide() {
        if (butlerGuideImage == null || pushTipShown) {
            return;
        }
        // The flag is set before the switch check, so a disabled switch also blocks later
        // attempts.
        pushTipShown = true;
        // 管家指引界面：总开关关闭则永远不出
        if (GuideSwitch.isEnabled()) {
            // The handler uses the calling thread's looper, and both delayed tasks run on it: the
            // guide is shown after 500 ms and hidden after 6 s.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Tracker.trackPageEvent("", "");
                    butlerGuideImage.setVisibility(View.VISIBLE);
                }
            }, 500);
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The 6-second hide is skipped when a touch or a shake has already hidden the
                    // guide.
                    if (butlerGuideImage.getVisibility() == View.VISIBLE) {
                        Tracker.trackEvent("", "", "");
                        butlerGuideImage.setVisibility(View.GONE);
                    }
                }
            }, 6 * 1000);
        } else {
            butlerGuideImage.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(ShakeEvent event) {
        // A shake hides a visible guide and records the same kind of event as the first touch
        // does.
        if (butlerGuideImage.getVisibility() == View.VISIBLE) {
            Tracker.trackEvent("", "", "");
            butlerGuideImage.setVisibility(View.GONE);
        }
    }
}
