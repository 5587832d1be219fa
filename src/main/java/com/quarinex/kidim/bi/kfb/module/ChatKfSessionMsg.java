/*
 * Holds one customer-service chat session as a session entry, with string fields describing the
 * session and the customer. Sessions order by the time the customer entered, or by the system
 * receipt time when no entry time is set. The session can be passed between Android components
 * through a Parcel, where writeToParcel and the Parcel constructor must handle the fields in
 * exactly the same order, ending with the inherited sessionFlag.
 */
package com.quarinex.kidim.bi.kfb.module;

import android.os.Parcel;
import android.os.Parcelable;

import com.quarinex.kidim.msg.model.ChatMsg;
import com.quarinex.bbkf.msg.model.ChatSessionMsg;
import com.quarinex.kidim.util.ChatUtils;

public class ChatKfSessionMsg extends ChatSessionMsg implements Parcelable{

    /**
     * Public type constant; nothing in this class reads it.
     */
    public static final String TYPE_KF = "4";
    private String chatId;//会话ID
    private String loginName;//我方帐号
    private String customerId;//客户帐号
    private String customerName;//客户名称
    private String customerAvatar;//客户头像
    private String customerState;//客户状态
    private String customerType;//接单类型(默认为普通沟通模式-配置授权广告接单用)
    private String outTime;//离开时间(未推送为空)
    private String inTime;//进入时间(未推送为空)
    private String createTime;//系统接收到咨询的时间(进入系统时间)
    private String preServiceUrl;//上一页连接

    @Override
    public int compareTo(Object another) {
        // The argument is cast before compareByTime's try block runs, so a non-ChatMsg argument
        // throws ClassCastException to the caller instead of giving -1.
        return compareByTime((ChatMsg) another);
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getLoginName() {
        return loginName;
    }

    public void setLoginName(String loginName) {
        this.loginName = loginName;
    }

    public String getCustomerName() {
        return customerName;
    }

    public void setCustomerName(String customerName) {
        this.customerName = customerName;
    }

    public String getCustomerAvatar() {
        return customerAvatar;
    }

    public void setCustomerAvatar(String customerAvatar) {
        this.customerAvatar = customerAvatar;
    }

    public String getCustomerId() {
        return customerId;
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public String getOutTime() {
        return outTime;
    }

    public void setOutTime(String outTime) {
        this.outTime = outTime;
    }

    public String getCustomerState() {
        return customerState;
    }

    public void setCustomerState(String customerState) {
        this.customerState = customerState;
    }

    public String getPreServiceUrl() {
        return preServiceUrl;
    }

    public void setPreServiceUrl(String preServiceUrl) {
        this.preServiceUrl = preServiceUrl;
    }

    public String getInTime() {
        return inTime;
    }

    public void setInTime(String inTime) {
        this.inTime = inTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int compareByTime(ChatMsg other) {
        try {
            if (other == null) {
                return -1;
            } else {
                if (!(other instanceof ChatKfSessionMsg)) {
                    return -1;
                } else {
                    ChatKfSessionMsg o = (ChatKfSessionMsg) other;
                    // Example: this session's inTime parses to 0 and its createTime to 500, and
                    // the other's inTime parses to 300; t1 becomes 500, t2 stays 300, and 1 is
                    // returned.
                    long t1 = ChatUtils.toLong(inTime);
                    long t2 = ChatUtils.toLong(o.inTime);
                    // fall back to the creation time when no entry time is set
                    if(t1 == 0){
                        t1 = ChatUtils.toLong(createTime);
                    }
                    if(t2 == 0){
                        t2 = ChatUtils.toLong(o.createTime);
                    }
                    return t1 > t2 ? 1 : t1 == t2 ? 0 : -1;
                }
            }
        } catch (Throwable e) {
            // Catching Throwable means no parsing error escapes from a sort; the pair is reported
            // as -1 instead.
            return -1;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes defines the parcel layout, so any added field must be written
        // and read in the same position here and in the constructor below.
        dest.writeString(this.chatId);
        dest.writeString(this.loginName);
        dest.writeString(this.customerId);
        dest.writeString(this.customerName);
        dest.writeString(this.customerAvatar);
        dest.writeString(this.customerState);
        dest.writeString(this.customerType);
        dest.writeString(this.outTime);
        dest.writeString(this.inTime);
        dest.writeString(this.createTime);
        dest.writeString(this.preServiceUrl);
        // sessionFlag is inherited from ChatSessionMsg and is written last, alongside this class's
        // own fields.
        dest.writeInt(this.sessionFlag);
    }

    /**
     * Empty constructor for building a session field by field with the setters.
     */
    public ChatKfSessionMsg() {
    }

    /**
     * Reads in the order writeToParcel wrote; because every field is a string, swapping two
     * readString calls would silently put values into the wrong fields.
     */
    protected ChatKfSessionMsg(Parcel in) {
        this.chatId = in.readString();
        this.loginName = in.readString();
        this.customerId = in.readString();
        this.customerName = in.readString();
        this.customerAvatar = in.readString();
        this.customerState = in.readString();
        this.customerType = in.readString();
        this.outTime = in.readString();
        this.inTime = in.readString();
        this.createTime = in.readString();
        this.preServiceUrl = in.readString();
        this.sessionFlag = in.readInt();
    }

    /**
     * Required by Parcelable; the two interface methods delegate to createSession and createArray.
     */
    public static final Parcelable.Creator<ChatKfSessionMsg> CREATOR = new Parcelable.Creator<ChatKfSessionMsg>() {
        public ChatKfSessionMsg createSession(Parcel source) {
            return new ChatKfSessionMsg(source);
        }

        public ChatKfSessionMsg[] createArray(int size) {
            return new ChatKfSessionMsg[size];
        }

        @Override
        public ChatKfSessionMsg createFromParcel(Parcel source) {
            return createSession(source);
        }

        @Override
        public ChatKfSessionMsg[] newArray(int size) {
            return createArray(size);
        }
    };

    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }
}
