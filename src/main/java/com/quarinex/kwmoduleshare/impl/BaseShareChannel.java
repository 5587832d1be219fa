/*
 * Base for the share channels: subclasses supply getChannel and share, and may override
 * isSupported to leave themselves out. The icon and title lookups go through item(), which asks
 * the factory again on every call. A subclass that needs its own default treats any value not
 * above 0 as none given and falls back, as CopyLinkShareChannel does.
 */
package com.quarinex.kwmoduleshare.impl;

import android.app.Activity;
import android.content.Context;

import com.quarinex.component.base.KidBaseActivity;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.component.share.ShareItem;

import oc.ShareChannel;

/**
 * What the channels share: the panel item (label and icon) the app's channel factory gives for the
 * channel's code (0 = none given: the channel's own default), availability, and the host's loading
 * indicator.
 */
public abstract class BaseShareChannel implements ShareChannel {

    private final ShareBuilder.ChannelFactory channelFactory;

    public BaseShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        this.channelFactory = channelFactory;
    }

    private ShareItem item() {
        // With no factory, or when the factory returns null for this code, both lookups give 0.
        return channelFactory == null ? null : channelFactory.create(getChannel());
    }

    @Override
    public int getIcon() {
        ShareItem item = item();
        return item == null ? 0 : item.getIconRes();
    }

    @Override
    public int getTitle() {
        ShareItem item = item();
        return item == null ? 0 : item.getTitleRes();
    }

    public boolean isSupported(Context context) {
        return true;
    }

    @Override
    public boolean isAvailable(Context context) {
        // Availability only forwards to isSupported, which is true unless a subclass overrides it.
        return isSupported(context);
    }

    public void showLoading(Activity activity) {
        // A finishing activity gets no loading indicator. hideLoading does not make that check, so
        // an indicator already showing can still be removed.
        if (activity instanceof KidBaseActivity && !activity.isFinishing()) {
            ((KidBaseActivity) activity).showLoadingProgress();
        }
    }

    public void hideLoading(Activity activity) {
        if (activity instanceof KidBaseActivity) {
            ((KidBaseActivity) activity).hideLoadingProgress();
        }
    }
}
