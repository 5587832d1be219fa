/*
 * Runs the shared screen for one chat conversation, which subclasses extend by supplying the chat
 * and HTTP services, the send manager, the list adapter and draft and history persistence. The
 * expected order is: onCreate applies the keyboard mode and registers on the event bus, initData
 * resolves the intent and builds the services, initView wires the input bar, the two sub-panels
 * and the list, and bindData adds listeners and loads either a draft or a new thread. Local
 * history loads first, then the first server page, and only after that does buffered incoming
 * traffic reach the list. Outgoing text, audio, emoticons, media and shared bodies all go through
 * messageSender. Socket and bus events become handler2 messages, and onDestroy tears all of this
 * down.
 */
package com.quarinex.kidim.base.ui.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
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

import session.ChatService;
import dao.ContactManager;
import chatview.ChatViewDelegate;
import chatwidget.BaseChatWidget;
import chatwidget.ChatMsgLoader;
import chatwidget.MsgSelectorDelegate;
import clock.ServerClock;

import com.quarinex.album.AlbumPicker;
import com.quarinex.album.model.Photo;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.kidim.R;
import com.quarinex.kidim.base.bridge.open.KWIMBridge;
import com.quarinex.kidim.base.bridge.socket.KWChatMsgReadEvent;
import com.quarinex.kidim.base.remind.KWIMAppResumeEvent;
import com.quarinex.kidim.base.remind.KWIMSocketChangeEvent;
import com.quarinex.kidim.base.ui.emoj.EmojiBottomPannel;
import com.quarinex.kidim.base.ui.view.KWImInputBar;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatDraftMsgBody;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatNotSupportMsgBody;
import com.quarinex.kidim.msg.model.ShareEvent;
import com.quarinex.kidim.ui.ChatHandler;
import com.quarinex.kidim.ui.ChatItemCallback;
import com.quarinex.kidim.ui.ChatMsgListener;
import com.quarinex.kidim.ui.IChatViewCallback;
import com.quarinex.bbkf.ui.chat.ShareIMPicture;
import com.quarinex.bbkf.ui.chat.ShareIMVideo;
import com.quarinex.kidim.ui.event.KWIMCloseChatEvent;
import com.quarinex.kidim.ui.view.ChatPullToLoadMoreListView;
import com.quarinex.kidim.ui.view.ImBottomPannel;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.util.MediaPathUtil;
import com.quarinex.kidim.util.PhotoCompressTask;
import com.quarinex.kidim.util.SimpleTextWatcher;
import com.quarinex.universalmedia.MediaCapture;

import api.RequestTask;

import imsdk.AppContextHolder;
import imcore.ChatSendManager;
import imcore.SocketEvent;
import imcore.SocketEventListener;
import imcore.SocketMsgEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import keyboard.KeyboardUtil;
import keyboard.PanelSwitchUtil;

import msgbody.ChatMsgBodyFactory;
import msgbuild.MsgFactory;
import msgbuild.MsgSequencer;

import org.json.JSONObject;

import sender.DefaultMsgSender;
import sender.MsgSender;

import tools.AnalyticsTracker;

/**
 * 通用会话
 */
public abstract class KWIMCommChatActivity<T extends ChatService, S extends RequestTask> extends KWChatInputActivity implements View.OnClickListener,
        EmojiBottomPannel.EmojiItemDelegate, KWImInputBar.OnInputListener, ChatMsgListener<ChatMsg>,
        MsgSender.Callback, ChatViewDelegate, SocketEventListener {

    /**
     * Log tag taken from the runtime subclass, so each concrete chat screen logs under its own
     * name.
     */
    protected final String simpleName = getClass().getSimpleName();
    /**
     * Message codes posted to handler2 and handled by ChatHandler; onSocketEvent and
     * onEventMainThread(ChatMsg) are the senders in this class.
     */
    public static final int MESSAGE_CHAT_SEND_SUCCESS = 1003;
    public static final int MESSAGE_CHAT_SEND_FAIL = 1004;
    public static final int MESSAGE_CHAT_PUSH_MSG = 1005;
    public static final int MESSAGE_CHAT_CMD_PUSH_SUCCESS = 1006;
    public static final int MESSAGE_CHAT_REVOKED = 1012;
    public static final int MESSAGE_DISMISS_AUDIOROUTETIPVIEW = 1014;
    public final static int MESSAGE_REGISTER_HEADSETRECEIVER = 1024;
    /**
     * Values of the "keyshowtype" intent extra, compared as strings in applySceneMode: "1" opens
     * the keyboard and "4" opens the panel.
     */
    public final static int KEYSHOWTYPE_OPENIMPUT = 1;
    public final static int KEYSHOWTYPE_OPENEMOJI = 4;
    /**
     * Number of older messages requested for each pull-to-refresh page in loadPageMsgs.
     */
    protected final int pageSize = 15;
    /**
     * Intent extra key that onNewIntent compares with the current businessKey to decide whether
     * the screen must re-initialise.
     */
    protected final String businessKeyParam = "businesskey";

    protected ChatPullToLoadMoreListView pullListView;
    protected ListView listView;
    protected View subPanel1;
    protected View subPanel2;
    protected View plusMainView;
    protected View plusEmojiView;
    protected View sendView;
    protected EditText editText;
    protected View editLayout;
    protected KPSwitchPanelLinearLayout panelRoot;
    protected EmojiBottomPannel emojiPanel;
    protected ImBottomPannel bottomPanel;
    protected BaseChatWidget chatWidget;
    protected ChatMsgLoader chatLoader;
    protected ChatItemCallback<ChatMsg> chatAdapter;
    protected TitleBarLayout titleBar;
    protected ChatSendManager sendManager;
    protected String businessKey = "";
    protected ExecutorService executor;
    protected HistoryLoadTask historyTask;


    /**
     * Shared message queue for the screen; ChatHandler receives the codes above, and onDestroy
     * drops everything still queued.
     */
    protected Handler handler2 = new ChatHandler<>(this);
    protected String targetId = "";
    protected T chatDataService;
    protected S httpService;
    protected ContactManager configManager;
    /**
     * 当前会话的场景类型
     */
    protected String sceneType;
    protected MsgSender messageSender = new DefaultMsgSender(this);

    /**
     * Gate for incoming messages: while false, addMsg buffers into pendingMsgs instead of the
     * adapter, and flushPendingMessages opens it once the first page load is done.
     */
    protected boolean listReady;
    protected boolean atMentionPending = false;
    /**
     * Copy-on-write so flushPendingMessages can take a snapshot and iterate it while other code
     * keeps adding.
     */
    protected List<ChatMsg> pendingMsgs = new CopyOnWriteArrayList<ChatMsg>();

    private View socketTipView;

    /**
     * Keeps the edit layout's enabled state in step with the edit text's focus; initView starts it
     * disabled.
     */
    protected View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            editLayout.setEnabled(hasFocus);
        }
    };

    protected TextWatcher textWatcher = new SimpleTextWatcher() {
        // Calls the onInputChanged hook on every edit, then swaps the plus and send buttons once
        // the text settles.
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            super.onTextChanged(s, start, before, count);
            onInputChanged(s, start, before, count);
        }

        @Override
        public void afterTextChanged(Editable edit) {
            updateSendButton(edit);
        }
    };

    @Override
    public void onItemClick(Object msg) {
        onChatMsgClick((ChatMsg) msg);
    }

    @Override
    public void onItemLongClick(Object msg) {
        onChatMsgLongClick((ChatMsg) msg);
    }

    @Override
    public String getItemTag(Object msg) {
        return getChatMsgTag((ChatMsg) msg);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing true marks this as the first show, so keyboard mode is applied through the
        // window's soft input mode and not by showing the keyboard directly.
        applySceneMode(getIntent().getStringExtra("keyshowtype"), true);
        BusManager.register(this);

        // Reads the static online flag for the initial tip state; after that,
        // KWIMSocketChangeEvent keeps it current.
        initSocketTip();
        updateSocketTipVisibility();
        bindSocketTipClick();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(simpleName, "onNewIntent execute");
        super.onNewIntent(intent);

        // The comparison runs before handleIntent, so businessKey still holds the old
        // conversation's key here.
        String historyChatHashCode = intent.getStringExtra(businessKeyParam);
        String currentHashCode = businessKey;

        // 同一页面，不需要重新初始化线程
        if (TextUtils.equals(historyChatHashCode, currentHashCode)) {
            return;
        }
        applySceneMode(intent.getStringExtra("keyshowtype"), false);
        // If the subclass rejects the intent, the view is left as it was and no data is rebound.
        if (!handleIntent(intent)) {
            return;
        }
        // Rebuilds the title bar and resets the input bar, then rebinds through the same path as a
        // fresh start with a null bundle.
        refreshChatView();
        bindData(null);
    }

    protected void resetAudioMode() {
        // Runs ThreadLoadTask on this screen's executor, so it is skipped in the background when
        // no service or businessKey exists.
        new ThreadLoadTask().executeOnExecutor(executor);
    }

    @Override
    protected void onResume() {
        // Announces this screen's id; every other registered chat screen whose id differs finishes
        // in onEventMainThread(KWIMCloseChatEvent), while this one ignores its own event.
        BusManager.post(new KWIMCloseChatEvent(provideId()));
        super.onResume();

        resetAudioMode();

        initChildViews();
        // Starts the analytics page here; onPause ends it, so the two calls stay paired.
        releaseWakeLock();
    }

    @Override
    protected void onPause() {
        KeyboardUtil.hideKeyboard(editText);
        super.onPause();
        AnalyticsTracker.onPageEnd();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Placed after super.onDestroy; the steps below cancel history loading, detach and release
        // the send manager, deactivate the adapter, stop the executor and cancel pending HTTP
        // work.
        AppContextHolder.getInstance().setChattingThread("");
        BusManager.unregister(this);
        if (historyTask != null && !historyTask.isCancelled()) {
            historyTask.cancel(true);
        }
        if (sendManager != null) {
            sendManager.removeListener(this);
            sendManager.release();
        }
        if (chatAdapter != null) {
            chatAdapter.setActive(false);
        }
        if (executor != null) {
            executor.shutdown();
        }
        if (httpService != null) {
            httpService.cancel();
        }

        // Drops queued handler messages and runnables, including the 200 ms delayed pushes and
        // sends, so none of them run against a destroyed screen.
        handler2.removeCallbacksAndMessages(null);
    }

    /**
     * Layouts without R.id.socketTipTv leave this null, and every tip method below then does
     * nothing.
     */
    private void initSocketTip() {
        socketTipView = findViewById(R.id.socketTipTv);
    }

    private void updateSocketTipVisibility() {
        if (socketTipView == null) {
            return;
        }
        if (KWIMBridge.socketOnline) {
            socketTipView.setVisibility(View.GONE);
        } else {
            socketTipView.setVisibility(View.VISIBLE);
        }
    }

    private void bindSocketTipClick() {
        if (socketTipView == null) {
            return;
        }
        socketTipView.setOnClickListener(this);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The return value is ignored here, unlike in onNewIntent; a scene type left empty by the
        // intent falls back to the subclass default.
        handleIntent(getIntent());
        if (TextUtils.isEmpty(sceneType)) {
            sceneType = getDefaultSceneType();
        }

        // initView reads httpService, sceneType and sendManager, so these must be set before
        // initView runs.
        initServices();
    }

    @Override
    public void initView(View view) {
        panelRoot = findViewById(R.id.panel_root);
        // Every input view below comes from the input bar that applyAudioRoute returns, and it is
        // bound to panelRoot first.
        applyAudioRoute().bindPanel(panelRoot, this);

        subPanel1 = panelRoot.findViewById(R.id.sub_panel_1);
        subPanel2 = panelRoot.findViewById(R.id.sub_panel_2);

        pullListView = findViewById(R.id.chat_listview_wrapper);
        listView = pullListView.getListView();
        plusMainView = applyAudioRoute().getPlusMainPannelView();

        editText = applyAudioRoute().getEditView();

        editLayout = applyAudioRoute().getEditLayout();
        editLayout.setEnabled(false);
        plusEmojiView = applyAudioRoute().getPlusEmojiView();

        sendView = applyAudioRoute().getSendView();

        bottomPanel = findViewById(R.id.sub_panel_1);
        // Needs httpService and sceneType from initData; with a null httpService the panel gets
        // null.
        bottomPanel.loadPannel(getPanelType(), getSupportFragmentManager(), httpService, sceneType);

        emojiPanel = findViewById(R.id.sub_panel_2);
        emojiPanel.setup(getSupportFragmentManager(), this, sceneType);

        chatWidget = new BaseChatWidget(handler2, listView);

        chatAdapter = createAdapter();
        chatAdapter.setAudioPlayManager(getAudioPlayer());
        // Gives the adapter the send manager created in initServices.
        chatAdapter.setChatSendManager(sendManager);
        listView.setAdapter(chatAdapter);
        initTitleBar();
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        initListeners();
        applyAudioRoute().setmSenceType(sceneType);
        // With no conversation key, the subclass creates a thread; otherwise the headset receiver
        // is registered through handler2 and any saved draft is restored.
        if (TextUtils.isEmpty(businessKey)) {
            initNewThread();
        } else {
            registerHeadsetReceiver();
            loadDraft();
        }
    }

    protected void registerHeadsetReceiver() {
        handler2.sendEmptyMessage(MESSAGE_REGISTER_HEADSETRECEIVER);
    }

    protected void initListeners() {
        // When the keyboard appears, the input bar is told and the audio route tip is dismissed.
        KeyboardUtil.attach(this, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                applyAudioRoute().setKeyboardShowing(isShowing);
                if (isShowing) {
                    handler2.sendEmptyMessage(MESSAGE_DISMISS_AUDIOROUTETIPVIEW);
                }
            }
        });
        // Pairs the emoji panel with its trigger view and the plus panel with its own, so each
        // trigger toggles its panel against the keyboard.
        PanelSwitchUtil.attach(panelRoot, editText, new PanelSwitchUtil.SwitchClickListener() {
            @Override
            public void onClickSwitch(boolean switchToPanel) {
                showAudioRouteTip(switchToPanel);
            }
        }, new PanelSwitchUtil.SubPanelAndTrigger(subPanel2, plusEmojiView),
                new PanelSwitchUtil.SubPanelAndTrigger(subPanel1, plusMainView));
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A down or move on the list closes the panel and keyboard and collapses the input
                // bar, unless disableTouch has been called for the current gesture.
                if ((event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE)
                        && touchEnabled) {
                    stopPendingAudio();
                    applyAudioRoute().collapse();
                }
                // Up or cancel re-enables touch, so disableTouch lasts only until the current
                // gesture ends.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    touchEnabled = true;
                }
                // Returns false so the list still scrolls and handles clicks itself.
                return false;
            }
        });
        editText.addTextChangedListener(textWatcher);
        editText.setOnFocusChangeListener(focusChangeListener);
        pullListView.setOnRefreshListener(new ChatPullToLoadMoreListView.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh asks for the page of messages older than the oldest one shown.
                loadPageMsgs(false);
            }
        });
    }

    @Override
    public String provideTargetId() {
        return targetId;
    }

    @Override
    public String provideSceneType() {
        return sceneType;
    }

    @Override
    public String provideBusinessKey() {
        return businessKey;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 998 carries a single captured photo or video from MediaCapture, and code 999
        // carries a list from AlbumPicker; a null result intent ends handling.
        if (requestCode == 999 || requestCode == 998) {
            if (data == null) {
                return;
            }
            stopPendingAudio();
            List<Photo> photos = new ArrayList<>();
            if (requestCode == 998) {
                Photo photo = MediaCapture.getPhoto(data);
                if (photo != null) {
                    // The analytics label depends on whether the capture was a video or a still.
                    AnalyticsTracker.trackEvent("", photo.isVideo() ? getString(R.string.im_longpress_camera) : getString(R.string.im_click_camera));
                    photos.add(photo);
                }
            } else {
                photos = AlbumPicker.getPhotos(data);
            }

            if (photos != null && photos.size() > 0) {
                for (Photo photo : photos) {
                    // Entries without a media URI are skipped, and the rest of the batch
                    // continues.
                    if (photo == null || photo.getMediaUri() == null) {
                        continue;
                    }
                    if (photo.isVideo()) {
                        // Videos are sent as a file path with their duration and no thumbnail;
                        // stills go through compression first.
                        String path = MediaPathUtil.getPath(getContext(), photo.getMediaUri());
                        messageSender.sendMedia(path, null, photo.duration);
                    } else {
                        sendPhotos(photo);
                    }
                }
            }
        }
    }

    protected void stopPendingAudio() {
        PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
    }

    private void sendPhotos(Photo... photos) {
        // Returns without sending when no photos are given, or when initServices has not yet
        // created the executor.
        if (photos == null || photos.length == 0) {
            return;
        }
        if (executor == null) {
            return;
        }
        // Compresses off the main thread; only the picture callback sends, passing the compressed
        // path, the thumbnail path and the file size.
        new PhotoCompressTask(this, new PhotoCompressTask.Callback() {
            @Override
            public void onVideoReady(ShareIMVideo chatVideoBody) {
            }

            @Override
            public void onPictureReady(ShareIMPicture chatPhotoBody) {
                messageSender.sendMedia(chatPhotoBody.path, chatPhotoBody.thumbPath, chatPhotoBody.fileSize);
            }
        }).executeOnExecutor(executor, photos);
    }

    @Override
    public void onClick(View v) {
        if (v == null) {
            return;
        }
        // Tapping the offline tip asks the bridge provider's instrument to reconnect, if both are
        // present.
        if (v.getId() == R.id.socketTipTv) {
            if (KWIMBridge.provider != null &&
                    KWIMBridge.provider.getInstrument() != null) {
                KWIMBridge.provider.getInstrument().reconnect();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMCloseChatEvent evt) {
        if (evt != null) {
            //closeid 需要关闭它
            int eventId = evt.getEventid();
            // A screen finishes only when the event carries a different id, which is how onResume
            // closes older chat screens.
            if (eventId != provideId()) {
                finish();
            }

        }
    }

    private void initServices() {
        httpService = createHttpService();
        // A cached pool that grows as needed; history, draft, thread and photo compression tasks
        // all run on it.
        executor = Executors.newCachedThreadPool();
        chatDataService = createChatService();
        configManager = ContactManager.getInstance();
        sendManager = createSendManager();
        //注册消息变化监控
        sendManager.addListener(this);
    }


    /**
     * isTrigger is true on first creation and false on a new intent; any show type other than the
     * two known ones hides the panel and keyboard.
     */
    protected void applySceneMode(String showType, boolean isTrigger) {
        if (TextUtils.equals(showType, String.valueOf(KEYSHOWTYPE_OPENIMPUT))) {
            //键盘模式 需要开启
            if (isTrigger) {

                // Forces the keyboard open when the window first takes focus, then after 2000 ms
                // switches to hidden, so later focus changes do not reopen it.
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

                getWindow().getDecorView().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN |
                                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
                    }
                }, 2000);

            } else {
                // The window is already showing, so the keyboard is opened directly on the edit
                // text.
                KeyboardUtil.showKeyboard(editText);
            }
        } else if (TextUtils.equals(showType, String.valueOf(KEYSHOWTYPE_OPENEMOJI))) {
            PanelSwitchUtil.showPanel(panelRoot);
        } else {
            stopPendingAudio();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int eventkey = event.getKeyCode();
        int eventaction = event.getAction();
        if (KeyEvent.KEYCODE_BACK == eventkey) {
            if (eventaction == KeyEvent.ACTION_DOWN) {
                // Back first closes an open panel and consumes the key; otherwise
                // registerProximitySensor saves state and finishes, and the key still goes to
                // super.
                if (panelRoot.getVisibility() == View.VISIBLE) {
                    stopPendingAudio();
                    return true;
                }
                registerProximitySensor();

            }
            return super.dispatchKeyEvent(event);
        }
        // Long-press menu and the search key are consumed so they have no effect on this screen.
        if (KeyEvent.KEYCODE_MENU == eventkey && event.isLongPress()) {
            return true;
        }
        if (KeyEvent.KEYCODE_SEARCH == eventkey) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    protected void registerProximitySensor() {
        // Saves the current input as a draft, or handles the latest message, before finishing;
        // both back and the title bar's back icon go through here.
        playNextAudio();
        finish();
    }

    protected void playNextAudio() {
        String input = editText.getText().toString();
        // Non-empty input becomes a draft message at position 0; with empty input, the list is
        // scanned from newest to oldest.
        if (!"".equals(input)) {
            insertMsg(buildDraftMsg(input), 0);
        } else if (chatAdapter.getCount() > 0) {
            ChatMsg msg = null;
            for (int i = chatAdapter.getCount() - 1; i >= 0; i--) {
                msg = chatAdapter.getMsg(i);
                // Stops at the newest message with a positive id and a scene type; if none
                // matches, msg ends as the message at index 0 and is still passed to canShowMsg.
                if (msg.getId() > 0 && !TextUtils.isEmpty(msg.sceneType)) {
                    break;
                }
            }
            if (msg != null) {
                canShowMsg(msg);
            }
        }
    }

    private ChatMsg buildDraftMsg(String input) {
        ChatDraftMsgBody body = MsgFactory.createDraftBody(input);
        // Gets the adapter's newest message, or null before the adapter exists, to link the draft
        // after it.
        ChatMsg lastMsg = acquireWakeLock();
        long currentTimeMillis = ServerClock.getCurrentTimeMillis();
        int chatType = getChatType();
        // Built with this user as sender, the current conversation's target, businessKey and chat
        // type, and server-clock time so it orders with server messages.
        ChatMsg msg = MsgFactory.createMsg(body, targetId,
                AppContextHolder.getInstance().getUserId(), "", businessKey, chatType,
                Integer.MAX_VALUE - 1, currentTimeMillis);
        // Links the draft to the previous last message, which may be null when the list is empty.
        MsgSequencer.linkPrevious(msg, lastMsg);
        msg.sceneType = sceneType;
        return msg;
    }

    protected ChatMsg acquireWakeLock() {
        if (chatAdapter == null) {
            return null;
        }
        return chatAdapter.getLastMsg();
    }

    protected void releaseWakeLock() {
        AnalyticsTracker.onPageStart("");
    }

    @Override
    protected ChatItemCallback getMessageAdapter() {
        return chatAdapter;
    }

    private void loadHistory() {
        // Each call replaces historyTask, so isLoadingHistory and onDestroy's cancel only see the
        // latest task.
        historyTask = new HistoryLoadTask();
        historyTask.executeOnExecutor(executor);
    }

    /** Whether the history of the conversation is being loaded now. */
    public boolean isLoadingHistory() {
        // Only RUNNING counts; a task that is queued but not started reports false.
        return historyTask != null && historyTask.getStatus() == AsyncTask.Status.RUNNING;
    }

    @Override
    public void startLoadHistory() {
        if (chatAdapter != null) {
            // Marks the adapter active before loading; onDestroy clears it again.
            chatAdapter.setActive(true);
        }
        loadHistory();
    }

    protected void loadDraft() {
        new DraftLoadTask().executeOnExecutor(executor);
    }

    public class HistoryLoadTask extends AsyncTask<Void, Void, ArrayList<ChatMsg>> {
        @Override
        protected ArrayList<ChatMsg> doInBackground(Void... params) {
            // With no chat service yet, the result is null and only the server page load follows.
            if (chatDataService == null) {
                return null;
            }
            return loadHistoryMsgs();
        }

        @Override
        protected void onPostExecute(ArrayList<ChatMsg> msgs) {
            super.onPostExecute(msgs);
            if (msgs != null && !msgs.isEmpty()) {
                // Local history is shown first and the list jumps to the bottom, e.g. 12 loaded
                // rows select position 12.
                chatAdapter.addMsgs(msgs);
                listView.setSelection(chatAdapter.getCount());
            }
            // Always requests the first server page, even when local history was empty, and that
            // page's completion opens listReady.
            loadPageMsgs(true);
        }
    }

    protected abstract ArrayList<ChatMsg> loadHistoryMsgs();

    public class ThreadLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Nothing to load without a service or a conversation key.
            if (chatDataService == null || TextUtils.isEmpty(businessKey)) {
                return null;
            }
            loadThreadData(businessKey, getChatType());
            return null;
        }
    }

    protected abstract int loadThreadData(String businessKey, int chattype);


    public class DraftLoadTask extends AsyncTask<Void, Void, ChatMsg> {
        @Override
        protected ChatMsg doInBackground(Void... params) {
            if (chatDataService == null) {
                return null;
            }
            // Reads the draft for the current businessKey, and if one exists also loads thread
            // data using the draft's own threadId.
            ChatMsg msg = loadDraftMsg(businessKey, getChatType());
            if (msg != null) {
                loadThreadData(msg.threadId, getChatType());
            }
            return msg;
        }

        @Override
        protected void onPostExecute(ChatMsg msg) {
            super.onPostExecute(msg);
            if (msg == null) {
                return;
            }
            ChatMsgBody body = msg.getChatMsgBody();
            // Only draft bodies with non-empty text fill the input; the cursor is placed at the
            // end of the restored text.
            if (body instanceof ChatDraftMsgBody) {
                String input = ((ChatDraftMsgBody) body).content;
                if (!TextUtils.isEmpty(input)) {
                    // A draft of exactly "@" marks a pending mention.
                    if (TextUtils.equals(input, "@")) {
                        atMentionPending = true;
                    }
                    editText.setText(input);
                    editText.setSelection(input.length());
                }
            }
        }
    }

    protected abstract ChatMsg loadDraftMsg(String businessKey, int chattype);

    protected void updateSendButton(Editable edit) {
        // Reads the edit text directly, not the edit argument, and changes visibility only on
        // transitions, so the plus button and the send button are never shown together.
        if ("".equals(editText.getText().toString())) {
            if (sendView.getVisibility() == View.VISIBLE) {
                plusMainView.setVisibility(View.VISIBLE);
                sendView.setVisibility(View.GONE);
            }
        } else {
            if (sendView.getVisibility() == View.GONE) {
                plusMainView.setVisibility(View.GONE);
                sendView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 初始化子视图
     */
    protected abstract void initChildViews();

    protected abstract ChatItemCallback<ChatMsg> createAdapter();

    /**
     * 获取panelType值
     */
    protected abstract String getPanelType();

    /**
     * Sets an empty title and a back icon that tracks a click and then saves and finishes like the
     * back key; onTitleBarReady lets subclasses add to it.
     */
    protected void initTitleBar() {
        titleBar = findViewById(R.id.layout_titlebar);
        titleBar.setTitle("");
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AnalyticsTracker.trackClick("");
                registerProximitySensor();
            }
        });
        titleBar.setBottomDivideView(R.color.title_bar_divide);
        onTitleBarReady();
    }

    protected void onTitleBarReady() {
    }

    protected void refreshChatView() {
        if (titleBar != null) {
            // Clears actions from the previous conversation before the title bar is rebuilt.
            titleBar.removeAllActions();
        }
        if (applyAudioRoute() != null) {
            applyAudioRoute().reset();
        }
        initTitleBar();
    }

    protected void setTitle(String title) {
        titleBar.setTitle(title);
    }

    protected abstract void updateMsgWindow(int from, int to);

    protected void showAudioRouteTip(boolean show) {
        // Tells the input bar whether a panel is now showing and dismisses the audio route tip.
        applyAudioRoute().setPanelShowing(show);
        handler2.sendEmptyMessage(MESSAGE_DISMISS_AUDIOROUTETIPVIEW);
    }

    protected void loadPageMsgs(boolean isFirst) {
        String firstId = null;
        // A first load has no anchor; later loads use the oldest shown message's msgId to fetch
        // the 15 before it.
        if (!isFirst) {
            ChatMsg firstMsg = chatAdapter.getOldMsg();
            if (firstMsg != null) {
                firstId = firstMsg.msgId;
            }
        }
        requestMsgs(isFirst, businessKey, firstId, pageSize, false, null);
    }

    protected void loadNewerMessages() {
        if (chatAdapter == null) {
            return;
        }
        ChatMsg lastMsg = chatAdapter.getNewMsg();
        String sinceId = null;
        if (lastMsg != null) {
            sinceId = lastMsg.msgId;
            // Numeric ids are bumped by one so the request starts after the newest message, e.g.
            // "1042" becomes "1043"; non-numeric ids are sent unchanged.
            if (!TextUtils.isEmpty(sinceId) && TextUtils.isDigitsOnly(sinceId)) {
                sinceId = "" + (Long.parseLong(sinceId) + 1);
            }
        }
        // Requests up to 5000 newer messages in one batch, with no older-page anchor.
        requestMsgs(false, businessKey, null, 5000, true, sinceId);
    }

    protected abstract void insertMsg(ChatMsg msg, int position);

    protected abstract void insertMsgs(List<ChatMsg> chatMsgs, boolean scrollToEnd);

    protected abstract boolean handleIntent(Intent intent);

    protected abstract void initNewThread();

    protected abstract boolean canShowMsg(ChatMsg msg);

    protected boolean flushPendingMessages() {
        // Runs once: later calls return false and leave the list untouched.
        if (listReady) {
            return false;
        }
        listReady = true;
        // Replays a snapshot through onEventMainThread(ChatMsg), which re-applies the businessKey
        // and duplicate checks, then empties the buffer.
        List<ChatMsg> msgs = new ArrayList<>(pendingMsgs);
        for (ChatMsg msg : msgs) {
            onEventMainThread(msg);
        }
        pendingMsgs.clear();
        return true;
    }

    protected void onThreadRemoved(String businessKey) {
    }

    private ChatMsgLoader createChatLoader() {
        // Created lazily by requestMsgs; the adapter, services, list, scene type and target id are
        // read once, when it is created.
        ChatMsgLoader loader = new ChatMsgLoader();
        loader.setiChatActivityHandler(this);
        loader.setKwimBaseChatWiget(chatWidget);
        loader.setKwimSelectorDelegate(new MsgSelectorDelegate() {
            @Override
            public void onMsgsLoaded(List<ChatMsg> chatMsgs, boolean isFirst) {
                // Loaded pages go to the subclass, with isFirst used as scrollToEnd.
                insertMsgs(chatMsgs, isFirst);
            }

            @Override
            public void onExtraMsgs(List<ChatMsg> chatMsgs) {
                // Extra messages are handled off the main thread on the shared AsyncTask pool, not
                // on this screen's executor.
                new MsgHandleTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
                        chatMsgs);
            }

            @Override
            public void onFirstLoadDone() {
                // The end of the first load is what lets buffered incoming messages into the list.
                flushPendingMessages();
            }
        });
        loader.setmAdapter(chatAdapter);
        loader.setmChatHttpService(httpService);
        loader.setmChatPullToLoadMoreListView(pullListView);
        loader.setmHandler(handler2);
        loader.setmSceneType(sceneType);
        loader.setmChatTargetID(targetId);
        return loader;
    }

    protected void requestMsgs(boolean isFirst, String businessKey, String firstId, int pageSize,
                               boolean isNewer, String sinceId) {
        if (chatLoader == null) {
            chatLoader = createChatLoader();
        }
        // Passes through the first-page flag, an older-page anchor, a page size, and for newer
        // loads a since id.
        chatLoader.loadMsgs(isFirst, businessKey, firstId, pageSize, isNewer, sinceId);
    }

    @SuppressWarnings("rawtypes")
    public class MsgHandleTask extends AsyncTask<List<ChatMsg>, Void, Void> {

        @Override
        protected Void doInBackground(List<ChatMsg>... clictRlInServiceCmdMsgTypes) {
            // Only the first list argument is processed.
            List<ChatMsg> chatMsgBodies = clictRlInServiceCmdMsgTypes[0];

            if (chatMsgBodies != null) {
                for (ChatMsg msg : chatMsgBodies) {
                    if (msg == null) {
                        continue;
                    }
                    // A message with scene type "18" calls onThreadRemoved with its thread and
                    // stops processing, so any later messages in the list are not inserted.
                    if (TextUtils.equals(msg.getSceneType(), "18")) {
                        onThreadRemoved(msg.getThread());
                        return null;
                    }
                    // Each remaining message is inserted at position 0, in list order.
                    insertMsg(msg, 0);
                }
            }
            return null;
        }
    }

    protected void disableTouch() {
        //触摸失效，其他点击动作都不能使用
        touchEnabled = false;
    }

    /**
     * Cleared by disableTouch and set again on up or cancel in the list's touch listener.
     */
    private boolean touchEnabled = true;


    @Override
    public void onSendText(String content) {
        messageSender.sendText(content);
    }

    @Override
    public void onSendAudio(int lenth, String filePath) {
        // Forwards the recording path and length, with 0 as the third argument.
        messageSender.sendAudio(filePath, lenth, 0);
    }

    @Override
    public void onSendEmoticon(String name, String title, int thumbnailWidth, int thumbnailHeight) {
        messageSender.sendEmoticon(name, title, thumbnailWidth, thumbnailHeight);
    }

    @Override
    public void onAtTarget(String target, String businesskey) {
        // Puts the mention into the input bar, if it exists.
        KWImInputBar inputBar = applyAudioRoute();
        if (inputBar != null) {
            inputBar.insertAt(target);
        }
    }

    @Override
    public void refreshMsgList() {
        chatAdapter.notifyDataSetChanged();
    }

    @Override
    public SocketEventListener getSocketEventListener() {
        return this;
    }

    @Override
    public void setSelectionToBottom(boolean useSmooth) {
        if (useSmooth) {
            // Smooth scrolling animates to the end; otherwise the list jumps straight to the last
            // position.
            listView.smoothScrollToPosition(chatAdapter.getCount());
        } else {
            listView.setSelection(chatAdapter.getCount());
        }
    }

    @Override
    public void selectFromTop(int from, int to) {
        listView.setSelectionFromTop(from, to);
    }

    @Override
    public void addMsg(ChatMsg msgBody, boolean firstLoad, boolean needCallback) {
        // Messages arriving before the first page finishes are buffered and replayed later by
        // flushPendingMessages.
        if (!listReady) {
            pendingMsgs.add(msgBody);
            return;
        }
        chatAdapter.addMsg(msgBody, firstLoad, needCallback);
        // Auto-scrolls only when the user is already near the bottom, e.g. with 20 rows after the
        // add, a last visible position of 18 or 19 scrolls and 10 does not.
        if (listView.getLastVisiblePosition() >= chatAdapter.getCount() - 2) {
            listView.smoothScrollToPosition(chatAdapter.getCount());
        }
    }

    @Override
    public void appendMsg(ChatMsg msgBody) {
        chatAdapter.addMsg(msgBody, false, false);
        // Unlike addMsg, this ignores listReady and always scrolls to the end.
        listView.smoothScrollToPosition(chatAdapter.getCount());
    }

    @Override
    public void sendMsgBody(ChatMsgBody msg) {
        // Routed through the bus handler so the send happens after the same 200 ms delay.
        onEventMainThread(msg);
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    @Override
    public IChatViewCallback.ChatBusinessType getChatBusinessType() {
        return IChatViewCallback.ChatBusinessType.NORMAL;
    }

    protected void onInputChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public boolean isChatEnabled() {
        return true;
    }

    @Override
    public void onExtraAction() {

    }

    @Override
    public void onMsgItemClick(ChatMsg msg, View view) {
    }

    @Override
    public void onBottomItemClick(int position) {
    }

    @Override
    public ChatMsgListener getMsgListener() {
        return this;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMsg message) {
        // With no conversation key yet, messages are held in pendingMsgs.
        if (TextUtils.isEmpty(businessKey)) {
            pendingMsgs.add(message);
            return;
        }
        // Messages for other conversations are dropped.
        if (!TextUtils.equals(businessKey, message.businessKey)) {
            return;
        }
        // Queues a push 200 ms later unless a subclass handled it or the adapter already has it;
        // onMsgShown runs for every matching message, duplicates included.
        if (!isMsgHandled(message) && !chatAdapter.containsMsg(message)) {
            handler2.sendMessageDelayed(handler2.obtainMessage(MESSAGE_CHAT_PUSH_MSG, message), 200);
        }
        onMsgShown(message);
    }

    @Override
    public String resolveUrl(String path) {
        return "";
    }

    @Override
    public boolean isChatFinished() {
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWChatMsgReadEvent event) {
        if (event == null) {
            return;
        }
        // Only read receipts for this conversation mark an adapter message as read.
        if (!TextUtils.equals(businessKey, event.getBusinessKey())) {
            return;
        }
        chatAdapter.markMsgRead(event.getMsgId());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMAppResumeEvent event) {
        // When the app comes back to the foreground, anything newer than the newest shown message
        // is fetched.
        loadNewerMessages();
    }

    protected boolean isMsgHandled(ChatMsg message) {
        return false;
    }

    protected void onMsgShown(ChatMsg message) {
    }


    @Override
    public void onPushText(String content) {
    }

    public void onChatMsgLongClick(ChatMsg message) {
    }

    public void onChatMsgClick(ChatMsg message) {
    }

    public String getChatMsgTag(ChatMsg message) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ChatMsgBody body) {
        // Sends after 200 ms on handler2, so onDestroy's cleanup drops any send still waiting.
        handler2.postDelayed(new Runnable() {
            @Override
            public void run() {
                messageSender.sendMsgBody(body);
            }
        }, 200);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareEvent event) {
        ChatMsgBody body;
        try {
            // The shared JSON must carry an integer msgType and a msgContent string; optInt gives
            // 0 when msgType is missing.
            JSONObject jsonObject = new JSONObject(event.getMsgJson());
            int msgType = jsonObject.optInt("msgType");
            String msgContent = jsonObject.optString("msgContent");
            body = ChatMsgBodyFactory.getInstance().create(msgType);
            body.parseFromJson(msgContent);
        } catch (Exception e) {
            // Any parse or creation failure falls back to an unsupported-message body, and that
            // body is still sent.
            body = new ChatNotSupportMsgBody();
            e.printStackTrace();
        }
        messageSender.sendMsgBody(body);
    }

    /**
     * 创建发送消息管理类
     */
    protected abstract ChatSendManager createSendManager();

    /**
     * 创建聊天服务
     */
    protected abstract T createChatService();

    /**
     * 创建网络服务
     */
    protected abstract S createHttpService();

    /**
     * 获取默认场景化类型值
     */
    protected abstract String getDefaultSceneType();

    @Override
    public void onSocketEvent(SocketEvent event) {
        // Only SocketMsgEvent is handled; other socket events are ignored.
        if (!(event instanceof SocketMsgEvent)) {
            return;
        }
        SocketMsgEvent socketMsgEvent = (SocketMsgEvent) event;
        ChatMessage rmsg = socketMsgEvent.getTarget();
        String thread = rmsg.getThread();
        // A thread that differs from businessKey, ignoring case, is ignored; a null thread passes
        // through.
        if (thread != null && !thread.equalsIgnoreCase(businessKey)) {
            return;
        }
        int cmdtype = socketMsgEvent.getEvent();
        int code = socketMsgEvent.getCode();
        // Event type 1 reports a send result: code 0 posts success, and any other code posts
        // failure with the code in arg1 and the message in obj.
        if (cmdtype == 1) {
            if (code == 0) {
                handler2.sendEmptyMessage(MESSAGE_CHAT_SEND_SUCCESS);
            } else {
                handler2.sendMessage(handler2.obtainMessage(
                        MESSAGE_CHAT_SEND_FAIL, code, 0, socketMsgEvent.getMessage()));
            }
        } else if (cmdtype == 5) {
            // Removing before sending collapses repeated type-5 events into a single queued
            // message.
            handler2.removeMessages(MESSAGE_CHAT_REVOKED);
            handler2.sendEmptyMessage(MESSAGE_CHAT_REVOKED);
        } else if (cmdtype == 2) {
            // For type 2, code 0 pushes the message unless the adapter already holds it; any other
            // code posts MESSAGE_CHAT_CMD_PUSH_SUCCESS.
            if (code == 0) {
                if (!chatAdapter.containsMsg(rmsg)) {
                    handler2.sendMessage(handler2.obtainMessage(MESSAGE_CHAT_PUSH_MSG, rmsg));
                }
            } else {
                handler2.sendEmptyMessage(MESSAGE_CHAT_CMD_PUSH_SUCCESS);
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMSocketChangeEvent event) {
        // The tip follows connection changes only in layouts that include it.
        if (event == null || socketTipView == null) {
            return;
        }
        if (event.isKwOnline()) {
            socketTipView.setVisibility(View.GONE);
        } else {
            socketTipView.setVisibility(View.VISIBLE);
        }

    }

}
