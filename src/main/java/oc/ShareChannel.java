/*
 * Each implementation reports its code and its title and icon resources, says whether the device
 * can use it, and runs the share, reporting the end through the callback.
 */
package oc;

import android.content.Context;

import androidx.fragment.app.Fragment;

import sharemodel.ShareParam;

/**
 * One channel of the share panel (WeChat, WeWork, save picture...): its code, label and icon, and
 * the share itself. share() returns true when the channel took the share on.
 */
public interface ShareChannel {

    String getChannel();

    int getTitle();

    int getIcon();

    boolean share(Fragment fragment, ShareParam shareParam, String shareKey, ShareCallback callback);

    boolean isAvailable(Context context);
}
