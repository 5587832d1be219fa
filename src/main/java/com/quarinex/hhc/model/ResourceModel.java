/*
 * A plain bean describing one cached file; its fields are filled through the setters, and the
 * module and date come from the module and the list that delivered it.
 */
package com.quarinex.hhc.model;

/**
 * One file of a module, as its metadata lists it: the URL it answers, the file in the module's
 * folder, its MIME type and encoding; the module and the module list's date are added when the
 * module is unpacked.
 */
public class ResourceModel {
    private String url;
    private String filename;
    private String mime;
    /**
     * The text encoding to report with the file when it is served, as given in the metadata.
     */
    private String encoding;
    private String module;
    /**
     * The module list's date, copied here when the module is unpacked, so each file records which
     * list it came from.
     */
    private String date;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public String getEncoding() {
        return encoding;
    }

    public void setEncoding(String encoding) {
        this.encoding = encoding;
    }

    public String getModule() {
        return module;
    }

    public void setModule(String module) {
        this.module = module;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
