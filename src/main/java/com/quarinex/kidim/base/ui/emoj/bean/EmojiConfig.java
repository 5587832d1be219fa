/*
 * Top-level shape of the emoji config that EmojiConfigLoader parses with fastjson, which matches
 * JSON keys through these getters and setters.
 */
package com.quarinex.kidim.base.ui.emoj.bean;

import java.util.List;

/** The emoji panel's pages and tabs. */
public class EmojiConfig {
    private List<EmojiPage> emojiPageList;
    /**
     * Either list stays null when the JSON lacks it; the key is the property name emojTabItemList
     * as spelled.
     */
    private List<EmojiTabItem> emojTabItemList;

    public List<EmojiPage> getEmojiPageList() {
        return emojiPageList;
    }

    public void setEmojiPageList(List<EmojiPage> emojiPageList) {
        this.emojiPageList = emojiPageList;
    }

    public List<EmojiTabItem> getEmojTabItemList() {
        return emojTabItemList;
    }

    public void setEmojTabItemList(List<EmojiTabItem> emojTabItemList) {
        this.emojTabItemList = emojTabItemList;
    }
}
