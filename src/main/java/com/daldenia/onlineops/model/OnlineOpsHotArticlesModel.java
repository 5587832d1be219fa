/*
 * Holds one hot-article entry from the tab list reply. Nothing in the class writes its fields, so
 * each stays 0 or null unless it is set when the reply is read. Both count descriptions arrive as
 * ready-made text.
 */
package com.daldenia.onlineops.model;

/** A hot article row. */
public class OnlineOpsHotArticlesModel {
    private long id;
    private String title_text;
    private String cover_path;
    private String author_name;
    private String avatar_url;
    private String read_num_desc;
    private String good_num_desc;
    private ColumnInfo column_info;

    public long getId() {
        return id;
    }

    public String getTitle_text() {
        return title_text;
    }

    public String getCover_path() {
        return cover_path;
    }

    public String getAuthor_name() {
        return author_name;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public String getRead_num_desc() {
        return read_num_desc;
    }

    public String getGood_num_desc() {
        return good_num_desc;
    }

    /**
     * Null when the reply carries no column. The same type also serves the hot-wear rows.
     */
    public ColumnInfo getColumn_info() {
        return column_info;
    }

    /** The article's column. */
    public static class ColumnInfo {
        private String id;

        public String getId() {
            return id;
        }
    }
}
