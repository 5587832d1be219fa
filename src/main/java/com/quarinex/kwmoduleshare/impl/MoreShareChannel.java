/*
 * Supplies a share-panel channel that inherits all of its sending from IntentShareChannel. It adds
 * only its channel key and a fallback title and icon, and it overrides no target package.
 */
package com.quarinex.kwmoduleshare.impl;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;

/** More (channel "13"): the share's text to any app, through the system chooser. */
public class MoreShareChannel extends IntentShareChannel {

    public MoreShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
    }


    @Override
    public String getChannel() {
        return "13";
    }

    @Override
    public int getTitle() {
        // A positive id from the base class wins; 0 means none was set, so the channel's own
        // "more" string is used.
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_more;
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_more;
    }
}
