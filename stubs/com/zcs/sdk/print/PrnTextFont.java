package com.zcs.sdk.print;

/**
 * Stand-in for the ZCS SDK's text font (vendor jar not available).
 */
public enum PrnTextFont {
    DEFAULT, DEFAULT_BOLD
}
