package com.zcs.sdk.print;

/**
 * Stand-in for the ZCS SDK's text style (vendor jar not available).
 */
public enum PrnTextStyle {
    NORMAL, BOLD
}
