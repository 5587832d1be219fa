// Stand-in for the IM SDK's download event (the chat socket core is not available).
package je;

public class DownloadEvent {
    private final int status;

    public DownloadEvent(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
