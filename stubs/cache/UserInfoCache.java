// Stand-in for the IM SDK's user info cache (the chat socket core is not available): the users
// are kept by imsdk.ImUserInfoLoader; the extra info (KTalk links, avatars) is not delivered here.
package cache;

import com.quarinex.kidim.base.config.submodule.UserExtraInfo;

import imsdk.AppContextHolder;
import request.UserInfoRequest;

public final class UserInfoCache {
    private UserInfoCache() {
    }

    /** Forgets the user, so the next load asks again. */
    public static void clear(UserInfoRequest request) {
        if (request != null) {
            AppContextHolder.getInstance().getUserInfoLoader().remove(request.userId);
        }
    }

    public static UserExtraInfo getExtraInfo(String userId) {
        return null;
    }
}
