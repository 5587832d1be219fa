/*
 * Abstract one-to-one chat screen built on KWIMCommChatActivity. initSession requests a session
 * token, and only a successful, complete response stores businessKey, marks the chatting thread,
 * signals the handler and syncs messages. A failed request shows a toast and closes the screen.
 * The message storage hooks all delegate to msgPresenter cast to ChatMsgPresenter. A category "4"
 * item action asks the session presenter for a phone number, and that presenter reports back
 * through onPhoneResult, which shows a call-choice dialog.
 */
package com.quarinex.bbkf.ui;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.base.bridge.socket.SocketMessageHelper;
import com.quarinex.bbkf.base.remind.KWIMAppResumeEvent;
import com.quarinex.bbkf.base.ui.activity.KWIMCommChatActivity;
import com.quarinex.bbkf.model.ChatClearUnreadRequest;
import com.quarinex.bbkf.model.ChatSessionTokenRequest;
import com.quarinex.bbkf.model.ChatSessionTokenResponse;
import com.quarinex.bbkf.msg.model.ChatMsg;
import com.quarinex.bbkf.ui.dialog.KWBottomWithCancelDialogFragment;
import com.quarinex.bbkf.ui.view.ImBottomPannel;
import com.quarinex.bbkf.util.ImToastUtils;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.mvp.BasePresenter;
import com.quarinex.component.mvp.PresenterCallback;

import imbridge.ChatNavigator;
import imcore.ChatDataSource;
import imcore.ContextHolder;
import imcore.DefaultChatDataSource;
import imhelper.ChatHelper;
import imsession.ChatSessionPresenter;
import imsession.ChatView;
import inputpresenter.ChatInputPresenter;
import msgbase.BaseMsgPresenter;
import msgpresenter.ChatMsgPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ChatActivity extends KWIMCommChatActivity implements ChatView, ImBottomPannel.ImBottomPannelListener {
    /**
     * Created lazily by createPresenter; onItemAction dereferences it, so createPresenter must
     * have run before any item action arrives.
     */
    private ChatSessionPresenter presenter;

    protected boolean sessionReady = false;
    protected String draftText = "";

    @Override
    protected BaseMsgPresenter initMsgPresenter() {
        return createChatMsgPresenter();
    }

    @Override
    public BasePresenter createPresenter() {
        // Returns the same instance on every call, so the presenter the framework holds is the one
        // onItemAction uses.
        if (presenter == null) {
            presenter = new ChatSessionPresenter();
        }
        return presenter;
    }

    @Override
    public void resetState() {

        // Own fields are cleared before the parent resets its state.
        sessionReady = false;
        draftText = "";
        super.resetState();
    }

    @Override
    public int getLayoutId() {
        return R.layout.bbkf_chat_main;
    }

    @Override
    public String getTargetUid() {
        return targetId;
    }

    @Override
    public String getTargetGroup() {
        // No group target; the screen addresses a single uid through getTargetUid.
        return null;
    }

    @Override
    public void onItemAction(String category, String action, Map<String, String> extras) {

        // Only category "4" does anything here; action and extras are ignored, and the phone
        // number arrives later through onPhoneResult.
        if (TextUtils.equals("4", category)) {
            presenter.queryPhone(targetId);
        }
    }

    /**
     * Offers two call choices; position 0 opens a web page for the looked-up phone, position 1
     * opens the dialer with it.
     */
    public void showCallOptions(final String phone) {
        List<KWBottomWithCancelDialogFragment.DialogItem> list = new ArrayList<>();
        KWBottomWithCancelDialogFragment.DialogItem item1 = new KWBottomWithCancelDialogFragment.DialogItem("免费电话", false);
        KWBottomWithCancelDialogFragment.DialogItem item2 = new KWBottomWithCancelDialogFragment.DialogItem("本地电话", false);

        list.add(item1);
        list.add(item2);

        KWBottomWithCancelDialogFragment.showWithTextColor(this, list, new KWBottomWithCancelDialogFragment.DialogItemClickListener() {
            @Override
            public void onItemSelected(KWBottomWithCancelDialogFragment dialog, KWBottomWithCancelDialogFragment.DialogItem item, int position) {

                // Positions follow the order items were added: item1 is 0 and item2 is 1.
                if (position == 0) {
                    // The %@ placeholder is replaced with the phone argument.
                    String h5url = "https://member.example/member/sendPhone.html?mobile=%@&types=1".replace("%@", phone);
                    ChatNavigator.openUrl(ChatActivity.this, h5url);

                } else if (1 == position) {
                    // ACTION_DIAL only fills the number into the dialer; the user still places the
                    // call.
                    final Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ChatActivity.this.startActivity(intent);

                }

                // Dismissed after every selection, including positions other than 0 and 1.
                dialog.dismissAllowingStateLoss();
            }
        }, R.color.kidim_121212);
    }

    @Override
    public void onPhoneResult(String phone) {
        showCallOptions(phone);
    }

    @Override
    public void onError(KidException ex) {
        ImToastUtils.showToast(this, ex);
    }

    @Override
    protected String getChatParam() {
        return ChatHelper.getChatParam();
    }

    /**
     * The work runs through commPresenter.runTask; the loading indicator is shown before the
     * request and hidden in both onResult and onFail. Sender and target types are fixed at 0.
     */
    public void requestChatSession() {
        commPresenter.runTask(new Runnable() {
            @Override
            public void run() {
                showLoadingProgress();
                ChatSessionTokenRequest request = new ChatSessionTokenRequest();
                request.setSceneType(sceneType);
                request.setAppCode(ContextHolder.getInstance().getAppCode());
                request.setFromUserId(ContextHolder.getInstance().getUserId());
                request.setFromUserType(0);
                request.setTargetId(targetId);
                request.setTargetType(0);
                chatModel.getSessionToken(request, new PresenterCallback<ChatSessionTokenResponse>() {

                    @Override
                    public BasePresenter getPresenter() {
                        return commPresenter;
                    }

                    @Override
                    public void onSuccess(ChatSessionTokenResponse response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onResult(ChatSessionTokenResponse content) {
                        hideLoadingProgress();

                        // Success alone is not enough: content and its result must also be
                        // non-null. Otherwise the progress indicator is hidden and nothing else
                        // happens, so the screen stays open without a new businessKey.
                        if (content.getSuccess() && content.getContent() != null && content.getContent().getResult() != null) {
                            String businessKey = content.getContent().getResult().getBusinessKey();
                            // Stored on the activity before the following steps, because
                            // loadHistoryMsgs, getLocalMsgCount and the resume handler all read
                            // businessKey.
                            ChatActivity.this.businessKey = businessKey;
                            initChatInfo();
                            ContextHolder.getInstance().setChattingThread(businessKey);
                            handler.sendEmptyMessage(1024);
                            syncMessages();
                        }
                    }

                    @Override
                    public void onFail(KidException ex) {
                        hideLoadingProgress();
                        if (!TextUtils.isEmpty(ex.getMessage())) {
                            ImToastUtils.showToast(ChatActivity.this, ex.getMessage());
                        }
                        // Any failure closes the chat screen; the toast is shown only when the
                        // exception carries a non-empty message.
                        finish();
                    }
                });
            }
        });
    }

    @Override
    public void onEventMainThread(KWIMAppResumeEvent event) {

        // Built from the current sceneType and businessKey and sent over the socket before the
        // parent handles the resume event.
        ChatClearUnreadRequest request = new ChatClearUnreadRequest();
        request.setClearUnRead(0);
        request.setSceneType(sceneType);
        request.setBusinessKey(businessKey);

        SocketMessageHelper.sendClearUnread(request, targetId, SocketMessageHelper.getSessionType(chatSession));
        super.onEventMainThread(event);
    }

    @Override
    protected ChatBubbleConfig<ChatMsg> createMsgAdapter() {
        // The adapter is attached to the chat_main container and shares msgList with the activity.
        ChatMsgListAdapter adapter = new ChatMsgListAdapter(this, (ViewGroup) findViewById(R.id.chat_main), msgList, this);
        return adapter;
    }

    @Override
    protected ChatDataSource createDataSource() {
        return new DefaultChatDataSource();
    }

    /**
     * Factory used by initMsgPresenter; subclasses can override it to supply a ChatMsgPresenter
     * subclass.
     */
    protected ChatMsgPresenter createChatMsgPresenter() {
        ChatMsgPresenter chatMsgPresenter = new ChatMsgPresenter();
        return chatMsgPresenter;
    }

    @Override
    protected ChatInputPresenter createInputPresenter() {
        return new ChatInputPresenter();
    }

    /**
     * This method and the storage hooks below cast msgPresenter to ChatMsgPresenter, so any other
     * presenter type there throws ClassCastException.
     */
    @Override
    protected void insertMsg(ChatMsg chatMsg, int channelType) {
        ((ChatMsgPresenter) msgPresenter).insertMsg(chatMsg, channelType);
    }

    @Override
    protected boolean deleteMsg(ChatMsg chatMsg) {
        return ((ChatMsgPresenter) msgPresenter).deleteMsg(chatMsg);
    }

    @Override
    protected void updateMsgState(int targetId, int targetType) {
        ((ChatMsgPresenter) msgPresenter).updateMsgState(targetId, targetType);
    }

    @Override
    protected ChatMsg findMsg(String msgId, int msgIndex) {
        return ((ChatMsgPresenter) msgPresenter).findMsg(msgId, msgIndex);
    }

    @Override
    protected void initSession() {

        requestChatSession();
    }

    @Override
    protected int getLocalMsgCount(String sessionKey, int targetId) {
        // 参数未使用，按当前会话统计
        return ((ChatMsgPresenter) msgPresenter).getMsgCount(businessKey, getChatType());
    }

    /**
     * The raw list and the isForce flag are passed unchanged to the presenter's combined store.
     */
    @Override
    protected void saveMsgList(List messageList, boolean isForce) {
        ((ChatMsgPresenter) msgPresenter).getKwCombineDBNET().saveMsgs(messageList, isForce);
    }

    /**
     * Queries by the current businessKey and chat type, with 15 as the count argument and the chat
     * session's minimum date as the bound.
     */
    @Override
    protected ArrayList<ChatMsg> loadHistoryMsgs() {
        long minDate = chatSession.getMinDate();
        return ((ChatMsgPresenter) msgPresenter).queryMsgs(businessKey, getChatType(), "", 15, minDate);
    }
}
