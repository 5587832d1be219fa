/*
 * Plain serializable address book entry with public fields that are set and read directly. The
 * name, pinyin and pinyinInitials are kept as separate strings, and none is derived here.
 */
package com.quarinex.kidim.bi.addressbook.model;

import java.io.Serializable;

/** A user of the address book, with the sort keys of the name (pinyin, initials, first letter). */
public class UserInfo implements Serializable {
    public String uid;
    public String name;
    public String avatar;
    /** 1: an expert (the card opens as one). */
    public int userType;
    /** The upper-case first letter of the name's pinyin, "#" for other names. */
    public String letter;
    public String pinyin;
    public String pinyinInitials;
}
