/*
 * A recorder button that differs from its parent only by returning true from isAiMode; both
 * constructors just pass their arguments to the parent.
 */
package com.quarinex.bbkf.base.ui.audio;

import android.content.Context;
import android.util.AttributeSet;

import com.quarinex.kidim.base.ui.audio.KWAudioRecorderButton;

public class KWAIAudioRecorderButton extends KWAudioRecorderButton {
    public KWAIAudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public KWAIAudioRecorderButton(Context context) {
        super(context);
    }

    @Override
    protected boolean isAiMode() {
        return true;
    }
}
