// Stand-in for the IM SDK's session list view contract (the chat socket core is not available).
package presenter;

import com.quarinex.component.function.kwim.KwimMessage;

public interface SessionView {
    void loadSessions(boolean refresh);

    void refreshSessions();

    void onSessionUpdated();

    void onKwimEvent(KwimMessage message);
}
