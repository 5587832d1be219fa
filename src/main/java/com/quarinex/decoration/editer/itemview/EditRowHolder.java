/*
 * Base holder for every editor row: subclasses call label, edit, value and image from their bind
 * methods, and each call finds its view by a fixed id. One TextWatcher is attached in the
 * constructor and forwards the field's text to whichever TextSink the latest edit call installed.
 * The sink field is therefore the state shared between construction and every bind. label and
 * image skip a view the layout lacks, while edit and value expect theirs to exist.
 */
package com.quarinex.decoration.editer.itemview;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quarinex.decoration.R;

/** A row of the module editor: its label, its text field (edits go to the row's model), its picture. */
abstract class EditRowHolder extends RecyclerView.ViewHolder {

    /** Takes the text typed into the row's field. */
    interface TextSink {
        void set(String text);
    }

    /**
     * Receives typed text. It is null until the first edit call, and it is null again while edit
     * sets the text itself.
     */
    private TextSink sink;

    EditRowHolder(View itemView) {
        super(itemView);
        EditText value = itemView.findViewById(R.id.et_value);
        if (value != null) {
            // Added once per holder, not once per bind, so recycled rows never stack watchers;
            // edit retargets this watcher by swapping the sink.
            value.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (sink != null) {
                        sink.set(s.toString());
                    }
                }
            });
        }
    }

    /**
     * A layout without tv_label is ignored, and a null text is shown as empty.
     */
    void label(String text) {
        TextView label = itemView.findViewById(R.id.tv_label);
        if (label != null) {
            label.setText(text == null ? "" : text);
        }
    }

    /** Shows text in the row's field; what is typed there goes to the sink. */
    void edit(String text, TextSink to) {
        // The sink is cleared first so that the setText below does not fire afterTextChanged into
        // a model. When rebinding from model A to model B, for example, B's text would otherwise
        // be written into A. Unlike label, this throws if the layout has no et_value.
        sink = null;
        ((EditText) itemView.findViewById(R.id.et_value)).setText(text == null ? "" : text);
        sink = to;
    }

    void value(String text) {
        ((TextView) itemView.findViewById(R.id.tv_value)).setText(text == null ? "" : text);
    }

    /**
     * A non-empty url is loaded through Glide with the application context. A null or empty url
     * cancels any pending load and clears the drawable, so a recycled row does not keep its old
     * picture.
     */
    void image(String url) {
        ImageView image = itemView.findViewById(R.id.iv_image);
        if (image != null && url != null && !url.isEmpty()) {
            Glide.with(itemView.getContext().getApplicationContext()).load(url).into(image);
        } else if (image != null) {
            Glide.with(itemView.getContext().getApplicationContext()).clear(image);
            image.setImageDrawable(null);
        }
    }
}
