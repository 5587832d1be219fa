/*
 * Drives a chat screen built on KWIMCommChatActivity. It supplies the layout, adapter, send
 * manager, HTTP task and a ChatSessionManager, and forwards message storage calls to that manager.
 * When a new thread starts, initSocketTip requests a session token and stores the returned
 * business key. It then builds the child views, marks the thread as the chatting one and loads a
 * draft. A request error finishes the activity. Later storage calls such as loadThreadData and
 * loadHistoryMsgs use that business key. The activity also offers a call picker for phone numbers
 * and clears unread counts over the socket each time the app resumes.
 */
package com.quarinex.kidim.ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.component.mvp.PresenterCallback;
import com.quarinex.kidim.R;
import com.quarinex.kidim.base.bridge.socket.SocketBridge;
import com.quarinex.kidim.base.remind.KWIMAppResumeEvent;
import com.quarinex.kidim.base.ui.activity.KWIMCommChatActivity;
import com.quarinex.kidim.model.ChatSessionRequest;
import com.quarinex.kidim.model.ChatSessionTokenResponse;
import com.quarinex.kidim.model.ClearUnreadRequest;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.ui.dialog.KWBottomWithCancelDialogFragment;
import com.quarinex.kidim.ui.view.ImBottomPannel;
import com.quarinex.kidim.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import imconfig.AppConfig;
import tools.KwimRouter;
import imsdk.AppContextHolder;
import imcore.DefaultSendManager;
import imcore.ChatSendManager;
import session.ChatService;
import session.ChatSessionManager;
import api.RequestTask;
import mvp.ChatPresenter;
import mvp.ChatView;

public abstract class ChatActivity extends KWIMCommChatActivity implements ImBottomPannel.PannelActionHost, ChatView {

    /**
     * Created lazily by getPresenter. onServiceResult reads this field directly, so getPresenter
     * must have run before a service result arrives.
     */
    private ChatPresenter presenter;

    protected boolean tokenRequested = false;
    protected String pendingToken = "";

    @Override
    protected ChatService createChatService() {
        // The casts of chatDataService to ChatSessionManager further down need that field to hold
        // such an instance. Subclasses can change the instance by overriding createSessionManager.
        return createSessionManager();
    }

    @Override
    public Presenter getPresenter() {
        if (presenter == null) {
            presenter = new ChatPresenter();
        }
        return presenter;
    }

    @Override
    public void refreshChatView() {
        // Resets the token state before delegating, so a refreshed view starts with tokenRequested
        // false and an empty pendingToken.
        tokenRequested = false;
        pendingToken = "";
        super.refreshChatView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.chat_main;
    }

    @Override
    public String getTargetId() {
        return targetId;
    }

    @Override
    public void onServiceResult(String service, String token, Map<String, String> headers) {
        // Only the service code "4" starts a phone lookup for targetId. Other codes are ignored,
        // and the token and headers are not used.
        if(TextUtils.equals("4", service)) {
            presenter.queryPhoneNumber(targetId);
        }
    }

    public void showCallOptions(final String phoneNumber) {
        List<KWBottomWithCancelDialogFragment.Item> list = new ArrayList<>();
        KWBottomWithCancelDialogFragment.Item freeCallItem = new KWBottomWithCancelDialogFragment.Item("免费电话", false);
        KWBottomWithCancelDialogFragment.Item localCallItem = new KWBottomWithCancelDialogFragment.Item("本地电话", false);
        list.add(freeCallItem);
        list.add(localCallItem);
        // The listener handles actionId 0 by opening the free-call page through KwimRouter and
        // actionId 1 by opening the dialer. Any other id only dismisses the dialog.
        KWBottomWithCancelDialogFragment.showWithTextColor(this, list, new KWBottomWithCancelDialogFragment.OnItemSelectedListener() {
            @Override
            public void onItemSelected(KWBottomWithCancelDialogFragment dialog, KWBottomWithCancelDialogFragment.Item item, int actionId) {
                if (actionId == 0) {
                    // Every "%@" placeholder is replaced with the phone number argument.
                    String url = "https://phone.example/member/sendPhone.html?mobile=%@&types=1".replace("%@", phoneNumber);
                    KwimRouter.open(ChatActivity.this, url);
                } else if (1 == actionId) {
                    // ACTION_DIAL only fills the number into the dialer, and the user still has to
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                // Allowing state loss keeps the dismissal from throwing if the activity state has
                // already been saved.
                dialog.dismissAllowingStateLoss();
            }
        }, R.color.kidim_121212);
    }

    @Override
    public void onCallClicked(String phoneNumber) {
        showCallOptions(phoneNumber);
    }

    @Override
    public void onError(KidException error) {
        ToastUtil.showError(ChatActivity.this, error);
    }

    @Override
    protected String getPanelType() {
        return AppConfig.getPanelType();
    }

    public void initSocketTip() {
        commPresenter.post(new Runnable() {
            @Override
            public void run() {
                showLoadingProgress();
                ChatSessionRequest request = new ChatSessionRequest();
                request.setSceneType(sceneType);
                request.setAppCode(AppContextHolder.getInstance().getAppCode());
                request.setFromUserId(AppContextHolder.getInstance().getUserId());
                // The sender type and the target type are both fixed at 0 in this request.
                request.setFromUserType(0);
                request.setTargetId(targetId);
                request.setTargetType(0);
                httpService.requestSessionToken(request, new PresenterCallback<ChatSessionTokenResponse>() {
                    @Override
                    public Presenter getPresenter() {
                        return commPresenter;
                    }

                    @Override
                    public void onSuccess(ChatSessionTokenResponse chatSessionTokenResponse) {
                        super.onSuccess(chatSessionTokenResponse);
                    }

                    @Override
                    public void handleResponse(ChatSessionTokenResponse response) {
                        hideLoadingProgress();
                        // A failed flag, or missing content or result, returns after hiding the
                        // progress. The activity stays open with no business key, because only
                        // handleError calls finish.
                        if (!response.getSuccess() || response.getContent() == null || response.getContent().getResult() == null) {
                            return;
                        }
                        String businessKey = response.getContent().getResult().getBusinessKey();

                        // The key is stored on the activity before initChildViews runs, so the
                        // views and later calls such as loadThreadData see the new value.
                        ChatActivity.this.businessKey = businessKey;


                        initChildViews();
                        AppContextHolder.getInstance().setChattingThread(businessKey);
                        // Signals handler2 with MESSAGE_REGISTER_HEADSETRECEIVER after the thread is
                        // registered as the chatting thread.
                        ChatActivity.this.handler2.sendEmptyMessage(MESSAGE_REGISTER_HEADSETRECEIVER);
                        // The draft is loaded last, after the thread is marked as chatting and the
                        // headset message has been sent.
                        loadDraft();
                    }

                    @Override
                    public void handleError(final KidException error) {
                        hideLoadingProgress();
                        // The toast appears only when the error message is non-empty, but finish
                        // runs in every error case.
                        if(!TextUtils.isEmpty(error.getMessage())) {
                            ToastUtil.showToast(ChatActivity.this, error.getMessage());
                        }
                        finish();
                    }
                });
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMAppResumeEvent event) {
        // On each app resume, this sends a socket request to clear unread messages for this
        // thread, with clearUnRead set to 0 and the current businessKey, before the base handler
        // runs.
        ClearUnreadRequest clearUnreadRequest = new ClearUnreadRequest();
        clearUnreadRequest.setClearUnRead(0);
        clearUnreadRequest.setSceneType(sceneType);
        clearUnreadRequest.setBusinessKey(businessKey);
        SocketBridge.sendClearUnread(clearUnreadRequest, targetId, SocketBridge.extractContext(chatAdapter));
        super.onEventMainThread(event);
    }

    @Override
    protected ChatItemCallback<ChatMsg> createAdapter() {
        // The adapter is bound to the chat_main root view and listView, and this activity is
        // passed as both of the remaining arguments.
        return new ChatAdapterCallback(this, (ViewGroup) findViewById(R.id.chat_main), listView, this);
    }

    @Override
    protected ChatSendManager createSendManager() {
        return new DefaultSendManager();
    }

    protected ChatSessionManager createSessionManager() {
        return new ChatSessionManager();
    }

    @Override
    protected RequestTask createHttpService() {
        return new RequestTask();
    }

    @Override
    protected void insertMsg(ChatMsg chatMsg, int chatType) {
        ((ChatSessionManager) chatDataService).insertMsg(chatMsg, chatType);
    }

    @Override
    protected boolean canShowMsg(ChatMsg msg) {
        return ((ChatSessionManager) chatDataService).canShowMsg(msg);
    }

    @Override
    protected void updateMsgWindow(int chatType, int number) {
        ((ChatSessionManager) chatDataService).updateMsgWindow(chatType, number);
    }

    @Override
    protected void onThreadRemoved(String businessKey) {
        ((ChatSessionManager) chatDataService).removeThread(businessKey, getChatType());
    }

    @Override
    protected ChatMsg loadDraftMsg(String threadId, int chatType) {
        return ((ChatSessionManager) chatDataService).loadDraftMsg(threadId, chatType);
    }

    @Override
    protected void initNewThread() {
        // A new thread always goes through the session-token request, which fills businessKey
        // before the views are built.
        initSocketTip();
    }

    @Override
    protected int loadThreadData(String threadId, int chatType) {
        // Uses the businessKey field and getChatType() in place of the threadId and chatType
        // arguments.
        return ((ChatSessionManager) chatDataService).loadThreadData(businessKey, getChatType());
    }

    @Override
    protected void insertMsgs(List portion, boolean firstArrive) {
        ((ChatSessionManager) chatDataService).getKwCombineDBNET().insertMsgs(portion, firstArrive);
    }

    @Override
    protected ArrayList<ChatMsg> loadHistoryMsgs() {
        // The adapter's minimum date is passed with a count of 15 and an empty string, so each
        // call pages relative to the earliest message currently held by the adapter.
        long min = chatAdapter.getMinDate();
        return ((ChatSessionManager) chatDataService).queryHistoryMsgs(businessKey, getChatType(), "", 15, min);
    }

    @Override
    public String getSubTitle() {
        return null;
    }

}
