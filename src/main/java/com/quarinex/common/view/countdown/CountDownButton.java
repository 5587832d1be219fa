/*
 * TextView-based button that swaps its text for a seconds countdown driven by a CountDownTimer. It
 * restores the saved text when the timer ends, when the countdown is restarted, or when the view
 * detaches.
 */
package com.quarinex.common.view.countdown;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The "get code" button of the SMS-code forms: {@link #startCountDown()} (called once a code was
 * sent) disables it and shows the seconds left ("60s后重新获取" ... ), then it shows its own text
 * again and can be tapped for a new code.
 */
public class CountDownButton extends AppCompatTextView {

    public static final int DEFAULT_SECONDS = 60;

    private int seconds = DEFAULT_SECONDS;
    private CharSequence idleText;
    private CountDownTimer timer;

    public CountDownButton(Context context) {
        super(context);
    }

    public CountDownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startCountDown() {
        // Cancelling first restores the idle text, so the getText below saves that text and not a
        // countdown label.
        cancelCountDown();
        idleText = getText();
        setEnabled(false);
        setText(countingText(seconds));
        // The long multiplication keeps the milliseconds from overflowing int.
        timer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up: 59,400 ms left shows 60s and 400 ms shows 1s, so 0 never appears
                // before onFinish.
                setText(countingText((int) ((millisUntilFinished + 999) / 1000)));
            }

            @Override
            public void onFinish() {
                // Cleared before reset, so isCounting is already false when the button is enabled
                // again.
                timer = null;
                reset();
            }
        };
        timer.start();
    }

    public boolean isCounting() {
        return timer != null;
    }

    private void cancelCountDown() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            reset();
        }
    }

    private void reset() {
        if (idleText != null) {
            setText(idleText);
        }
        setEnabled(true);
    }

    private static String countingText(int secondsLeft) {
        return secondsLeft + "s后重新获取";
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticks to a detached view and restores its text and enabled state.
        if (timer != null) {
            timer.cancel();
            timer = null;
            reset();
        }
    }
}
