/*
 * Shows a group header with a switch. The switch's state mirrors the model's checked flag, and
 * every toggle is written back to the model.
 */
package com.quarinex.decoration.editer.itemview;

import android.view.View;
import android.widget.CompoundButton;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.LabelHeaderSwitchModel;

/** The header of a group of fields with its on/off switch. */
public class HeaderLableSwitchHolder extends EditRowHolder {

    public HeaderLableSwitchHolder(View itemView) {
        super(itemView);
    }

    public void setData(LabelHeaderSwitchModel model) {
        label(model.getLabel());
        CompoundButton check = itemView.findViewById(R.id.sw_check);
        // The old listener is removed before setChecked, so restoring a recycled row's state does
        // not write into the previously bound model. The new listener is attached only afterwards,
        // so it sees user toggles alone.
        check.setOnCheckedChangeListener(null);
        check.setChecked(model.isChecked());
        check.setOnCheckedChangeListener((b, on) -> model.setChecked(on));
    }
}
