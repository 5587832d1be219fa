package com.quarinex.tool.model;

/**
 * The divider between the two hot keys of a row.
 */
public class VerticalItemDividerModel {
}
