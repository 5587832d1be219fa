/*
 * Mutable holder for one progress report. Nothing here derives the percent from the two sizes:
 * each setter stores its own value, so the code filling it must set all three consistently.
 */
package com.quarinex.moduleupdate.model;

/** Progress of the APK download: bytes so far, total bytes, percent. */
public class ApkProgressModel {
    private long totalFileSize;
    private long currentFileSize;
    private int progress;

    public long getTotalFileSize() {
        return totalFileSize;
    }

    public void setTotalFileSize(long totalFileSize) {
        this.totalFileSize = totalFileSize;
    }

    public long getCurrentFileSize() {
        return currentFileSize;
    }

    public void setCurrentFileSize(long currentFileSize) {
        this.currentFileSize = currentFileSize;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }
}
