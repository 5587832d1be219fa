// Stand-in for the IM SDK's feature switches (the chat socket core is not available): the butler guide is a server-switched feature that is off here.
package tools;

public final class KwimConfig {
    private static boolean butlerGuideEnabled;

    private KwimConfig() {
    }

    public static boolean isButlerGuideEnabled() {
        return butlerGuideEnabled;
    }

    public static void setButlerGuideEnabled(boolean enabled) {
        butlerGuideEnabled = enabled;
    }
}
