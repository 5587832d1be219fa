/*
 * Maps each receipt printer brand to a stable integer code, and maps a code back to a brand
 * through parse.
 */
package com.quarinex.printer.base.model;

/**
 * Brand of the Bluetooth receipt printer, stored as its code under "printer_brand".
 */
public enum PrintBrand {
    DEFAULT(0),
    ZIJIANG(1);

    private final int code;

    PrintBrand(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code is the default brand.
     */
    public static PrintBrand parse(int code) {
        // Linear search over values(); e.g. parse(1) gives ZIJIANG and parse(7) falls back to
        // DEFAULT.
        for (PrintBrand brand : values()) {
            if (brand.code == code) {
                return brand;
            }
        }
        return DEFAULT;
    }
}
