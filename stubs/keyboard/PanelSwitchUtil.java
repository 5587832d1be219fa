// Stand-in for JKeyboardPanelSwitch's panel switch as the IM SDK wraps it (cn.dreamtobe.kpswitch
// is not served by the registry): each trigger shows its sub panel in the panel root instead of
// the keyboard; a second tap goes back to the keyboard.
package keyboard;

import android.view.View;

public final class PanelSwitchUtil {

    public interface SwitchClickListener {
        void onClickSwitch(boolean switchToPanel);
    }

    public static class SubPanelAndTrigger {
        final View subPanel;
        final View trigger;

        public SubPanelAndTrigger(View subPanel, View trigger) {
            this.subPanel = subPanel;
            this.trigger = trigger;
        }
    }

    private PanelSwitchUtil() {
    }

    public static void attach(final View panelRoot, final View focusView, final SwitchClickListener listener,
                              final SubPanelAndTrigger... pairs) {
        for (final SubPanelAndTrigger pair : pairs) {
            if (pair.trigger == null) {
                continue;
            }
            pair.trigger.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean toPanel = !(panelRoot.getVisibility() == View.VISIBLE
                            && pair.subPanel.getVisibility() == View.VISIBLE);
                    if (toPanel) {
                        for (SubPanelAndTrigger p : pairs) {
                            if (p.subPanel != null) {
                                p.subPanel.setVisibility(p == pair ? View.VISIBLE : View.GONE);
                            }
                        }
                        KeyboardUtil.hideKeyboard(focusView);
                        panelRoot.setVisibility(View.VISIBLE);
                    } else {
                        panelRoot.setVisibility(View.GONE);
                        KeyboardUtil.showKeyboard(focusView);
                    }
                    if (listener != null) {
                        listener.onClickSwitch(toPanel);
                    }
                }
            });
        }
    }

    public static void showPanel(View panelRoot) {
        if (panelRoot != null) {
            panelRoot.setVisibility(View.VISIBLE);
        }
    }

    public static void hidePanelAndKeyboard(View panelRoot) {
        if (panelRoot != null) {
            panelRoot.setVisibility(View.GONE);
            KeyboardUtil.hideKeyboard(panelRoot.getRootView().findFocus());
        }
    }
}
