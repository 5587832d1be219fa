// Stand-in for the IM SDK's user info request (the chat socket core is not available): whose info
// is asked, in which scene and thread, and whether it is the signed-in user's own.
package request;

public class UserInfoRequest {
    public final String userId;
    public final String sceneType;
    public final String thread;
    public final boolean self;

    public UserInfoRequest(String userId, String sceneType, String thread, boolean self) {
        this.userId = userId;
        this.sceneType = sceneType;
        this.thread = thread;
        this.self = self;
    }
}
