package com.quarinex.decoration.editer.model;

/** A thin divider between two fields. */
public class ItemDivider2Model {
}
