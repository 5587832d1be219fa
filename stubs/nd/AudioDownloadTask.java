// Stand-in for the IM SDK's voice message download (the chat socket core is not available).
package nd;

import com.quarinex.kidim.external.ChatMessage;

import je.DownloadTask;

public class AudioDownloadTask extends DownloadTask {
    private final ChatMessage chatAudioMsg;

    public AudioDownloadTask(ChatMessage msg, String url, String localPath) {
        super(url, localPath);
        this.chatAudioMsg = msg;
    }

    public ChatMessage getChatAudioMsg() {
        return chatAudioMsg;
    }
}
