package com.quarinex.decoration.marketing.model;

/** The "add a tag" row at the end of the tag list. */
public class AddTagItem {
}
