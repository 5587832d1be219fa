// Stand-in for the IM SDK's member info store (the chat socket core is not available): a member
// of a conversation as the chat server stand-in knows them (name only; no group remark or avatar).
package repository;

import android.os.Handler;
import android.os.Looper;

import com.quarinex.component.function.net.NetCallback;

import imcore.ChatServer;
import model.UserInfo;

public final class UserInfoRepository {
    private UserInfoRepository() {
    }

    /** The member's info, answered on the main thread; an unknown member has only an id. */
    public static void getUserInfo(String thread, final String userId, final NetCallback<UserInfo> callback) {
        if (callback == null) {
            return;
        }
        final String name = ChatServer.getInstance().getName(userId);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(new UserInfo(userId, name, null, null));
            }
        });
    }
}
