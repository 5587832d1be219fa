/*
 * Serializable so it can travel as an intent extra. createDefault gives quality 1 in portrait,
 * because landscape defaults to false.
 */
package com.quarinex.universalmedia.video.ui;

import java.io.Serializable;

/** What a recording is made with: the recorder's quality level and the orientation. */
public class KWVideoRecordParam implements Serializable {
    /** The recorder's quality level (the UGC recorder's resolution preset: 0 low, 1 standard, 2 high). */
    public int quality = 1;
    public boolean landscape;

    public static KWVideoRecordParam createDefault() {
        return new KWVideoRecordParam();
    }
}
