/*
 * Supplies a WeChat channel that differs from its parent only in choosing the timeline scene, its
 * channel key and its title.
 */
package com.quarinex.kwmoduleshare.impl;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;

/** WeChat Moments (channel "6"): the WeChat share to the timeline scene. */
public class WechatMomentsShareChannel extends WechatShareChannel {

    public WechatMomentsShareChannel(String appId, int placeholderRes, ShareBuilder.ChannelFactory channelFactory) {
        super(appId, placeholderRes, channelFactory);
    }

    @Override
    public boolean isTimelineScene() {
        // Always true, so the parent WechatShareChannel sends to the timeline scene.
        return true;
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        // Only the parent's default WeChat title is swapped for the Moments title; any other title
        // passes through, including 0.
        return title == R.string.share_share_weichat ? R.string.share_share_wechat_circle : title;
    }

    @Override
    public String getChannel() {
        return "6";
    }
}
