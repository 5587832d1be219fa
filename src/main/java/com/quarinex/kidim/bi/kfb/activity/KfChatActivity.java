/*
 * Adds a default scene and a second title lookup to the one-to-one chat; the lookup runs after the
 * parent's own target lookup.
 */
package com.quarinex.kidim.bi.kfb.activity;

import android.text.TextUtils;

import com.quarinex.component.function.net.NetCallback;
import com.quarinex.kidim.bi.kfb.module.ChatKfSessionMsg;
import com.quarinex.kidim.ui.SingleChatActivity;

import model.UserInfo;
import repository.UserInfoRepository;

/**
 * The agent's conversation with a customer ("imkfschat"): the one-to-one chat with the customer of
 * the link (targetId; businesskey when the thread is known, else the chat server gives it). The
 * scene is the customer-service one unless the link names another; the title shows the customer's
 * name (the stored contact's, then the user-info lookup's).
 */
public class KfChatActivity extends SingleChatActivity {

    @Override
    protected String getSceneType() {
        // A null or empty scene from the link falls back to the customer-service type.
        return TextUtils.isEmpty(sceneType) ? ChatKfSessionMsg.TYPE_KF : sceneType;
    }

    @Override
    protected void loadTargetInfo() {
        super.loadTargetInfo();
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        UserInfoRepository.getUserInfo(businessKey, targetId, new NetCallback<UserInfo>() {
            @Override
            public void onSuccess(UserInfo info) {
                // The reply may lack a name or arrive when the title bar is gone, so the title
                // changes only when the bar exists and the name is non-empty; otherwise the title
                // stays as it was.
                if (titleBar != null && info != null && !TextUtils.isEmpty(info.getUserName())) {
                    setTitle(info.getUserName());
                }
            }
        });
    }
}
