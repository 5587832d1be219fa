// Stand-in for JKeyboardPanelSwitch's panel layout (cn.dreamtobe.kpswitch, not served by the
// registry): the panel under the chat input that shows instead of the soft keyboard.
package cn.dreamtobe.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Unlike the library's panel, it never resizes to the keyboard height.
 */
public class KPSwitchPanelLinearLayout extends LinearLayout {
    public KPSwitchPanelLinearLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
