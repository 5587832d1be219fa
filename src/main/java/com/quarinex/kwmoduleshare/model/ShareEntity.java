/*
 * Holds one share's content as a mutable bean that the share channels read. For example,
 * SaveImageShareChannel decodes imageBytes into a picture. Every field starts as null, or 0 for
 * miniType, and is set one at a time through its setter. Nothing validates, trims or copies the
 * values, so a channel must expect any field to be null.
 */
package com.quarinex.kwmoduleshare.model;

/**
 * The content of one share: texts, H5 link, mini-program card (user name = the program's original id,
 * path, scene, type), images (icon url or bytes, the picture itself), poster texts, the share-key
 * fields and extras.
 */
public class ShareEntity {

    /**
     * The plain texts shown in a share; a channel that needs text reads whichever of these it
     * uses.
     */
    private String title;
    private String content;
    /**
     * The H5 link of the share.
     */
    private String link;
    /**
     * path, scene, page and userName describe the mini-program card.
     */
    private String path;
    private String scene;
    private String page;
    private String userName;
    private String noCoverUserName;
    /**
     * Being a primitive int, this stays 0 until set, so 0 cannot be told apart from "not set".
     */
    private int miniType;
    /**
     * icon and bigIcon are image URLs; iconBytes and imageBytes hold image data directly.
     */
    private String icon;
    private String bigIcon;
    private byte[] iconBytes;
    /**
     * SaveImageShareChannel decodes this with BitmapFactory; null or bytes it cannot decode make
     * that channel report failure.
     */
    private byte[] imageBytes;
    private String promotion;
    private String label;
    private String subText;
    /**
     * Stored as given, so a later change to the Bundle by its owner shows up here too.
     */
    private android.os.Bundle extras;
    /**
     * linkId, linkType and secondType are the share-key fields.
     */
    private String linkId;
    private String linkType;
    private String secondType;
    /**
     * defaultTitle and defaultContent are kept apart from title and content, so both the chosen
     * and the default texts are available to readers.
     */
    private String defaultTitle;
    private String defaultContent;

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

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getScene() {
        return scene;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getNoCoverUserName() {
        return noCoverUserName;
    }

    public void setNoCoverUserName(String noCoverUserName) {
        this.noCoverUserName = noCoverUserName;
    }

    public int getMiniType() {
        return miniType;
    }

    public void setMiniType(int miniType) {
        this.miniType = miniType;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getBigIcon() {
        return bigIcon;
    }

    public void setBigIcon(String bigIcon) {
        this.bigIcon = bigIcon;
    }

    /**
     * Returns the array itself, not a copy; changes made through it change the entity's data.
     */
    public byte[] getIconBytes() {
        return iconBytes;
    }

    public void setIconBytes(byte[] iconBytes) {
        this.iconBytes = iconBytes;
    }

    public byte[] getImageBytes() {
        return imageBytes;
    }

    public void setImageBytes(byte[] imageBytes) {
        // Stores the caller's array by reference.
        this.imageBytes = imageBytes;
    }

    public String getPromotion() {
        return promotion;
    }

    public void setPromotion(String promotion) {
        this.promotion = promotion;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubText() {
        return subText;
    }

    public void setSubText(String subText) {
        this.subText = subText;
    }

    public android.os.Bundle getExtras() {
        return extras;
    }

    public void setExtras(android.os.Bundle extras) {
        this.extras = extras;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getSecondType() {
        return secondType;
    }

    public void setSecondType(String secondType) {
        this.secondType = secondType;
    }

    public String getDefaultTitle() {
        return defaultTitle;
    }

    public void setDefaultTitle(String defaultTitle) {
        this.defaultTitle = defaultTitle;
    }

    public String getDefaultContent() {
        return defaultContent;
    }

    public void setDefaultContent(String defaultContent) {
        this.defaultContent = defaultContent;
    }

}
