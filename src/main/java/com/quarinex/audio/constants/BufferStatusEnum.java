/*
 * Buffering start or end, mapped from MediaPlayer info codes by PlaybackManager.
 */
package com.quarinex.audio.constants;

/** The player started or stopped waiting for data. */
public enum BufferStatusEnum {
    BUFFERING_START,
    BUFFERING_END
}
