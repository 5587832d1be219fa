// Stand-in for the IM SDK's address book presenter (the chat socket core is not available): asks
// the chat API (api.RequestTask, answered by the chat server stand-in) for the users the signed-in
// user follows, and to stop following one; answers reach the view while it is attached.
package contract;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.NetCallback;
import com.quarinex.component.mvp.Presenter;
import com.quarinex.kidim.bi.addressbook.model.UserInfo;

import java.util.ArrayList;

import api.RequestTask;
import imlog.Logger;

public class AddressBookPresenter extends Presenter {

    private final RequestTask requestTask = new RequestTask();

    public AddressBookPresenter(AddressBookView view) {
        attachView(view);
    }

    public void loadUserList(String userId) {
        requestTask.getFollowedUsers(userId, new NetCallback<ArrayList<UserInfo>>() {
            @Override
            public void onSuccess(ArrayList<UserInfo> users) {
                if (getView() instanceof AddressBookView) {
                    ((AddressBookView) getView()).setUserInfoList(users);
                }
            }

            @Override
            public void onFail(KidException e) {
                Logger.debug("address book not loaded: " + e.getMessage());
            }
        });
    }

    public void cancelAttention(String userId, final UserInfo user) {
        requestTask.unfollow(userId, user.uid, new NetCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean done) {
                if (getView() instanceof AddressBookView) {
                    ((AddressBookView) getView()).onCancelAttentionResult(Boolean.TRUE.equals(done), user);
                }
            }

            @Override
            public void onFail(KidException e) {
                onSuccess(false);
            }
        });
    }

    @Override
    public void detachView() {
        requestTask.cancel();
        super.detachView();
    }
}
