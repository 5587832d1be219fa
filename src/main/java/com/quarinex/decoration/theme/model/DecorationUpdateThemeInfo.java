/*
 * Request model for a theme update, sent as the "multi" entry of the update body. It holds a list
 * of fields, and each field pairs a path of string keys with a list of values.
 */
package com.quarinex.decoration.theme.model;

import java.io.Serializable;
import java.util.ArrayList;

/** A theme update: several fields, each a path (field name) and its values. */
public class DecorationUpdateThemeInfo implements Serializable {
    /**
     * Starts empty, so a freshly built update sends an empty multi list.
     */
    private ArrayList<FieldInfo> multi = new ArrayList<>();

    public ArrayList<FieldInfo> getMulti() { return multi; }
    public void setMulti(ArrayList<FieldInfo> multi) { this.multi = multi; }

    public static class FieldInfo implements Serializable {
        /**
         * Unlike multi, path and data stay null until set.
         */
        private ArrayList<String> path;
        private ArrayList<dataInfo> data;

        public ArrayList<String> getPath() { return path; }
        public void setPath(ArrayList<String> path) { this.path = path; }
        public ArrayList<dataInfo> getData() { return data; }
        public void setData(ArrayList<dataInfo> data) { this.data = data; }
    }

    /**
     * Each value is a plain string, whatever type the field holds.
     */
    public static class dataInfo implements Serializable {
        private String value;

        public String getValue() { return value; }
        public void setValue(String value) { this.value = value; }
    }
}
