/*
 * The same zero-height placeholder as the older class, under the v3 package.
 */
package com.quarinex.template.v3.view;

import android.content.Context;

/** Stands in a CMS v3 list for a module no view is registered for: takes no room. */
public class CmsViewFake extends com.quarinex.template.view.CmsViewFake {
    public CmsViewFake(Context context) {
        super(context);
    }
}
