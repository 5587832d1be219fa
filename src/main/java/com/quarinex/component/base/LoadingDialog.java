/*
 * Builds its whole view in code: a vertical, centred panel on a rounded, translucent black
 * background, holding a spinner and a text line that stays hidden until setMessage gives it text.
 * Neither back nor a tap outside closes it, so whoever shows it must dismiss it.
 */
package com.quarinex.component.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading shown by the base screens while a request runs: a spinner with an optional text.
 */
public class LoadingDialog extends Dialog {

    private final TextView messageView;

    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // Converts dp to pixels: at density 3 the padding is 48 px and the corner radius 24 px.
        float density = context.getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        content.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // ARGB: alpha 0xCC (204 of 255) over black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        content.setBackground(background);
        content.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setTextColor(Color.WHITE);
        messageView.setGravity(Gravity.CENTER);
        messageView.setVisibility(TextView.GONE);
        content.addView(messageView);
        setContentView(content);
        if (getWindow() != null) {
            // Clears the window's own background so only the rounded panel shows.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
    }

    public void setMessage(String message) {
        messageView.setText(message);
        // A null or empty message hides the line, so the panel shrinks to the spinner.
        messageView.setVisibility(TextUtils.isEmpty(message) ? TextView.GONE : TextView.VISIBLE);
    }

    public CharSequence getMessage() {
        return messageView.getText();
    }
}
