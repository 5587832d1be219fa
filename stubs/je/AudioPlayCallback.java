// Stand-in for the IM SDK's audio play callback (the chat socket core is not available).
package je;

public interface AudioPlayCallback {
    void onAudioPlayStart(String id);

    void onAudioPlayEnd(String id);
}
