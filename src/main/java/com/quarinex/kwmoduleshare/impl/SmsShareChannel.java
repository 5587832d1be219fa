/*
 * Supplies a share-panel channel that builds its own intent instead of the base class's: an SMS
 * compose screen that already holds the share text. Title and icon fall back to this channel's
 * resources.
 */
package com.quarinex.kwmoduleshare.impl;

import android.content.Intent;
import android.net.Uri;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.model.ShareEntity;

/** SMS (channel "10"): a new text message holding the share's text. */
public class SmsShareChannel extends IntentShareChannel {

    public SmsShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
    }

    @Override
    protected Intent buildIntent(ShareEntity entity) {
        // ACTION_SENDTO with a bare "smsto:" URI carries no recipient, so the user picks one; the
        // message body goes in the "sms_body" extra.
        return new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:")).putExtra("sms_body", shareText(entity));
    }

    @Override
    public String getChannel() {
        return "10";
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_share_sms;
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_sms;
    }
}
