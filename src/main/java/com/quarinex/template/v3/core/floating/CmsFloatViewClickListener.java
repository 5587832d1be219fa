/*
 * Adds to CmsViewListener the two callbacks a float view needs: a close request and a
 * float-specific report event.
 */
package com.quarinex.template.v3.core.floating;

import android.view.View;

import com.quarinex.template.model.CmsModel;
import com.quarinex.template.v3.view.CmsViewListener;

public interface CmsFloatViewClickListener extends CmsViewListener {
    void closeFloatView(View floatView, CmsModel data);

    void onCmsFloatViewReportEvent(Object context, int customId, String eventId, String data);
}
