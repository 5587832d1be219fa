/*
 * Holds the header background and a list of groups, each a title and a list of entries with text,
 * image URL and link. Every level may be null, and LTMineAdapter skips null groups, null item
 * lists and null entries and adds no header for an empty title.
 */
package com.quarinex.mine.model;

import java.util.List;

/**
 * The mine tab's configuration: the header background and the groups of entries listed under the
 * user card (settings, tools, pages), each entry opening its link through the router.
 */
public class LTMineTaskList {
    /**
     * The header background; LTMineAdapter doesn't read it.
     */
    private MineBgImageModel bgimage;
    private List<Group> groups;

    public MineBgImageModel getBgimage() { return bgimage; }
    public void setBgimage(MineBgImageModel bgimage) { this.bgimage = bgimage; }
    public List<Group> getGroups() { return groups; }
    public void setGroups(List<Group> groups) { this.groups = groups; }

    /**
     * A titled run of entries; a group with null items still shows its title.
     */
    public static class Group {
        private String title;
        private List<Entry> items;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public List<Entry> getItems() { return items; }
        public void setItems(List<Entry> items) { this.items = items; }
    }

    /**
     * Glide loads image only when it's non-empty, and Router opens link only when it's non-empty.
     */
    public static class Entry {
        private String text;
        private String image;
        private String link;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
    }
}
