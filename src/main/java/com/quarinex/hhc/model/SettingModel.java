/*
 * Holds the module list with the Last-Modified and ETag values it was saved with, for use on the
 * next request. Each ModuleObj is a module to fetch, and its compareTo lets the list be sorted
 * into download order.
 */
package com.quarinex.hhc.model;

import java.util.List;

/**
 * The module list the server gives (data.moduleList), saved with the Last-Modified and ETag it
 * came with.
 */
public class SettingModel {
    private Data data;
    /**
     * The Last-Modified and ETag values are stored next to the data, so the saved file holds
     * everything needed to ask whether the list has changed.
     */
    private String lastModifiedTime;
    private String eTag;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public String getLastModifiedTime() {
        return lastModifiedTime;
    }

    public void setLastModifiedTime(String lastModifiedTime) {
        this.lastModifiedTime = lastModifiedTime;
    }

    public String geteTag() {
        return eTag;
    }

    public void seteTag(String eTag) {
        this.eTag = eTag;
    }

    public static class Data {
        private List<ModuleObj> moduleList;

        public List<ModuleObj> getModuleList() {
            return moduleList;
        }

        public void setModuleList(List<ModuleObj> moduleList) {
            this.moduleList = moduleList;
        }
    }

    /**
     * A module to have: name, version, its zip's URL, forseupdate 1 when the old version must not be
     * served any more; index and retry order the downloads (a failed one goes last).
     */
    public static class ModuleObj implements Comparable<ModuleObj> {
        private String name;
        private String version;
        private String downloadURL;
        /**
         * 0 unless the list sets it; the class comment gives 1 as the value that means the old
         * version must not be served.
         */
        private int forseupdate;
        private String date;
        /**
         * The position used by compareTo; a smaller index sorts earlier.
         */
        private int index;
        /**
         * Counts attempts for this module and is never looked at by compareTo.
         */
        private int retry;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getDownloadURL() {
            return downloadURL;
        }

        public void setDownloadURL(String downloadURL) {
            this.downloadURL = downloadURL;
        }

        public int getForseupdate() {
            return forseupdate;
        }

        public void setForseupdate(int forseupdate) {
            this.forseupdate = forseupdate;
        }

        public String getDate() {
            return date;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getRetry() {
            return retry;
        }

        public void setRetry(int retry) {
            this.retry = retry;
        }

        @Override
        public int compareTo(ModuleObj other) {
            // Only the index is compared: index 2 against index 5 gives a negative result, so 2
            // comes first; equal indexes give 0 and keep their order under a stable sort.
            return Integer.compare(index, other.index);
        }
    }
}
