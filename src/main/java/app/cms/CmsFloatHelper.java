/*
 * Static helpers for a CMS floating view that take a click listener, the fragment's root view and
 * a CMS model or click details; both method bodies are empty, so calling them has no effect.
 */
package app.cms;

import android.view.View;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;

public final class CmsFloatHelper {

    public static void bindFloatView(CmsFloatViewClickListener listener,
                                      View fragmentView,
                                      CmsModel cmsModel) {
        // no-op
    }

    public static void notifyFloatClick(CmsFloatViewClickListener listener,
                                         Object callback,
                                         int type,
                                         String name,
                                         String code) {
        // no-op
    }
}
