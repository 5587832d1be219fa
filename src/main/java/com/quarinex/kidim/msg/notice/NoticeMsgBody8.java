/*
 * Holds a member notice with avatar, nickname, level, behavior, prompt, jump link, time and a type
 * code. Its shown text comes from getTypeContent. Types 0 and 1 map to fixed string resources read
 * through the app context. Any other type falls back to the stored msgContent. The other accessors
 * store and return their fields unchanged.
 */
package com.quarinex.kidim.msg.notice;

import android.text.TextUtils;

import com.quarinex.kidim.R;

import imsdk.AppContextHolder;

public class NoticeMsgBody8 extends NoticeMsgBody {

    /**
     * An int flag that reads 0 until setIsBlackGold is called.
     */
    private int isBlackGold;
    private String uid;
    private String avatarUrl;
    private String nickName;
    private String level;
    private String behavior;
    private String msgContent;
    private String prompt;
    private String jumpUrl;
    private int type; //0、会员到店-  xx试试到店    1、 成员求助：xx试试请求您的协助
    private long time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getLevel() {
        return level;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public int getIsBlackGold() {
        return isBlackGold;
    }

    public void setIsBlackGold(int isBlackGold) {
        this.isBlackGold = isBlackGold;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public String getShowContent() {
        // getTypeContent runs twice here, so types 0 and 1 look up their resource again. For other
        // types, a null or empty msgContent becomes "".
        return TextUtils.isEmpty(getTypeContent()) ? "" : getTypeContent();
    }

    private String getTypeContent() {
        // For example, type 1 yields the im_offer_help_to_member_tip text whatever msgContent
        // holds, while type 5 yields msgContent as stored.
        switch (type) {
            case 0:
                // Both resource branches need AppContextHolder to hold a context by the time this
                // runs, because the string lookup goes through it.
                return AppContextHolder.getInstance().getContext().getString(R.string.im_member_arraivel_shop);
            case 1:
                return AppContextHolder.getInstance().getContext().getString(R.string.im_offer_help_to_member_tip);
            default: return msgContent;
        }
    }
}
