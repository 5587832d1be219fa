/*
 * Edits a colour as text, with a swatch beside it. Tapping the swatch first records this holder as
 * the view's current colour view, then offers a fixed palette. The picked colour is posted as a
 * ChooseColorEvent. onColorChosen writes a chosen colour into the bound model and rebinds the row,
 * and typed text updates the model and the swatch directly.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.View;

import com.quarinex.component.eventbus.EventBusHelper;
import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseColorModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

import editevent.ChooseColorEvent;
import editview.IColorView;

/** A colour field: the colour and its value (typed); a click opens the palette, whose choice comes back here. */
public class ChooseColorHolder extends EditRowHolder implements IColorView {
    /**
     * Shown as the dialog's item texts, so each entry must be a string that Color.parseColor
     * accepts for the swatch to draw it.
     */
    private static final String[] PALETTE = {"#FFFFFF", "#F5F5F5", "#FB335D", "#FF5A3C", "#FFB400", "#2DB36A", "#3C8CFF", "#333333"};
    private ChooseColorModel model;

    public ChooseColorHolder(View itemView, DecorationEditContract.View view) {
        super(itemView);
        itemView.findViewById(R.id.v_color).setOnClickListener(v -> {
            // This row is marked as the target before the palette opens, so that the colour chosen
            // there can be routed back to it.
            view.setCurrentColroView(this);
            new AlertDialog.Builder(itemView.getContext()).setItems(PALETTE, (d, which) -> {
                ChooseColorModel chosen = new ChooseColorModel();
                chosen.setColor(PALETTE[which]);
                // A new model carries only the chosen colour. The row's own model changes later,
                // when onColorChosen receives it.
                EventBusHelper.post(new ChooseColorEvent(chosen));
            }).show();
        });
    }

    public void setData(ChooseColorModel model) {
        this.model = model;
        label(model.getLabel());
        // Every typed edit updates both the model and the swatch, so the two never lag behind each
        // other.
        edit(model.getColor(), text -> {
            model.setColor(text);
            swatch(text);
        });
        swatch(model.getColor());
    }

    private void swatch(String color) {
        try {
            itemView.findViewById(R.id.v_color).setBackgroundColor(Color.parseColor(color));
        } catch (RuntimeException notAColour) {
            itemView.findViewById(R.id.v_color).setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onColorChosen(ChooseColorModel chosen) {
        // A colour that arrives before the first bind is ignored. Otherwise the model takes the
        // colour and setData redraws the field and swatch; for example, choosing #2DB36A sets that
        // text and paints the swatch with it.
        if (model != null) {
            model.setColor(chosen.getColor());
            setData(model);
        }
    }
}
