// Stand-in for the IM SDK's contact record (the chat socket core is not available).
package dao;

public class ContactInfo {
    private String userId;
    private String nickName;
    private String headUrl;
    private String trueName;
    private String contactUserType;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getTrueName() {
        return trueName;
    }

    public void setTrueName(String trueName) {
        this.trueName = trueName;
    }

    public String getContactUserType() {
        return contactUserType;
    }

    public void setContactUserType(String contactUserType) {
        this.contactUserType = contactUserType;
    }

    /** The name a chat row shows: the nick name, else the true name. */
    public String getShowName() {
        return nickName != null && nickName.length() > 0 ? nickName : trueName;
    }

    /** The contact's user type, employee code, group identity and member level: the chat core's, not kept here. */
    public int getUserType() {
        return 0;
    }

    public String getEmpCode() {
        return null;
    }

    public String getUserIdentity() {
        return null;
    }

    public String getMemberLevel() {
        return null;
    }
}
