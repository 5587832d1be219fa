// Stand-in for the IM SDK's request factory (the chat socket core is not available).
package factory;

import request.UserInfoRequest;

public final class RequestFactory {
    private RequestFactory() {
    }

    public static UserInfoRequest create(String userId, String sceneType, String thread, boolean self) {
        return new UserInfoRequest(userId, sceneType, thread, self);
    }
}
