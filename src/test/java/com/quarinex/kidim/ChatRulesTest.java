package com.quarinex.kidim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ImageView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.quarinex.kidim.base.ui.activity.KWIMNotificationSettingActivity;
import com.quarinex.kidim.base.user.activity.KWIMIndividualQRCodeActivity;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatMsgBody;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.bbkf.msg.model.ChatTextMsgBody;
import com.quarinex.kidim.ui.SingleChatActivity;
import com.quarinex.kidim.util.AudioSettings;
import com.quarinex.router.Router;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import imcore.ChatServer;
import imsdk.AppContextHolder;
import session.ChatSessionManager;

@RunWith(RobolectricTestRunner.class)
public class ChatRulesTest {

    @Before
    public void setUp() {
        ChatTestSupport.signIn();
    }

    @After
    public void tearDown() {
        ChatTestSupport.signOut();
    }

    private static void settle() {
        for (int i = 0; i < 15; i++) {
            try {
                Thread.sleep(30);
            } catch (InterruptedException ignored) {
            }
            ShadowLooper.idleMainLooper();
        }
    }

    private static ChatMsg textFrom(String from, String thread, String text) {
        ChatTextMsgBody body = new ChatTextMsgBody();
        body.contentType = ChatMsgBody.TYPE_TEXT;
        body.message = text;
        ChatMsg m = new ChatMsg();
        m.fromUserId = from;
        m.threadId = thread;
        m.businessKey = thread;
        m.targetId = from;
        m.msgTime = System.currentTimeMillis();
        m.msgPacketId = text;
        m.setChatMsgBody(body);
        return m;
    }

    @Test
    public void aSendTheServerRefusesIsMarkedFailedAndBlankInputIsNotSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SingleChatActivity.class)
                .putExtra(SingleChatActivity.EXTRA_BUSINESS_KEY, "bk_not_on_server")
                .putExtra(SingleChatActivity.EXTRA_TARGET_ID, "c9")
                .putExtra(SingleChatActivity.EXTRA_SCENE_TYPE, "");
        SingleChatActivity chat = Robolectric.buildActivity(SingleChatActivity.class, intent).setup().get();
        settle();
        EditText input = (EditText) chat.findViewById(R.id.im_input_edit);
        ListView messages = (ListView) chat.findViewById(R.id.chat_listview);

        input.setText("   ");
        chat.findViewById(R.id.im_input_send).performClick();
        settle();
        assertEquals(0, messages.getAdapter().getCount());

        input.setText("在吗");
        chat.findViewById(R.id.im_input_send).performClick();
        settle();
        assertEquals(1, messages.getAdapter().getCount());
        ChatMsg sent = (ChatMsg) messages.getAdapter().getItem(0);
        assertEquals(ChatMsg.SEND_STATUS_FAIL, sent.sendStatus);
        View row = messages.getAdapter().getView(0, null, messages);
        TextView state = (TextView) row.findViewById(R.id.chat_item_state);
        assertEquals(View.VISIBLE, state.getVisibility());
        assertEquals(chat.getString(R.string.im_msg_send_fail), state.getText().toString());
    }

    @Test
    public void unreadCountsWhatOthersSendOutsideTheOpenChatAndOpeningClearsIt() {
        ChatSessionManager store = ChatSessionManager.getInstance();
        store.insertMsg(textFrom("c1", "bk_a", "一"), 0);
        store.insertMsg(textFrom("c1", "bk_a", "二"), 0);
        assertEquals(2, store.getSession("bk_a").unreadCount);

        AppContextHolder.getInstance().setChattingThread("bk_a");
        store.insertMsg(textFrom("c1", "bk_a", "三"), 0);
        assertEquals(2, store.getSession("bk_a").unreadCount);
        AppContextHolder.getInstance().setChattingThread("");

        ChatMsg mine = textFrom(ChatTestSupport.USER, "bk_a", "我的");
        mine.sendFlag = 1;
        store.insertMsg(mine, 0);
        assertEquals(2, store.getSession("bk_a").unreadCount);
        assertEquals("我的", store.getSession("bk_a").getChatMsgBody().getShowContent());

        assertEquals(4, store.loadThreadData("bk_a", 0));
        assertEquals(0, store.getSession("bk_a").unreadCount);
    }

    @Test
    public void storeKeepsEachUsersConversationsApartAndPagesHistoryOldestFirst() {
        ChatSessionManager store = ChatSessionManager.getInstance();
        for (int i = 0; i < 20; i++) {
            ChatMsg m = textFrom("c1", "bk_b", "m" + i);
            m.msgTime = 1000 + i;
            store.insertMsg(m, 0);
        }
        java.util.List<ChatMsg> page = store.queryHistoryMsgs("bk_b", 0, "", 15, 0);
        assertEquals(15, page.size());
        assertEquals("m5", page.get(0).getChatMsgBody().getShowContent());
        assertEquals("m19", page.get(14).getChatMsgBody().getShowContent());
        java.util.List<ChatMsg> older = store.queryHistoryMsgs("bk_b", 0, "", 15, page.get(0).msgTime);
        assertEquals(5, older.size());
        assertEquals("m0", older.get(0).getChatMsgBody().getShowContent());

        AppContextHolder.getInstance().login(RuntimeEnvironment.getApplication(), "u3003", "LSGC", "k");
        assertTrue(store.getSessions().isEmpty());
        assertEquals(0, store.queryHistoryMsgs("bk_b", 0, "", 15, 0).size());
        AppContextHolder.getInstance().login(RuntimeEnvironment.getApplication(), ChatTestSupport.USER, "LSGC", "k");
        ChatSessionMsg s = store.getSession("bk_b");
        assertNotNull(s);
    }

    @Test
    public void aQuestionBodyStoredAsJsonComesBackWithItsAudio() {
        com.quarinex.bbkf.msg.model.ChatWDQuestionMsgBody restored = new com.quarinex.bbkf.msg.model.ChatWDQuestionMsgBody();
        restored.parseFromJson(new com.quarinex.bbkf.msg.model.ChatWDQuestionMsgBody("尺码怎么选", "http://127.0.0.1/q.mp3").toJsonString());
        assertEquals("尺码怎么选", restored.title);
        assertEquals("http://127.0.0.1/q.mp3", restored.audioUrl);
    }

    @Test
    public void aStickerBodySetOnAMessageKeepsItsAddressInTheStoredContent() {
        com.quarinex.kidim.msg.model.ChatEmjMsgBody sticker = new com.quarinex.kidim.msg.model.ChatEmjMsgBody();
        sticker.parseFromJson("{\"url\":\"http://127.0.0.1/smile.gif\"}");
        ChatMsg m = new ChatMsg();
        m.setChatMsgBody(sticker);
        com.quarinex.kidim.msg.model.ChatEmjMsgBody restored = new com.quarinex.kidim.msg.model.ChatEmjMsgBody();
        restored.parseFromJson(m.content);
        assertEquals("http://127.0.0.1/smile.gif", restored.getStickerUrl());
    }

    @Test
    public void longPressingAConversationAndConfirmingDeletesItOnTheServerAndInTheList() {
        com.quarinex.kidim.ui.ChatSessionActivity screen =
                Robolectric.buildActivity(com.quarinex.kidim.ui.ChatSessionActivity.class).setup().get();
        ShadowLooper.idleMainLooper(400, java.util.concurrent.TimeUnit.MILLISECONDS);
        settle();
        ListView list = (ListView) screen.findViewById(R.id.chat_session_listview);
        assertEquals(1, list.getAdapter().getCount());

        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        settle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof androidx.appcompat.app.AlertDialog);
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        settle();

        assertEquals(0, list.getAdapter().getCount());
        assertTrue(ChatSessionManager.getInstance().getSessions().isEmpty());
        assertTrue(ChatServer.getInstance().getSessions(ChatTestSupport.USER).isEmpty());
    }

    @Test
    public void notificationSwitchesOpenByTheirCmdAndKeepTheirState() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("imnoticesetting").navigation(host);
        Intent next = shadowOf(host).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(KWIMNotificationSettingActivity.class.getName(), next.getComponent().getClassName());

        KWIMNotificationSettingActivity settings = Robolectric.buildActivity(KWIMNotificationSettingActivity.class, next).setup().get();
        View sound = settings.findViewById(R.id.iv_im_setting_sound);
        assertTrue(sound.isSelected());
        sound.performClick();
        assertFalse(sound.isSelected());
        assertFalse(AudioSettings.isSoundEnabled(settings));
        assertTrue(AudioSettings.isVibrationEnabled(settings));
    }

    @Test
    public void ownQrCodeDecodesToTheLinkThatOpensAChatWithTheUser() throws Exception {
        com.quarinex.common.function.BSInternal.getInstance().getLsLoginInfoModel().setName("店长小林");
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Router.getInstance().build("sqqrcode").navigation(host);
        KWIMIndividualQRCodeActivity screen = Robolectric.buildActivity(KWIMIndividualQRCodeActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Bitmap code = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.iv_im_qrcode)).getDrawable()).getBitmap();
        int w = code.getWidth();
        int h = code.getHeight();
        int[] pixels = new int[w * h];
        code.getPixels(pixels, 0, w, 0, 0, w, h);
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(w, h, pixels)))).getText();
        assertEquals(ChatTestSupport.USER, Uri.parse(link).getQueryParameter("userid"));
        assertEquals(SingleChatActivity.class, Router.getInstance().build(link).getDestination());
        assertEquals("店长小林", ((TextView) screen.findViewById(R.id.tv_im_qrcode_name)).getText().toString());
    }
}
