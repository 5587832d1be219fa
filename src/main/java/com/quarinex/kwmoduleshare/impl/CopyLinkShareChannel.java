/*
 * One-step channel: share() either copies and reports done at once, or returns false without
 * touching the callback. The title and icon fall back to this module's own resources when the
 * factory supplies none.
 */
package com.quarinex.kwmoduleshare.impl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareImageUtils;

import oc.ShareCallback;
import sharemodel.ShareParam;

/** Copy link (channel "8"): the share's link (with its share key) onto the clipboard. */
public class CopyLinkShareChannel extends BaseShareChannel {

    public CopyLinkShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
    }

    @Override
    public boolean share(Fragment fragment, ShareParam shareParam, String shareKey, ShareCallback callback) {
        Context context = fragment == null ? null : fragment.getContext();
        String link = shareParam.getShareEntity() == null ? null : shareParam.getShareEntity().getLink();
        // A fragment without a context or a share without a link ends here with false and no
        // callback, so the caller hears nothing from this channel.
        if (context == null || TextUtils.isEmpty(link)) {
            return false;
        }
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The new clip replaces whatever was on the clipboard; "link" is only the clip's label,
        // and the content is the link string itself.
        clipboard.setPrimaryClip(ClipData.newPlainText("link", link));
        ShareImageUtils.showShareToast(context, context.getString(R.string.share_copy_success));
        if (callback != null) {
            // Done is reported right after copying, because nothing else has to happen.
            callback.onShareDone();
        }
        return true;
    }

    @Override
    public String getChannel() {
        return "8";
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        // A value of 0 or below from the factory counts as none given.
        return title > 0 ? title : R.string.share_share_copy_link;
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_copy;
    }
}
