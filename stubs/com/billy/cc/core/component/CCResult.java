/*
 * Stand-in for the CC library's call result (com.billy.android:cc is not served): success or an
 * error code.
 */
package com.billy.cc.core.component;

public class CCResult {
    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_NO_COMPONENT_FOUND = -5;

    private final int code;

    private CCResult(int code) {
        this.code = code;
    }

    public static CCResult success() {
        return new CCResult(CODE_SUCCESS);
    }

    public static CCResult error(int code) {
        return new CCResult(code);
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }
}
