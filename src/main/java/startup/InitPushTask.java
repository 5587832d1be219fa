/*
 * Asynchronous anchor task that installs two static hooks on KidPush: a PushJumpHandler for tapped
 * messages, and a listener that passes each message's context, JSON text and send id to
 * SpeakManager.
 */
package startup;

import android.app.Application;

import com.effective.android.anchors.Task;
import com.quarinex.kidpush.KidPush;
import com.quarinex.pushspeak.base.SpeakManager;

import push.route.PushJumpHandler;

/**
 * Start-up task named in AppContext's task graph (push set-up); it runs after the network settings,
 * off the launch path.
 */
public class InitPushTask extends Task {

    public static final String NAME = "InitPushTask";
    private final Application application;

    public InitPushTask(Application application) {
        super(NAME, true);
        this.application = application;
    }

    /**
     * Joins the push channel: a message that arrives is shown and spoken (SpeakManager, which starts
     * the voice broadcast service with the first one), a tapped one opens its link (PushJumpHandler).
     */
    @Override
    protected void run(String name) {
        KidPush.setPushHandler(new PushJumpHandler());
        // The lambda keeps no state of its own; SpeakManager.getInstance() is looked up for each
        // message, not at registration.
        KidPush.setMessageListener((context, json, msgSendId) ->
                SpeakManager.getInstance().onPushMessage(context, json, msgSendId));
    }
}
