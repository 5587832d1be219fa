// Stand-in for the IM SDK's chat list widget (the chat socket core is not available): keeps the
// list scrolled to the newest message.
package chatwidget;

import android.os.Handler;
import android.widget.ListView;

public class BaseChatWidget {
    private final Handler handler;
    private final ListView listView;

    public BaseChatWidget(Handler handler, ListView listView) {
        this.handler = handler;
        this.listView = listView;
    }

    public void scrollToBottom() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listView.getAdapter() != null) {
                    listView.setSelection(listView.getAdapter().getCount());
                }
            }
        });
    }
}
