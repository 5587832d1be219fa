/*
 * Fixes at 8000 Hz the sampling rate that the base recorder applies at start; all other recording
 * behaviour is inherited.
 */
package com.quarinex.kidim.base.ui.audio;

import android.content.Context;

/** Voice questions to the robot (8 kHz, what speech recognition takes). */
public class AiAudioRecorder extends AudioRecorder {
    public AiAudioRecorder(Context context) {
        super(context);
    }

    @Override
    protected int getSamplingRate() {
        return 8000;
    }
}
