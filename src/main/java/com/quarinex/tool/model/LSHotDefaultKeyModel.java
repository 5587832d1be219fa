/*
 * Holds the tool search's suggestions as they are loaded: a list of named keys, each with a
 * hot_key flag, and one default key whose name the search box shows. Either part is null when
 * absent, because the getters do no defaulting.
 */
package com.quarinex.tool.model;

import java.util.List;

/**
 * Hot search keys of the tools and the key shown as the search box's hint.
 */
public class LSHotDefaultKeyModel {
    private List<HotKeyBean> hotKeys;
    private DefaultKeyBean defaultKey;

    public List<HotKeyBean> getHotKeys() { return hotKeys; }
    public void setHotKeys(List<HotKeyBean> hotKeys) { this.hotKeys = hotKeys; }
    public DefaultKeyBean getDefaultKey() { return defaultKey; }
    public void setDefaultKey(DefaultKeyBean defaultKey) { this.defaultKey = defaultKey; }

    public static class HotKeyBean {
        private String name;
        private boolean hot_key;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public boolean isHot_key() { return hot_key; }
        public void setHot_key(boolean hot_key) { this.hot_key = hot_key; }
    }

    public static class DefaultKeyBean {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}
