package com.quarinex.decoration.marketing.model;

/** A new service tag was added (the tag list loads again). */
public class AddNewTag {
}
