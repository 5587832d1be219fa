// Stand-in for the IM SDK's user info of a conversation member (the chat socket core is not
// available): the member's id, name, the name the user gave them in the group, and avatar.
package model;

public class UserInfo {
    private final String userId;
    private final String userName;
    private final String userDefineName;
    private final String userAvatar;

    public UserInfo(String userId, String userName, String userDefineName, String userAvatar) {
        this.userId = userId;
        this.userName = userName;
        this.userDefineName = userDefineName;
        this.userAvatar = userAvatar;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserDefineName() {
        return userDefineName;
    }

    public String getUserAvatar() {
        return userAvatar;
    }
}
