// Stand-in for the IM SDK's download task (the chat socket core is not available): status 0
// waiting, 1 running, 2 failed, 3 done.
package je;

public class DownloadTask {
    public static final int STATUS_DONE = 3;
    private volatile int downloadStatus;
    private final String url;
    private final String localPath;

    public DownloadTask(String url, String localPath) {
        this.url = url;
        this.localPath = localPath;
    }

    public int getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(int status) {
        this.downloadStatus = status;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }
}
