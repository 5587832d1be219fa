/*
 * Runs a one-to-one chat on top of ChatActivity. initParams builds the request, presenter and
 * contact helpers, then reads the thread, target and scene from the launching intent into
 * inherited fields. Once the title bar is ready, the target's details are loaded into it.
 * initChildViews starts the thread's sequence once per thread key (open hook, history load, ready
 * hook, card check), and refreshChat clears that guard so the sequence can run again. The message,
 * action, service-state and close hooks are empty here and do nothing unless overridden. onDestroy
 * cancels outstanding requests and detaches the presenter before the base teardown.
 */
package com.quarinex.kidim.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.R;
import com.quarinex.kidim.msg.model.ChatMsg;

import java.util.HashSet;
import java.util.Set;

import api.RequestTask;
import imcontact.ChatContact;
import imcontact.ChatContactStore;
import imtarget.TargetInfoLoader;

/**
 * The one-to-one chat ("imconversation"): the thread with one target (user or shop). Opened with
 * the thread (businesskey, may be empty: then the chat server gives it), the target and the scene.
 */
public class SingleChatActivity extends ChatActivity {

    /**
     * start writes these extras and parseIntent reads them back, so both must keep using the same
     * constants.
     */
    public static final String EXTRA_BUSINESS_KEY = "businesskey";
    /** The names the chat links (cmd imconversation) give the target and the scene. */
    public static final String EXTRA_TARGET_ID = "userid";
    public static final String EXTRA_SCENE_TYPE = "scenetype";

    /** The chat server's HTTP calls of this chat. */
    protected RequestTask chatService;
    /** Runs this chat's requests one after another. */
    protected Presenter presenter;
    /** The screen's main-thread handler (the same as the chat handler). */
    protected Handler handler;
    /** The contacts of this chat (the target's name and picture). */
    protected ChatContactStore contactStore;
    /** Where the target's name shows. */
    protected View chatView;

    private boolean historyStarted;
    /**
     * Thread keys that have already passed the card check. The set is static and never cleared, so
     * it spans every chat screen for the life of the process.
     */
    private static final Set<String> CARD_SENT = new HashSet<>();

    public static void start(Context context, String businessKey, String targetId, String sceneType) {
        Intent intent = new Intent(context, SingleChatActivity.class);
        intent.putExtra(EXTRA_BUSINESS_KEY, businessKey);
        intent.putExtra(EXTRA_TARGET_ID, targetId);
        intent.putExtra(EXTRA_SCENE_TYPE, sceneType);
        // A context that is not an activity has no task to join, so Android needs the new-task
        // flag to start the screen from it.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        chatService = new RequestTask();
        presenter = new Presenter();
        presenter.attachView(this);
        // Reuses the inherited handler object instead of making a new one, so posts through either
        // field reach the same queue.
        handler = handler2;
        contactStore = new ChatContactStore();
        // Reads getIntent() itself rather than the params bundle passed in.
        parseIntent(getIntent());
    }

    /** Reads the thread, target and scene from the intent; false when there is no target. */
    protected boolean parseIntent(Intent intent) {
        if (intent == null) {
            return false;
        }
        String bk = intent.getStringExtra(EXTRA_BUSINESS_KEY);
        // A missing thread key becomes empty rather than null. loadSession and initChildViews both
        // read empty as "no thread yet".
        businessKey = bk == null ? "" : bk;
        targetId = intent.getStringExtra(EXTRA_TARGET_ID);
        String scene = intent.getStringExtra(EXTRA_SCENE_TYPE);
        // An empty scene extra keeps the current sceneType, or empty text when none was set,
        // because getSceneType only reads the field back.
        sceneType = TextUtils.isEmpty(scene) ? getSceneType() : scene;
        return !TextUtils.isEmpty(targetId);
    }

    @Override
    protected boolean handleIntent(Intent intent) {
        // Intent handling in the base class reuses parseIntent, so a new intent overwrites thread,
        // target and scene the same way creation did.
        return parseIntent(intent);
    }

    protected String getSceneType() {
        return sceneType == null ? "" : sceneType;
    }

    @Override
    protected String getDefaultSceneType() {
        return getSceneType();
    }

    @Override
    public int getChatType() {
        return 0;
    }

    @Override
    protected void onTitleBarReady() {
        // The title bar becomes the view where the target's details are shown, so it must be
        // assigned before loadTargetInfo runs.
        chatView = titleBar;
        loadTargetInfo();
    }

    public ChatTopFragment getChatFragment() {
        // Returns null when no fragment sits at chat_top_fragment. A fragment of another type
        // there makes the cast throw.
        return (ChatTopFragment) getSupportFragmentManager().findFragmentById(R.id.chat_top_fragment);
    }

    /** Asks the chat server for this chat's thread (when the intent brought none). */
    public void loadSession() {
        // Asks for a new thread only when the intent brought none; with a key already set this
        // does nothing.
        if (TextUtils.isEmpty(businessKey)) {
            initNewThread();
        }
    }

    @Override
    protected void initChildViews() {
        // Does nothing until a thread key exists, and runs only once per key until refreshChat
        // resets the flag. The flag is set before the steps, so a nested call made during them
        // returns early.
        if (TextUtils.isEmpty(businessKey) || historyStarted) {
            return;
        }
        historyStarted = true;
        onChatOpened();
        startLoadHistory();
        onChatReady(false);
        // The first call records the key, so later opens of the same thread in this process skip
        // the card.
        sendCardIfNeeded();
    }

    /** Shows the thread again (after the thread or target changed). */
    public void refreshChat() {
        // Clearing the flag lets initChildViews run its full sequence again, as long as a thread
        // key is set.
        historyStarted = false;
        initChildViews();
    }

    protected void loadContacts() {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // Looks up stored contacts for the single target id. The title stays unchanged when none
        // is stored.
        java.util.List<ChatContact> contacts = contactStore.query(ChatContact.class, new String[]{targetId});
        if (!contacts.isEmpty()) {
            updateContacts(contacts.toArray(new ChatContact[0]));
        }
    }

    /** Shows the target's name in the title. */
    protected void updateContacts(ChatContact[] contacts) {
        if (contacts == null || titleBar == null) {
            return;
        }
        for (ChatContact c : contacts) {
            // Only a contact whose id equals the target and that has a nickname sets the title. If
            // several match, the last one wins.
            if (c != null && TextUtils.equals(c.getUserId(), targetId) && !TextUtils.isEmpty(c.getNickName())) {
                setTitle(c.getNickName());
            }
        }
    }

    protected void loadTargetInfo() {
        TargetInfoLoader.load(chatView, this, targetId);
    }

    public String getSingleChatAvatar() {
        return "";
    }

    protected String getBusinessConfig() {
        return "";
    }

    /** Messages that are data for the screen, not shown as bubbles. */
    protected boolean isHiddenMsg(ChatMsg msg) {
        return false;
    }

    @Override
    public void addMsg(ChatMsg msg, boolean firstLoad, boolean needCallback) {
        // Hidden messages go to removeItem instead of the list. A null message is passed on to the
        // base class unchanged.
        if (msg != null && isHiddenMsg(msg)) {
            removeItem(msg);
            return;
        }
        super.addMsg(msg, firstLoad, needCallback);
    }

    /** A message the screen takes as an event (service state changes and the like). */
    protected void removeItem(ChatMsg msg) {
    }

    /** A tap on a message's action link. */
    public void cancelItem(ChatMsg msg) {
    }

    public void onChatMsgAction(ChatMsg msg) {
    }

    @Override
    public void onMsgItemClick(ChatMsg msg, View view) {
        // A tap goes to cancelItem first and then to onChatMsgAction; both are empty unless
        // overridden.
        cancelItem(msg);
        onChatMsgAction(msg);
    }

    /** True the first time a thread is opened on this device (a card about the subject may be sent). */
    protected boolean sendCardIfNeeded() {
        // Set.add returns true only for a new key: the first call for "k1" gives true and every
        // later call gives false. An empty key always gives false and is never recorded.
        return !TextUtils.isEmpty(businessKey) && CARD_SENT.add(businessKey);
    }

    protected void onServiceStateChanged(String serviceState) {
    }

    protected void onChatReady(boolean fromUser) {
    }

    protected void onChatOpened() {
    }

    protected void handleClose() {
    }

    /** Ends the chat: leaves the screen. */
    protected void finishChat() {
        handleClose();
        finish();
    }

    @Override
    public boolean isChatEnabled() {
        return true;
    }

    @Override
    public void onEmojiSelected(String type, String name) {
        if (editText != null && name != null) {
            Editable text = editText.getText();
            // Inserts the name at the cursor. A selection start of -1, meaning no cursor, becomes
            // 0, so the name goes in front.
            text.insert(Math.max(editText.getSelectionStart(), 0), name);
        }
    }

    @Override
    public void onEmojiSelectedAt(String type, String name, int atIndex, int length) {
        if (editText != null && name != null) {
            Editable text = editText.getText();
            // Clamps the replaced range to the text. With length 5, atIndex 3 and length 4, start
            // is 3 and end is min(7,5)=5. A negative atIndex starts at 0, and end never falls
            // below start.
            int start = Math.max(0, Math.min(atIndex, text.length()));
            int end = Math.max(start, Math.min(atIndex + length, text.length()));
            text.replace(start, end, name);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending server calls are cancelled and this presenter detached before the base teardown,
        // which detaches its own commPresenter as well.
        if (chatService != null) {
            chatService.cancel();
        }
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
