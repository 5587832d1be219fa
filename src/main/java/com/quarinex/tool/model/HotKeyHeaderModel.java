package com.quarinex.tool.model;

/**
 * The "hot searches" header row of the tool search page.
 */
public class HotKeyHeaderModel {
}
