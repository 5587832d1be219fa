// Stand-in for the IM SDK's session list presenter (the chat socket core is not available): when
// another user signs in on this device, it pulls each conversation's recent messages into the
// store, then asks the view to redraw.
package presenter;

import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;

import java.util.List;

import imcore.ChatServer;
import session.ChatSessionManager;

public class SessionPresenter {
    private SessionView view;

    public void attachView(SessionView view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    public void syncMessages(final List<ChatSessionMsg> sessions) {
        if (sessions == null) {
            return;
        }
        for (ChatSessionMsg s : sessions) {
            List<ChatMsg> msgs = ChatServer.getInstance().loadMsgs(s.getThread(), null, 15, null);
            ChatSessionManager.getInstance().getKwCombineDBNET().insertMsgs(msgs, true);
        }
        SessionView v = view;
        if (v != null) {
            v.refreshSessions();
        }
    }
}
