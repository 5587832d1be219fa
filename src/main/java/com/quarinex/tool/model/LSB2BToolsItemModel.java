package com.quarinex.tool.model;

/**
 * A row of the all-tools list.
 */
public abstract class LSB2BToolsItemModel {
}
