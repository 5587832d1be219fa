package com.quarinex.tool.adapter;

/**
 * The daily tools list (LSToolsFragment, "lstools"); here only its click contract, which the tool
 * search shares.
 */
public class LSToolsAdapter {

    public interface ToolItemClickListener {
        /**
         * A tool was tapped: privilegeType empty or "0" opens link; the ids are for the click
         * report.
         */
        void openLink(String privilegeType, String link, String topmenuId, String cateId, String subtmenuId);
    }
}
