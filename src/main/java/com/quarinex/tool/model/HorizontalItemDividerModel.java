package com.quarinex.tool.model;

/**
 * A full-width divider row of the tool search page.
 */
public class HorizontalItemDividerModel {
}
