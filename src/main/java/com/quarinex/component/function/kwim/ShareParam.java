/*
 * A mutable holder of the five strings a share needs, all null until their setters run. The class
 * does not check or combine them, so the code that shares reads each field exactly as it was set.
 */
package com.quarinex.component.function.kwim;

/** A link shared into a chat: title, text, link, and the chat card it may carry (imInfo). */
public class ShareParam {

    private String title;
    private String content;
    private String link;
    /**
     * Kept as a string; this class does not parse it.
     */
    private String imInfo;
    private String hserecomkey;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getImInfo() {
        return imInfo;
    }

    public void setImInfo(String imInfo) {
        this.imInfo = imInfo;
    }

    public String getHserecomkey() {
        return hserecomkey;
    }

    public void setHserecomkey(String hserecomkey) {
        this.hserecomkey = hserecomkey;
    }
}
