/*
 * Decodes the share's image bytes into a bitmap and saves it through ImageFileSaver. It shows a
 * toast saying whether the save worked and reports the outcome to the ShareCallback. The title and
 * icon fall back to this channel's own resources when the base class returns none.
 */
package com.quarinex.kwmoduleshare.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.quarinex.component.file.ImageFileSaver;
import com.quarinex.component.share.ShareBuilder;
import com.quarinex.kwmoduleshare.R;
import com.quarinex.kwmoduleshare.ShareImageUtils;

import oc.ShareCallback;
import sharemodel.ShareParam;

/**
 * Save picture (the app's sign "9"; the panel's key "2"): the share's picture into the album.
 */
public class SaveImageShareChannel extends BaseShareChannel {

    public SaveImageShareChannel(ShareBuilder.ChannelFactory channelFactory) {
        super(channelFactory);
    }

    @Override
    public boolean share(Fragment fragment, ShareParam shareParam, String shareKey, ShareCallback callback) {
        // Both a missing fragment context and missing or undecodable bytes end up in the same
        // failure path below; decodeByteArray returns null for bytes it cannot read.
        Context context = fragment == null ? null : fragment.getContext();
        byte[] bytes = shareParam.getShareEntity() == null ? null : shareParam.getShareEntity().getImageBytes();
        Bitmap bitmap = bytes == null ? null : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        // This early failure calls onShareFail(true) and shows no toast, unlike a failed save
        // further down, which calls onShareFail(false) after the toast.
        if (context == null || bitmap == null) {
            if (callback != null) {
                callback.onShareFail(true);
            }
            return false;
        }
        // A null or empty path counts as a failed save.
        String path = ImageFileSaver.saveBitmap(context, bitmap);
        boolean saved = !TextUtils.isEmpty(path);
        ShareImageUtils.showShareToast(context, context.getString(saved ? R.string.share_save_success : R.string.share_save_fail));
        if (callback != null) {
            if (saved) {
                callback.onShareDone();
            } else {
                callback.onShareFail(false);
            }
        }
        // Both paths return false; the caller learns whether the save worked only through the
        // callback.
        return false;
    }

    @Override
    public String getChannel() {
        return "2";
    }

    @Override
    public int getTitle() {
        int title = super.getTitle();
        return title > 0 ? title : R.string.share_save_image;
    }

    @Override
    public int getIcon() {
        int icon = super.getIcon();
        return icon > 0 ? icon : R.drawable.share_icon_save;
    }
}
