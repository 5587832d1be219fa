/*
 * Fixes the target to one package, so IntentShareChannel sends the text straight to that app
 * instead of the chooser. When the app is not installed, the base class shows the not-installed
 * toast with this channel's title and reports failure.
 */
package com.quarinex.kwmoduleshare.impl;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;

/** DingTalk (channel "3"): the share's text to the DingTalk app. */
public class DingTalkShareChannel extends IntentShareChannel {

    public DingTalkShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
    }

    @Override
    protected String targetPackage() {
        return "com.alibaba.android.rimet";
    }

    @Override
    public String getChannel() {
        return "3";
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        // Falls back to this module's label when the factory gives none.
        return title > 0 ? title : R.string.share_share_dingtalk;
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_dingtalk;
    }
}
