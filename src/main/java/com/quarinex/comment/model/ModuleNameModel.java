/*
 * Mirrors the cached JSON level by level: the model holds Data, Data holds the list of
 * ModuleNameInfo, and each entry pairs a page's title with its link. Every level is a bean with a
 * getter and a setter for each field.
 */
package com.quarinex.comment.model;

import java.util.ArrayList;

/** The names of the app's topic pages by link (cached as JSON under "module_name"): {data:{content:[{title, link}]}}. */
public class ModuleNameModel {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * This is null, not empty, until it is set, so readers must check it before iterating.
         */
        private ArrayList<ModuleNameInfo> content;

        public ArrayList<ModuleNameInfo> getContent() {
            return content;
        }

        public void setContent(ArrayList<ModuleNameInfo> content) {
            this.content = content;
        }
    }

    public static class ModuleNameInfo {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }
    }
}
