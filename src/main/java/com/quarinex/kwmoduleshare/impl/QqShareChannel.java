/*
 * Supplies a share-panel channel that sends through IntentShareChannel, aimed at one app package,
 * with fallback title and icon resources when the base class supplies none.
 */
package com.quarinex.kwmoduleshare.impl;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;

/** QQ (channel "9" of the panel): the share's text to the QQ app. */
public class QqShareChannel extends IntentShareChannel {

    public QqShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
    }

    @Override
    protected String targetPackage() {
        // The package name handed to the base class's intent handling, so the share goes to the QQ
        // app rather than to any app that accepts the intent.
        return "com.tencent.mobileqq";
    }

    @Override
    public String getChannel() {
        return "9";
    }

    @Override
    public int getTitle() {
        // For example, a base title of 0 yields share_share_qq, while any positive id set
        // elsewhere is kept unchanged.
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_qq;
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_qq;
    }
}
