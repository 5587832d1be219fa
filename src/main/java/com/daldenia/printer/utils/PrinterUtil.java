/*
 * Formats a millisecond duration as a short Chinese string of hours, minutes and seconds.
 */
package com.daldenia.printer.utils;

public class PrinterUtil {

    public static void printLog(String text){
    }

    /**
     * Example: 3723500 ms gives 1 hour with 123500 left, 2 minutes with 3500 left, and 3 seconds,
     * so "1小时2分钟3秒" with the milliseconds dropped. 60000 gives "1分钟0毫秒", because milliseconds are
     * printed only when seconds are zero.
     */
    public static String millisToStringShort(long millis) {
        StringBuilder sb = new StringBuilder();
        long hours = millis / (1000 * 60 * 60);
        if (hours > 0) {
            sb.append(hours).append("小时");
        }
        long remainder = millis % (1000 * 60 * 60);

        long minutes = remainder / (1000 * 60);
        if (minutes > 0) {
            sb.append(minutes).append("分钟");
        }
        remainder = remainder % (1000 * 60);

        long seconds = remainder / 1000;
        if (seconds > 0) {
            sb.append(seconds).append("秒");
        } else {
            sb.append(remainder).append("毫秒");
        }
        return sb.toString();
    }
}
