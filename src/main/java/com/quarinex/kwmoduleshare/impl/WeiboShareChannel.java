/*
 * Supplies a share-panel channel that sends through IntentShareChannel to one app package. Title
 * and icon fall back to this channel's resources when the base class returns none.
 */
package com.quarinex.kwmoduleshare.impl;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;

/** Weibo (channel "7"): the share's text to the Weibo app. */
public class WeiboShareChannel extends IntentShareChannel {

    public WeiboShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
    }

    @Override
    protected String targetPackage() {
        // The package the base class's intent is aimed at, so the share opens in the Weibo app.
        return "com.sina.weibo";
    }

    @Override
    public String getChannel() {
        return "7";
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        // A base title of 0 yields share_share_weibo; a positive id is kept as set.
        return title > 0 ? title : R.string.share_share_weibo;
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_weibo;
    }
}
