/*
 * Eager singleton: the instance is created when the class loads, and getInstance always returns
 * that same object, so every caller shares it.
 */
package com.quarinex.kwmoduleai.butler.voice;

/**
 * The butler's voice output. The voice conversation (its speech SDK) is not in the source, so nothing
 * speaks through it yet and stop() has nothing to silence.
 */
public final class VoiceManager {

    private static final VoiceManager INSTANCE = new VoiceManager();

    public static VoiceManager getInstance() {
        return INSTANCE;
    }

    public void stop() {
    }
}
