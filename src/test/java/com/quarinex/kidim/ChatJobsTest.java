package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.PowerManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import android.widget.TextView;

import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.base.ui.activity.KWSensorActivity;
import com.quarinex.kidim.model.base.ChatCommonResponse;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.kidim.bi.kfc.dialog.KWIMShareOrderDialog;
import com.quarinex.kidim.bi.kfc.order.KWIMOrderListActivity;
import com.quarinex.kidim.ui.ChatSessionActivity;
import com.quarinex.kidim.ui.KTalkChatActivity;
import com.quarinex.kidim.ui.SingleChatActivity;
import com.quarinex.kidim.ui.chat.KWImChatNotSupportLeftView;
import com.quarinex.kidim.ui.chat.KWImChatNotSupportRightView;
import com.quarinex.component.eventbus.BusManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

import api.RequestTask;
import imcore.ChatServer;
import session.ChatSessionManager;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    @Before
    public void setUp() {
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        ChatTestSupport.signOut();
    }

    private static void settle() {
        for (int i = 0; i < 20; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void conversationListShowsTheUsersConversationsAndOpensOne() {
        ActivityController<ChatSessionActivity> c = Robolectric.buildActivity(ChatSessionActivity.class).setup();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
        ListView list = (ListView) c.get().findViewById(R.id.chat_session_listview);
        assertNotNull(list);
        assertEquals(1, list.getAdapter().getCount());
        ChatSessionMsg session = (ChatSessionMsg) list.getAdapter().getItem(0);
        assertEquals(ChatServer.SEED_TARGET_ID, session.targetId);
        assertEquals(ChatServer.SEED_GREETING, session.getChatMsgBody().getShowContent());

        // the list is the store's: the session was saved through LSContentProvider
        assertEquals(1, ChatSessionManager.getInstance().getSessions().size());

        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent next = shadowOf(c.get()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(KTalkChatActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(session.threadId, next.getStringExtra("businesskey"));

        // the opened chat shows the thread's messages and sends into it
        KTalkChatActivity chat = Robolectric.buildActivity(KTalkChatActivity.class, next).setup().get();
        settle();
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        assertEquals(ChatServer.SEED_GREETING,
                ((ChatMsg) messages.getAdapter().getItem(0)).getChatMsgBody().getShowContent());
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText("营业到十点");
        chat.findViewById(R.id.im_input_send).performClick();
        settle();
        ChatMsg last = (ChatMsg) messages.getAdapter().getItem(messages.getAdapter().getCount() - 1);
        assertEquals("营业到十点", last.getChatMsgBody().getShowContent());
        assertEquals(ChatMsg.SEND_STATUS_OK, last.sendStatus);
    }

    @Test
    public void sendingATextShowsItAckedInTheChatAndInTheConversationList() {
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        Intent intent = singleChat(thread, ChatServer.SEED_TARGET_ID);
        ActivityController<SingleChatActivity> c = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        settle();
        SingleChatActivity chat = c.get();

        EditText input = (EditText) chat.findViewById(R.id.im_input_edit);
        input.setText("门店营业到晚上十点");
        View send = chat.findViewById(R.id.im_input_send);
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        settle();

        assertEquals("", input.getText().toString());
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);
        int count = messages.getAdapter().getCount();
        ChatMsg last = (ChatMsg) messages.getAdapter().getItem(count - 1);
        assertEquals("门店营业到晚上十点", ((ChatTextMsgBody) last.getChatMsgBody()).message);
        assertEquals(ChatMsg.SEND_STATUS_OK, last.sendStatus);
        assertTrue(last.isSelf());

        // the chat server keeps it, the store shows it as the conversation's last message
        List<ChatMsg> onServer = ChatServer.getInstance().loadMsgs(thread, null, 15, null);
        assertEquals("门店营业到晚上十点", onServer.get(onServer.size() - 1).getChatMsgBody().getShowContent());
        ChatSessionMsg session = ChatSessionManager.getInstance().getSession(thread);
        assertEquals("门店营业到晚上十点", session.getChatMsgBody().getShowContent());
        c.pause().stop().destroy();
    }

    @Test
    public void theOpenChatRelaunchedForAnotherConversationOpensTheKeyboardItsLaunchAsksFor() {
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        Intent intent = singleChat(thread, ChatServer.SEED_TARGET_ID);
        ActivityController<SingleChatActivity> c = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        settle();
        InputMethodManager keyboard = (InputMethodManager) c.get().getSystemService(Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());

        String other = ChatServer.getInstance().openThread(ChatTestSupport.USER, "c1002");
        c.newIntent(singleChat(other, "c1002")
                .putExtra("keyshowtype", String.valueOf(SingleChatActivity.KEYSHOWTYPE_OPENIMPUT)));
        settle();

        assertTrue(shadowOf(keyboard).isSoftInputVisible());
        assertTrue(c.get().findViewById(R.id.im_input_edit).hasFocus());
        c.pause().stop().destroy();
    }

    @Test
    public void ktalkOrderListMenuShowsTheOrdersAndASharedGoodsLineIsSentAsACard() {
        imconfig.AppConfig.setCsMenuConfig("[{\"name\":\"我的订单\",\"action\":\"2\"}]");
        imconfig.AppConfig.setOrderListUrl("https://m.shop.example/im/orders");
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KTalkChatActivity.class)
                .putExtra("businesskey", thread).putExtra("targetId", ChatServer.SEED_TARGET_ID);
        ActivityController<KTalkChatActivity> chat = Robolectric.buildActivity(KTalkChatActivity.class, open).setup();
        ActivityController<KWIMOrderListActivity> orders = null;
        try {
            ChatTestSupport.settle();
            ((ViewGroup) chat.get().findViewById(R.id.chat_cs_menu_root)).getChildAt(0).performClick();
            Intent next = shadowOf(chat.get()).getNextStartedActivity();
            assertEquals(KWIMOrderListActivity.class.getName(), next.getComponent().getClassName());
            orders = Robolectric.buildActivity(KWIMOrderListActivity.class, next).setup();
            ChatTestSupport.settle();
            Fragment list = orders.get().getSupportFragmentManager().getFragments().get(0);
            RecyclerView rows = (RecyclerView) ((ViewGroup) list.getView()).getChildAt(0);
            assertEquals(3, rows.getAdapter().getItemCount()); // the order's head and its two goods
            rows.getChildAt(1).performClick();
            ChatTestSupport.settle();
            KWIMShareOrderDialog share = (KWIMShareOrderDialog) list.getChildFragmentManager().getFragments().get(0);
            share.getView().findViewById(R.id.tv_share_order_sure).performClick();
            ChatTestSupport.settle();
            assertTrue(orders.get().isFinishing());
            List<ChatMsg> sent = ChatServer.getInstance().loadMsgs(thread, null, 15, null);
            assertTrue(sent.get(sent.size() - 1).content.contains("婴儿纸尿裤 L码"));
        } finally {
            imconfig.AppConfig.setCsMenuConfig("");
            imconfig.AppConfig.setOrderListUrl("");
            if (orders != null) {
                orders.pause().stop().destroy();
            }
            chat.pause().stop().destroy();
        }
    }

    @Test
    public void aChatOpenedFromAProductPageLooksUpThatProductForItsCard() {
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, "shop-3101");
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KTalkChatActivity.class)
                .putExtra("businesskey", thread).putExtra("targetId", "shop-3101").putExtra("skuId", "S1");
        ActivityController<KTalkChatActivity> chat = Robolectric.buildActivity(KTalkChatActivity.class, open).setup();
        try {
            ChatTestSupport.settle();
            // the stand-in keeps no goods, so the lookup made for the product's card is refused
            boolean lookedUp = false;
            for (org.robolectric.shadows.ShadowLog.LogItem item : org.robolectric.shadows.ShadowLog.getLogsForTag("KWIM")) {
                lookedUp |= item.throwable != null && "商品不存在".equals(item.throwable.getMessage());
            }
            assertTrue(lookedUp);
        } finally {
            chat.pause().stop().destroy();
        }
    }

    @Test
    public void anEndOfServiceAnsweredThatAPersonHasTakenTheChatLeavesTheMenuAskingAgain() throws Exception {
        imconfig.AppConfig.setCsMenuConfig("[{\"name\":\"结束服务\",\"action\":\"0\"}]");
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        Intent open = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), KTalkChatActivity.class)
                .putExtra("businesskey", thread).putExtra("targetId", ChatServer.SEED_TARGET_ID);
        ActivityController<KTalkChatActivity> chat = Robolectric.buildActivity(KTalkChatActivity.class, open).setup();
        final int[] asked = {0};
        try {
            ChatTestSupport.settle();
            java.lang.reflect.Field service = SingleChatActivity.class.getDeclaredField("chatService");
            service.setAccessible(true);
            service.set(chat.get(), new RequestTask() {
                @Override
                public void cancelQueue(String businessKey, NetCallback<ChatCommonResponse> callback) {
                    asked[0]++;
                    ChatCommonResponse taken = new ChatCommonResponse();
                    taken.setCode(100914); // a person has taken the chat
                    callback.onSuccess(taken);
                }
            });
            ViewGroup menu = (ViewGroup) chat.get().findViewById(R.id.chat_cs_menu_root);
            menu.getChildAt(0).performClick();
            menu.getChildAt(0).performClick();
            assertEquals(2, asked[0]);
        } finally {
            imconfig.AppConfig.setCsMenuConfig("");
            chat.pause().stop().destroy();
        }
    }

    @Test
    public void aChatClosedWhileAVoicePlaysAtTheEarLetsTheScreenGoOnAgain() throws Exception {
        Sensor proximity = ShadowSensor.newInstance(Sensor.TYPE_PROXIMITY);
        shadowOf(proximity).setMaximumRange(5f);
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        ActivityController<SingleChatActivity> c =
                Robolectric.buildActivity(SingleChatActivity.class, singleChat(thread, ChatServer.SEED_TARGET_ID));
        SensorManager sensors = (SensorManager) c.get().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sensors).addSensor(proximity);
        c.setup();
        ChatTestSupport.settle();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("/sdcard/voice.amr"), new ShadowMediaPlayer.MediaInfo(60000, 0));
        java.lang.reflect.Method player = KWSensorActivity.class.getDeclaredMethod("getAudioPlayer");
        player.setAccessible(true);
        ((jy.AudioPlayer) player.invoke(c.get())).play("/sdcard/voice.amr");

        // the phone held at the ear while the voice plays turns the screen off
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder(proximity, new float[]{0f}).build());
        PowerManager.WakeLock screenOff = ShadowPowerManager.getLatestWakeLock();
        assertTrue(screenOff.isHeld());
        c.pause().stop().destroy();
        assertFalse(screenOff.isHeld());
    }

    private static Intent singleChat(String thread, String targetId) {
        return new Intent(org.robolectric.RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra(SingleChatActivity.EXTRA_BUSINESS_KEY, thread)
                .putExtra(SingleChatActivity.EXTRA_TARGET_ID, targetId)
                .putExtra(SingleChatActivity.EXTRA_SCENE_TYPE, "");
    }

    private static ChatMsg unknownKind(String thread, String from, int sendFlag, long time) {
        ChatMsg m = new ChatMsg();
        m.threadId = thread;
        m.businessKey = thread;
        m.fromUserId = from;
        m.targetId = ChatServer.SEED_TARGET_ID;
        m.sendFlag = sendFlag;
        m.sendStatus = ChatMsg.SEND_STATUS_OK;
        m.msgPacketId = "p" + time;
        m.msgTime = time;
        m.contentType = 9999;
        m.content = "{}";
        return m;
    }

    @Test
    public void aMessageOfAKindThisVersionCannotShowGetsTheNotSupportedRowOnItsSendersSide() {
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        Intent intent = singleChat(thread, ChatServer.SEED_TARGET_ID);
        ActivityController<SingleChatActivity> c = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        ChatTestSupport.settle();
        long now = System.currentTimeMillis();
        BusManager.post(unknownKind(thread, ChatServer.SEED_TARGET_ID, 0, now + 1000));
        ChatMsg mine = unknownKind(thread, ChatTestSupport.USER, 1, now + 2000);
        mine.sendStatus = ChatMsg.SEND_STATUS_FAIL;
        BusManager.post(mine);
        ChatTestSupport.settle();

        ListView messages = (ListView) c.get().findViewById(R.id.chat_listview);
        ListAdapter adapter = messages.getAdapter();
        int count = adapter.getCount();
        View theirs = adapter.getView(count - 2, null, messages);
        View own = adapter.getView(count - 1, null, messages);
        assertTrue(theirs instanceof KWImChatNotSupportLeftView);
        assertTrue(own instanceof KWImChatNotSupportRightView);
        String tip = c.get().getString(R.string.im_tip_no_support_view, 9999);
        assertEquals(tip, ((TextView) theirs.findViewById(R.id.chat_tv_msg)).getText().toString());
        assertEquals(tip, ((TextView) own.findViewById(R.id.chat_tv_msg)).getText().toString());
        // the own message's send state shows it failed; the peer's row has none
        assertEquals(View.VISIBLE, own.findViewById(R.id.chat_img_status).getVisibility());
        assertEquals(View.INVISIBLE, theirs.findViewById(R.id.chat_layout_status).getVisibility());
        c.pause().stop().destroy();
    }

    @Test
    public void aNoticeRowTakenForAnotherNoticeShowsOnlyThatNotice() {
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        ActivityController<SingleChatActivity> c = Robolectric.buildActivity(SingleChatActivity.class, singleChat(thread, ChatServer.SEED_TARGET_ID)).setup();
        ChatTestSupport.settle();
        long now = System.currentTimeMillis();
        BusManager.post(notice(thread, "加入了群聊", now + 1000));
        BusManager.post(notice(thread, "修改了群名称", now + 2000));
        ChatTestSupport.settle();

        ListView messages = (ListView) c.get().findViewById(R.id.chat_listview);
        int count = messages.getAdapter().getCount();
        // the row is taken for the second notice before the first one's member lookup answers
        View row = messages.getAdapter().getView(count - 2, null, messages);
        messages.getAdapter().getView(count - 1, row, messages);
        TextView text = (TextView) row.findViewById(R.id.tv_kidim_community_notice_content);
        final List<String> shown = new java.util.ArrayList<>();
        shown.add(text.getText().toString());
        text.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                shown.add(s.toString());
            }
        });
        ChatTestSupport.settle();
        for (String each : shown) {
            assertTrue(each, each.endsWith(" 修改了群名称"));
        }
        c.pause().stop().destroy();
    }

    @Test
    public void theCallOptionsOpenWhenTheChatIsRecreatedCloseAndATapOnCallShowsThemAgain() {
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        ActivityController<SingleChatActivity> c = Robolectric.buildActivity(SingleChatActivity.class, singleChat(thread, ChatServer.SEED_TARGET_ID)).setup();
        ChatTestSupport.settle();
        c.get().findViewById(R.id.im_input_plus).performClick();
        c.get().findViewById(R.id.im_pannel_call).performClick();
        ShadowLooper.idleMainLooper();
        c.recreate();
        ChatTestSupport.settle();
        assertNull(c.get().getSupportFragmentManager().findFragmentByTag("KWBottomWithCancelDialogFragment"));

        c.get().findViewById(R.id.im_input_plus).performClick();
        c.get().findViewById(R.id.im_pannel_call).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment options = (DialogFragment) c.get().getSupportFragmentManager().findFragmentByTag("KWBottomWithCancelDialogFragment");
        RecyclerView rows = (RecyclerView) options.getDialog().getWindow().getDecorView().findViewById(R.id.rlv_kidim);
        rows.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 720, 1280);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(1).findViewById(R.id.cb_kidim_item_buttom).performClick();
        Intent dial = shadowOf(c.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + ChatServer.getInstance().getPhone(ChatServer.SEED_TARGET_ID), dial.getDataString());
        c.pause().stop().destroy();
    }

    @Test
    public void anEmojiTappedInAChatRecreatedWithItsEmojiPanelOpenGoesIntoTheInput() {
        String thread = ChatServer.getInstance().openThread(ChatTestSupport.USER, ChatServer.SEED_TARGET_ID);
        Intent intent = singleChat(thread, ChatServer.SEED_TARGET_ID).putExtra(SingleChatActivity.EXTRA_SCENE_TYPE,
                "{\"emojiPageList\":[{\"type\":\"face\",\"emojis\":[\"[笑]\",\"[哭]\"]}],\"emojTabItemList\":[{\"type\":\"face\"}]}");
        ActivityController<SingleChatActivity> c = Robolectric.buildActivity(SingleChatActivity.class, intent).setup();
        ChatTestSupport.settle();
        c.get().findViewById(R.id.im_input_emoji).performClick();
        ChatTestSupport.settle();
        c.recreate();
        ChatTestSupport.settle();
        c.get().findViewById(R.id.im_input_emoji).performClick();
        ChatTestSupport.settle();

        RecyclerView grid = (RecyclerView) c.get().findViewById(R.id.emojiRecyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 720, 400);
        grid.getChildAt(0).performClick();
        assertEquals("[笑]", ((EditText) c.get().findViewById(R.id.im_input_edit)).getText().toString());
        c.pause().stop().destroy();
    }

    private static ChatMsg notice(String thread, String content, long time) {
        com.quarinex.kidim.msg.model.KWIMCommunityNoticeMsgBody body = new com.quarinex.kidim.msg.model.KWIMCommunityNoticeMsgBody();
        body.memberId = ChatServer.SEED_TARGET_ID;
        body.memberName = ChatServer.SEED_TARGET_NAME;
        body.content = content;
        ChatMsg m = unknownKind(thread, ChatServer.SEED_TARGET_ID, 0, time);
        m.setChatMsgBody(body);
        return m;
    }
}
