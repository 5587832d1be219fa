// Stand-in for the IM SDK's config manager (the chat socket core is not available): hands out the router the chat screens open cmds through.
package imconfig;

import android.content.Context;
import android.os.Bundle;

import com.quarinex.router.Router;

public class ConfigManager {
    private static final ConfigManager INSTANCE = new ConfigManager();
    private final CmdRouter router = new CmdRouter();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public CmdRouter getRouter() {
        return router;
    }

    private final ChatSender chatSender = new ChatSender();

    public ChatSender getChatSender() {
        return chatSender;
    }

    private final ForwardHandler forwardHandler = new ForwardHandler();

    public ForwardHandler getForwardHandler() {
        return forwardHandler;
    }

    /** Forwards a message: the conversation pick screen (imsharechatsession) sends it on. */
    public class ForwardHandler {
        public void forward(Context context, com.quarinex.component.function.kwim.ShareMessage message) {
            Bundle bundle = new Bundle();
            bundle.putString("imtransmisParam", com.alibaba.fastjson.JSON.toJSONString(message));
            router.kwOpenRouter(context, "imsharechatsession", bundle);
        }
    }

    public AuthAccount getAuthAccount() {
        return new AuthAccount();
    }

    /** The signed-in chat user. */
    public static class AuthAccount {
        public String getUid() {
            return imsdk.AppContextHolder.getInstance().getUserId();
        }
    }

    public static class CmdRouter {
        /** Opens the screen registered for cmd with the given extras. */
        public void kwOpenRouter(Context context, String cmd, Bundle extras) {
            if (context == null || cmd == null) {
                return;
            }
            Router.getInstance().build(cmd).with(extras == null ? new Bundle() : extras).navigation(context);
        }
    }

    /**
     * Sends a message into the conversation the user has open (AppContextHolder's chatting
     * thread) through the chat server stand-in; once the server took it, the message is stored
     * and posted on the bus (the open chat shows it). False when no conversation is open.
     */
    public static class ChatSender {
        public boolean sendMessage(Context context, com.quarinex.component.function.kwim.KwimMessage message) {
            final String thread = imsdk.AppContextHolder.getInstance().getChattingThread();
            final String userId = imsdk.AppContextHolder.getInstance().getUserId();
            if (message == null || android.text.TextUtils.isEmpty(thread)) {
                return false;
            }
            final com.quarinex.kidim.msg.model.ChatMsg msg = msgbuild.MsgFactory.createMsg(
                    msgbody.ChatMsgBodyFactory.create(message.getMsgContentType(), message.getMsgContent()),
                    imcore.ChatServer.getInstance().targetOf(userId, thread), userId, "", thread, 0, 0,
                    System.currentTimeMillis());
            msg.sendFlag = 1;
            imcore.ChatServer.getInstance().send(msg);
            if (msg.sendStatus == com.quarinex.kidim.msg.model.ChatMsg.SEND_STATUS_FAIL) {
                return false;
            }
            new android.os.Handler(android.os.Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    session.ChatSessionManager.getInstance().insertMsg(msg, msg.chatType);
                    com.quarinex.component.eventbus.BusManager.post(msg);
                }
            });
            return true;
        }
    }
}
