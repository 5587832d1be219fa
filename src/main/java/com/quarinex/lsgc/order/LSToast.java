/*
 * Builds a toast from a code-made TextView rather than from a layout, so the caller chooses the
 * text and the icon.
 */
package com.quarinex.lsgc.order;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/** A short toast with a picture above its text (success, in the middle of the screen). */
public final class LSToast {

    private LSToast() {
    }

    public static void showSuccessToast(Context context, String text, int iconRes) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        // The icon sits above the text; an iconRes of 0 shows no icon.
        view.setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        // 16 dp turned into pixels; for example, a density of 2.0 gives 32 px on every side.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        // The top byte 0xCC is the alpha, so the black background is about 80% opaque.
        view.setBackgroundColor(0xCC000000);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        // Centers the toast with no offset.
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }
}
