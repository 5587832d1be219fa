/*
 * Lets a list page read any answer in the same three ways.
 */
package com.quarinex.bbkf.ui.ktailnoticemsg.model;

/** The outcome of a list request: success, its message, or a login that has run out. */
public interface ResponseResult {
    boolean success();

    String getMessage();

    boolean reLogin();
}
