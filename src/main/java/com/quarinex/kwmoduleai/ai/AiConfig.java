/*
 * One process-wide static switch, false until some code sets it.
 */
package com.quarinex.kwmoduleai.ai;

/** The butler's AI (voice) part: off, the voice SDK is not in the source. On, the compass opens with a sweep. */
public final class AiConfig {
    public static boolean enabled;

    private AiConfig() {
    }
}
