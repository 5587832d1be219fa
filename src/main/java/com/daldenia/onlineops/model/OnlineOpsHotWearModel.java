/*
 * Holds one hot-wear card. The reply fills the article fields and the cover's pixel size. The two
 * measure fields are set only through their setters, so a card's measured size can be kept with
 * its row and reused.
 */
package com.daldenia.onlineops.model;

/** A hot-wear article row (a staggered card): the cover's size, and the card size measured once. */
public class OnlineOpsHotWearModel {
    private long id;
    private String title_text;
    private String cover_path;
    /**
     * The cover size in pixels, as the reply gives it; 0 when absent.
     */
    private int cover_path_width;
    private int cover_path_height;
    private String author_name;
    private String avatar_url;
    private OnlineOpsHotArticlesModel.ColumnInfo column_info;
    /**
     * Transient, so serializers that honour the modifier neither read nor write it. It stays 0
     * until setMeasureWidth is called.
     */
    private transient int measureWidth;
    private transient int measureHeight;

    public long getId() {
        return id;
    }

    public String getTitle_text() {
        return title_text;
    }

    public String getCover_path() {
        return cover_path;
    }

    public int getCover_path_width() {
        return cover_path_width;
    }

    public int getCover_path_height() {
        return cover_path_height;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public OnlineOpsHotArticlesModel.ColumnInfo getColumn_info() {
        return column_info;
    }

    public int getMeasureWidth() {
        return measureWidth;
    }

    public void setMeasureWidth(int measureWidth) {
        this.measureWidth = measureWidth;
    }

    public int getMeasureHeight() {
        return measureHeight;
    }

    public void setMeasureHeight(int measureHeight) {
        this.measureHeight = measureHeight;
    }
}
