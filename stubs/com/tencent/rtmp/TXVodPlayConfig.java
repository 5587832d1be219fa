package com.tencent.rtmp;

/** Stand-in for the LiteAV player SDK (not served): the player's cache settings. */
public class TXVodPlayConfig {
    private String cacheFolderPath;
    private int maxCacheItems;

    public void setCacheFolderPath(String path) {
        cacheFolderPath = path;
    }

    public void setMaxCacheItems(int count) {
        maxCacheItems = count;
    }

    public String getCacheFolderPath() {
        return cacheFolderPath;
    }

    public int getMaxCacheItems() {
        return maxCacheItems;
    }
}
