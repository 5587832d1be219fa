/*
 * Groups three parts of one member-operations payload: a background image, an opportunity block
 * with daily and weekly targets, and a list of shortcut entries. Each nested class is a plain
 * holder with getters and setters. The presenter reads the background image and shortcuts to build
 * a ShortcutItem, and reads the opportunity block to fill a communication result. It also replaces
 * the shortcut list with entries built from menu data.
 */
package com.quarinex.workbench.model;

import base.BaseModel;

import java.util.List;

public class MemberOpsResponse implements BaseModel {
    private BgImage bgimage;
    private Opportunity opportunity;
    /**
     * May be null here, but the presenter overwrites it with its own list before the view sees it,
     * so a value set here does not reach the screen through that path.
     */
    private List<ShortcutEntryBean> shortcutEntry;

    public BgImage getBgimage() {
        return bgimage;
    }

    public Opportunity getOpportunity() {
        return opportunity;
    }

    public List<ShortcutEntryBean> getShortcutEntry() {
        return shortcutEntry;
    }

    public void setBgimage(BgImage bgimage) {
        this.bgimage = bgimage;
    }

    public void setOpportunity(Opportunity opportunity) {
        this.opportunity = opportunity;
    }

    public void setShortcutEntry(List<ShortcutEntryBean> shortcutEntry) {
        this.shortcutEntry = shortcutEntry;
    }


    public static class BgImage implements BaseModel {
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }

    public static class Opportunity implements BaseModel {
        private boolean showOpportunity;
        /**
         * Targets are strings with defaults of "10" and "70"; the presenter substitutes the same
         * values again when a setter has left them empty.
         */
        private String dayObjective = "10";
        private String weekObjective = "70";
        private String explanationOppo;

        public String getDayObjective() {
            return dayObjective;
        }

        public String getExplanationOppo() {
            return explanationOppo;
        }

        public String getWeekObjective() {
            return weekObjective;
        }

        public boolean isShowOpportunity() {
            return showOpportunity;
        }

        public void setDayObjective(String dayObjective) {
            this.dayObjective = dayObjective;
        }

        public void setExplanationOppo(String explanationOppo) {
            this.explanationOppo = explanationOppo;
        }

        public void setShowOpportunity(boolean showOpportunity) {
            this.showOpportunity = showOpportunity;
        }

        public void setWeekObjective(String weekObjective) {
            this.weekObjective = weekObjective;
        }
    }

    /**
     * One tappable shortcut; the presenter fills its title, icon, link and limitId from each menu
     * item.
     */
    public static class ShortcutEntryBean implements BaseModel {
        private String title;
        private String icon;
        private String link;
        private String limitId;

        public String getIcon() {
            return icon;
        }

        public String getLimitId() {
            return limitId;
        }

        public String getLink() {
            return link;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setLimitId(String limitId) {
            this.limitId = limitId;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
