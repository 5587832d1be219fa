package com.quarinex.decoration.editer.model;

/** A divider between two items. */
public class ItemDividerModel {
}
