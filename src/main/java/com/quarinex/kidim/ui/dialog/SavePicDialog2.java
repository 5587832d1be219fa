/*
 * Shows one full-width tappable row built in code. A tap closes the dialog and then calls the
 * listener, if one is set.
 */
package com.quarinex.kidim.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

/** The long-press menu of a previewed picture: one row, "保存图片". */
public class SavePicDialog2 extends Dialog {

    public interface SavePicListener {
        void onSavePicture();
    }

    private SavePicListener listener;

    public SavePicDialog2(Context context) {
        super(context);
        TextView save = new TextView(context);
        save.setText("保存图片");
        save.setGravity(Gravity.CENTER);
        // A minimum height of 48 dp turned into pixels: at density 2.0 this gives 96 px.
        save.setMinHeight((int) (48 * context.getResources().getDisplayMetrics().density));
        save.setOnClickListener(v -> {
            // Dismisses first, so the listener runs with the dialog already closed.
            dismiss();
            if (listener != null) {
                listener.onSavePicture();
            }
        });
        setContentView(save, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * May be set at any time after construction. A tap before any listener is set only closes the
     * dialog.
     */
    public void setChatSavePicListener(SavePicListener listener) {
        this.listener = listener;
    }
}
