// Stand-in for the IM SDK's session list title helper (the chat socket core is not available):
// shows whether the chat socket is on line next to the list's title.
package helper;

import android.app.Activity;

import com.quarinex.kidim.R;
import com.quarinex.kidim.base.bridge.open.KWIMBridge;
import com.quarinex.kidim.ui.view.TitleBarLayout;

import api.RequestTask;

public class TitleBarHelper {
    private final TitleBarLayout titleBar;
    private final Activity activity;
    private final RequestTask requestTask;

    public TitleBarHelper(TitleBarLayout titleBar, Activity activity, RequestTask requestTask) {
        this.titleBar = titleBar;
        this.activity = activity;
        this.requestTask = requestTask;
    }

    public void update() {
        if (titleBar == null || activity == null) {
            return;
        }
        String title = activity.getString(R.string.im_chatsession_title);
        titleBar.setTitle(KWIMBridge.socketOnline ? title : title + activity.getString(R.string.im_socket_offline_suffix));
    }
}
