/*
 * Keeps one overlay view attached to the window manager from construction until dismiss(), and the
 * showing flag tracks that attachment. The bubble TextView is the only part that changes: showTip
 * and showCmsMessage both pass their text to showText, which hides the bubble for empty text. The
 * CMS model is fetched from ButlerService again on every call rather than stored here.
 */
package com.quarinex.kwmoduleai.butler;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.quarinex.kwmoduleai.R;
import com.quarinex.kwmoduleai.butler.dialog.KWTipFromCmsModel;

import common.AppUtils;
import tip.TipModel;

/**
 * The butler's float window: its icon over the app's screens (a system overlay, added when made) with a
 * bubble for tips and the CMS message; the first showing greets with the CMS guide.
 */
public class ButlerFloatWindow {

    private final WindowManager windowManager;
    private final View view;
    private final TextView bubble;
    private boolean showing;

    public ButlerFloatWindow() {
        Context context = AppUtils.getContext();
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        view = LayoutInflater.from(context).inflate(R.layout.butler_float_window, null);
        bubble = view.findViewById(R.id.butler_bubble);
        // From API 26 the overlay must use TYPE_APPLICATION_OVERLAY because the older TYPE_PHONE
        // is rejected; in either case the app needs the draw-over-other-apps permission or addView
        // throws. FLAG_NOT_FOCUSABLE sends key input and the back button to the window beneath.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        // Anchors the icon to the bottom end corner, which is bottom right in left-to-right
        // layouts.
        params.gravity = Gravity.END | Gravity.BOTTOM;
        windowManager.addView(view, params);
        showing = true;
        KWTipFromCmsModel cms = ButlerService.getTopFromCmsModel();
        if (cms != null && !TextUtils.isEmpty(cms.getFirstGuide1())) {
            // The guide flag is set in ButlerService before the first guide text goes into the
            // bubble; without a guide text neither step happens, and the bubble keeps the
            // visibility its layout gives it.
            ButlerService.setShowButlerGuide(true);
            showText(cms.getFirstGuide1());
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Only the constructor adds the view, so a dismissed window cannot be shown again and a new
     * instance is needed. The showing check ensures removeView runs at most once, because removing
     * a view that is no longer attached throws.
     */
    public void dismiss() {
        if (showing) {
            showing = false;
            windowManager.removeView(view);
        }
    }

    public void showTip(TipModel tip) {
        showText(tip.getText());
    }

    /** The CMS's marked words, when it has them. */
    public void showCmsMessage() {
        KWTipFromCmsModel cms = ButlerService.getTopFromCmsModel();
        if (cms != null) {
            // A null CMS model leaves the bubble as it is, while an empty marked-words text hides
            // it.
            showText(cms.markedWordsFirstText());
        }
    }

    private void showText(String text) {
        if (TextUtils.isEmpty(text)) {
            bubble.setVisibility(View.GONE);
        } else {
            bubble.setText(text);
            bubble.setVisibility(View.VISIBLE);
        }
    }
}
