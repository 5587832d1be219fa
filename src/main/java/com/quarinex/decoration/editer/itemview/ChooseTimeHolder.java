/*
 * Lets the user pick a date and then a time in two dialogs, and stores the result in the bound
 * model as text. A click first records this row as the view's current time view. The date dialog
 * then opens on the current date, and its result opens a 24-hour time dialog. That dialog's result
 * is formatted, stored with setTime and shown.
 */
package com.quarinex.decoration.editer.itemview;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.view.View;

import com.quarinex.decoration.R;
import com.quarinex.decoration.editer.model.ChooseTimeModel;
import com.quarinex.decoration.editer.presenter.DecorationEditContract;

import java.util.Calendar;
import java.util.Locale;

import editview.ITimeView;

/** A time field (yyyy-MM-dd HH:mm): a click picks the date, then the time. */
public class ChooseTimeHolder extends EditRowHolder implements ITimeView {
    private ChooseTimeModel model;

    public ChooseTimeHolder(View itemView, DecorationEditContract.View view) {
        super(itemView);
        itemView.setOnClickListener(v -> {
            // The row is recorded before the dialogs open, so a result handled elsewhere can find
            // the row it belongs to.
            view.setCurrentTimeView(this);
            Calendar now = Calendar.getInstance();
            // The dialogs start at the moment of the click, not at the time already stored in the
            // model.
            new DatePickerDialog(itemView.getContext(), (p, y, m, d) ->
                    new TimePickerDialog(itemView.getContext(), (tp, h, min) -> {
                        // Calendar months are 0-based, hence m + 1. Locale.US keeps the digits
                        // ASCII, and padding gives fixed widths, so a month index of 0 becomes 01
                        // and an hour of 9 becomes 09.
                        model.setTime(String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", y, m + 1, d, h, min));
                        value(model.getTime());
                    }, now.get(Calendar.HOUR_OF_DAY), now.get(Calendar.MINUTE), true).show(),
                    now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
        });
    }

    public void setData(ChooseTimeModel model) {
        this.model = model;
        label(model.getLabel());
        value(model.getTime());
    }
}
