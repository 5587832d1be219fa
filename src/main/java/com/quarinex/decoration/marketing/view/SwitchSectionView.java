/*
 * Builds a vertical section: a row with a title that stretches and a switch at its end, and a gray
 * rules text below. Every change of the switch calls onSwitched, whether the user made it or
 * setOpen did. Subclasses override that hook to show or hide their own inputs. refreshView calls
 * the hook again with the current state. refreshView(boolean) first sets whether the switch is
 * enabled, then refreshes.
 */
package com.quarinex.decoration.marketing.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

/**
 * A form section of the campaign screens: a title row with an on/off switch and the section's rule
 * text below it (the rules come from the marketing configuration). Sections add their own inputs.
 */
abstract class SwitchSectionView extends LinearLayout {
    protected final Switch switchView;
    protected final TextView titleView;
    protected final TextView rulesView;

    SwitchSectionView(Context context, AttributeSet attrs, String title) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextColor(Color.BLACK);
        // Width 0 with weight 1 gives the title all the width the switch leaves over, so the
        // switch sits at the row's end.
        row.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        switchView = new Switch(context);
        // A CompoundButton only calls this on a real change. setOpen with the state already shown
        // triggers nothing, which is why refreshView replays the current state.
        switchView.setOnCheckedChangeListener((b, checked) -> onSwitched(checked));
        row.addView(switchView);
        addView(row);
        rulesView = new TextView(context);
        rulesView.setTextColor(Color.GRAY);
        addView(rulesView);
    }

    /**
     * No-op by default, so a section without inputs, such as the coupon section, needs no
     * override.
     */
    protected void onSwitched(boolean open) {
    }

    public boolean isOpen() {
        return switchView.isChecked();
    }

    public void setOpen(boolean open) {
        switchView.setChecked(open);
    }

    public void setRules(String rules) {
        rulesView.setText(rules);
    }

    /** Whether the user may still change the section (a saved campaign's sections are locked). */
    public void setEditable(boolean editable) {
        // Only the switch is locked; the rules text and any inputs a subclass adds are not touched
        // here.
        setSwitchEnabled(editable);
    }

    public void setSwitchEnabled(boolean enabled) {
        switchView.setEnabled(enabled);
    }

    public void refreshView() {
        onSwitched(isOpen());
    }

    /** Refreshes the section, with its switch changeable or not (a saved campaign's settings are shown fixed). */
    public void refreshView(boolean editable) {
        setEditable(editable);
        refreshView();
    }
}
