/*
 * Shows the chat session list as header rows (banner, notice, activity, configured header items,
 * an optional group recommendation) followed by the sessions, all rebuilt into one SessionAdapter
 * by refreshList. Sessions reach the list on two paths. A LoaderPipeline running SessionLoader
 * delivers cursors to onCursorLoaded. loadSessions fetches the server list on an RxJava io thread,
 * and handleSessions writes it into ChatSessionManager. Shared fields tie the flow together:
 * refreshState gates pull-to-refresh, and headerCount and initialLoad decide the empty-layout
 * state through isAllLoaded. The adapter is created only in loadInitialData, so refreshList and
 * the item click listeners need that to have run first.
 */
package com.quarinex.kidim.ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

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

import com.quarinex.component.dialog.ConfirmDialog;
import com.quarinex.component.eventbus.LoginEvent;
import com.quarinex.component.function.ai.event.ShakeEvent;
import com.quarinex.component.function.kwim.KwimMessage;
import com.quarinex.component.function.kwim.KwimTouchListener;
import com.quarinex.component.function.kwim.KwimTouchManager;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.base.config.submodule.HeaderItem;
import com.quarinex.kidim.base.config.submodule.MsgBoxConfig;
import com.quarinex.kidim.base.ui.module.ActivityModule;
import com.quarinex.kidim.base.ui.module.BannerModule;
import com.quarinex.kidim.base.ui.module.NoticeModule;
import com.quarinex.kidim.bi.chatnotice.activity.KWIMChatNoticeActivity;
import com.quarinex.kidim.bi.groupchat.event.KWExitAndDelGroupEvent;
import com.quarinex.kidim.bi.groupchat.event.KWGroupChatAvatarChangeEvent;
import com.quarinex.kidim.bi.kfc.modle.RecommendGroupModel;
import com.quarinex.kidim.model.ChatSessionListResponse;
import com.quarinex.kidim.model.SessionListRequest;
import com.quarinex.kidim.model.SessionSyncResult;
import com.quarinex.kidim.model.base.ChatBaseResponse;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.kidim.ui.base.BaseFragment;
import com.quarinex.kidim.ui.event.KWIMClosePushSettingNoticeEvent;
import com.quarinex.kidim.ui.view.EmptyLayout;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.ui.view.barrageview.KWIMMsgBoxBarrageView;
import com.quarinex.kidim.util.AudioSettings;
import com.quarinex.kidim.util.ToastUtil;
import com.quarinex.kidim.util.UrlParamUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import imsdk.ImUserInfoLoader;
import loader.LoaderModule;
import loader.LoaderPipeline;
import loader.SessionLoader;
import session.ChatSessionManager;
import dao.ContactInfo;
import dao.ContactManager;
import helper.MsgBoxChecker;
import helper.TitleBarHelper;
import api.RequestTask;
import presenter.SessionPresenter;
import presenter.SessionView;
import imsdk.AppContextHolder;
import tools.AnalyticsTracker;
import tools.KwimConfig;
import tools.KwimRouter;
import imconfig.AppConfig;
import service.ServiceLocator;
import groupchat.GroupChatService;
import cache.MessageCache;
import store.SessionStore;
import msgdb.MsgUris;
import sessiondb.SessionUris;
import imlog.Logger;
import imconfig.ConfigManager;

public class ChatSessionFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener,
        ImUserInfoLoader.Listener, LoaderModule.Listener, SessionView {

    /**
     * Bundle keys written by putArguments and read back in initTitleBar.
     */
    private static final String ARG_TAG = "tag";
    private static final String ARG_SHOW_TITLE = "showTitle";
    private static final String ARG_SHOW_LEFT = "showLeft";

    /**
     * Builds a fragment whose title bar and back icon visibility come from the two flags.
     */
    public static Fragment newInstance(boolean showTitle, boolean showLeft) {
        return putArguments(new ChatSessionFragment(), showTitle, showLeft);
    }

    /**
     * Protected and static so a subclass can pass its own instance and get the same two arguments
     * stored.
     */
    protected static Fragment putArguments(Fragment f, boolean showTitle, boolean showLeft) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARG_SHOW_TITLE, showTitle);
        bundle.putBoolean(ARG_SHOW_LEFT, showLeft);
        f.setArguments(bundle);
        return f;
    }

    protected TitleBarHelper titleBarHelper;
    protected TitleBarLayout titleBar;
    protected BannerModule bannerModule;
    private ActivityModule activityModule;
    private NoticeModule noticeModule;
    private SwipeRefreshLayout swipeRefreshLayout;
    private ListView listView;
    private EmptyLayout emptyLayout;
    private SessionAdapter adapter;
    private LinearLayout loadingView;
    private TextView loadingPercentText;
    /**
     * 0 means normal and 1 means a pull-to-refresh is running. onRefresh ignores new pulls while
     * it is 1, and hideRefreshing puts it back to 0.
     */
    public int refreshState;

    protected ChatSessionManager sessionManager;
    private ContactManager contactManager;
    /**
     * Rows converted from the session cursor in onCursorLoaded. It stays null until the first
     * session cursor arrives, and refreshList then just skips it.
     */
    private ArrayList<Object> sessionMsgs;
    /**
     * When non-empty, refreshList appends these after the recommendation row, followed by one bare
     * Object.
     */
    protected ArrayList<Object> headerItems;
    //管家池引导
    private ImageView butlerGuideImage;
    /**
     * Makes showButlerGuide act at most once per fragment instance, even though refreshList calls
     * it every time the list has rows.
     */
    private boolean guideShown;
    /**
     * A one-shot listener: the first touch hides the guide and unregisters it, and onDestroy
     * unregisters it as well in case no touch ever came.
     */
    private KwimTouchListener butlerTouchListener;
    // 数据请求相关
    protected RequestTask requestTask;
    private LoaderPipeline loaderPipeline;
    /**
     * loadSessions sets it to true at the start of each load, and handleSessions clears it once a
     * non-empty session list arrives. isAllLoaded reads it to tell a list that is still empty from
     * one that has been filled.
     */
    private boolean initialLoad;//初次触发加载

    private SessionPresenter presenter;
    protected KWIMMsgBoxBarrageView barrageView;

    /**
     * requestTask and loaderPipeline are created here, before any view callback runs, so onDestroy
     * can call loaderPipeline.destroy without a null check.
     */
    public ChatSessionFragment() {
        refreshState = 0;// 正常状态
        guideShown = false;
        requestTask = new RequestTask();
        loaderPipeline = new LoaderPipeline();
        initialLoad = true;
    }

    /**
     * Turns loader progress into the percentage text. For example, current 45 and max 90 give 0.5,
     * and formatNumber(50.0) is parsed back into the int shown. At 99 or more the tip starts
     * hiding.
     */
    @Override
    public void onProgress(final long current, final long max) {
        // getString needs an attached fragment, so nothing is posted unless it is added. The
        // isVisible check inside the runnable covers the fragment being hidden between the post
        // and the run.
        if (isAdded()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!isVisible()) {
                        return;
                    }
                    double result = 1.0 * current / max;
                    String value = UrlParamUtils.formatNumber(result * 100);
                    loadingView.setVisibility(View.VISIBLE);
                    int loadPrecent = UrlParamUtils.toInt(value);
                    loadingPercentText.setText(String.format(getString(R.string.im_tip_loading_precent), loadPrecent + ""));
                    if (loadPrecent >= 99) {
                        hideLoadingTip();
                    }
                }
            });
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter and the user info listener are attached here and released again in
        // onDestroy, so these two steps must stay paired.
        presenter = new SessionPresenter();
        presenter.attachView(this);
        AppContextHolder.getInstance().getUserInfoLoader().addListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        this.sessionManager = ChatSessionManager.getInstance();
        this.contactManager = ContactManager.getInstance();
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_session;
    }

    @Override
    public void initView(View view) {
        initTitleBar(view);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        listView = (ListView) view.findViewById(R.id.chat_session_listview);
        emptyLayout = (EmptyLayout) view.findViewById(R.id.error_layout);
        emptyLayout.setNoDataContent(getString(R.string.im_msgbox_empty_tip));
        loadingView = (LinearLayout) view.findViewById(R.id.kidim_dialog_loading_view);
        loadingPercentText = (TextView) view.findViewById(R.id.tv_kidim_precent);
        loadingView.setVisibility(View.GONE);
        barrageView = (KWIMMsgBoxBarrageView) view.findViewById(R.id.bv_msgbox_barrageview);
        // The layout may not contain a swipe layout, so this method and both refreshing helpers
        // guard against null.
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setOnRefreshListener(this);
            swipeRefreshLayout.setColorSchemeResources(R.color.swiperefresh_color);
        }
        butlerGuideImage = (ImageView) view.findViewById(R.id.butlerGuideIv);

        if (butlerGuideImage != null) {
            // Any touch anywhere dismisses a visible guide image, and the listener removes itself
            // so it fires only once.
            butlerTouchListener = new KwimTouchListener() {
                @Override
                public void onTouch(MotionEvent ev) {

                    if (butlerGuideImage.getVisibility() == View.VISIBLE) {
                        AnalyticsTracker.trackEvent("", "", "");
                        butlerGuideImage.setVisibility(View.GONE);
                    }
                    KwimTouchManager.unregister(butlerTouchListener);
                }
            };
            KwimTouchManager.register(butlerTouchListener);
        }
        initListeners();
    }


    protected void initTitleBar(View view) {
        this.titleBar = (TitleBarLayout) view.findViewById(R.id.layout_titlebar);
        // Missing arguments count as false, so a fragment built without newInstance hides both the
        // title bar and its left icon.
        boolean showTitle = getArguments() != null && getArguments().getBoolean(ARG_SHOW_TITLE);
        this.titleBar.setVisibility(showTitle ? View.VISIBLE : View.GONE);
        boolean showLeft = getArguments() != null && getArguments().getBoolean(ARG_SHOW_LEFT);
        this.titleBar.setLeftVisibility(showLeft ? View.VISIBLE : View.GONE);
        this.titleBar.setBottomDivideView(R.color.title_bar_divide);
        this.titleBar.setTitle(R.string.im_chatsession_title);
        this.titleBar.setLeftIcon(R.drawable.icon_back);
        this.titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
        // Runs after the bar is configured, so the helper updates a fully set-up title bar. It is
        // created once and reused on later calls.
        bindTitleBar();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug("");
        // The notice and activity settings can change while the fragment is in the background, so
        // both are re-checked on each resume.
        this.refreshNoticeModule();
        this.refreshActivityModule();
    }

    /**
     * Created lazily. The list is rebuilt only when checkChanged reports new data and the module
     * has already been rendered; that flag is set in appendHeaders, so a change before the first
     * render causes no extra rebuild.
     */
    private void refreshNoticeModule() {
        if (noticeModule == null) {
            noticeModule = new NoticeModule();
        }

        if (noticeModule.checkChanged(getContext())) {
            //数据是否变更
            if (noticeModule.isHasRenderList()) {
                refreshList();
            }

        } else {
            Logger.debug("notice check not change");
        }
    }

    /**
     * Same pattern as refreshNoticeModule, applied to the activity header row.
     */
    private void refreshActivityModule() {

        if (activityModule == null) {
            activityModule = new ActivityModule();
        }

        if (activityModule.checkChanged(getContext())) {
            //数据是否变更
            if (activityModule.isHasRenderList()) {
                refreshList();
            }

        } else {
            Logger.debug("activitysetting check not change");
        }
    }

    protected void bindTitleBar() {
        if (titleBarHelper == null) {
            titleBarHelper = new TitleBarHelper(titleBar, getActivity(), requestTask);
        }
        titleBarHelper.update();
    }

    public void initListeners() {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views added with addHeaderView, but the adapter
                // does not, so the header view count is subtracted before the lookup.
                Object item = adapter.getItem(position - listView.getHeaderViewsCount());
                onItemClicked(parent, view, position, id, item);
            }
        });

        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Object item = adapter.getItem(position - listView.getHeaderViewsCount());
                onItemLongClicked(parent, view, position, id, item);
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });

        // With pauseOnScroll false and pauseOnFling true, Universal Image Loader pauses image
        // loading only during flings.
        PauseOnScrollListener scrollListener = new PauseOnScrollListener(ImageLoader.getInstance(),
                false, true, null);
        listView.setOnScrollListener(scrollListener);

        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the empty layout sets error type 2, the state loadInitialData uses for
                // a normal start, and then retries a non-refresh load.
                emptyLayout.setErrorType(2);
                loadSessions(false);
            }
        });
    }

    @Override
    public void loadInitialData(Bundle savedInstanceState) {
        // When needsUserSwitch is true, the loading view is shown with an empty percentage until
        // onProgress fills it in.
        if (needsUserSwitch()) {
            emptyLayout.setErrorType(4);
            loadingView.setVisibility(View.VISIBLE);
            loadingPercentText.setText(String.format(getString(R.string.im_tip_loading_precent), ""));
        } else {
            emptyLayout.setErrorType(2);
            loadingView.setVisibility(View.GONE);
        }
        adapter = new SessionAdapter(getContext());
        listView.setAdapter(adapter);
        // The cursor pipeline starts before the network load, so locally stored sessions can
        // appear while the request is still running.
        initLoaderPipeline();
        loadSessions(false);
    }

    /**
     * The swipe gesture is disabled while refreshing so a second pull cannot start on top of the
     * first.
     */
    protected void showRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(false);
        }
    }

    protected void hideRefreshing() {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
        // refreshState is reset even when there is no swipe layout, so onRefresh is never left
        // blocked.
        refreshState = 0;// 正常状态
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes each registration made in onCreate and initView, stops the loaders and cancels
        // pending requests.
        AppContextHolder.getInstance().getUserInfoLoader().removeListener(this);
        if (butlerTouchListener != null) {
            KwimTouchManager.unregister(butlerTouchListener);
        }
        loaderPipeline.destroy();
        if (requestTask != null) {
            requestTask.cancel();
        }
        if (presenter != null) {
            presenter.detachView();
        }
    }

    private void initLoaderPipeline() {
        // The pipeline carries only SessionLoader. Its cursor results come back through
        // onCursorLoaded and its progress through onProgress.
        List<LoaderModule> modules = new ArrayList<LoaderModule>();
        modules.add(new SessionLoader());
        loaderPipeline.setModules(modules).bind(getActivity(), this).start();
    }

    @Override
    public void onRefresh() {
        // A pull that arrives while one is already running is dropped.
        if (refreshState == 1) {
            return;
        }

        // Scrolls back to the top so the spinner and the refreshed first rows are in view.
        listView.setSelection(0);
        showRefreshing();
        refreshState = 1; // 正在下拉刷新
        loadSessions(true);
    }

    @Override
    public void onCursorLoaded(Cursor cursor, Uri uri) {
        // Only the session URI changes data: its cursor becomes sessionMsgs and is also saved to
        // SessionStore. Every URI, including the message one, triggers a rebuild followed by the
        // empty-state check.
        if (SessionUris.SESSION.equals(uri)) {
            sessionMsgs = LoaderPipeline.toList(cursor);
            SessionStore.save(sessionMsgs);
        } else if (MsgUris.MSG.equals(uri)) {
        }
        refreshList();
        if (!isAllLoaded()) {
            emptyLayout.setErrorType(4);
        }
    }

    /**
     * Adds the header entries to the list and counts how many of them were added.
     */
    private void appendHeaders(ArrayList<Object> results) {
        // With a null list nothing is marked as rendered and headerCount keeps its old value.
        if (results == null) {
            return;
        }
        // noticeModule
        if (noticeModule != null) {
            // Marking both modules as rendered lets later checkChanged hits in onResume trigger
            // refreshList.
            noticeModule.setHasRenderList(true);
        }

        // activityModule
        if (activityModule != null) {
            activityModule.setHasRenderList(true);
        }

        Logger.debug("");
        // banner
        if (bannerModule != null && bannerModule.getResult() != null && bannerModule.getResult().size() > 0 && !AppConfig.isBannerDisabled()) {
            results.add(bannerModule);
            headerCount = 1;
        } else {
            headerCount = 0;
        }
        //通知推送设置
        if (noticeModule != null && noticeModule.ismLastNeedNoticePushSetting()) {
            results.add(noticeModule);
            headerCount++;
        }

        // activityModuler
        if (activityModule != null && activityModule.ismLastNeedActivityShow()) {
            results.add(activityModule);
            headerCount++;
        }

        List<HeaderItem> headerItems = AppConfig.getHeaderItems();
        if (headerItems != null) {
            results.addAll(headerItems);
        }
    }

    /**
     * An empty hook called by loadSessions for BannerModule values. The observable built in
     * createSessionObservable emits only a list and a SessionSyncResult.
     */
    protected void onMsgBoxChanged(BannerModule module) {
    }

    /**
     * Each call rebuilds the whole row list from scratch: headers, then the optional
     * recommendation, then headerItems with the trailing Object, then the sessions, and hands it
     * to the adapter.
     */
    protected void refreshList() {
        ArrayList<Object> results = new ArrayList<>();
        appendHeaders(results);

        MsgBoxConfig kfcIntroduceConfig = AppConfig.getMsgBoxConfig();
        // The recommendation row needs an enabled config, an app version within the config's
        // min/max range, and a group-count check on the current sessions.
        boolean enableIntroduceConfig = kfcIntroduceConfig != null && kfcIntroduceConfig.getEnableMsgbox() && MsgBoxChecker.isVersionInRange(getContext(), kfcIntroduceConfig.getMinV(), kfcIntroduceConfig.getMaxV());
        if (enableIntroduceConfig && MsgBoxChecker.checkGroupCount(sessionMsgs, kfcIntroduceConfig.getGroupcount())) {
            results.add(new RecommendGroupModel(kfcIntroduceConfig));
        }

        if (headerItems != null && headerItems.size() > 0) {
            results.addAll(headerItems);
            // Inserting at results.size() is the same as appending, so the bare Object always
            // lands directly after headerItems.
            results.add(results.size(), new Object());
        }
        if (sessionMsgs != null && sessionMsgs.size() > 0) {
            results.addAll(sessionMsgs);
        }
        adapter.setData(results);
        if (results.size() > 0) {
            showButlerGuide();
        }
    }

    /**
     * Dispatches on the runtime type of the row. A null item or the bare placeholder Object
     * matches no branch and does nothing. Session rows are routed by their sceneType value.
     */
    protected void onItemClicked(AdapterView<?> parent, View view, int position, long id, Object item) {
        if (item instanceof ChatSessionMsg) {
            ChatSessionMsg msg = (ChatSessionMsg) item;
            if (TextUtils.equals(msg.sceneType, "")) {
                KTalkChatActivity.start(getContext(), msg.threadId, msg.targetId, "");
            } else if (!TextUtils.equals(msg.sceneType, "") && !TextUtils.equals(msg.sceneType, "")) {
                if (TextUtils.equals(msg.sceneType, "")) {
                    GroupChatService chatMgr = ServiceLocator.getService(GroupChatService.class);
                    if (chatMgr != null) {
                        chatMgr.openGroupChat(getActivity(), msg.threadId);
                    }
                } else if (TextUtils.equals(msg.sceneType, "")) {
                    Bundle bundle = new Bundle();
                    bundle.putString("userid", msg.targetId);
                    ConfigManager
                            .getInstance()
                            .getRouter()
                            .kwOpenRouter(getActivity(),"imconsulttalk",bundle);

                } else if (TextUtils.equals(msg.sceneType, "")) {
                    KWIMChatNoticeActivity.start(getActivity(), msg.threadId, msg.targetId);
                }
            } else {
                SingleChatActivity.start(getActivity(), msg.threadId, msg.targetId, msg.sceneType);
            }
        } else if (item instanceof RecommendGroupModel) {
            RecommendGroupModel kfcGroupModel = (RecommendGroupModel) item;
            if (kfcGroupModel == null) {
                return;
            }
            if (kfcGroupModel.getKwimRecommendGroupConfig() == null) {
                return;
            }
            // Navigation happens only when a recommendation config with a non-empty link is
            // present.
            if (TextUtils.isEmpty(kfcGroupModel.getKwimRecommendGroupConfig().getLink())) {
                return;
            }
            KwimRouter.open(getActivity(), kfcGroupModel.getKwimRecommendGroupConfig().getLink());
        } else if (item instanceof NoticeModule) {
            // The exposure is tracked before the config check, so it is recorded even when no link
            // is opened.
            AnalyticsTracker.trackExposure("", "");
            NoticeModule noticeModule = (NoticeModule) item;
            if (noticeModule == null || noticeModule.getKwimNotificationViewConfig() == null)
                return;
            KwimRouter.open(getActivity(), noticeModule.getKwimNotificationViewConfig().getLink());

        } else if (item instanceof ActivityModule) {
            ActivityModule module = (ActivityModule) item;
            if (module == null || module.getMsgBoxActivityInfoObj() == null)
                return;
            AnalyticsTracker.trackEvent("", "", "");
            KwimRouter.open(getActivity(), module.getMsgBoxActivityInfoObj().getLink());
        } else if (item instanceof HeaderItem) {
            HeaderItem config = (HeaderItem) item;
            if (config != null) {
                KwimRouter.open(getActivity(), config.getLink());
            }
        }
    }

    /**
     * Only session rows react to a long press, and deletion waits for the user to confirm in the
     * dialog.
     */
    protected void onItemLongClicked(AdapterView<?> parent, View view, int position, long id, Object item) {
        if (item instanceof ChatSessionMsg) {
            final ChatSessionMsg msg = (ChatSessionMsg) item;
            ConfirmDialog
                    .newInstance(R.string.im_delete_tip, R.string.im_delete, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            deleteSession(msg);
                        }
                    }, R.string.im_cancel, null)
                    .show(getFragmentManager(), getTag());
        }

    }

    /**
     * The progress indicator shows in onStart. On success with code 0, the session and its
     * messages are removed locally only after the server confirms. A null response or a non-zero
     * code is routed into onFail, which hides progress and shows the error.
     */
    private void deleteSession(final ChatSessionMsg msg) {
        requestTask.deleteSession(msg.getThread(), new NetCallback<ChatBaseResponse>() {
            @Override
            public void onStart() {
                showLoadingProgress();
            }

            @Override
            public void onSuccess(ChatBaseResponse response) {
                if (response != null) {
                    if (response.getCode() == 0) {
                        ToastUtil.showToast(getContext(), getString(R.string.im_delete_success_tip));
                        sessionManager.removeSession(msg.getThread());
                        sessionManager.clearMessages(msg.getThread());
                    } else {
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
                ToastUtil.showError(getContext(), e);
            }
        });
    }

    /**
     * Without a user id it opens login and stops. Otherwise it subscribes to the session
     * observable. Its callbacks arrive on an io thread, so any view work is posted to the UI
     * thread. Both completion and error end the refresh and set the empty state from isAllLoaded.
     */
    @Override
    public void loadSessions(boolean refresh) {
        // 没有登陆取消数据处理流程
        if (TextUtils.isEmpty(AppContextHolder.getInstance().getChatParams().getUserId())) {
            openLogin(hashCode(), hashCode());
            return;
        }
        Observable observable = getSessionObservable();
        // Reset before subscribing, so isAllLoaded treats the list as unfilled until
        // handleSessions sees real data.
        initialLoad = true;
        observable.subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Object value) {
                Logger.debug("");
                // The raw List and BannerModule checks let overriding observables emit other value
                // types through the same observer.
                if (value instanceof List) {
                    handleSessions((List) value);
                }
                if (value != null && value instanceof BannerModule) {
                    onMsgBoxChanged((BannerModule) value);
                }
                if (value instanceof SessionSyncResult) {
                    SessionSyncResult syncResult = (SessionSyncResult) value;
                    Logger.debug("" + syncResult.getMsgTime());
                    // The sync time is stored only when the server sent one, so an empty value
                    // keeps the previous stored time.
                    if (!TextUtils.isEmpty(syncResult.getMsgTime())) {
                        AudioSettings.setOutHomeListLastRequestTime(syncResult.getMsgTime());
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // A CompositeException that holds no inner exceptions is replaced with a plain
                // Exception.
                if (e instanceof CompositeException) {
                    CompositeException ce = (CompositeException) e;
                    if (ce.getExceptions() != null && ce.getExceptions().size() > 0) {
                    } else {
                        e = new Exception();
                    }
                }
                // observeOn(io) means this runs off the main thread, so the view updates are
                // posted.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideRefreshing();
                        emptyLayout.setErrorType(isAllLoaded() ? 3 : 4);
                    }
                });
                hideLoadingTip();
            }

            @Override
            public void onComplete() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideRefreshing();
                        emptyLayout.setErrorType(isAllLoaded() ? 3 : 4);
                    }
                });
                hideLoadingTip();
            }
        });
    }

    /**
     * A protected hook that subclasses can override to supply their own stream. loadSessions
     * accepts Lists, BannerModule and SessionSyncResult values from it.
     */
    protected Observable getSessionObservable() {
        return createSessionObservable();
    }

    protected Observable createSessionObservable() {
        return Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
                    SessionListRequest request = new SessionListRequest();
                    request.setUserId(AppContextHolder.getInstance().getUserId());
                    request.setAppCode(AppContextHolder.getInstance().getAppCode());
                    // Start 0 with limit Integer.MAX_VALUE asks for every session in a single
                    // page.
                    request.setStart(0);
                    request.setLimit(Integer.MAX_VALUE);
                    fetchSessions(emitter, request);
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io());
    }

    /**
     * Compares the user id saved by hideLoadingTip with the current one. Because that save happens
     * after each finished load, the result only differs until the first load for a new user
     * completes.
     */
    private boolean needsUserSwitch() {
        String appCode = AppContextHolder.getInstance().getAppCode();
        String userId = AppContextHolder.getInstance().getUserId();
        String lastUserId = AudioSettings.getString(getContext(), "im_user_id");
        return "".equals(appCode) && !lastUserId.equals(userId);
    }

    /**
     * The text update is posted to the UI thread. After one second the current user id is saved as
     * the last user and the loading view is hidden, which is what later makes needsUserSwitch stop
     * reporting a switch.
     */
    private void hideLoadingTip() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isVisible()) {
                    return;
                }
                loadingPercentText.setText(String.format(getString(R.string.im_tip_loading_precent), "" + UrlParamUtils.toInt("")));
            }
        });
        listView.postDelayed(new Runnable() {
            @Override
            public void run() {
                AudioSettings.putString(getContext(), "im_user_id", AppContextHolder.getInstance().getUserId());
                loadingView.setVisibility(View.GONE);
            }
        }, 1000);
    }

    /**
     * A null or unsuccessful response goes through onFail to emitter.onError. Otherwise rows
     * default to an empty list, and each row's non-empty cachedContent is stored in MessageCache
     * under its thread. Then the rows, the sync result and completion are emitted in that order,
     * so handleSessions runs before the sync time is stored.
     */
    private void fetchSessions(final ObservableEmitter<Object> emitter, SessionListRequest request) {
        requestTask.getSessionList(request, new NetCallback<ChatSessionListResponse>() {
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
                ArrayList<ChatSessionMsg> rows = new ArrayList<>();
                if (response.getContent() != null && response.getContent().getResult() != null) {
                    rows = response.getContent().getResult().getRows();
                }
                for (ChatSessionMsg msg : rows) {
                    if (msg == null || TextUtils.isEmpty(msg.cachedContent)) {
                        continue;
                    }
                    MessageCache.put(msg.getThread(), msg.cachedContent);
                }
                SessionSyncResult syncResult = new SessionSyncResult();
                if (response.getContent() != null && response.getContent().getResult() != null) {
                    syncResult.setMsgTime(response.getContent().getResult().getMsgTime());
                }
                emitter.onNext(rows);
                emitter.onNext(syncResult);
                emitter.onComplete();
            }

            @Override
            public void onFail(KidException e) {
                emitter.onError(e);
            }
        });
    }

    /**
     * An empty or null list returns before initialLoad is cleared, so the list still counts as
     * unfilled. The raw list is cast only after its first element proves to be a ChatSessionMsg.
     */
    protected void handleSessions(List data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        initialLoad = false;
        if (data.get(0) instanceof ChatSessionMsg) {
            ArrayList<ChatSessionMsg> sessions = (ArrayList<ChatSessionMsg>) data;
            if (needsUserSwitch()) {
                // Messages are synced through the presenter only while needsUserSwitch reports a
                // different user; the presenter answers later through refreshSessions.
                presenter.syncMessages(sessions);
            }
            if (sessions != null && sessions.size() > 0) {
                saveSessions(sessions);
            }
        }
    }

    /**
     * sendFlag is 1 for sessions sent by the current user and 0 otherwise. outFlag 2 removes the
     * session locally and from the group chat service instead of saving it. All other sessions are
     * saved, with atContent passed only when isAt is non-empty.
     */
    private void saveSessions(ArrayList<ChatSessionMsg> sessions) {
        if (sessions == null || sessions.isEmpty()) {
            return;
        }
        String userId = AppContextHolder.getInstance().getUserId();
        for (ChatSessionMsg msg : sessions) {
            msg.sendFlag = TextUtils.equals(userId, msg.fromUserId) ? 1 : 0;
            cacheUserInfo(msg);
            if (msg.getOutFlag() == 2) {
                sessionManager.removeSession(msg.threadId);
                quitGroupChat(msg.threadId);
            } else {
                if (TextUtils.isEmpty(msg.getIsAt())) {
                    sessionManager.saveSession(msg, msg.unreadCount, "");
                } else {
                    sessionManager.saveSession(msg, msg.unreadCount, msg.atContent);
                }
            }
        }
        Logger.debug("");
    }

    /**
     * For sessions of the scene type it checks, the sender's profile fields are copied into a
     * ContactInfo and stored in both the in-memory user info loader and ContactManager.
     */
    private void cacheUserInfo(ChatSessionMsg msg) {
        if (TextUtils.equals(msg.sceneType, "")) {
            String userId = msg.targetId;
            String nickName = msg.nickName;
            String headUrl = msg.headUrl;
            String trueName = msg.trueName;
            ContactInfo contactInfo = new ContactInfo();
            contactInfo.setContactUserType("");
            contactInfo.setUserId(userId);
            contactInfo.setNickName(nickName);
            contactInfo.setHeadUrl(headUrl);
            contactInfo.setTrueName(trueName);
            AppContextHolder.getInstance().getUserInfoLoader().putUserInfo(contactInfo);
            contactManager.saveContact(contactInfo);
        }
    }

    /**
     * True only when an adapter exists, it has no rows beyond headerCount, and no session list has
     * arrived during this load. For example, a count of 2, headerCount 2 and initialLoad true give
     * 0 < 1, which is true.
     */
    protected boolean isAllLoaded() {
        // 列表除头部外没有会话，且本次请求尚未拿到会话数据
        return adapter != null && adapter.getCount() - headerCount < 1 && initialLoad;
    }

    /**
     * EventBus delivers this on the main thread; a login reloads the sessions for the new account.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        loadSessions(false);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMClosePushSettingNoticeEvent event) {
        // The close time is stored first, so refreshNoticeModule's change check runs against the
        // new setting.
        AudioSettings.setPushNoticeClosedTime(getContext(), System.currentTimeMillis());

        refreshNoticeModule();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWExitAndDelGroupEvent event) {
        // Events without a group id are ignored. Otherwise the session is dropped locally and the
        // group is removed from the group chat service.
        if (event != null && !TextUtils.isEmpty(event.getBk())) {
            ChatSessionManager.getInstance().removeSession(event.getBk());
            quitGroupChat(event.getBk());
        }
    }


    /**
     * Does nothing when no GroupChatService is registered with ServiceLocator.
     */
    private void quitGroupChat(String groupId) {
        if (ServiceLocator.getService(GroupChatService.class) != null) {
            ServiceLocator.getService(GroupChatService.class).removeGroup(groupId);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWGroupChatAvatarChangeEvent event) {
        loadSessions(false);
    }

    /**
     * Written only by appendHeaders and read by isAllLoaded to discount header rows from the
     * adapter count.
     */
    private int headerCount = 0;

    /**
     * Runs once per instance. When enabled, the guide appears after 500 ms and hides itself at
     * 6000 ms if a touch or a shake has not already hidden it. When disabled, the image is simply
     * kept hidden.
     */
    private void showButlerGuide() {
        if (butlerGuideImage == null || guideShown) {
            return;
        }
        guideShown = true;
        if(KwimConfig.isButlerGuideEnabled()) {
            //管家池第一次提示
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    AnalyticsTracker.trackExposure("", "");
                    //显示管家池引导图
                    butlerGuideImage.setVisibility(View.VISIBLE);
                }
            }, 500);

            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (butlerGuideImage.getVisibility() == View.VISIBLE) {
                        AnalyticsTracker.trackEvent("", "", "");
                        butlerGuideImage.setVisibility(View.GONE);
                    }
                }
            }, 6000);
        }else{
            butlerGuideImage.setVisibility(View.GONE);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShakeEvent event) {
        // A shake hides a visible guide and records the dismissal, the same as a touch or the 6000
        // ms timeout.
        if (butlerGuideImage.getVisibility() == View.VISIBLE) {
            AnalyticsTracker.trackEvent("", "", "");
            butlerGuideImage.setVisibility(View.GONE);
        }
    }

    /**
     * A presenter callback that may arrive off the main thread, so the rebuild is posted to the UI
     * thread.
     */
    @Override
    public void refreshSessions() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshList();
            }
        });
    }

    @Override
    public void onSessionUpdated() {
    }


    @Override
    public void onUriUpdated(Uri uri) {
    }

    @Override
    public void onKwimEvent(KwimMessage kwimMessage) {
    }
}
