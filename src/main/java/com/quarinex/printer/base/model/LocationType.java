package com.quarinex.printer.base.model;

/**
 * 打印位置
 *
 */

public enum LocationType {
    /**
     * Order is CENTER, LEFT, RIGHT; code that relies on ordinal() depends on this order.
     */
    CENTER, // 居中对齐
    LEFT, // 左对齐
    RIGHT, // 右对齐
}
