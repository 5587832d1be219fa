/*
 * One template's data for the list, read through getters: id, title, cover image, start and end
 * times, and copy count.
 */
package com.daldenia.app.activitybar.model;

import java.io.Serializable;

/** One activity template of the activity bar's list. */
public class ActiveListInfo implements Serializable {
    private String uuid;
    private String title;
    private String template_cover_img;
    private long start_time;
    private long end_time;
    private int copy_num;

    public String getUuid() {
        return uuid;
    }

    public String getTitle() {
        return title;
    }

    public String getTemplate_cover_img() {
        return template_cover_img;
    }

    public long getStart_time() {
        return start_time;
    }

    public long getEnd_time() {
        return end_time;
    }

    public int getCopy_num() {
        return copy_num;
    }

    /**
     * This is the only setter, so the copy count is the one value a screen can change on a loaded
     * template.
     */
    public void setCopy_num(int copy_num) {
        this.copy_num = copy_num;
    }
}
