/*
 * Float view callbacks plus a hook for clicking a named anchor.
 */
package com.quarinex.template.v3.core.auchor;

import com.quarinex.template.v3.core.floating.CmsFloatViewClickListener;

public interface IAnchorClickListener extends CmsFloatViewClickListener {
    void onAnchorClick(String anchorName);
}
