/*
 * Edits one poster element's text. newInstance puts the title, text and the price and editable
 * flags into the fragment arguments. onCreateView reads them back to set up the field. Confirm
 * answers the callback with the trimmed text, or with onCancel when nothing usable was typed. Both
 * buttons close the dialog even when no callback was set.
 */
package com.quarinex.decoration.poster.dialog;

import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.quarinex.decoration.R;

import poster.PosterEditCallback;

/**
 * Edits the text of a poster element. A price is typed as a number and answered with its "¥" in
 * front; an element whose template does not allow editing only shows its text.
 */
public class PosterEditDialog extends DialogFragment {
    private PosterEditCallback callBack;

    /**
     * The Bundle is restored by the fragment framework when it recreates the dialog. The callback
     * is a plain field and is not restored, so after recreation both buttons only dismiss.
     */
    public static PosterEditDialog newInstance(String title, String text, boolean price, boolean editable) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("text", text);
        args.putBoolean("price", price);
        args.putBoolean("editable", editable);
        PosterEditDialog dialog = new PosterEditDialog();
        dialog.setArguments(args);
        return dialog;
    }

    public void setCallBack(PosterEditCallback callBack) {
        this.callBack = callBack;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.decoration_dialog_poster_edit, container, false);
        final Bundle args = requireArguments();
        final boolean price = args.getBoolean("price");
        ((TextView) root.findViewById(R.id.title)).setText(args.getString("title"));
        final EditText editText = root.findViewById(R.id.edit_text);
        editText.setText(args.getString("text"));
        // A non-editable element shows its text in a disabled field; confirm checks the same flag
        // again.
        editText.setEnabled(args.getBoolean("editable"));
        if (price) {
            // Price fields get a numeric keyboard that allows a decimal point.
            editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        }
        root.findViewById(R.id.cancel).setOnClickListener(v -> {
            if (callBack != null) {
                callBack.onCancel();
            }
            dismiss();
        });
        root.findViewById(R.id.confirm).setOnClickListener(v -> {
            String text = editText.getText().toString().trim();
            if (callBack != null) {
                // A non-editable element, or text that is empty after trimming (for example "
                // "), answers onCancel, so onTextChanged never receives an empty string.
                if (!args.getBoolean("editable") || TextUtils.isEmpty(text)) {
                    callBack.onCancel();
                } else {
                    // For a price the prefix is added here, so "12.5" typed comes back as "¥12.5";
                    // other text is passed as trimmed.
                    callBack.onTextChanged(price ? "¥" + text : text);
                }
            }
            dismiss();
        });
        return root;
    }
}
