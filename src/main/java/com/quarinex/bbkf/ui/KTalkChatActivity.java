/*
 * Runs a customer-service chat screen on top of SingleChatActivity. parseIntentParams turns intent
 * extras into a session-token request and a query-string suffix, and initData then asks the server
 * for a session token through the presenter. A successful token response stores the business key
 * and contact, saves the contact to the database and calls onSessionReady. Incoming messages move
 * chatState between robot, manual and offline, and that state controls the service menu. Menu
 * clicks, hint messages and bus events start transfer, end-service, evaluation, link-opening and
 * send requests, and two flags stop a transfer or end-service request from being sent twice while
 * one is pending.
 */
package com.quarinex.bbkf.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.bbkf.R;
import com.quarinex.bbkf.model.ChatSessionTokenRequest;
import com.quarinex.bbkf.model.ChatSessionTokenResponse;
import com.quarinex.bbkf.model.ChatSkuInfo;
import com.quarinex.bbkf.model.base.ChatCommonResponse;
import com.quarinex.bbkf.model.base.KWIMChatTResponse;
import com.quarinex.bbkf.msg.model.ChatMsg;
import com.quarinex.bbkf.msg.model.ChatMsgBody;
import com.quarinex.bbkf.msg.model.ChatRobotMsgBody;
import com.quarinex.bbkf.msg.model.ChatSendMsgRequest;
import com.quarinex.bbkf.msg.model.ChatSendMsgResult;
import com.quarinex.bbkf.msg.model.ChatSysActionMsgBody;
import com.quarinex.bbkf.msg.model.ChatSysMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextHintEventMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextHintMsgBody;
import com.quarinex.bbkf.msg.model.KWChatEvaluteMsgBody;
import com.quarinex.bbkf.ui.dialog.EvaluateDialog;
import com.quarinex.bbkf.ui.event.KWIMToManEvent;
import com.quarinex.bbkf.ui.view.ChatCSMenuView;
import com.quarinex.bbkf.util.ImToastUtils;
import com.quarinex.bbkf.util.UrlUtils;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.component.mvp.PresenterCallback;

import imcard.SkuCardFactory;
import imconfig.ChatHelper;
import imcore.ContextHolder;
import imdb.ContactEntity;
import imlog.LogConfig;
import imsession.SessionLauncher;
import imtrack.Tracker;
import utils.Logger;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 客户会话
 */
public class KTalkChatActivity extends SingleChatActivity implements ChatCSMenuView.OnMenuActionListener {

    /**
     * Values held in chatState. NONE is the starting value; setChatState hides the menu for NONE
     * and OFFLINE and shows it only for ROBOT or MANUAL.
     */
    private static final int STATE_NONE = 0;
    private static final int STATE_ROBOT = 1;
    private static final int STATE_MANUAL = 2;
    private static final int STATE_OFFLINE = 3;

    private ChatCSMenuView csMenuView;
    /**
     * Built in parseIntentParams and read later by loadSessionToken and requestSkuCard, so the
     * intent must be parsed before initData runs.
     */
    private ChatSessionTokenRequest sessionRequest;
    private AtomicInteger chatState = new AtomicInteger(STATE_NONE);
    /**
     * Set while a transfer request is pending and cleared in its callbacks, so repeated taps or
     * events send one request at a time.
     */
    private boolean transferRequesting = false;
    /**
     * Guards requestEndService in the same way, although only the end-service call uses it.
     */
    private boolean evaluateRequesting = false;

    /**
     * A query-string suffix where each part starts with "&". The OFF_LINE hint appends it after
     * "refresh=no"; for example shopId "s1" and orderId "o9" give "&shopid=s1&orderid=o9".
     */
    private String extraParams = "";
    /**
     * Set only from a successful token response; until then getSingleChatAvatar returns "".
     */
    private ChatSessionTokenResponse.ContactInfo contactInfo;

    /**
     * Puts only three extras, so the scene extras read in parseIntentParams (orderId, skuId and
     * the rest) come back null and are handled as empty.
     */
    public static void launch(Context context, String businessKey, String targetId, String fromChatSession) {
        Intent intent = new Intent(context, KTalkChatActivity.class);
        intent.putExtra("businesskey", businessKey);
        intent.putExtra("targetId", targetId);
        intent.putExtra("fromChatSession", fromChatSession);
        context.startActivity(intent);
    }

    @Override
    protected boolean parseIntentParams(Intent intent) {
        // Fixed scene type, the same value that getSceneType returns.
        sceneType = "10";
        businessKey = intent.getStringExtra("businesskey");
        String fromChatSession = intent.getStringExtra("fromChatSession");
        targetId = intent.getStringExtra("targetId");
        String pageSource = intent.getStringExtra("pageSource");
        String orderId = intent.getStringExtra("orderId");
        String skuId = intent.getStringExtra("skuId");
        String categoryId = intent.getStringExtra("categoryId");
        String brandId = intent.getStringExtra("brandId");
        String shopId = intent.getStringExtra("shopId");
        String refundId = intent.getStringExtra("refundId");
        String sceneId = intent.getStringExtra("sceneId");

        //以下主要用于跳转智能客服
        extraParams = "";
        // Falls back to the incoming targetId. This runs before the ten-zero default below, so
        // when both shopId and targetId are empty no shopid parameter is added.
        if (!TextUtils.isEmpty(shopId)) {
            extraParams = extraParams + "&shopid=" + shopId;
        } else if (!TextUtils.isEmpty(targetId)) {
            extraParams = extraParams + "&shopid=" + targetId;
        }

        if (!TextUtils.isEmpty(orderId)) {
            extraParams = extraParams + "&orderid=" + orderId;
        }

        if (!TextUtils.isEmpty(refundId)) {
            extraParams = extraParams + "&refundid=" + refundId;
        }

        // The sku is sent only when there is neither an order nor a refund. With skuId "k1" alone
        // the suffix gains "&orderskuid=k1"; if orderId "o9" is also present, only "&orderid=o9"
        // is added.
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(refundId) && !TextUtils.isEmpty(skuId)) {
            extraParams = extraParams + "&orderskuid=" + skuId;
        }

        // Default target id. It is assigned after extraParams is built, so it never appears in the
        // shopid parameter.
        if (TextUtils.isEmpty(targetId)) {
            targetId = "0000000000";//传默认的10个0
        }
        if (TextUtils.isEmpty(pageSource)) {
            pageSource = "";
        }
        //主要用于向服务器接口请求参数
        sessionRequest = new ChatSessionTokenRequest();
        sessionRequest.setSceneType(sceneType);
        sessionRequest.setFromUserId(ContextHolder.getInstance().getUserId());
        sessionRequest.setFromUserType(0);
        sessionRequest.setTargetId(targetId);
        sessionRequest.setTargetType(1);
        sessionRequest.setAppCode(ContextHolder.getInstance().getAppCode());
        // When fromChatSession is "1", scene id and scene elements stay unset. requestSkuCard
        // reads the sku from these elements, so in that case no sku card is requested.
        if (!TextUtils.equals("1", fromChatSession)) {
            if (!TextUtils.isEmpty(sceneId)) {
                sessionRequest.setSceneId(sceneId);
            } else {
                sessionRequest.setSceneId("");
            }

            ChatSessionTokenRequest.SceneElements sceneElements = new ChatSessionTokenRequest.SceneElements();
            sceneElements.setPageSource(pageSource);
            sceneElements.setOrderId(orderId);
            sceneElements.setSkuId(skuId);
            sceneElements.setCategoryId(categoryId);
            sceneElements.setBrandId(brandId);
            sceneElements.setShopId(shopId);
            sceneElements.setRefundId(refundId);
            sceneElements.setCustomerId(ContextHolder.getInstance().getUserId());
            sceneElements.setBusinessType("");
            sceneElements.setSupplierId("");
            sceneElements.setBusinessIssueCode("");
            sceneElements.setActivityId("");
            // Elements are attached only when isEmpty reports false, so a launch with no scene
            // data sends no element block.
            if (!sceneElements.isEmpty()) {
                sessionRequest.setSceneElements(sceneElements);
            }
        }
        return true;
    }

    @Override
    public void initView(View root) {
        super.initView(root);
        // csMenuView must be bound here, because initData and every setChatState call use it
        // without a null check.
        csMenuView = (ChatCSMenuView) findViewById(R.id.chat_cs_menu_root);
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The menu is filled before the token request so that setChatState, called from later
        // callbacks, counts the real items; the token request is started before the base class
        // initialises.
        csMenuView.setMenuData(ChatHelper.getCsMenuItems(), this);
        //请求服务端会话
        loadSessionToken();
        super.initData(savedInstanceState);
    }

    @Override
    protected void loadLocalContacts() {
        // The token response can replace targetId with the contact id, which may be empty, so the
        // database lookup is skipped in that case.
        if(TextUtils.isEmpty(targetId)){
            return;
        }
        //读数据库
        if (dbHelper != null) {
            List<ContactEntity> contacts = (List<ContactEntity>) dbHelper.queryList(ContactEntity.class, new String[]{targetId});
            if (contacts != null && contacts.size() > 0) {
                updateContacts(contacts.toArray(new ContactEntity[0]));
            }
        }
        //刷新界面
        refreshContactView();
    }

    @Override
    public IChatViewCallback.ChatBusinessType getChatBusinessType() {
        return IChatViewCallback.ChatBusinessType.KTALK;
    }

    @Override
    protected void openChatSession() {
        SessionLauncher.open(chatClient, this, targetId);
    }

    @Override
    public String getSingleChatAvatar() {
        ChatSessionTokenResponse.ContactInfo targetUser = contactInfo;
        return targetUser != null ? targetUser.getContactAvatar() : "";
    }

    @Override
    protected String getSceneType() {
        return "10";
    }

    @Override
    protected String getSessionTag() {
        return ChatHelper.getKTalkSessionTag();
    }

    @Override
    protected boolean isSystemHiddenMsg(ChatMsg message) {
        boolean ret = false;
        ChatMsgBody body = message.getChatMsgBody();
        if (body instanceof ChatSysActionMsgBody) {//过滤掉事件消息
            ret = true;
        } else if (body instanceof ChatTextHintMsgBody) {
            ChatSysMsgBody sysBody = (ChatSysMsgBody) body;
            if (TextUtils.equals("system_msg", sysBody.hintType)) {//根据提示消息类型进行过滤
                if (TextUtils.isEmpty(sysBody.text)) {//过滤掉文本内容为空的提示消息
                    ret = true;
                }
            }
        }
        return ret;
    }

    @Override
    public void onHintEvent(Object msg) {
        handleHintMsg((ChatMsg) msg);
    }

    @Override
    public void handleHintMsg(ChatMsg msg) {
        // Dispatches hint messages. For system_msg hints with params, OFF_LINE opens the
        // smart-service page with "refresh=no" plus extraParams, and EVALUATE_ASK shows a passive
        // (0) evaluation dialog. onHintHandled runs for any such hint, even one with an unknown
        // cmd.
        if (msg == null) {
            return;
        }
        ChatMsgBody body = msg.getChatMsgBody();
        if (body instanceof ChatTextHintEventMsgBody) {
            ChatTextHintEventMsgBody txtBody = (ChatTextHintEventMsgBody) body;
            if (TextUtils.equals("system_msg", txtBody.hintType)) {
                Map<String, String> data = txtBody.params;
                if (data == null) {
                    return;
                }
                if (TextUtils.equals("OFF_LINE", data.get("cmd"))) {
                    ContextHolder.getInstance().openLink(this, null,
                            (ChatHelper.getSmartServiceUrl() + "refresh=no" + extraParams), null);
                } else if (TextUtils.equals("EVALUATE_ASK", data.get("cmd"))) {//收到此类提示消息时，触发用户评价
                    showEvaluateDialog(0);
                }
                onHintHandled();
            } else if (TextUtils.equals("local_msg_manual_service", txtBody.hintType)) {
                requestTransferToAgent();
                Tracker.report("");
            }
        } else if (body instanceof KWChatEvaluteMsgBody) {
            showEvaluateDialog(0);
        }
    }

    @Override
    public void onSentEvent(Object msg) {
        onMsgSent((ChatMsg) msg);
    }

    @Override
    public void onMsgSent(ChatMsg msg) {

    }

    private void onEndServiceOption() {
        requestEndService();
    }

    private void onTransferOption() {
        requestTransferToAgent();
    }

    private void openOrderList(Context context, String title) {
        // Adds a cmd parameter to the configured order-list URL. The title passed in from
        // onMenuItemClick is the menu id.
        String kuaidiTalkOrderListUrl = UrlUtils.addParam(ChatHelper.getOrderListUrl(),
                "cmd", "ktalkorderlist");
        ContextHolder.getInstance().openLink(context, title, kuaidiTalkOrderListUrl, null);
    }

    // 打开商品分享页面
    private void openWebShare(String title) {
        IMWebShareActivity.startActivity(this, title);
    }

    @Override
    protected void onChatMsgReceived(ChatMsg msg) {

        // The base class handles the message before the null check, so a null message still
        // reaches it.
        super.onChatMsgReceived(msg);
        if (msg == null) {
            return;
        }
        ChatMsgBody body = msg.getChatMsgBody();
        // Content type 400 puts the chat in robot state. When the manual hint is enabled and the
        // body is a robot reply, a local hint is posted on the bus carrying the type that
        // handleHintMsg treats as a transfer request.
        if (msg.getContentType() == 400) {
            this.setChatState(STATE_ROBOT);
            if (ChatHelper.isManualHintEnabled() && body instanceof ChatRobotMsgBody) {
                ChatTextHintEventMsgBody hintBody = new ChatTextHintEventMsgBody();
                hintBody.hintType = "local_msg_manual_service";
                hintBody.text = "若小精灵未能解决您的问题，可以转 %s";
                hintBody.linkText = "";
                hintBody.clickable = false;
                BusManager.post(hintBody);
            }
        } else if (body instanceof ChatSysMsgBody) {
            ChatSysMsgBody sysMsg = (ChatSysMsgBody) body;
            if (TextUtils.equals("system_msg", sysMsg.hintType)) {
                Map<String, String> data = sysMsg.params;
                if (data == null) {
                    return;
                }
                String cmd = data.get("cmd");
                // Maps server commands to states: OFF_LINE goes to offline (menu hidden),
                // ROBOT_SERVICE goes to robot, and the four service or queue commands go to
                // manual. Any other cmd leaves the state as it is.
                if (TextUtils.equals("OFF_LINE", cmd)) {
                    this.setChatState(STATE_OFFLINE);
                } else if (TextUtils.equals("ROBOT_SERVICE", cmd)) {
                    this.setChatState(STATE_ROBOT);
                } else if (TextUtils.equals("WILL_SERVICE", cmd) ||
                        TextUtils.equals("IN_SERVICE", cmd) ||
                        TextUtils.equals("SWITCH_SERVICE", cmd) ||
                        TextUtils.equals("IN_QUEUE", cmd)) {
                    this.setChatState(STATE_MANUAL);
                }
            }
        }
    }

    @Override
    public void onCustomEvent(String action, String title, Map<String, String> extraParams) {
        // Action "20000" opens the evaluation dialog as initiative (1), whereas hints pass 0.
        // Action "0" calls onSessionEnd, which has an empty body.
        if (TextUtils.equals(action, "20000")) {//评价
            showEvaluateDialog(1);
        } else if (TextUtils.equals(action, "0")) {
            onSessionEnd();
        }
    }

    @Override
    protected boolean handleResumeCheck() {
        // Always returns true whatever the base class decides. The base result is used only to
        // decide whether to request the sku card, and only when sku cards are not disabled.
        boolean needGetToken = super.handleResumeCheck();
        if (needGetToken && !ChatHelper.isSkuCardDisabled()) {
            requestSkuCard();
        }
        return true;
    }

    private boolean isRobotState() {
        return STATE_ROBOT == chatState.get();
    }

    /**
     * ROBOT and MANUAL switch the menu mode and then recompute visibility from the item count;
     * every other value hides the menu.
     */
    private void setChatState(int state) {
        this.chatState.set(state);
        if (state == STATE_ROBOT) {
            csMenuView.setIsRobot(true);
            this.refreshCsMenuVisibility();
        } else if (state == STATE_MANUAL) {
            csMenuView.setIsRobot(false);
            this.refreshCsMenuVisibility();
        } else {
            csMenuView.setVisibility(View.GONE);
        }
    }

    private void refreshCsMenuVisibility() {
        // Counts menu items, forcing zero when the menu is configured hidden; the menu is shown
        // only when at least one item is left.
        int hasMenu = ChatHelper.isCsMenuHidden() ? 0 : csMenuView.getMenuCount();
        if (hasMenu == 0) {
            csMenuView.setVisibility(View.GONE);
        } else {
            csMenuView.setVisibility(View.VISIBLE);
        }
    }

    private boolean isEvaluateEnabled() {
        // Returns false, so endSessionFromService always closes the session.
        return false;
    }

    private boolean isServiceActive() {
        // True only for the robot and manual states; NONE and OFFLINE count as inactive.
        return STATE_ROBOT == chatState.get() || STATE_MANUAL == chatState.get();
    }

    @Override
    public boolean isHistoryEnabled() {
        return false;
    }

    @Override
    protected void onSessionStart() {

    }

    private void onSessionEnd() {

    }

    private void onPageRefresh() {

    }

    @Override
    protected void onClearHistory() {

    }

    private void onHintHandled() {

    }

    @Override
    protected void onSessionIdSet(String sessionId) {
        super.onSessionIdSet(sessionId);
    }

    /**
     * isInitiative is 1 when the user chose to evaluate (custom event) and 0 when a hint or an
     * evaluation message asked for it.
     */
    private void showEvaluateDialog(int isInitiative) {
        new EvaluateDialog(KTalkChatActivity.this, businessKey, isInitiative).show();
    }

    @Override
    public void onMenuItemClick(Context context, String id, String text) {
        // Fixed ids: "0" ends the service, "1" transfers, "2" opens the order list and "10000"
        // opens sharing, each followed by a tracking report. Any other id is opened as a link,
        // with the id as title and the text as the URL.
        if (TextUtils.equals(id, "0")) {
            onEndServiceOption();
            Tracker.report("");
        } else if (TextUtils.equals(id, "1")) {
            onTransferOption();
            Tracker.report("");
        } else if (TextUtils.equals(id, "2")) {
            openOrderList(context, id);
            Tracker.report("");
        } else if (TextUtils.equals(id, "10000")) {
            openWebShare(text);
            Tracker.report("");
        } else {
            ContextHolder.getInstance().openLink(context, id, text, null);
        }
    }

    @Override
    public void loadSessionToken() {
        // The request runs as a presenter task, and the callback's getPresenter returns the same
        // presenter. A response without success, content or result only hides the progress
        // indicator and leaves the screen open.
        presenter.execute(new Runnable() {
            @Override
            public void run() {
                showLoadingProgress();
                chatApi.getSessionToken(sessionRequest, new PresenterCallback<ChatSessionTokenResponse>() {
                    @Override
                    public Presenter getPresenter() {
                        return presenter;
                    }

                    @Override
                    public void onSuccess(ChatSessionTokenResponse response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onResult(ChatSessionTokenResponse response) {
                        hideLoadingProgress();
                        if (!response.getSuccess()) {
                            return;
                        }
                        ChatSessionTokenResponse.Content content = response.getContent();
                        if (content == null || content.getResult() == null) {
                            return;
                        }
                        ChatSessionTokenResponse.Result result = content.getResult();
                        String key = result.getBusinessKey();
                        // The server's business key replaces the one from the intent and becomes
                        // the chatting thread; handler message 1024 is sent right after it is set.
                        businessKey = key;
                        ContextHolder.getInstance().setChattingThread(key);
                        handler.sendEmptyMessage(1024);
                        //更新用户个人信息
                        ChatSessionTokenResponse.ContactInfo contactInfo = result.getContactInfo();
                        if (contactInfo != null) {
                            KTalkChatActivity.this.contactInfo = contactInfo;
                            // The contact is saved under the server's contact id. If that differs
                            // from the previous targetId, the same entity is saved again under the
                            // old id, so a lookup by either id finds it. Because the entity is
                            // changed in place, updateContacts then receives it with the old id;
                            // for example "0000000000" becomes "c42", two rows are saved, and the
                            // entity passed on carries "0000000000".
                            String oldTargetId = targetId;
                            targetId = contactInfo.getContactId();
                            ContactEntity contacts = new ContactEntity();
                            contacts.setUserId(contactInfo.getContactId());
                            contacts.setNickName(contactInfo.getContactName());
                            contacts.setContactUserType("1");
                            contacts.setHeadUrl(contactInfo.getContactAvatar());
                            dbHelper.saveOrUpdate(contacts);
                            if (!TextUtils.equals(oldTargetId, targetId)) {
                                contacts.setUserId(oldTargetId);
                                dbHelper.saveOrUpdate(contacts);
                            }
                            if (!TextUtils.isEmpty(businessKey) && !TextUtils.isEmpty(targetId)) {
                                targetId.startsWith("00000");
                            }
                            updateContacts(new ContactEntity[]{contacts});
                        }
                        // Reloads contacts using the updated targetId, and only after that signals
                        // that the session is ready.
                        loadLocalContacts();
                        onSessionReady();
                    }

                    @Override
                    public void onError(KidException e) {
                        // The screen closes on error only when no business key is known yet, from
                        // the intent or from an earlier token; otherwise it just shows the message
                        // as a toast.
                        hideLoadingProgress();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ImToastUtils.show(KTalkChatActivity.this, e.getMessage());
                        }
                        //处理用户过来咨询请求失败
                        if (TextUtils.isEmpty(businessKey)) {
                            finish();
                        }
                    }
                });

            }
        });
    }

    @Override
    protected void refreshSession(boolean needGetToken) {
        super.refreshSession(needGetToken);
        onPageRefresh();
    }

    /**
     * 转接人工
     */
    private void requestTransferToAgent() {
        // The flag is cleared on success and in onFail. A server-side failure goes through onFail
        // as well, so the flag is cleared and the progress indicator hidden on every path.
        if (!transferRequesting) {
            transferRequesting = true;
            showLoadingProgress();
            chatApi.transferToManual(businessKey, new NetCallback<ChatCommonResponse>() {

                @Override
                public void onSuccess(ChatCommonResponse response) {
                    hideLoadingProgress();
                    if (response.getSuccess()) {
                        transferRequesting = false;
                        // A successful transfer switches the menu to manual mode straight away,
                        // without waiting for a server command.
                        setChatState(STATE_MANUAL);
                    } else {
                        String msg = response.getMsg();
                        onFail(new KidException(msg));
                    }
                }

                @Override
                public void onFail(KidException cause) {
                    transferRequesting = false;
                    hideLoadingProgress();
                    if (!TextUtils.isEmpty(cause.getMessage())) {
                        ImToastUtils.show(KTalkChatActivity.this, cause.getMessage());
                    }
                }
            });
        }
    }

    private void sendServiceState(int state) {
        // Both callbacks are empty, so the report's result is ignored. It is called with 1 when
        // the user ends the session and with 2 when the service ends it.
        chatApi.reportServiceState(businessKey, state, new NetCallback<ChatCommonResponse>() {
            @Override
            public void onSuccess(ChatCommonResponse response) {

            }

            @Override
            public void onFail(KidException cause) {

            }
        });
    }

    private void endSessionByUser() {
        sendServiceState(1);
        // The state is reported before the base class closes the session.
        super.closeSession();
    }

    private void endSessionFromService() {
        sendServiceState(2);
        if (!isEvaluateEnabled()) {
            super.closeSession();
        }
    }

    /**
     * 结束会话
     */
    private void requestEndService() {
        if (!evaluateRequesting) {
            evaluateRequesting = true;
            // No progress indicator is shown for this call. Success only clears the flag, and the
            // state changes later through server commands.
            chatApi.endService(businessKey, new NetCallback<ChatCommonResponse>() {

                @Override
                public void onSuccess(ChatCommonResponse response) {
                    if (response.getSuccess()) {
                        evaluateRequesting = false;
                    } else {
                        // Response code 100914 is not treated as an error: the flag is cleared and
                        // the chat moves to manual state. Any other failure is passed to onFail,
                        // which shows a toast.
                        if (100914 == response.getCode()) {
                            evaluateRequesting = false;
                            setChatState(STATE_MANUAL);
                        } else {
                            String msg = response.getMsg();
                            onFail(new KidException(msg));
                        }
                    }
                }

                @Override
                public void onFail(KidException cause) {
                    evaluateRequesting = false;
                    if (!TextUtils.isEmpty(cause.getMessage())) {
                        ImToastUtils.show(KTalkChatActivity.this, cause.getMessage());
                    }
                }
            });
        }
    }

    private void requestSkuCard(){
        presenter.execute(new Runnable() {
            @Override
            public void run() {
                String to_userId = ContextHolder.getInstance().getUserId();
                String skey = ContextHolder.getInstance().getSkey();
                String itemId = "";
                // The sku comes only from the scene elements built in parseIntentParams.
                if(sessionRequest != null && sessionRequest.getSceneElements() != null){
                    itemId = sessionRequest.getSceneElements().getSkuId();
                }
                if(TextUtils.isEmpty(itemId)){
                    // With no sku no callback will run, so the presenter task is completed here by
                    // hand.
                    presenter.complete();
                    return;
                }
                chatApi.getSkuInfo(to_userId, skey, itemId, new PresenterCallback<KWIMChatTResponse<ChatSkuInfo>>() {

                    @Override
                    public Presenter getPresenter() {
                        return presenter;
                    }

                    @Override
                    public void onSuccess(KWIMChatTResponse<ChatSkuInfo> response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onResult(KWIMChatTResponse<ChatSkuInfo> response) {
                        if (response != null && response.success() && response.getContent() != null && response.getContent().getResult() != null) {
                            ChatSkuInfo result = (ChatSkuInfo) response.getContent().getResult();
                            if(result != null){
                                // The card built from the sku info is posted on the bus; a
                                // response missing any part posts nothing, and errors are only
                                // logged.
                                BusManager.post(SkuCardFactory.create(result.getSkuid(), result.getOneSkuPic(), result.getSkuTitle(), result.getSkuReferPrice()));
                            }
                        }
                    }

                    @Override
                    public void onError(KidException e) {
                        Logger.error(LogConfig.TAG, e);
                    }
                });

            }
        });
    }

    /**
     * Bus handlers on the main thread: a to-agent event starts the same guarded transfer as the
     * menu, and a send request goes to sendMessage.
     */
    public void onEventMainThread(KWIMToManEvent event) {
        requestTransferToAgent();
    }

    public void onEventMainThread(ChatSendMsgRequest event) {
        sendMessage(event);
    }

    /**
     * 发送消息
     */
    private void sendMessage(ChatSendMsgRequest message) {
        // A null request is ignored. A missing response, content or result is passed to onFail
        // with a plain exception, which shows a toast only if it carries a message. On success, a
        // non-empty server message is shown as a toast; on failure, the server message is passed
        // to onFail.
        if (message == null) {
            return;
        }
        showLoadingProgress();
        chatApi.sendMsg(message, new NetCallback<KWIMChatTResponse<ChatSendMsgResult>>() {
            @Override
            public void onFail(KidException cause) {
                hideLoadingProgress();
                if (!TextUtils.isEmpty(cause.getMessage())) {
                    ImToastUtils.show(KTalkChatActivity.this, cause.getMessage());
                }
            }

            @Override
            public void onSuccess(KWIMChatTResponse<ChatSendMsgResult> response) {
                hideLoadingProgress();
                if (response == null) {
                    onFail(new KidException());
                } else if (response.getContent() == null) {
                    onFail(new KidException());
                } else if (response.getContent().getResult() == null) {
                    onFail(new KidException());
                } else if (response.getSuccess()) {
                    String msg = ((ChatSendMsgResult) response.getContent().getResult()).getMessage();
                    if (!TextUtils.isEmpty(msg)) {
                        ImToastUtils.show(KTalkChatActivity.this, msg);
                    }
                } else {
                    String msg = response.getMsg();
                    onFail(new KidException(msg));
                }
            }
        });
    }
}
