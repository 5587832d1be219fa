// Stand-in for the IM SDK's chat screen audio listener (the chat socket core is not available).
package kq;

import com.quarinex.component.function.kwim.KwimMessage;

import java.util.ArrayList;

public interface MessageListener<T> {
    void onPlayStateChanged(KwimMessage message, boolean playing);

    ArrayList getAudioModeOptions();

    void onAudioModeSelected(String option, int position);
}
