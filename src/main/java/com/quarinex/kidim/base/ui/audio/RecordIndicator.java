/*
 * Shows a single reusable Dialog whose only content is a centred TextView, and rewrites that text
 * or its transparency as recording moves between states. showRecordingDialog must run first: it
 * builds the dialog and the text view once, and every other update is skipped while the text view
 * is still null.
 */
package com.quarinex.kidim.base.ui.audio;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

import com.quarinex.kidim.R;

/** The dialog shown while recording: level, time left, "release to cancel", "too short". */
public class RecordIndicator {
    private final Context context;
    private Dialog dialog;
    private TextView text;

    public RecordIndicator(Context context) {
        this.context = context;
    }

    public void showRecordingDialog() {
        // Built on first show and kept, so repeated press-and-hold reuses one dialog.
        if (dialog == null) {
            dialog = new Dialog(context);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            text.setPadding(48, 48, 48, 48);
            dialog.setContentView(text);
        }
        text.setText(R.string.im_recorder_recording);
        dialog.show();
    }

    public void showRecording() {
        if (text != null) {
            text.setText(R.string.im_recorder_recording);
        }
    }

    public void showWantToCancel() {
        if (text != null) {
            text.setText(R.string.im_recorder_want_cancel);
        }
    }

    public void showTooShort() {
        if (text != null) {
            text.setText(R.string.im_recorder_too_short);
        }
    }

    public void updateVolumeLevel(int level) {
        if (text != null) {
            // The level drives alpha, not a picture: level 0 gives 0.3, level 4 gives 0.7, and 7
            // or more is capped at 1.
            text.setAlpha(Math.min(1f, 0.3f + level / 10f));
        }
    }

    /** Seconds left before the recording stops by itself. */
    public void updateRemainingTime(int secondsLeft) {
        if (text != null) {
            // The string resource takes the seconds as its format argument.
            text.setText(context.getString(R.string.im_recorder_remaining, secondsLeft));
        }
    }

    public void dismissDialog() {
        // Does nothing when the dialog was never built or is already hidden.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
