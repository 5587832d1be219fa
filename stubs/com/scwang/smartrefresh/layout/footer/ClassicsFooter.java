/*
 * Stand-in for SmartRefreshLayout 1.x's ClassicsFooter (the 1.x library is not served; the app's lists use
 * the 2.x kernel without the classic footer): only the "no more data" text the tag list sets.
 */
package com.scwang.smartrefresh.layout.footer;

/**
 * Holds only the text field, unlike the library's ClassicsFooter, which is a footer view.
 */
public class ClassicsFooter {
    /** The footer's text when there is no more data. */
    public static String REFRESH_FOOTER_NOTHING = "没有更多数据了";
}
