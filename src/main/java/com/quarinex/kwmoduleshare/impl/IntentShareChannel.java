/*
 * share() gets the intent from buildIntent and starts it from the fragment's context, turning a
 * missing target app into a toast plus onShareFail(false). A subclass only has to name its
 * package, or override buildIntent to send something else. Success is reported as soon as
 * startActivity returns, without waiting on the other app.
 */
package com.quarinex.kwmoduleshare.impl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.ShareImageUtils;
import com.quarinex.kwmoduleshare.model.ShareEntity;

import oc.ShareCallback;
import sharemodel.ShareParam;

/**
 * A channel that hands the share's text (title, content, link) to another app by a system intent:
 * the app's package (null = the system chooser), or the intent a subclass builds.
 */
public abstract class IntentShareChannel extends BaseShareChannel {

    public IntentShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
    }

    /** The app that gets the share, or null for any. */
    protected String targetPackage() {
        return null;
    }

    protected static String shareText(ShareEntity entity) {
        StringBuilder sb = new StringBuilder();
        for (String part : new String[]{entity.getTitle(), entity.getContent(), entity.getLink()}) {
            if (!TextUtils.isEmpty(part)) {
                sb.append(sb.length() > 0 ? "\n" : "").append(part);
            }
        }
        return sb.toString();
    }

    protected Intent buildIntent(ShareEntity entity) {
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, shareText(entity));
        // With a package, the intent goes to that app only and throws ActivityNotFoundException
        // when the app is missing. Without one, the system chooser lists every app that accepts
        // plain text, and the null title leaves the chooser's default heading.
        if (targetPackage() != null) {
            intent.setPackage(targetPackage());
            return intent;
        }
        return Intent.createChooser(intent, null);
    }

    @Override
    public boolean share(Fragment fragment, ShareParam shareParam, String shareKey, ShareCallback callback) {
        Context context = fragment == null ? null : fragment.getContext();
        // A detached fragment or a param without an entity ends here with false and no callback.
        if (context == null || shareParam.getShareEntity() == null) {
            return false;
        }
        try {
            context.startActivity(buildIntent(shareParam.getShareEntity()));
        } catch (ActivityNotFoundException e) {
            // The toast text is the channel's title string plus a fixed suffix, so getTitle must
            // name a real string resource at this point.
            ShareImageUtils.showShareToast(context, context.getString(getTitle()) + " 未安装");
            if (callback != null) {
                callback.onShareFail(false);
            }
            return false;
        }
        if (callback != null) {
            callback.onShareDone();
        }
        return false;
    }
}
