/*
 * Runs a customer-service chat screen. It builds a session request from intent extras, fetches a
 * session token that sets businessKey and the contact, and then tracks whether the conversation is
 * idle, handled by a robot, handled by a person, or offline. State changes come from messages
 * passed through removeItem and from transfer and cancel-queue results, and each change shows or
 * hides the bottom service menu. Menu clicks, message taps and EventBus events lead to transfer,
 * queue cancel, evaluation, order list, web share and action submission requests. parseIntent must
 * run before loadSession, because the token request and the automatic order or SKU card both read
 * sessionRequest.
 */
package com.quarinex.kidim.ui;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quarinex.component.eventbus.BusManager;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.mvp.PresenterCallback;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.bi.ai.module.KWAIActionDetailResponse;
import com.quarinex.kidim.bi.kfb.module.SubmitActionRequest;
import com.quarinex.kidim.bi.kfb.module.SubmitActionResult;
import com.quarinex.kidim.bi.kfc.fragment.KWIMOrderListDialogFragment;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrderIdModelResponse;
import com.quarinex.kidim.bi.kfc.modle.OrderIdModel;
import com.quarinex.kidim.model.ChatSessionRequest;
import com.quarinex.kidim.model.ChatSessionTokenResponse;
import com.quarinex.kidim.model.SkuInfo;
import com.quarinex.kidim.model.base.ChatCommonResponse;
import com.quarinex.kidim.model.base.KWIMChatTResponse;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.kidim.msg.model.ChatOrderMiddleLocalMsgBody;
import com.quarinex.bbkf.msg.model.ChatRobotMsgBody;
import com.quarinex.bbkf.msg.model.ChatSysActionMsgBody;
import com.quarinex.bbkf.msg.model.ChatSysMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextHintEventMsgBody;
import com.quarinex.bbkf.msg.model.ChatTextHintMsgBody;
import com.quarinex.kidim.msg.model.KWChatEvaluteMsgBody;
import com.quarinex.kidim.ui.dialog.EvaluateDialog;
import com.quarinex.kidim.ui.event.KWIMToManEvent;
import com.quarinex.kidim.ui.view.ChatCSMenuView;
import com.quarinex.kidim.util.ToastUtil;
import com.quarinex.kidim.util.UrlParams;

import imcard.CardMsgBuilder;
import imconfig.AppConfig;
import imconst.ImConstants;
import imcontact.ChatContact;
import imsdk.AppContextHolder;
import tools.AnalyticsTracker;
import tools.KwimRouter;
import imlog.Logger;
import immsg.ChatMsgFactory;
import imtarget.TargetInfoLoader;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * KTalk会话界面
 */
public class KTalkChatActivity extends SingleChatActivity implements ChatCSMenuView.ChatCSMenuListener {

    // 会话状态
    private static final int STATE_IDLE = 0; // 初始状态
    /**
     * Only ROBOT and MANUAL count as in service in isServiceState, and setState hides the menu for
     * any other state.
     */
    private static final int STATE_ROBOT = 1; // 机器人服务
    private static final int STATE_MANUAL = 2; // 人工服务
    private static final int STATE_OFFLINE = 3; // 离线
    /**
     * Holds the current state, starting at IDLE until a message or a network result moves it.
     */
    private AtomicInteger state = new AtomicInteger(STATE_IDLE);

    private ChatCSMenuView csMenuView;
    /**
     * Built in parseIntent and read later by loadSession for the token, and by sendCardIfNeeded
     * and sendSkuCard for the order or SKU id.
     */
    private ChatSessionRequest sessionRequest;

    /**
     * These flags make a second cancel-queue or transfer call return at once while one is pending;
     * each callback clears its own flag on success, on server rejection and on failure.
     */
    private boolean recallInProgress = false;
    private boolean transferInProgress = false;

    /**
     * Query suffix whose parts each start with "&"; it is appended to the offline URL when an
     * ended-session notice is tapped, and it is rebuilt on every parseIntent.
     */
    private String extraQuery = "";
    /**
     * Contact returned with the session token; it stays null until loadSession succeeds, and until
     * then getSingleChatAvatar returns "".
     */
    private ChatSessionTokenResponse.ContactInfo contactInfo;

    /**
     * Only these three extras are set here, so the other extras that parseIntent reads (orderId,
     * skuId, shopId and so on) come out null.
     */
    public static void start(Context context, String businessKey, String targetId, String fromChatSession) {
        Intent intent = new Intent(context, KTalkChatActivity.class);
        intent.putExtra("businesskey", businessKey);
        intent.putExtra("targetId", targetId);
        intent.putExtra("fromChatSession", fromChatSession);
        context.startActivity(intent);
    }

    /**
     * Copies the intent extras into fields and builds sessionRequest; it always returns true, so
     * the base class goes on even when extras are missing.
     */
    @Override
    protected boolean parseIntent(Intent intent) {
        sceneType = "10";
        businessKey = intent.getStringExtra("businesskey"); // businesskey表示会话的key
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

        // 拼接extraQuery
        extraQuery = "";
        // shopId takes priority over targetId for the shopid parameter; for example, shopId "" and
        // targetId "77" give "&shopid=77".
        if (!TextUtils.isEmpty(shopId)) {
            extraQuery += "&shopid=" + shopId;
        } else if (!TextUtils.isEmpty(targetId)) {
            extraQuery += "&shopid=" + targetId;
        }
        if (!TextUtils.isEmpty(orderId)) {
            extraQuery += "&orderid=" + orderId;
        }
        if (!TextUtils.isEmpty(refundId)) {
            extraQuery += "&refundid=" + refundId;
        }
        // The SKU is added only when neither an order nor a refund is given; for example, orderId
        // "9" and skuId "5" give "&orderid=9" and no orderskuid.
        if (TextUtils.isEmpty(orderId) && TextUtils.isEmpty(refundId) && !TextUtils.isEmpty(skuId)) {
            extraQuery += "&orderskuid=" + skuId;
        }

        // This runs after extraQuery is built, so an empty targetId adds no shopid but still
        // reaches the request as "".
        if (TextUtils.isEmpty(targetId)) {
            targetId = ""; // 商铺
        }
        if (TextUtils.isEmpty(pageSource)) {
            pageSource = ""; // 哪个页面进入
        }

        sessionRequest = new ChatSessionRequest();
        sessionRequest.setSceneType(sceneType);
        sessionRequest.setFromUserId(AppContextHolder.getInstance().getUserId());
        sessionRequest.setFromUserType(0);
        sessionRequest.setTargetId(targetId);
        sessionRequest.setTargetType(1);
        sessionRequest.setAppCode(AppContextHolder.getInstance().getAppCode());
        // When the screen is opened from an existing session ("1"), no scene id or scene elements
        // are sent, only the user, the target and the app code.
        if (!TextUtils.equals("1", fromChatSession)) {
            if (!TextUtils.isEmpty(sceneId)) {
                sessionRequest.setSceneId(sceneId);
            } else {
                sessionRequest.setSceneId("");
            }
            ChatSessionRequest.SceneElements sceneElements = new ChatSessionRequest.SceneElements();
            sceneElements.setPageSource(pageSource);
            sceneElements.setOrderId(orderId);
            sceneElements.setSkuId(skuId);
            sceneElements.setCategoryId(categoryId);
            sceneElements.setBrandId(brandId);
            sceneElements.setShopId(shopId);
            sceneElements.setRefundId(refundId);
            sceneElements.setCustomerId(AppContextHolder.getInstance().getUserId());
            sceneElements.setBusinessType("");
            sceneElements.setSupplierId("");
            sceneElements.setBusinessIssueCode("");
            sceneElements.setActivityId("");
            // Scene elements are attached only when isEmpty reports something set; without them
            // sendCardIfNeeded finds no order id and takes the SKU card path.
            if (!sceneElements.isEmpty()) {
                sessionRequest.setSceneElements(sceneElements);
            }
        }
        return true;
    }

    @Override
    public void initView(View view) {
        // super runs first so the layout exists before the menu view is looked up and the shop id
        // is given to the chat fragment.
        super.initView(view);

        csMenuView = (ChatCSMenuView) findViewById(com.quarinex.kidim.R.id.chat_cs_menu_root);
        if (getChatFragment() != null) {
            getChatFragment().setmShopId(targetId);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The menu is set up before loadSession is queued, because setState, which callbacks and
        // messages reach, uses csMenuView directly.
        csMenuView.setup(AppConfig.getCsMenuConfig(), this);
        loadSession();
        super.initData(savedInstanceState);
    }

    @Override
    protected void loadContacts() {
        // With no target id there is nothing to look up; otherwise contacts stored under targetId
        // are pushed to the view, but only if at least one exists.
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        if (contactStore != null) {
            List<ChatContact> contacts = contactStore.query(ChatContact.class, new String[]{targetId});
            if (contacts != null && contacts.size() > 0) {
                updateContacts(contacts.toArray(new ChatContact[0]));
            }
        }
    }

    @Override
    public IChatViewCallback.ChatBusinessType getChatBusinessType() {
        return IChatViewCallback.ChatBusinessType.KTALK;
    }

    @Override
    protected void loadTargetInfo() {
        // Loads info for the current targetId, which loadSession may later replace with the
        // contact id from the token.
        TargetInfoLoader.load(chatView, this, targetId);
    }

    @Override
    public String getSingleChatAvatar() {
        // The avatar comes from the session contact and is empty until the token has arrived.
        return contactInfo != null ? contactInfo.getContactAvatar() : "";
    }


    @Override
    protected String getBusinessConfig() {
        return AppConfig.getKTalkBusinessConfig();
    }

    @Override // 不显示左右气泡
    protected boolean isHiddenMsg(ChatMsg msg) {
        // Returns true for messages that must not be drawn as bubbles: every work-order action
        // body, and hint bodies that are system notices with no show content.
        ChatMsgBody chatMsgBody = msg.getChatMsgBody();
        if (chatMsgBody instanceof ChatSysActionMsgBody) {
            //工单消息不显示
            return true;
        } else if (chatMsgBody instanceof ChatTextHintMsgBody) {
            // The cast relies on ChatTextHintMsgBody being a ChatSysMsgBody; only noticeType and
            // showContent are read.
            ChatSysMsgBody body = (ChatSysMsgBody) chatMsgBody;
            if (TextUtils.equals("system_msg", body.noticeType) && TextUtils.isEmpty(body.showContent)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 按键
     *
     * @param msg 被点击的消息
     */
    @Override
    public void cancelItem(ChatMsg msg) {
        // Handles taps on notice messages. A system notice acts on its extras "cmd", the local
        // manual-service hint starts a transfer, and an evaluation message opens the dialog with
        // source 0.
        if (msg == null) {
            return;
        }
        ChatMsgBody chatMsgBody = msg.getChatMsgBody();
        if (chatMsgBody instanceof ChatTextHintEventMsgBody) {
            ChatTextHintEventMsgBody body = (ChatTextHintEventMsgBody) chatMsgBody;
            if (TextUtils.equals("system_msg", body.noticeType)) {
                Map<String, String> extras = body.extras;
                if (extras == null) {
                    return;
                }
                if (TextUtils.equals("OFF_LINE", extras.get("cmd"))) { // 咨询已结束
                    // The page URL is the configured offline base, then "refresh=no", then
                    // extraQuery, for example base + "refresh=no&shopid=77&orderid=9".
                    AppContextHolder.getInstance().openRouter(this, null,
                            AppConfig.getOfflineUrl() + "refresh=no" + extraQuery, null);
                } else if (TextUtils.equals("EVALUATE_ASK", extras.get("cmd"))) { // 评价
                    showEvaluateDialog(0);
                }
                // Runs for every system notice that has extras, whatever its cmd is.
                onMessageHandled();
            } else if (TextUtils.equals("local_msg_manual_service", body.noticeType)) { // 人工
                requestTransfer();

                AnalyticsTracker.track("");
            }
        } else if (chatMsgBody instanceof KWChatEvaluteMsgBody) {
            showEvaluateDialog(0);
        }
    }

    @Override
    protected void removeItem(ChatMsg msg) {
        // super runs first, then each message passed here drives the state; a null message stops
        // after the base call.
        super.removeItem(msg);
        if (msg == null) {
            return;
        }
        ChatMsgBody chatMsgBody = msg.getChatMsgBody();
        // Content type 400 sets robot state whatever the body is, but the transfer hint is posted
        // only for robot bodies and only when the config enables it.
        if (msg.getContentType() == 400) {
            // 1. 机器人服务
            setState(STATE_ROBOT);
            //同时发送转人工
            if (AppConfig.isShowManualServiceHint() && chatMsgBody instanceof ChatRobotMsgBody) {
                // This local hint goes out on the bus; when it is tapped it comes back to
                // cancelItem as "local_msg_manual_service" and calls requestTransfer.
                ChatTextHintEventMsgBody body = new ChatTextHintEventMsgBody();
                body.noticeType = "local_msg_manual_service";
                body.showContent = "若小精灵未能解决您的问题，可以转 %s";
                // showContent keeps its %s placeholder, and linkText is left empty here.
                body.linkText = "";
                body.persistent = false;
                BusManager.post(body);
            }
        } else if (chatMsgBody instanceof ChatSysMsgBody) {
            ChatSysMsgBody body = (ChatSysMsgBody) chatMsgBody;
            if (TextUtils.equals("system_msg", body.noticeType)) {
                Map<String, String> extras = body.extras;
                if (extras == null) {
                    return;
                }
                // OFF_LINE maps to OFFLINE, ROBOT_SERVICE to ROBOT, and the four service or queue
                // values to MANUAL; any other cmd leaves the state as it is.
                String cmd = extras.get("cmd");
                if (TextUtils.equals("OFF_LINE", cmd)) {
                    // 离线
                    setState(STATE_OFFLINE);
                } else if (TextUtils.equals("ROBOT_SERVICE", cmd)) {
                    // 接入机器人
                    setState(STATE_ROBOT);
                } else if (TextUtils.equals("WILL_SERVICE", cmd)
                        || TextUtils.equals("IN_SERVICE", cmd)
                        || TextUtils.equals("SWITCH_SERVICE", cmd)
                        || TextUtils.equals("IN_QUEUE", cmd)) {
                    // 接入人工|排队中
                    setState(STATE_MANUAL);
                }
            }
        }
    }

    @Override
    protected boolean sendCardIfNeeded() {
        // Cards are sent only when the base allows it and auto cards are not disabled; the method
        // returns true either way.
        if (super.sendCardIfNeeded() && !AppConfig.isDisableAutoCard()) {
            String orderId = "";
            if (sessionRequest != null && sessionRequest.getSceneElements() != null) {
                orderId = sessionRequest.getSceneElements().getOrderId();
            }
            // 发卡片消息
            if (!TextUtils.isEmpty(orderId)) {
                sendOrderCard(orderId);
            } else {
                sendSkuCard();
            }
        }
        return true;
    }

    // 是否是机器人服务状态
    private boolean isRobotState() {
        return state.get() == STATE_ROBOT;
    }

    /**
     * Stores the state first. ROBOT or MANUAL tells the menu its mode and recomputes visibility,
     * while IDLE and OFFLINE hide the menu outright.
     */
    private void setState(int toState) {
        state.set(toState);
        //根据接入-离线状态，设置底部菜单的显示与隐藏
        if (toState == STATE_ROBOT) {
            csMenuView.setIsRobot(true);
            updateCsMenuVisibility();
        } else if (toState == STATE_MANUAL) {
            csMenuView.setIsRobot(false);
            updateCsMenuVisibility();
        }else {
            csMenuView.setVisibility(View.GONE);
        }
    }

    /**
     * The menu is visible only when the config does not hide it and it holds at least one item.
     */
    private void updateCsMenuVisibility() {
        if (AppConfig.isHideCsMenu()) {//不显示
            csMenuView.setVisibility(View.GONE);
        } else {//根据菜单是否存在，设置显示与隐藏
            if (csMenuView.getMenuCount() == 0) {
                csMenuView.setVisibility(View.GONE);
            } else {
                csMenuView.setVisibility(View.VISIBLE);
            }
        }
    }

   // 是否接入服务
    private boolean isServiceState() {
        return state.get() == STATE_ROBOT || state.get() == STATE_MANUAL;
    }

    @Override
    protected void onServiceStateChanged(String serviceState) {
        super.onServiceStateChanged(serviceState);
    }

    /**
     * source is 0 for taps on messages and 1 for the menu event "20000".
     */
    private void showEvaluateDialog(int source) {
        new EvaluateDialog(this, businessKey, source).show();
    }

    @Override
    public void onMenuClick(Context context, String action, String val) {
        // Action codes "0", "1", "2" and "10000" map to cancel queue, transfer, order list and web
        // share; any other action goes to the router with val as the target.
        if (TextUtils.equals(action, "0")) {
            cancelQueue();
            AnalyticsTracker.track("");
        } else if (TextUtils.equals(action, "1")) {
            requestManualService();
            AnalyticsTracker.track("");
        } else if (TextUtils.equals(action, "2")) {
            openOrderList(context, action);
            AnalyticsTracker.track("");
        } else if (TextUtils.equals(action, "10000")) {
            openWebShare(val);
            AnalyticsTracker.track("");
        } else {
            AppContextHolder.getInstance().openRouter(context, action, val, null);
        }
    }

    @Override
    public void onMenuEvent(String type, String hint, Map<String, String> map) {
        // Type "20000" opens the evaluation with source 1 and type "0" calls onOffline; other
        // types are ignored.
        if (TextUtils.equals(type, "20000")) {
            showEvaluateDialog(1);
        } else if (TextUtils.equals(type, "0")) {
            onOffline();
        }
    }

    private void onOffline() {
    }

    private void cancelQueue() {
        cancelQueueRequest();
    }

    private void requestManualService() {
        requestTransfer();
    }

    private void openOrderList(Context context, String action) {
        // Adds cmd=ktalkorderlist to the configured order list URL and passes the menu action
        // along to the router.
        String url = UrlParams.addParam(AppConfig.getOrderListUrl(), "cmd", "ktalkorderlist");
        AppContextHolder.getInstance().openRouter(context, action, url, null);
    }

    private void openWebShare(String url) {
        IMWebShareActivity.startActivity(this, url);
    }

    @Override
    public void loadSession() {
        // The token request runs as a presenter task; the PresenterCallback binds the result to
        // this presenter, and the view work happens in onViewSuccess and onViewFail.
        presenter.enqueue(new Runnable() {
            @Override
            public void run() {
                showLoadingProgress();
                chatService.getSessionToken(sessionRequest, new PresenterCallback<ChatSessionTokenResponse>() {

                    @Override
                    public Presenter getPresenter() {
                        return KTalkChatActivity.this.presenter;
                    }

                    @Override
                    public void onSuccess(ChatSessionTokenResponse response) {
                        super.onSuccess(response);
                    }

                    @Override
                    public void onViewSuccess(ChatSessionTokenResponse response) {
                        hideLoadingProgress();
                        // An unsuccessful response or a missing result only hides the progress,
                        // and businessKey keeps the value parsed from the intent.
                        if (response.getSuccess()) {
                            ChatSessionTokenResponse.ChatSessionContent content = response.getContent();
                            if (content != null && content.getResult() != null) {
                                ChatSessionTokenResponse.ChatSessionResult result = content.getResult();
                                String businessKey = result.getBusinessKey();
                                // The server key replaces the intent key and is set as the
                                // chatting thread before the headset receiver message is sent.
                                KTalkChatActivity.this.businessKey = businessKey;
                                AppContextHolder.getInstance().setChattingThread(businessKey);
                                handler.sendEmptyMessage(MESSAGE_REGISTER_HEADSETRECEIVER);

                                ChatSessionTokenResponse.ContactInfo contactInfo = result.getContactInfo();
                                if (contactInfo != null) {
                                    KTalkChatActivity.this.contactInfo = contactInfo;

                                    String oldId = targetId;
                                    targetId = contactInfo.getContactId();
                                    ChatContact contact = new ChatContact();
                                    contact.setUserId(contactInfo.getContactId());
                                    contact.setNickName(contactInfo.getContactName());
                                    contact.setContactUserType("1");
                                    contact.setHeadUrl(contactInfo.getContactAvatar());
                                    contactStore.save(contact);
                                    // targetId有更改时，以旧id也保存一份联系人信息
                                    if (!TextUtils.equals(oldId, targetId)) {
                                        contact.setUserId(oldId);
                                        contactStore.save(contact);
                                    }

                                    // 展示ai action消息
                                    if (!TextUtils.isEmpty(KTalkChatActivity.this.businessKey)
                                            && !TextUtils.isEmpty(targetId) && targetId.startsWith("00000")) {
                                        fetchAiAction();
                                    }

                                    updateContacts(new ChatContact[]{contact});
                                }
                                // These run whenever a result exists, even when contactInfo is
                                // null.
                                loadContacts();
                                refreshChat();
                            }
                        }
                    }

                    @Override
                    public void onViewFail(KidException exception) {
                        hideLoadingProgress();
                        if (!TextUtils.isEmpty(exception.getMessage())) {
                            ToastUtil.show(KTalkChatActivity.this, exception.getMessage());
                        }
                        // A failure closes the screen only when no businessKey came from the
                        // intent, since there is then no session to show.
                        if (TextUtils.isEmpty(businessKey)) {
                            finish();
                        }
                    }
                });
            }
        });
    }

    private void fetchAiAction() {
        // Requests action detail with argument "2"; a non-empty message JSON becomes a content
        // type 401 message for the current target and key, which is posted on the bus. No failure
        // handling is added here.
        chatService.getAiActionDetail("2", new NetCallback<KWAIActionDetailResponse>() {
            @Override
            public void onSuccess(KWAIActionDetailResponse response) {
                if (response != null && response.getContent() != null && response.getContent().getResult() != null) {
                    String msgJson = response.kwGetAiActionMsgJson();
                    if (!TextUtils.isEmpty(msgJson)) {
                        BusManager.post(ChatMsgFactory.fromJson(msgJson, 401, targetId, businessKey));
                    }
                }
            }
        });
    }

    @Override
    protected void onChatReady(boolean fromUser) {
        super.onChatReady(fromUser);
        // The base runs first and then onServiceReady.
        onServiceReady();
    }

    private void onServiceReady() {
    }

    private void onMessageHandled() {

    }

    private void requestTransfer() {
        // Duplicate transfers return here; the flag is cleared on success and, through onFail, on
        // server rejection or network failure.
        if (transferInProgress) {
            return;
        }
        transferInProgress = true;
        showLoadingProgress();
        chatService.transferToManual(businessKey, new NetCallback<ChatCommonResponse>() {
            @Override
            public void onSuccess(ChatCommonResponse response) {
                hideLoadingProgress();
                if (response.getSuccess()) {
                    transferInProgress = false;
                    setState(STATE_MANUAL);
                } else {
                    String msg = response.getMsg();
                    // A rejected response is routed into onFail, so the flag reset and the toast
                    // are handled in one place.
                    onFail(new KidException(msg));
                }
            }
            @Override
            public void onFail(KidException e) {
                transferInProgress = false;
                hideLoadingProgress();
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.show(KTalkChatActivity.this, e.getMessage());
                }
            }
        });
    }

    private void updateServiceStatus(int flag) {
        // Reports the flag value to the server and ignores the outcome.
        chatService.reportServiceStatus(businessKey, flag, new NetCallback<ChatCommonResponse>() {
            @Override
            public void onSuccess(ChatCommonResponse response) {

            }

            @Override
            public void onFail(KidException e) {

            }
        });
    }

    private boolean isPendingClose() {
        return false;
    }

    private void closeSession() {
        // Reports status 1 and then always finishes the chat.
        updateServiceStatus(1);
        super.finishChat();
    }

    private void closeSessionIfNeeded() {
        // Reports status 2 first; isPendingClose returns false, so this also finishes the chat.
        updateServiceStatus(2);
        if (!isPendingClose()) {
            super.finishChat();
        }
    }

    private void cancelQueueRequest() {
        // The same guard as requestTransfer, but no loading progress is shown.
        if (recallInProgress) {
            return;
        }
        recallInProgress = true;
        chatService.cancelQueue(businessKey, new NetCallback<ChatCommonResponse>() {
            @Override
            public void onSuccess(ChatCommonResponse response) {
                if (response.getSuccess()) {
                    recallInProgress = false;
                } else {
                    // Code 100914 is handled as success: the flag is cleared and the state moves
                    // to MANUAL without a toast.
                    if (100914 == response.getCode()) { // 已被接入
                        recallInProgress = false;
                        setState(STATE_MANUAL);
                        return;
                    }
                    String msg = response.getMsg();
                    onFail(new KidException(msg));
                }
            }
            @Override
            public void onFail(KidException e) {
                recallInProgress = false;
                if (!TextUtils.isEmpty(e.getMessage())) {
                    ToastUtil.show(KTalkChatActivity.this, e.getMessage());
                }
            }
        });
    }

    private void sendSkuCard() {
        // Runs as a presenter task; with no SKU id it calls presenter.next() so the queue moves on
        // without a request.
        presenter.enqueue(
            new Runnable() {
                @Override
                public void run() {
                    String fromUserId = AppContextHolder.getInstance().getUserId();
                    String skey = AppContextHolder.getInstance().getSkey();
                    String skuid = "";
                    if (sessionRequest != null && sessionRequest.getSceneElements() != null) {
                        skuid = sessionRequest.getSceneElements().getSkuId();
                    }
                    if (TextUtils.isEmpty(skuid)) {
                        presenter.next();
                        return;
                    }
                    // The SKU lookup uses the current user id and skey.
                    chatService.getSkuInfo(fromUserId, skey, skuid, new PresenterCallback<KWIMChatTResponse<SkuInfo>>() {

                        @Override
                        public Presenter getPresenter() {
                            return KTalkChatActivity.this.presenter;
                        }

                        @Override
                        public void onSuccess(KWIMChatTResponse<SkuInfo> response) {
                            super.onSuccess(response);
                        }

                        @Override
                        public void onViewSuccess(KWIMChatTResponse<SkuInfo> response) {
                            if (response != null && response.success() && response.getContent() != null
                                    && response.getContent().getResult() != null) {
                                SkuInfo results = response.getContent().getResult();
                                if (results != null) {
                                    // The card is built from the SKU id, picture, title and
                                    // reference price, then posted on the bus.
                                    BusManager.post(CardMsgBuilder.buildSkuCard(results.getSkuid(),
                                            results.getOneSkuPic(),
                                            results.getSkuTitle(),
                                            results.getSkuReferPrice()));
                                }
                            }
                        }

                        @Override
                        public void onViewFail(KidException exception) {
                            // Failures are only logged, and no card is sent.
                            Logger.logError(ImConstants.LOG_TAG, exception);
                        }
                    });
                }
        });
    }

    private void sendOrderCard(final String orderId) {
        // Fetches the order in a presenter task, builds the card with an empty second argument,
        // and posts it.
        presenter.enqueue(
            new Runnable() {
                @Override
                public void run() {
                    chatService.getOrderInfo(orderId, new PresenterCallback<KWIMOrderIdModelResponse>() {
                        @Override
                        public Presenter getPresenter() {
                            return KTalkChatActivity.this.presenter;
                        }

                        @Override
                        public void onSuccess(KWIMOrderIdModelResponse response) {
                            super.onSuccess(response);
                        }
                        @Override
                        public void onViewSuccess(KWIMOrderIdModelResponse response) {
                            if (response != null && response.success() && response.getContent() != null
                                    && response.getContent().getResult() != null) {
                                OrderIdModel model = response.getContent().getResult();
                                if (model != null) {
                                    ChatOrderMiddleLocalMsgBody body = CardMsgBuilder.buildOrderCard(model, "");
                                    // Marked non-persistent, the same as the local manual-service
                                    // hint.
                                    body.persistent = false;
                                    BusManager.post(body);
                                }
                            }
                        }

                        @Override
                        public void onViewFail(KidException exception) {
                            Logger.logError(ImConstants.LOG_TAG, exception);
                        }
                    });
                }
        });
    }

    @Override
    public boolean isChatEnabled() {
        // Always false for this screen.
        return false;
    }

    @Override
    protected String getSceneType() {
        // Matches the sceneType "10" set in parseIntent, so keep the two values in step.
        return "10";
    }

    @Override
    protected void handleClose() {
    }

    @Override
    protected void onChatOpened() {
    }

    @Override
    public void onChatMsgAction(ChatMsg chatMsg) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWAIActionDetailResponse.AiAction action) {
        // Opens the click link through the router on the main thread; a null action or an empty
        // link is ignored.
        if (action != null && !TextUtils.isEmpty(action.getClicklink())) {
            KwimRouter.open(this, action.getClicklink());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(KWIMToManEvent event) {
        // A bus request reuses the guarded transfer, so it is dropped while another transfer is
        // pending.
        requestTransfer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SubmitActionRequest submitActionRequest) {
        submitAction(submitActionRequest);
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ChatMsg msg) {
        // The base handles the message first; content type 605 also opens the order list dialog
        // with businessKey and the packet id.
        super.onEventMainThread(msg);
        if (msg != null && msg.getContentType() == 605) {
            KWIMOrderListDialogFragment.showDialog(this, businessKey, msg.getMsgPacketId());
        }
    }

    private void submitAction(SubmitActionRequest submitActionRequest) {
        // Null requests are ignored. A null response, content or result goes to onFail with an
        // exception built without a message, so only the progress is hidden. On success the result
        // message is shown if present, and a rejection shows the response msg through onFail.
        if (submitActionRequest == null) {
            return;
        }
        showLoadingProgress();
        chatService.submitAction(submitActionRequest,
                new NetCallback<KWIMChatTResponse<SubmitActionResult>>() {

                    @Override
                    public void onSuccess(KWIMChatTResponse<SubmitActionResult> chatSubmitAction) {
                        hideLoadingProgress();
                        if (chatSubmitAction == null) {
                            onFail(new KidException());
                            return;
                        }
                        if (chatSubmitAction.getContent() == null) {
                            onFail(new KidException());
                            return;
                        }
                        if (chatSubmitAction.getContent().getResult() == null) {
                            onFail(new KidException());
                            return;
                        }
                        if (chatSubmitAction.getSuccess()) {
                            String msg = chatSubmitAction.getContent().getResult().getMessage();
                            if (!TextUtils.isEmpty(msg)) {
                                ToastUtil.show(KTalkChatActivity.this, msg);
                            }
                        } else {
                            String msg = chatSubmitAction.getMsg();
                            onFail(new KidException(msg));
                        }
                    }

                    @Override
                    public void onFail(KidException e) {
                        hideLoadingProgress();
                        if (!TextUtils.isEmpty(e.getMessage())) {
                            ToastUtil.show(KTalkChatActivity.this, e.getMessage());
                        }
                    }
                });
    }

}
