package com.quarinex.kidim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.common.function.BSInternal;
import com.quarinex.kidim.base.api.send.ui.KWChatSessionActivityForTransmis;
import com.quarinex.kidim.base.ui.view.KWImInputBar;
import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.kidim.msg.model.ChatPicMsgBody;
import com.quarinex.kidim.ui.ChatMediaPreviewActivity;
import com.quarinex.kidim.ui.SingleChatActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import imcore.ChatServer;
import startprogram.ProgramDriver;
import startprogram.SignedInProgram;

/** A colleague's 1:1 chat opened by the link a notice card builds; its rows forwarded and previewed. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ChatLinksTest {
    private static final String LINK = "https://api.router.example?cmd=imconversation&userid=e1002&scenetype=";

    private ProgramDriver program;

    @After
    public void tearDown() {
        SignedInProgram.stop(program);
        ChatServer.getInstance().reset();
    }

    private static String thread() {
        return ChatServer.threadOf(BSInternal.getInstance().getLsLoginInfoModel().getUserId(), "e1002");
    }

    private static ChatMsg last(String thread) {
        List<ChatMsg> sent = ChatServer.getInstance().loadMsgs(thread, null, 15, null);
        return sent.get(sent.size() - 1);
    }

    private SingleChatActivity chatAndSend(String text) {
        SingleChatActivity chat = SignedInProgram.open(program, LINK, SingleChatActivity.class);
        program.run(500);
        ((EditText) chat.findViewById(R.id.im_input_edit)).setText(text);
        chat.findViewById(R.id.im_input_send).performClick();
        program.run(500);
        return chat;
    }

    /** The row the chat's list makes for its message whose shown text is text. */
    private static View row(SingleChatActivity chat, String text) {
        ListView list = chat.findViewById(R.id.chat_listview);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof ChatMsg && text.equals(((ChatMsg) item).getChatMsgBody().getShowContent())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aNoticesChatLinkOpensTheChatAndAMessageIsSent() {
        program = SignedInProgram.start();
        chatAndSend("下午三点到店");

        assertEquals("下午三点到店", last(thread()).getChatMsgBody().getShowContent());
    }

    @Test
    public void aLongPressOnTheVoiceButtonAsksForTheMicrophoneNotYetGranted() {
        program = SignedInProgram.start();
        SingleChatActivity chat = SignedInProgram.open(program, LINK, SingleChatActivity.class);
        program.run(500);
        chat.findViewById(R.id.im_input_voice).performClick();
        ((KWImInputBar) chat.findViewById(R.id.kwImInputBar)).getmAudioRecorderButton().performLongClick();

        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(chat).getLastRequestedPermission().requestedPermissions);
    }

    @Test
    public void aTextRowForwardsOnLongPressAndAPictureOpensThePreview() {
        program = SignedInProgram.start();
        String user = BSInternal.getInstance().getLsLoginInfoModel().getUserId();
        ChatServer.getInstance().getSessions(user); // the customer conversation every user starts with
        ChatServer.getInstance().openThread(user, "e1002");
        ChatMsg picture = new ChatMsg();
        picture.threadId = thread();
        picture.fromUserId = "e1002";
        picture.targetId = "e1002";
        picture.setChatMsgBody(new ChatPicMsgBody("", "http://127.0.0.1/p.png"));
        ChatServer.getInstance().send(picture);
        SingleChatActivity chat = chatAndSend("新品周五到货");

        row(chat, "新品周五到货").performLongClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        KWChatSessionActivityForTransmis pick = KWChatSessionActivityForTransmis.class.cast(
                program.runUntil(KWChatSessionActivityForTransmis.class::isInstance, 500, 10000));
        program.run(1000);
        Fragment picker = pick.getSupportFragmentManager().getFragments().get(0);
        ListView sessions = picker.getView().findViewById(R.id.chat_session_listview);
        for (int i = 0; i < sessions.getAdapter().getCount(); i++) {
            Object s = sessions.getAdapter().getItem(i);
            if (s instanceof ChatSessionMsg && ChatServer.SEED_TARGET_ID.equals(((ChatSessionMsg) s).targetId)) {
                sessions.performItemClick(sessions.getAdapter().getView(i, null, sessions), i, 0);
            }
        }
        program.run(300);
        ProgramDriver.withText(picker.getChildFragmentManager().getFragments().get(0).getView(), "发送").performClick();
        program.runUntil(SingleChatActivity.class::isInstance, 500, 10000);
        assertTrue(last(ChatServer.threadOf(user, ChatServer.SEED_TARGET_ID)).content.contains("新品周五到货"));

        row(chat, "[图片]").performClick();
        ChatMediaPreviewActivity preview = ChatMediaPreviewActivity.class.cast(
                program.runUntil(ChatMediaPreviewActivity.class::isInstance, 500, 10000));
        assertEquals(0, preview.getIntent().getIntExtra("index", -1));
    }
}
