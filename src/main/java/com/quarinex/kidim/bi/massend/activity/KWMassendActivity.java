/*
 * Lets a user write one message to the users of a broadcast model passed in the launch intent as
 * JSON, and records the send. launch stores the JSON, parseSendModel turns it into sendModel, and
 * bindData hands that model to MassendAdapter and prefills the editor from its content text. Text,
 * photos from the album result, cards, links and bus ShareEvents all end in sendGroupMessage. That
 * method sends through MessageSender on a new thread, then saves a GroupSendRecord through
 * requestManager and opens KWMassListActivity on success. The bus registration made in onCreate is
 * undone in onDestroy, where the thread pool is released and requestManager is cancelled.
 */
package com.quarinex.kidim.bi.massend.activity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.widget.KPSwitchPanelLinearLayout;

import com.alibaba.fastjson.JSON;
import com.quarinex.album.model.Photo;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.base.bridge.web.KWIMJSMassendModel;
import com.quarinex.kidim.base.ui.activity.KWChatInputActivityWithNotSensor;
import com.quarinex.kidim.base.ui.emoj.EmojiBottomPannel;
import com.quarinex.kidim.base.ui.view.KWImInputBar;
import com.quarinex.kidim.bi.massend.model.GroupSendRecord;
import com.quarinex.kidim.bi.massend.model.KWGroupSendResponse;
import com.quarinex.kidim.external.ChatMessage;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatNotSupportMsgBody;
import com.quarinex.kidim.msg.model.ShareEvent;
import com.quarinex.bbkf.ui.chat.ShareIMPicture;
import com.quarinex.bbkf.ui.chat.ShareIMVideo;
import com.quarinex.kidim.ui.view.ImBottomPannel;
import com.quarinex.kidim.ui.view.TitleBarLayout;
import com.quarinex.kidim.util.PhotoCompressTask;
import com.quarinex.kidim.util.SimpleTextWatcher;
import com.quarinex.kidim.util.TextLengthFilter;
import com.quarinex.kidim.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

import adapter.MassendAdapter;
import sender.MessageSender;
import executor.ThreadPoolManager;
import records.RecordFactory;
import msgbuild.MsgFactory;
import msgbody.ChatMsgBodyFactory;

import imsdk.AppContextHolder;
import messaging.PendingMessage;
import messaging.SendCallback;
import messaging.SendError;

import tools.AnalyticsTracker;
import imconfig.AppConfig;
import api.RequestTask;

import imlog.Logger;

import keyboard.KeyboardUtil;
import keyboard.PanelSwitchUtil;

import org.json.JSONObject;

public class KWMassendActivity extends KWChatInputActivityWithNotSensor implements EmojiBottomPannel.EmojiItemDelegate, KWImInputBar.InputBarListener, ImBottomPannel.ImBottomPannelListener {

    private final String TAG = KWMassendActivity.class.getSimpleName();
    /**
     * Intent extra key under which launch stores the JSON and parseSendModel reads it back, so
     * both must use this same constant.
     */
    private static final String EXTRA_SEND_JSON = "h5sendjson";
    protected TitleBarLayout titleBar;
    protected TextView socketStateView;
    protected MassendAdapter adapter;
    private ListView listView;
    private KPSwitchPanelLinearLayout panelRoot;
    private View subPanel1;
    private View subPanel2;
    private ImBottomPannel imBottomPanel;
    private EmojiBottomPannel emojiBottomPanel;
    private View plusMainPanelView, plusEmojiView;
    private View sendView;
    private EditText editView;
    private View editLayout;
    private TextLengthFilter lengthFilter;
    private KWIMJSMassendModel sendModel;
    /**
     * Kept across recreation through the "camera_picture_url" bundle key, which is written in
     * onSaveInstanceState and read in onCreate.
     */
    private Uri cameraPictureUrl = null;
    protected RequestTask requestManager = new RequestTask();
    /**
     * Callback for every send made by sendGroupMessage: onCheck and onIntercept return false, and
     * the only user feedback is a toast for errors whose code is 2.
     */
    private MessageSender messageSender = new MessageSender(new SendCallback() {
        @Override
        public void onStart() {

        }

        @Override
        public boolean onCheck(PendingMessage pendingMessage) {
            return false;

        }

        @Override
        public boolean onIntercept(PendingMessage pendingMessage) {
            return false;

        }

        @Override
        public void onError(SendError sendError) {
            if (sendError.getCode() == 2) {
                ToastUtil.show(getContext(), sendError.getMessage());
            }
        }

        @Override
        public void onSent(ChatMessage chatMessage) {

        }
    });

    /**
     * Swaps the plus-panel button and the send button: an empty editor shows plus and hides send,
     * any text does the opposite. Visibility is only changed when it is not already in the target
     * state.
     */
    private TextWatcher textWatcher = new SimpleTextWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            if ("".equals(editView.getText().toString())) {
                if (sendView.getVisibility() == View.VISIBLE) {
                    plusMainPanelView.setVisibility(View.VISIBLE);
                    sendView.setVisibility(View.GONE);
                }
            } else {
                if (sendView.getVisibility() == View.GONE) {
                    plusMainPanelView.setVisibility(View.GONE);
                    sendView.setVisibility(View.VISIBLE);
                }
            }
        }
    };

    /**
     * Enables the edit layout only while the editor holds focus; initView starts it disabled.
     */
    private View.OnFocusChangeListener focusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            editLayout.setEnabled(hasFocus);
        }
    };

    /**
     * Returns null until parseSendModel has produced a model, so panels set up before that get a
     * null scene type.
     */
    private String getSceneType() {
        return sendModel == null ? null : sendModel.getSceneType();
    }

    public static void launch(Context context, String jsModel) {
        Intent intent = new Intent(context, KWMassendActivity.class);
        intent.putExtra(EXTRA_SEND_JSON, jsModel);
        context.startActivity(intent);
    }

    /**
     * Applies the "keyshowtype" extra with onCreate set to true, so type "1" uses the delayed
     * window-mode path instead of showing the keyboard directly.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.i(TAG, this + ": onCreate");
        super.onCreate(savedInstanceState);
        String type = getIntent().getStringExtra("keyshowtype");
        showPanelForType(type, true);
        if (savedInstanceState != null) {
            cameraPictureUrl = savedInstanceState.getParcelable("camera_picture_url");
        }
        BusManager.register(this);
    }

    /**
     * setIntent must come first: showPanelForType and parseSendModel read getIntent(), so without
     * it they would see the old extras. bindData(null) then rebuilds the adapter for the new
     * model.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(TAG, this + ": onNewIntent");
        super.onNewIntent(intent);
        setIntent(intent);
        String type = getIntent().getStringExtra("keyshowtype");
        showPanelForType(type, false);
        parseSendModel();
        bindData(null);
    }

    /**
     * If isValid returns false the screen finishes at once and page tracking is not started; here
     * it always returns true, but subclasses may override it.
     */
    @Override
    protected void onResume() {
        Log.i(TAG, this + ": onResume");
        super.onResume();
        if (!isValid()) {
            finish();
            return;
        }
        onResumeTasks();
        AnalyticsTracker.onPageStart("100007");
    }

    /**
     * Hides the soft keyboard before the activity pauses, so it does not stay open over the next
     * screen.
     */
    @Override
    protected void onPause() {
        Log.i(TAG, this + ": onPause");
        hideKeyboard();
        super.onPause();
        AnalyticsTracker.onPageEnd();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.i(TAG, this + ": onSaveInstanceState");
        outState.putParcelable("camera_picture_url", cameraPictureUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onLowMemory() {
        Log.i(TAG, this + ": onLowMemory");
        super.onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        Log.i(TAG, this + ": onTrimMemory");
        super.onTrimMemory(level);
    }

    @Override
    public void initView(View rootView) {
        initTitleBar();
        panelRoot = (KPSwitchPanelLinearLayout) findViewById(R.id.panel_root);
        getInputBar().bindPanel(panelRoot, this);
        subPanel1 = panelRoot.findViewById(R.id.sub_panel_1);
        subPanel2 = panelRoot.findViewById(R.id.sub_panel_2);
        listView = (ListView) findViewById(R.id.listview);
        socketStateView = (TextView) findViewById(R.id.chat_socket_state);
        plusMainPanelView = getInputBar().getPlusMainPannelView();
        editView = getInputBar().getEditView();
        editLayout = getInputBar().getEditLayout();
        editLayout.setEnabled(false);
        plusEmojiView = getInputBar().getPlusEmojiView();
        sendView = getInputBar().getSendView();
        imBottomPanel = (ImBottomPannel) findViewById(R.id.sub_panel_1);
        imBottomPanel.loadPannel(AppConfig.getPanelType(), this.getSupportFragmentManager(),
                new RequestTask(), getSceneType());
        emojiBottomPanel = (EmojiBottomPannel) findViewById(R.id.sub_panel_2);
        emojiBottomPanel.setup(this.getSupportFragmentManager(), this, getSceneType());
        int max = getResources().getInteger(R.integer.chat_body_max_length);
        lengthFilter = new TextLengthFilter(this, max,
                getString(R.string.im_max_text_length_hint, max));
        editView.setFilters(new InputFilter[]{lengthFilter});
        getInputBar().setmSenceType(getSceneType());
        showInputKeyboard();
    }

    private void initTitleBar() {
        titleBar = (TitleBarLayout) findViewById(R.id.layout_titlebar);
        titleBar.setTitleText(R.string.im_massend_title);
        titleBar.setLeftIcon(R.drawable.icon_back);
        titleBar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });
        titleBar.setBottomDivideView(R.color.title_bar_divide);
    }

    /**
     * Links the keyboard and the two sub panels: the emoji trigger toggles subPanel2, the plus
     * trigger toggles subPanel1, and each switch click updates the input bar's panel state. The
     * list's touch listener returns false, so the list still scrolls while a down or move event
     * closes panels and resets the bar.
     */
    public void showInputKeyboard() {
        KeyboardUtil.attach(this, panelRoot, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean keyboardShow) {
                getInputBar().setKeyboardShowing(keyboardShow);
            }
        });

        PanelSwitchUtil.attach(panelRoot, editView,
                new PanelSwitchUtil.SwitchClickListener() {
                    @Override
                    public void onClickSwitch(boolean isSwitch) {
                        setInputEnabled(isSwitch);
                    }
                },
                new PanelSwitchUtil.SubPanelAndTrigger(subPanel2, plusEmojiView),
                new PanelSwitchUtil.SubPanelAndTrigger(subPanel1, plusMainPanelView));
        listView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN || event.getAction() == MotionEvent.ACTION_MOVE) {
                    hidePanel();
                    getInputBar().reset();
                }
                return false;
            }
        });
        editView.addTextChangedListener(textWatcher);
        editView.setOnFocusChangeListener(focusChangeListener);
    }

    @Override
    public void loadData(Bundle savedInstanceState) {
        initData();
        parseSendModel();
    }

    @Override
    public void bindData(Bundle savedInstanceState) {
        adapter = new MassendAdapter(sendModel);
        listView.setAdapter(adapter);

        // 设置默认值
        if (null != sendModel && !TextUtils.isEmpty(sendModel.getContentText())) {
            editView.setText(sendModel.getContentText());
            editView.setFocusable(true);
            editView.setFocusableInTouchMode(true);
            KeyboardUtil.showKeyboard(editView);
            // The window is asked for a visible keyboard now; after 2000 ms the state is switched
            // to hidden and the editor takes focus again, so only this first opening forces the
            // keyboard.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            getWindow().getDecorView()
                    .postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // 让软键盘回放
                            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            editView.requestFocus();
                        }
                    }, 2000);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.im_massend_main;
    }

    @Override
    public void onDestroy() {
        Log.i(TAG, this + ": onDestroy");
        super.onDestroy();
        if (getCurrentFocus() != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        BusManager.unregister(this);
        ThreadPoolManager.getInstance().release();

        if (requestManager != null) {
            requestManager.cancel();
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        int action = event.getAction();
        if (keyCode == 4) { // back key
            if (action == KeyEvent.ACTION_DOWN) {
                if (panelRoot.getVisibility() == View.VISIBLE) {
                    hidePanel();
                    return true;
                } else {
                    exit();
                }
            }
            return super.dispatchKeyEvent(event);
        } else if (KeyEvent.KEYCODE_MENU == keyCode) { // keyCode = 82
            if (event.isLongPress()) { // isLongPress
                return true;
            }
        } else if (keyCode == KeyEvent.KEYCODE_SEARCH) { // keyCode = 84
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i(TAG, "onActivityResult");
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 999 && data != null) {
            hidePanel();
            ArrayList<Photo> photos = data.getParcelableArrayListExtra("data_album_media");
            if (photos == null || photos.isEmpty()) {
                return;
            }

            sendPhotos(photos.toArray(new Photo[0]));
        }
    }

    /**
     * Any parse failure is only logged, and sendModel keeps whatever value it had before.
     */
    private void parseSendModel() {
        try {
            sendModel = JSON.parseObject(getIntent().getStringExtra(EXTRA_SEND_JSON), KWIMJSMassendModel.class);
        } catch (Throwable e) {
            Logger.error("masssssssssss toSendModle异常", e);
        }
    }

    private void hidePanel() {
        PanelSwitchUtil.hidePanelAndKeyboard(panelRoot);
    }

    protected void setInputEnabled(boolean enabled) {
        getInputBar().setPanelShowing(enabled);
    }

    /**
     * With onCreate false, type "1" opens the keyboard directly, because the window-mode trick
     * only works while the window is being created.
     */
    private void showPanelForType(String keyShowtype, boolean onCreate) {
        // keyShowtype 1--- 弹出软键盘  4--- 显示面板  其他--- 隐藏面板
        if (TextUtils.equals(keyShowtype, "1")) {
            if (onCreate) {
                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
                // The visible state makes the keyboard appear on first show; after 2000 ms the
                // window is set back to hidden, which does not close the keyboard that is already
                // up.
                getWindow().getDecorView()
                        .postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
                            }
                        }, 2000);
            } else {
                showKeyboard();
            }
        } else if (TextUtils.equals(keyShowtype, "4")) {
            PanelSwitchUtil.showPanel(panelRoot);
        } else {
            hidePanel();
        }
    }

    /**
     * Compression runs on ThreadPoolManager's pool; each ready picture becomes one separate image
     * send with msgId 0, and video results are ignored.
     */
    private void sendPhotos(Photo... photos) {
        if (photos == null || photos.length == 0) {
            return;
        }
        PhotoCompressTask task = new PhotoCompressTask(this, new PhotoCompressTask.Callback() {
            @Override
            public void onPictureReady(ShareIMPicture shareIMPicture) {
                sendImageMsg(shareIMPicture.path, shareIMPicture.height, shareIMPicture.width, 0);
            }

            @Override
            public void onVideoReady(ShareIMVideo shareIMVideo) {

            }
        });
        task.executeOnExecutor(ThreadPoolManager.getInstance().getmThreadPool(), photos);
    }

    /**
     * Wraps the text in a text body and sends it as type 100, passing width through as
     * sendGroupMessage's third argument.
     */
    private void sendTextWithType(int width, String content) {
        ChatMsgBody textBody = MsgFactory.createTextBody(content);
        sendGroupMessage(textBody, 100, width);
    }

    /**
     * The image body gets an empty second argument; height and width are passed in that order from
     * the compress result. The message goes out as type 200.
     */
    private void sendImageMsg(String path, int height, int width, int msgId) {
        ChatMsgBody imgBody = MsgFactory.createImageBody(path, "", height, width);
        sendGroupMessage(imgBody, 200, msgId);
    }

    /**
     * Sent as type 503; onShareLink calls this with an empty thumbnail and zero sizes.
     */
    private void sendShareMsg(String thumb, String url, int width, int height, int msgId) {
        ChatMsgBody shareBody = MsgFactory.createShareBody(thumb, url, width, height);
        sendGroupMessage(shareBody, 503, msgId);
    }

    /**
     * Sent as type 501; onSendCard always passes height 0.
     */
    private void sendCardMsg(String json, int width, int height, int msgId) {
        ChatMsgBody shareBody = MsgFactory.createCardBody(json, "", width, height);
        sendGroupMessage(shareBody, 501, msgId);
    }

    // 群发消息
    protected void sendGroupMessage(final ChatMsgBody body, final int type, final int msgId) {
        // Refuses to send without a model or with a null broadcast user list, showing a toast; an
        // empty but non-null list gets past this check.
        if (sendModel == null || null == sendModel.getBroadcastUsers()) {
            ToastUtil.showRes(this, R.string.im_massend_empty_error);
            return;
        }
        // The loading indicator shown here is hidden on every exit path below (send refused, save
        // failed, save succeeded) through runOnUiThread, because those paths run off the main
        // thread.
        showLoadingProgress();
        // run on other threads
        new Thread(new Runnable() {
            @Override
            public void run() {
                Logger.info("upppppppppppppp:" + Thread.currentThread().getId());

                // The message is built with the current user id and the current time in
                // milliseconds, and empty strings and 0 in the remaining positions.
                ChatMsg chatMsg = MsgFactory.createMsg(body, "", AppContextHolder.getInstance().getUserId(),
                        "", "", 0, type, System.currentTimeMillis());
                // 发送消息
                if (!messageSender.send(chatMsg)) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideLoadingProgress();
                        }
                    });
                    return;
                }

                // The record is built from sendModel, the body, and the type as a string, e.g. 100
                // becomes "100".
                final GroupSendRecord record = RecordFactory.createRecord(sendModel, body, "" + type);

                // 保存群发的记录
                requestManager.saveRecord(record, new NetCallback<KWGroupSendResponse>() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(KWGroupSendResponse response) {
                        // Only a non-null response with code 0 counts as success: the server
                        // result is written into the record, the list screen opens and this one
                        // finishes. A non-zero code is passed to onFail with the server's message,
                        // and a null response with a message-less exception.
                        if (response != null) {
                            if (response.getCode() == 0) {
                                RecordFactory.applyResult(record, response.getContent().getResult());
                                Logger.info("masssssssss:群发成功");
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        KWMassListActivity.launch(KWMassendActivity.this);
                                        hideLoadingProgress();
                                        finish();
                                    }
                                });
                            } else {
                                onFail(new KidException(response.getMessage()));
                            }
                        } else {
                            Logger.error("masssssssss:群发异常 kwGroupSendResponse==null");
                            onFail(new KidException());
                        }
                    }

                    @Override
                    public void onFail(KidException e) {
                        Logger.error("masssssssss:群发异常", e);
                        // The toast uses the application context and an empty text when no
                        // exception is given.
                        ToastUtil.show(getApplicationContext(), e != null ? e.getMessage() : "");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                hideLoadingProgress();
                            }
                        });
                    }
                });
            }
        }).start();
    }

    /**
     * Caps a length at the filter's maximum: with a maximum of 500, 800 gives 500 and 300 gives
     * 300.
     */
    private int clampLength(int check) {
        int max = lengthFilter.getMaxLength();
        if (check > max) {
            return max;
        } else {
            return check;
        }
    }

    private void showKeyboard() {
        KeyboardUtil.showKeyboard(editView);
    }

    private void hideKeyboard() {
        KeyboardUtil.hideKeyboard(editView);
    }

    protected void setTitle(String title) {
        titleBar.setTitleText(title);
    }

    /**
     * onExitCleanup runs before finish, so subclasses can release state while the activity still
     * exists.
     */
    protected void exit() {
        onExitCleanup();
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ShareEvent event) {
        int msgType = Integer.MAX_VALUE;
        ChatMsgBody body;
        try {
            JSONObject msgJson = new JSONObject(event.getMsgJson());
            msgType = msgJson.optInt("msgType");
            String msgContent = msgJson.optString("msgContent");
            body = ChatMsgBodyFactory.getInstance().create(msgType);
            body.parseFromJson(msgContent);
        } catch (Exception e) {
            body = new ChatNotSupportMsgBody();
            e.printStackTrace();
        }

        sendGroupMessage(body, msgType, 0);
    }

    @Override
    public void onShareLink(String url, String target, int actionType, int msgType) {
        // The link is the share's url; the panel gives no thumbnail and no size.
        sendShareMsg("", url, 0, 0, 0);
    }

    /**
     * Returns an empty chat id and a null name, because this screen sends to sendModel's users
     * rather than to one chat.
     */
    @Override
    public String getChatId() {
        return "";
    }

    @Override
    public String getChatName() {
        return null;
    }

    @Override
    public void onEmojiSelected(String key, String value) {

    }

    @Override
    public void onSendText(String content) {
        sendTextWithType(0, content);
    }

    @Override
    public void onSendCard(int width, String json) {
        sendCardMsg(json, width, 0, 0);
    }

    @Override
    public void onOpenLink(String key, String title, Map<String, String> extra) {

    }

    /**
     * Empty hooks: onResumeTasks runs on each valid resume, onExitCleanup runs in exit, isValid
     * gates onResume, and initData runs at the start of loadData.
     */
    private void onResumeTasks() {

    }

    protected void onExitCleanup() {

    }

    protected boolean isValid() {
        return true;
    }

    private void initData() {

    }

    protected void onPrepare() {

    }
}
