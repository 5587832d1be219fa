/*
 * A bare FrameLayout with both standard constructors and no children or logic of its own, so it
 * draws only what callers add to it.
 */
package com.quarinex.kidim.ui.view.barrageview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The strip over the conversation list where server tips scroll by; shows nothing until given tips. */
public class KWIMMsgBoxBarrageView extends FrameLayout {
    public KWIMMsgBoxBarrageView(Context context) {
        super(context);
    }

    public KWIMMsgBoxBarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
