/*
 * Notice message body whose display text depends on a numeric type code. Types 0 and 1 show fixed
 * string resources, and any other type shows the stored message content. The remaining fields are
 * plain properties with getters and setters.
 */
package com.quarinex.bbkf.msg.notice;

import android.text.TextUtils;

import com.quarinex.bbkf.R;

import imcore.ContextHolder;

public class NoticeMsgBody8 extends NoticeMsgBody {

    private String uid;
    private String avatarUrl;
    private String nickName;
    private String level;
    private String behavior;
    private String msgContent;
    private String prompt;
    private long time;
    private String jumpUrl;
    private int isBlackGold;
    private int type;//0会员到店，1为会员提供帮助，其他显示消息内容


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
        // Gives "" instead of null when the hint is empty. For example, type 3 with a null
        // msgContent shows "", while type 3 with msgContent "hi" shows "hi".
        return TextUtils.isEmpty(buildTypeHint()) ? "" : buildTypeHint();
    }

    /**
     * Only 0 and 1 have cases, so any other type value, including negatives, falls through to
     * msgContent. The resource lookups go through ContextHolder's context, so a context must
     * already be set there before this runs.
     */
    private String buildTypeHint() {
        switch (type) {
            case 0:
                return ContextHolder.getInstance().getContext().getString(R.string.im_member_arraivel_shop);
            case 1:
                return ContextHolder.getInstance().getContext().getString(R.string.im_offer_help_to_member_tip);
        }
        return msgContent;
    }
}
