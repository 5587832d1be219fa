// Stand-in for the IM SDK's chat screen presenter (the chat socket core is not available): looks
// up the phone of the chat's target and offers the call options on the screen.
package mvp;

import android.text.TextUtils;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.ui.view.ImBottomPannel;

import imcore.ChatServer;

public class ChatPresenter extends Presenter {

    public void queryPhoneNumber(final String targetId) {
        final String phone = ChatServer.getInstance().getPhone(targetId);
        post(new Runnable() {
            @Override
            public void run() {
                Object view = getView();
                if (TextUtils.isEmpty(phone)) {
                    if (view instanceof ChatView) {
                        ((ChatView) view).onError(new KidException("未查到对方的电话"));
                    }
                } else if (view instanceof ImBottomPannel.PannelActionHost) {
                    ((ImBottomPannel.PannelActionHost) view).onCallClicked(phone);
                }
            }
        });
    }
}
