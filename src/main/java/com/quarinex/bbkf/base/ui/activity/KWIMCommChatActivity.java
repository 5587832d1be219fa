/*
 * Runs a chat screen that connects an input bar, emoji and plugin panels and a pull-to-load
 * message list to a chat data source, a message sender and a history loader, while subclasses
 * supply the model, presenter, adapter, data source and storage queries. initData parses the
 * intent and builds the components, and it must run before initView, which hands inputPresenter
 * and dataSource to the panels and adapter. loadMessages then attaches the keyboard, panel and
 * list listeners and starts either the first load or a draft load. Sync, history and draft work
 * runs as AsyncTasks on chatExecutor and returns to the UI thread. Bus events and data-source
 * results are filtered by businessKey, and incoming messages wait in pendingMsgs until
 * flushPendingMessages turns on flushing.
 */
package com.quarinex.bbkf.base.ui.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ListView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.quarinex.album.PhotoPicker;
import com.quarinex.album.model.Photo;
import com.quarinex.bbkf.R;
import com.quarinex.bbkf.base.bridge.open.OpenBridge;
import com.quarinex.bbkf.base.bridge.socket.KWChatMsgReadEvent;
import com.quarinex.bbkf.base.remind.KWIMAppResumeEvent;
import com.quarinex.bbkf.base.remind.KWIMSocketChangeEvent;
import com.quarinex.bbkf.base.ui.emoj.EmojiBottomPannel;
import com.quarinex.bbkf.base.ui.view.KWImInputBar;
import com.quarinex.bbkf.external.ChatMediaItem;
import com.quarinex.bbkf.msg.model.ChatDraftMsgBody;
import com.quarinex.bbkf.msg.model.ChatMsg;
import com.quarinex.bbkf.msg.model.ChatMsgBody;
import com.quarinex.bbkf.msg.model.ChatNotSupportMsgBody;
import com.quarinex.bbkf.msg.model.ChatWebShareEvent;
import com.quarinex.bbkf.ui.ChatBubbleConfig;
import com.quarinex.bbkf.ui.ChatHandler;
import com.quarinex.bbkf.ui.ChatItemCallback;
import com.quarinex.bbkf.ui.IChatViewCallback;
import com.quarinex.bbkf.ui.chat.ShareIMPicture;
import com.quarinex.bbkf.ui.chat.ShareIMVideo;
import com.quarinex.bbkf.ui.event.KWIMCloseChatEvent;
import com.quarinex.bbkf.ui.view.ChatPullToLoadMoreListView;
import com.quarinex.bbkf.ui.view.ImBottomPannel;
import com.quarinex.bbkf.ui.view.TitleBarLayout;
import com.quarinex.bbkf.util.MediaShareTask;
import com.quarinex.bbkf.util.MediaUtils;
import com.quarinex.bbkf.util.SimpleTextWatcher;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.universalmedia.UniversalMedia;

import action.ChatActionListener;
import chatcore.ChatDataSource;
import chatcore.ChatEvent;
import chatcore.ChatResultEvent;
import chatcore.ChatViewHost;
import chatcore.ContextHolder;
import chatmodel.ChatModel;
import chatsession.ChatSession;
import history.ChatHistoryLoader;
import history.ChatSelectorDelegate;
import history.ChatWidget;
import keyboard.KeyboardUtils;
import keyboard.PanelUtils;
import msgbody.MsgBodyFactory;
import msgfactory.ChatMsgFactory;
import msgfactory.ChatMsgHelper;
import presenter.ChatInputPresenter;
import sender.ChatMessageSender;
import sender.DefaultChatMessageSender;
import timeutil.TimeUtils;
import tracker.Tracker;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * Abstract base chat activity: T is the chat model that subclasses create, and S is the input
 * presenter that the plugin panel and the history loader share. It acts as the sender callback,
 * item callback and view host for its own chat components.
 */
public abstract class KWIMCommChatActivity<T extends ChatModel, S extends ChatInputPresenter> extends KWChatInputActivity
    implements View.OnClickListener,
    EmojiBottomPannel.EmojiItemDelegate,
    KWImInputBar.Listener,
    ChatItemCallback<ChatMsg>, ChatMessageSender.Callback,
    ChatActionListener, ChatViewHost {

    protected TitleBarLayout titleBar;
    /**
     * Uses the runtime class's simple name, so each subclass logs under its own name.
     */
    protected final String tag = this.getClass().getSimpleName();
    /**
     * Number of older messages that loadHistory asks for in each pull-to-refresh page.
     */
    protected final int pageSize = 15;
    /**
     * Intent extra that onNewIntent compares with the current businessKey to decide whether the
     * screen can be reused as it is.
     */
    protected final String businessKeyExtra = "businesskey";

    /**
     * Delayed and cross-thread UI work goes through this handler as numeric message codes;
     * onDestroy clears all of it.
     */
    protected Handler handler = new ChatHandler<>(this);
    protected ChatPullToLoadMoreListView pullListView;
    protected ListView listView;
    protected ChatBubbleConfig<ChatMsg> chatAdapter;

    protected View plusPanelView, plusEmojiView, sendView;
    protected EditText editView;
    protected View editLayout;

    protected KPSwitchPanelLinearLayout panelRoot;
    protected View subPanel1, subPanel2;
    protected ImBottomPannel imPannel;
    protected EmojiBottomPannel emojiPannel;
    private View socketTipView;
    //chat related
    protected S inputPresenter;
    protected ChatDataSource dataSource;
    protected T model;
    /**
     * An empty businessKey means no conversation is chosen yet: loadMessages then takes the
     * initial-load path, and incoming chat messages are parked instead of shown.
     */
    protected String sceneType, businessKey = "", targetId = "";
    protected ChatWidget chatWidget;
    protected ChatHistoryLoader historyLoader;
    protected ExecutorService chatExecutor;
    /**
     * Built at field initialisation with this activity as its callback, so any send method can be
     * used before initChatComponents runs.
     */
    protected ChatMessageSender messageSender = new DefaultChatMessageSender(this);
    /**
     * Kept so that onDestroy can cancel the most recently started history load.
     */
    protected KWIMCommChatActivity<T, S>.LoadHistoryTask loadHistoryTask;
    /**
     * Set to true when a restored draft is exactly "@".
     */
    protected boolean atMode = false;
    //暂存待处理的消息
    protected List<ChatMsg> pendingMsgs = new CopyOnWriteArrayList<>();
    /**
     * Stays false until the first flushPendingMessages call; while false, insertMessage parks
     * messages instead of adding them to the adapter.
     */
    protected boolean flushing;
    /**
     * Cleared by suspendTouchScroll. While it is false, a down or move touch on the list does not
     * close the panels; it is set back to true on up or cancel.
     */
    private boolean touchEnabled = true;
    protected ChatSession session;

    /**
     * Mirrors the edit box's focus onto editLayout's enabled state; initView starts the layout
     * disabled.
     */
    protected View.OnFocusChangeListener focusListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            editLayout.setEnabled(hasFocus);
        }
    };

    //---------------------------
    // Activity lifecycle related
    //---------------------------

    @Override
    public void handleChatEvent(ChatEvent event) {
        // Only result events are handled; any other ChatEvent from the data source is ignored.
        if (!(event instanceof ChatResultEvent)) {
            return;
        }
        ChatResultEvent evt = (ChatResultEvent) event;
        ChatMediaItem media = evt.getTarget();

        // The comparison ignores case, so a thread of "ABC" is accepted when businessKey is "abc".
        String thread = media.getThread();
        //thread 为 null 时不过滤，否则只处理当前会话的事件
        if (thread != null && !thread.equalsIgnoreCase(businessKey)) {
            return;
        }

        // Type 1 with code 0 posts 1003; type 1 with any other code posts 1004 with the code as
        // arg1 and the event message as obj. Type 5 posts 1012, and type 2 updates media or posts
        // 1006 on failure. Every other type is dropped.
        int event_type = evt.getEvent();
        int code = evt.getCode();

        if (event_type == 1) {
            if (code == 0) {
                handler.sendEmptyMessage(1003);
            } else {
                Message msg = handler.obtainMessage(1004, code, 0,
                    evt.getMessage());
                handler.sendMessage(msg);
            }
        } else if (event_type == 5) {
            // Removing a queued 1012 first collapses a burst of type-5 events into a single
            // pending message.
            handler.removeMessages(1012);
            handler.sendEmptyMessage(1012);
        } else if (event_type == 2) {
            if (code == 0) {
                //download success, tell adapter to refresh
                if (!chatAdapter.updateMedia(media)) {
                    handler.sendMessage(
                        handler.obtainMessage(1005, media));
                }
            } else {
                handler.sendEmptyMessage(1006);
            }
        }
    }

    protected void syncChat() {
        // Depends on chatExecutor, which initChatComponents creates. It runs on every onResume.
        new SyncChatTask().executeOnExecutor(chatExecutor, new Void[]{});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On first creation the show type is applied with oncreate set to true, so type "1" goes
        // through the window soft-input flags rather than a direct keyboard call on editView.
        applyShowType(getIntent().getStringExtra("keyshowtype"), true);
        // Registers this activity for the onEventMainThread handlers below; onDestroy unregisters
        // it.
        BusManager.register(this);
        findSocketTipView();
        // Sets the initial visibility from OpenBridge.socketConnected; later changes come through
        // KWIMSocketChangeEvent.
        updateSocketTip();
        bindSocketTipClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(tag, "onNewIntent execute");

        super.onNewIntent(intent);

        // A null extra does not equal an empty businessKey, so an intent without the extra still
        // goes on to a full reload.
        if (TextUtils.equals(intent.getStringExtra(businessKeyExtra), businessKey)) {
            //同一个联系人,AC重用,不需要重新加载
            return;
        }

        // On reuse, type "1" opens the keyboard on editView directly, because the window flags
        // path applies only at creation.
        applyShowType(intent.getStringExtra("keyshowtype"), false);
        // If parsing fails, the views are not reset and the conversation already on screen stays.
        if (!parseIntent(intent)) {
            return;
        }
        resetViews();
        // Takes the same path as the first load: listeners are attached, then either the initial
        // load or the init message plus draft load runs.
        loadMessages(null);
    }

    @Override
    protected void onResume() {
        // Every other chat activity that receives this event with a different id finishes, so the
        // screen being resumed becomes the only one left. This instance ignores its own event
        // because the ids match.
        BusManager.post(new KWIMCloseChatEvent(provideId()));

        super.onResume();

        syncChat();

        refreshChat();
        trackChatPage();
    }

    @Override
    protected void onPause() {
        // Closes the soft keyboard before the activity loses the foreground.
        KeyboardUtils.hideKeyboard(editView);

        super.onPause();
        Tracker.onPagePause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the chatting thread held by ContextHolder when this screen goes away.
        ContextHolder.getInstance().setChattingThread("");
        BusManager.unregister(this);
        // cancel(true) also interrupts the worker thread if loadHistoryMessages is still running.
        if (loadHistoryTask != null && !loadHistoryTask.isCancelled()) {
            loadHistoryTask.cancel(true);
        }
        if (dataSource != null) {
            // The listener is removed before release, so handleChatEvent gets no more results
            // after teardown.
            dataSource.removeListener(this);
            dataSource.release();
        }

        if (chatAdapter != null) {
            chatAdapter.setLoadingMore(false);
        }
        if (chatExecutor != null) {
            // shutdown stops new tasks from being accepted but lets tasks already running finish.
            chatExecutor.shutdown();
        }
        if (inputPresenter != null) {
            inputPresenter.cancel();
        }
        // Drops every queued message and runnable, including the delayed 1005 dispatches and the
        // delayed sendMsgBody runnables.
        handler.removeCallbacksAndMessages(null);
    }

    private void findSocketTipView() {
        // The layout may not contain this view; every user of socketTipView checks it for null.
        socketTipView = findViewById(R.id.socketTipTv);
    }

    private void updateSocketTip() {
        if (socketTipView != null) {
            if (OpenBridge.socketConnected) {
                socketTipView.setVisibility(View.GONE);
            } else {
                socketTipView.setVisibility(View.VISIBLE);
            }
        }
    }

    //---------------------------------
    //base IComponent related
    //---------------------------------

    @Override
    public void initData(Bundle savedInstanceState) {
        // The parse result is ignored on first creation, and sceneType falls back to the subclass
        // default when the intent left it empty.
        parseIntent(getIntent());

        if (TextUtils.isEmpty(sceneType)) {
            sceneType = getDefaultSceneType();
        }
        // Creates the presenter, executor, model, session and data source; initView needs
        // inputPresenter and dataSource to exist already.
        initChatComponents();
    }

    @Override
    public void initView(View root) {
        this.panelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        // applyAudioMode returns the input bar, which binds to the panel root first and then
        // supplies the edit, plus, emoji and send views read below.
        applyAudioMode().bindPanel(panelRoot, this);
        // 底部插件面板
        this.subPanel1 = this.panelRoot.findViewById(R.id.sub_panel_1);
        this.subPanel2 = this.panelRoot.findViewById(R.id.sub_panel_2);
        //历史消息列表
        this.pullListView = (ChatPullToLoadMoreListView) findViewById(R.id.chat_listview_wrapper);
        this.listView = this.pullListView.getListView();
        this.plusPanelView = applyAudioMode().getPlusMainPannelView();
        this.editView = applyAudioMode().getEditView();
        this.editLayout = applyAudioMode().getEditLayout();
        // Starts disabled; focusListener turns it on when the edit box gains focus.
        this.editLayout.setEnabled(false);
        this.plusEmojiView = applyAudioMode().getPlusEmojiView();
        this.sendView = applyAudioMode().getSendView();
        // The same view as subPanel1, cast to the plugin panel type so it can be given the cache
        // key, fragment manager, presenter and scene type.
        this.imPannel = (ImBottomPannel) this.findViewById(R.id.sub_panel_1);
        imPannel.init(getPannelCacheKey(), getSupportFragmentManager(), inputPresenter, sceneType);
        emojiPannel = (EmojiBottomPannel) this.findViewById(R.id.sub_panel_2);
        emojiPannel.init(getSupportFragmentManager(), this, sceneType);

        // The widget is built from the handler and list, and it is later given to the history
        // loader.
        chatWidget = new ChatWidget(handler, listView);
        chatAdapter = createChatAdapter();
        chatAdapter.setAudioPlayManager(getAudioPlayer());
        // The adapter uses the data source as its send manager, for example when a bubble re-sends
        // a message.
        chatAdapter.setChatSendManager(dataSource);
        listView.setAdapter(chatAdapter);

        // 标题栏
        initTitleBar();
    }

    @Override
    public void loadMessages(Bundle savedInstanceState) {
        registerKeyboardListener();
        applyAudioMode().setmSenceType(sceneType);
        // With no conversation key, the subclass loads its initial messages. Otherwise code 1024
        // is posted and the saved draft is loaded in the background.
        if (TextUtils.isEmpty(businessKey)) {
            loadInitialMessages();
        } else {
            sendInitMessage();
            loadDraft();
        }
    }

    protected void sendInitMessage() {
        handler.sendEmptyMessage(1024);
    }

    private void bindSocketTipClick() {
        if (socketTipView != null) {
            socketTipView.setOnClickListener(this);
        }
    }

    protected void registerKeyboardListener() {
        KeyboardUtils.attach(this, panelRoot, new KeyboardUtils.Listener() {
            @Override
            public void onKeyboardShowing(boolean shown) {
                applyAudioMode().onKeyboardShowing(shown);
                if (shown) {
                    // Posts code 1014 when the keyboard appears; onKeyboardShown posts the same
                    // code when a panel switches.
                    handler.sendEmptyMessage(1014);
                }
            }
        });

        // setup panels
        PanelUtils.attach(panelRoot, editView,
            new PanelUtils.Listener() {
                @Override
                public void onPanelSwitched(boolean showing) {
                    onKeyboardShown(showing);
                }
            },
            new PanelUtils.PanelPair(subPanel2, plusEmojiView),
            new PanelUtils.PanelPair(subPanel1, plusPanelView));

        // setup listview
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false keeps normal list scrolling; a down or move touch closes the
                // panel and keyboard and collapses the input bar unless suspendTouchScroll was
                // called.
                if ((event.getAction() == MotionEvent.ACTION_DOWN
                    || event.getAction() == MotionEvent.ACTION_MOVE) && touchEnabled) {
                    hidePanel();
                    applyAudioMode().collapse();
                }
                if (event.getAction() == MotionEvent.ACTION_CANCEL
                    || event.getAction() == MotionEvent.ACTION_UP) {
                    touchEnabled = true;
                }

                return false;
            }
        });
        // setup editView
        editView.addTextChangedListener(textWatcher);
        editView.setOnFocusChangeListener(focusListener);

        // Pull-to-refresh asks for the next page of older messages, anchored at the oldest loaded
        // message.
        pullListView.setOnRefreshListener(new ChatPullToLoadMoreListView.OnRefreshListener() {

            @Override
            public void onRefresh() {
                loadHistory(false);
            }
        });

    }

    @Override
    public String getTargetKey() {
        return targetId;
    }

    @Override
    public String getSceneType() {
        return sceneType;
    }

    @Override
    public String getBusinessKey() {
        return businessKey;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 998: 拍摄返回，999: 相册返回
        if (requestCode == 999
            || requestCode == 998) {
            // A cancelled pick returns no data, and then nothing is sent and the panel stays open.
            if (data == null) {
                return;
            }

            //回来后收起面板
            hidePanel();
            // The camera path yields at most one photo, while the album path returns the picked
            // list, which may be null.
            List<Photo> photos = new ArrayList<>();
            if (requestCode == 998) {
                Photo photo = UniversalMedia.getPhoto(data);
                if (photo != null) {
                    Tracker.trackEvent("", photo.isVideo() ?
                        getString(R.string.im_longpress_camera) :
                        getString(R.string.im_click_camera));
                    photos.add(photo);
                }
            } else {
                photos = PhotoPicker.getSelectedPhotos(data);
            }

            // Null items and items without a media URI are skipped. Videos are sent by file path
            // with their duration; pictures go through sendPhotos.
            if (photos != null && photos.size() > 0) {
                for (Photo photo : photos) {
                    if (photo == null || photo.getMediaUri() == null) {
                        continue;
                    }
                    if (photo.isVideo()) {
                        String path = MediaUtils.getPath(getContext(), photo.getMediaUri());
                        messageSender.sendVideo(path, null, photo.duration);
                    } else {
                        sendPhotos(photo);
                    }
                }
            }
        }
    }

    protected void hidePanel() {
        PanelUtils.hidePanelAndKeyboard(panelRoot);
    }

    public class SyncChatTask extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {
            // Runs on a chatExecutor thread, so syncChatMessages implementations are called off
            // the UI thread. It skips the sync when there is no model or no conversation key.
            if (model != null && !TextUtils.isEmpty(businessKey)) {
                syncChatMessages(businessKey, getChatType());
            }
            return null;
        }
    }

    //---------------------------------------
    // Event Handlers
    //---------------------------------------

    /**
     * 监听socket的断开与连接
     */
    public void onEventMainThread(KWIMSocketChangeEvent event) {
        // A null event or a layout without the tip view is ignored.
        if (event == null || socketTipView == null) {
            return;
        }
        if (event.isKwOnline()) {
            socketTipView.setVisibility(View.GONE);
        } else {
            socketTipView.setVisibility(View.VISIBLE);
        }
    }

    //---------------------------------------
    // Actions
    //---------------------------------------

    private void sendPhotos(Photo... photos) {
        if (photos == null || photos.length == 0) {
            return;
        }
        // Before initChatComponents creates the executor, the photos are dropped without being
        // sent.
        if (chatExecutor == null) {
            return;
        }
        // The share task prepares each photo in the background and sends only the pictures. Its
        // video callback does nothing, because videos are sent earlier through sendVideo.
        new MediaShareTask(this, new MediaShareTask.Listener() {
            @Override
            public void onPictureReady(ShareIMPicture pic) {
                messageSender.sendPicture(pic.remark, pic.width,
                    pic.height);
            }

            @Override
            public void onVideoReady(ShareIMVideo video) {
            }
        }).executeOnExecutor(chatExecutor, photos);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        if (v.getId() == R.id.socketTipTv) {

            // A reconnect is asked for only when both the client and its instrument exist;
            // otherwise the tap does nothing.
            if (OpenBridge.client != null && OpenBridge.client.getInstrument() != null) {
                OpenBridge.client.getInstrument().reconnect();
            }
        }
    }

    //--------------------------
    // Chat Related
    //--------------------------

    protected abstract T createModel();

    protected abstract S createInputPresenter();

    /**
     * The order matters: the presenter and executor come first, and the data source is created
     * last so this activity can register as its listener for handleChatEvent.
     */
    private void initChatComponents() {
        inputPresenter = createInputPresenter();
        chatExecutor = Executors.newCachedThreadPool();
        model = createModel();
        session = ChatSession.getInstance();
        dataSource = createDataSource();
        dataSource.addListener(this);
    }

    protected abstract String getPannelCacheKey();

    protected abstract String getDefaultSceneType();

    public void onEventMainThread(KWIMCloseChatEvent event) {
        if (event == null) {
            return;
        }
        // An activity whose id is 7 that receives an event posted with id 9 finishes; an event
        // carrying its own id leaves it open.
        if (event.getEventid() != provideId()) {
            finish();
        }
    }

    /**
     * 处理进入时的显示方式：1 弹起键盘，4 显示面板，其他收起面板
     */
    protected void applyShowType(String ime, boolean oncreate) {
        // Type "1" at creation asks for a visible keyboard with adjust-resize, and after 2000 ms
        // it sets the soft input state back to hidden while keeping adjust-resize.
        if (TextUtils.equals(ime, "1")) {
            if (oncreate) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setSoftInputMode(
                            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 2000);
            } else {
                KeyboardUtils.showKeyboard(editView);
            }
        } else if (TextUtils.equals(ime, "4")) {
            PanelUtils.showPanel(panelRoot);
        } else {
            hidePanel();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent ev) {

        int keyCode = ev.getKeyCode();
        int action = ev.getAction();

        // On back key down, an open panel is closed and the key is consumed. Otherwise the draft
        // is saved and the activity finishes, and the event still goes to super. Back key up
        // always goes to super.
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            if (action == KeyEvent.ACTION_DOWN) {
                if (panelRoot.getVisibility() == View.VISIBLE) {
                    hidePanel();
                    return true;
                } else {
                    exitChat();
                }
            }
            return super.dispatchKeyEvent(ev);
        }
        // A long-press menu key and the search key are consumed and do nothing.
        if (KeyEvent.KEYCODE_MENU == keyCode && ev.isLongPress()) {
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) {
            return true;
        }

        return super.dispatchKeyEvent(ev);
    }

    protected void exitChat() {
        saveDraft();
        finish();
    }

    /**
     * Any non-empty text, even spaces only, is stored as a draft message at index 0. With empty
     * text, the loop walks back from the newest message to the first one with a positive id and a
     * scene type. If none matches, the loop ends on the message at index 0, and that message is
     * still passed to shouldIgnore.
     */
    protected void saveDraft() {
        String text = editView.getText().toString();
        if (!"".equals(text)) {
            insertMessageAt(buildDraftMsg(text), 0);
        } else if (chatAdapter.getCount() > 0) {
            ChatMsg last = null;
            for (int index = chatAdapter.getCount() - 1; index >= 0; index--) {
                last = chatAdapter.getMsgAt(index);
                if (last.getId() > 0 && !TextUtils.isEmpty(last.sceneType)) {
                    break;
                }
            }
            if (last != null) {
                shouldIgnore(last);
            }
        }
    }

    private ChatMsg buildDraftMsg(String text) {
        // Builds the draft for this conversation from the current user and time, then copies
        // fields from the adapter's last message through fillFromLast; getLastMsg returns null
        // when there is no adapter.
        ChatDraftMsgBody msgBody = ChatMsgFactory.createDraftBody(text);
        ChatMsg origMsg = getLastMsg();
        long time = TimeUtils.getCurrentTimeMillis();
        int chatType = getChatType();
        ChatMsg msg = ChatMsgFactory.createMsg(msgBody, targetId, ContextHolder.getInstance().getUserId(),
            "", businessKey, chatType, 2147483646, time);
        ChatMsgHelper.fillFromLast(msg, origMsg);
        msg.sceneType = sceneType;
        return msg;
    }

    protected ChatMsg getLastMsg() {
        return chatAdapter != null ? chatAdapter.getLastMsg() : null;
    }

    protected abstract void refreshChat();

    protected void trackChatPage() {
        Tracker.trackPage("");
    }

    @Override
    protected ChatBubbleConfig getChatAdapter() {
        return chatAdapter;
    }

    protected abstract ChatBubbleConfig<ChatMsg> createChatAdapter();

    protected abstract ChatDataSource createDataSource();

    private void startLoadHistory() {
        // A new task replaces the stored reference, and an earlier one is not cancelled here.
        loadHistoryTask = new KWIMCommChatActivity.LoadHistoryTask();
        loadHistoryTask.executeOnExecutor(chatExecutor, new Void[]{});
    }

    //history related

    @Override
    public void startLoadMore() {
        // Marks the adapter as loading before the background query starts; onDestroy clears the
        // flag.
        if (chatAdapter != null) {
            chatAdapter.setLoadingMore(true);
        }
        startLoadHistory();
    }

    @Override
    public void onLoadFinished() {
    }

    @Override
    public boolean isLoadingHistory() {
        return true;
    }

    protected abstract int syncChatMessages(String key, int chatType);

    @Override
    public void onUnreadCountChanged(int unread) {

    }

    protected abstract void onMessageRangeChanged(int firstId, int lastId);

    protected void onChatMsgReceived(ChatMsg msg) {
    }

    public class LoadHistoryTask extends AsyncTask<Void, Void, ArrayList<ChatMsg>> {

        @Override
        protected ArrayList<ChatMsg> doInBackground(Void... params) {
            // Runs on chatExecutor and returns null when there is no model, in which case
            // showHistory adds nothing.
            return queryHistory(params);
        }

        @Override
        protected void onPostExecute(ArrayList<ChatMsg> msgs) {
            showHistory(msgs);
        }

        protected ArrayList<ChatMsg> queryHistory(Void... params) {
            if (model == null) {
                return null;
            }
            return loadHistoryMessages();
        }

        /**
         * Runs on the UI thread: it adds any loaded history and jumps to the bottom, then always
         * starts an inited history load, which has no anchor message.
         */
        protected void showHistory(ArrayList<ChatMsg> msgs) {
            super.onPostExecute(msgs);
            if (msgs != null && !msgs.isEmpty()) {
                chatAdapter.addHistoryMsgs(msgs);
                listView.setSelection(chatAdapter.getCount());
            }
            loadHistory(true);
        }
    }

    public class LoadDraftTask extends AsyncTask<Void, Void, ChatMsg> {
        @Override
        protected ChatMsg doInBackground(Void... params) {
            return loadDraft(params);
        }

        @Override
        protected void onPostExecute(ChatMsg msg) {
            applyDraft(msg);
        }

        protected ChatMsg loadDraft(Void... params) {
            if (model == null) {
                return null;
            }
            // When a draft exists, the conversation named by the draft's chatId is synced on this
            // same background thread before the draft is returned.
            ChatMsg msg = loadDraftMsg(businessKey, getChatType());
            if (msg != null) {
                syncChatMessages(msg.chatId, getChatType());
            }

            return msg;
        }

        protected void applyDraft(ChatMsg msg) {
            super.onPostExecute(msg);

            if (msg == null) {
                return;
            }
            ChatMsgBody body = msg.getChatMsgBody();
            if (body instanceof ChatDraftMsgBody) {
                final String text = ((ChatDraftMsgBody) body).content;
                if (!TextUtils.isEmpty(text)) {
                    // A draft that is exactly "@" also turns on atMode before it is placed in the
                    // edit box.
                    if (TextUtils.equals(text, "@")) {
                        atMode = true;
                    }
                    editView.setText(text);
                    // Puts the cursor after the restored text.
                    editView.setSelection(text.length());
                }
            }
        }
    }

    protected void loadDraft() {
        new LoadDraftTask().executeOnExecutor(chatExecutor, new Void[]{});
    }

    //-----------------------------
    // EditText related
    //-----------------------------

    protected TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            onInputTextChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable s) {
            updateButtons(s);
        }
    };

    protected void onInputTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * 显示可用按钮
     */
    protected void updateButtons(Editable s) {
        // Reads the edit box rather than the Editable argument. It shows the plus button when the
        // text is empty and the send button otherwise, and changes the views only when the current
        // state does not match.
        final String text = editView.getText().toString();
        if ("".equals(text)) {
            if (sendView.getVisibility() == View.VISIBLE) {
                plusPanelView.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
            }
        } else {
            if (sendView.getVisibility() == View.GONE) {
                plusPanelView.setVisibility(View.GONE);
                sendView.setVisibility(View.VISIBLE);
            }
        }
    }

    //-----------------------------
    // Title related
    //-----------------------------

    /**
     * 初始化Title
     */
    protected void initTitleBar() {
        this.titleBar = (TitleBarLayout) this.findViewById(R.id.layout_titlebar);
        // The title starts empty, and subclasses set it through setTitle.
        titleBar.setTitleText("");
        titleBar.setLeftIcon(R.drawable.bbkf_icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.trackClick("");
                exitChat();
            }
        });
        titleBar.setBottomDivideView(R.color.title_bar_divide);
        // Runs on first setup and again after every resetViews.
        initExtras();
    }

    protected void initExtras() {

    }

    protected abstract boolean parseIntent(Intent intent);

    /**
     * Resets the title bar and input bar, then rebuilds the title, which calls initExtras again.
     */
    protected void resetViews() {
        if (titleBar != null) {
            titleBar.reset();
        }
        if (applyAudioMode() != null) {
            applyAudioMode().reset();
        }
        initTitleBar();
    }

    protected void setTitle(String title) {
        titleBar.setTitleText(title);
    }

    //-----------------------
    // Buble related
    //-----------------------

    protected abstract ChatMsg loadDraftMsg(String chatId, int chatType);

    @Override
    public void bindMessageView(ChatMsg data, View view) {

    }

    //-------------------------
    // Panel Related
    //-------------------------

    /**
     * 面板切换时
     */
    protected void onKeyboardShown(boolean isShow) {
        // Called on each panel switch and posts the same code 1014 that the keyboard listener
        // uses.
        applyAudioMode().onPanelShowing(isShow);
        handler.sendEmptyMessage(1014);
    }

    //-------------------------
    // Message Loading Related
    //-------------------------

    protected void loadHistory(boolean inited) {
        // With inited set to false, the anchor is the adapter's oldest message, and its serverId
        // is sent as lastMsgId with a page of 15. With inited set to true, or with no old message,
        // the anchor is null.
        final ChatMsg msg = inited ? null : chatAdapter.getOldMsg();
        final String from = msg != null ? msg.serverId : null;
        loadMessages(inited, businessKey, from, pageSize, false, null);
    }

    protected void loadNewMessages() {
        if (chatAdapter == null) {
            return;
        }
        final ChatMsg msg = chatAdapter.getNewMsg();
        final String after;
        if (msg != null) {
            String id = msg.serverId;
            if (!TextUtils.isEmpty(id) && TextUtils.isDigitsOnly(id)) {
                // A serverId of "120" asks for messages after "121". A non-numeric id is passed as
                // it is, and an empty list sends null. Up to 5000 messages are requested with rtl
                // set to true.
                after = "" + (Long.parseLong(id) + 1L); //为当前最后一条ID的追加，所以这里加1
            } else {
                after = id;
            }
        } else {
            after = null;
        }
        loadMessages(false, businessKey, null, 5000, true, after);
    }

    //-------------------------
    // Pending Message Related
    //-------------------------

    /**
     * 处理暂存的消息
     */
    protected boolean flushPendingMessages() {
        // Returns false when flushing is already on. Otherwise it turns flushing on, replays a
        // copy of the parked messages through onEventMainThread, and then clears the list.
        if (flushing) {
            return false;
        }
        flushing = true;
        final List<ChatMsg> msgs = new ArrayList<>(pendingMsgs);
        for (ChatMsg msg : msgs) {
            onEventMainThread(msg);
        }
        pendingMsgs.clear();
        return true;
    }

    /**
     * Wires the loader to this activity, the widget, adapter, presenter, list, handler, scene type
     * and target. Loaded pages go to handleSelectedMsgs, insert requests go to InsertMessagesTask,
     * and flush requests go to flushPendingMessages.
     */
    private ChatHistoryLoader createHistoryLoader() {
        ChatHistoryLoader loader = new ChatHistoryLoader();
        loader.setiChatActivityHandler(this);
        loader.setKwimBaseChatWiget(this.chatWidget);
        loader.setKwimSelectorDelegate(new ChatSelectorDelegate() {
            @Override
            public void onMessagesLoaded(List<ChatMsg> msgs,
                boolean inited) {
                handleSelectedMsgs(msgs, inited);
            }

            @Override
            public void onInsertMessages(List<ChatMsg> msgs) {
                // Runs on the shared AsyncTask thread pool, not on chatExecutor.
                new InsertMessagesTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, msgs);
            }

            @Override
            public void onFlushPending() {
                flushPendingMessages();
            }
        });
        loader.setmAdapter(chatAdapter);
        loader.setmChatHttpService(inputPresenter);
        loader.setmChatPullToLoadMoreListView(pullListView);
        loader.setmHandler(handler);
        loader.setmSceneType(sceneType);
        loader.setmChatTargetID(targetId);
        return loader;
    }

    public class InsertMessagesTask extends AsyncTask<List<ChatMsg>, Void, Void> {

        @Override
        protected Void doInBackground(List<ChatMsg>... params) {
            return insertMessages(params);
        }

        protected Void insertMessages(List<ChatMsg>... params) {
            // Only the first list argument is used, and each of its messages is passed to
            // insertMessageAt at index 0, in list order.
            List<ChatMsg> msgs = params[0];

            if (msgs != null) {
                for (ChatMsg msg : msgs) {
                    insertMessageAt(msg, 0);
                }
            }

            return null;
        }
    }

    //抽象方法

    protected abstract ArrayList<ChatMsg> loadHistoryMessages();

    protected abstract void loadInitialMessages();

    //处理选中的消息
    protected abstract void handleSelectedMsgs(List<ChatMsg> msgs, boolean flush);

    //插入消息
    protected abstract void insertMessageAt(ChatMsg msg, int index);

    protected void loadMessages(boolean inited, String key, String lastMsgId, int size,
        boolean rtl, String after) {
        // Created on the first load, so the loader takes the scene type and target that were set
        // at that moment.
        if (historyLoader == null) {
            historyLoader = createHistoryLoader();
        }
        historyLoader.load(inited, key, lastMsgId, size, rtl, after);
    }

    protected void suspendTouchScroll() {
        touchEnabled = false;
    }

    @Override
    public void sendTextMessage(String text) {
        messageSender.sendText(text);
    }

    @Override
    public void sendMediaMessage(int type, String path) {
        messageSender.sendMedia(path, type, 0);
    }

    @Override
    public void onEmojiPicked(String title, String code) {
        KWImInputBar audioHandler = applyAudioMode();
        if (audioHandler != null) {
            audioHandler.insertEmoji(title);
        }
    }

    @Override
    public void onEmojiPickedDetail(String emojiDesc, String emojiImgPath, int emojiWidth,
        int emojiHeight) {
        messageSender.sendEmoji(emojiDesc, emojiImgPath, emojiWidth, emojiHeight);
    }

    @Override
    public void refreshAdapter() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public void setSelectionToBottom(boolean smooth) {
        if (smooth) {
            listView.smoothScrollToPosition(chatAdapter.getCount());
        } else {
            listView.setSelection(chatAdapter.getCount());
        }
    }

    @Override
    public void selectFromTop(int firstTop, int top) {
        listView.setSelectionFromTop(firstTop, top);
    }

    @Override
    public void insertMessage(ChatMsg msg, boolean last, boolean arrived) {
        // Until the first flush, messages are parked and not shown.
        if (!flushing) {
            pendingMsgs.add(msg);
            return;
        }
        chatAdapter.addMsg(msg, last, arrived);
        // Scrolls only when the reader is near the bottom: after an add that makes the count 20,
        // the list scrolls when the last visible position is 18 or higher.
        if (listView.getLastVisiblePosition() >= chatAdapter.getCount() - 2) {
            listView.smoothScrollToPosition(chatAdapter.getCount());
        }
    }

    @Override
    public void appendMessage(ChatMsg msg) {
        chatAdapter.addMsg(msg, false, false);
        // Unlike insertMessage, this always scrolls to the end and skips the pending check.
        listView.smoothScrollToPosition(chatAdapter.getCount());
    }

    @Override
    public void addLocalMsgBody(ChatMsgBody body) {
        // Goes through the body event handler, so the body is sent after the same 200 ms delay.
        onEventMainThread(body);
    }

    @Override
    public void onDraftChanged(String content) {

    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    @Override
    public IChatViewCallback.ChatBusinessType getChatBusinessType() {
        return IChatViewCallback.ChatBusinessType.NORMAL;
    }

    public void onEventMainThread(ChatMsg msg) {
        // With no conversation chosen yet, the message waits for flushPendingMessages.
        if (TextUtils.isEmpty(businessKey)) {
            pendingMsgs.add(msg);
            return;
        }

        if (!TextUtils.equals(businessKey, msg.businessKey)) {
            //不是当前的聊天消息，不处理
            return;
        }

        //处理自定义消息（立即处理）
        if (handleLocally(msg)) {
            onChatMsgReceived(msg);
            return;
        }
        //数据更新
        if (!chatAdapter.updateMsg(msg)) {
            Message dispatchMsg = handler
                .obtainMessage(1005, msg);
            handler.sendMessageDelayed(dispatchMsg, 200L);
        }

        onChatMsgReceived(msg);

    }

    /**
     * 用作已读消息的标记
     */
    public void onEventMainThread(KWChatMsgReadEvent event) {

        if (event == null) {
            return;
        }

        // Read receipts for other conversations are ignored; a matching one marks the message with
        // that id as read in the adapter.
        if (!TextUtils.equals(businessKey, event.getBusinessKey())) {
            //不是当前的聊天消息，不处理
            return;
        }
        chatAdapter.markRead(event.getMsgId());
    }

    public void onEventMainThread(KWIMAppResumeEvent event) {
        // When the app comes back to the foreground, messages newer than the newest one loaded are
        // fetched.
        loadNewMessages();
    }

    protected boolean handleLocally(ChatMsg msg) {
        return false;
    }

    public void onEventMainThread(final ChatMsgBody body) {
        // Sends the body after a 200 ms delay through the message sender; onDestroy drops any send
        // still waiting.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageSender.sendMsgBody(body);
            }
        }, 200L);
    }

    public void onEventMainThread(final ChatWebShareEvent shareEvent) {
        JSONObject json;
        ChatMsgBody body;
        // Reads msgType and msgContent from the shared JSON, and optInt gives 0 when msgType is
        // missing. Any parse error, or an exception while creating or filling the body, falls back
        // to an unsupported-message body.
        try {
            String msgJson = shareEvent.getMsgJson();
            json = new JSONObject(msgJson);
            int msgType = json.optInt("msgType");
            String url = json.optString("msgContent");
            body = MsgBodyFactory.getInstance().createBody(msgType);
            body.parseContent(url);
        } catch (Exception e) {
            body = new ChatNotSupportMsgBody();
            e.printStackTrace();
        }
        // A body is always sent, either the parsed one or the unsupported-message fallback.
        messageSender.sendMsgBody(body);
    }

    protected abstract boolean shouldIgnore(ChatMsg msg);

    @Override
    public ChatViewHost getChatViewHost() {
        return this;
    }

    @Override
    public String translateText(String src) {
        return "";
    }

    @Override
    public void removeMessage(ChatMsg msg) {
    }

    @Override
    public void addMessage(ChatMsg msg) {
    }

    @Override
    public String getMessageKey(ChatMsg msg) {
        return null;
    }

    @Override
    public ChatItemCallback getChatViewCallback() {
        return this;
    }

    @Override
    public boolean isChatFinished() {
        return false;
    }
}
