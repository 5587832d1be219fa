/*
 * Factory for the tab-hosted H5 fragment that merges optional extras into the page arguments.
 */
package com.quarinex.common.h5;

import android.os.Bundle;

import com.quarinex.component.h5.KidH5Fragment;

/** The H5 container of a page shown inside another screen (a tab): no title bar of its own. */
public class BaseH5Fragment extends KidH5Fragment {

    /** args: the page ("key_web_url"...); extras, when given, are added to them. */
    public static BaseH5Fragment getInstance(Bundle args, Bundle extras) {
        BaseH5Fragment fragment = new BaseH5Fragment();
        if (extras != null) {
            // Copies into the caller's own bundle and overwrites same keys, so args must be
            // non-null whenever extras is given.
            args.putAll(extras);
        }
        fragment.setArguments(args);
        return fragment;
    }
}
