/*
 * Writes printer control byte sequences to a caller's OutputStream, with one static helper per
 * setting. Most helpers send a fixed two-byte prefix followed by one parameter byte. Each helper
 * catches IOException, prints it and returns normally, so callers cannot tell whether a command
 * reached the printer. A static flag, set through setNew7s by ScanEnvironmentInstaller.initScanner
 * on matching devices, switches setChineseFontMode between two command forms for all callers.
 */
package app.printer.bluetooth;

import java.io.IOException;
import java.io.OutputStream;

public class EscPosCommands {

    //默认的一行显示英文字符，4*6Font A 为32个
    public static final int DEFAULT_LINE_WIDTH = 32;
    //新的7s打印
    private static Boolean chineseMode = false;

    /**
     * 对齐方式
     * @param ja 对齐方式
     */
    public static void setJustification(OutputStream out, int ja) {
        try {
            // The int parameter is cast to a byte, so only its low 8 bits are sent, e.g. ja = 257
            // goes out as 1. The same truncation applies in every three-byte helper here.
            out.write(new byte[]{0x1b, 0x61, (byte) ja}, 0, 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 中文设置字与字的间为 n 点行
     *
     * @param n
     */
    public static void setChineseCharSpacing(OutputStream out, int n) {
        try {
            out.write(new byte[]{0x10, (byte) 0xd2, (byte) n}, 0, 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 英文设置行间距
     *
     * @param n
     */
    public static void setLineSpacing(OutputStream out, int n) {
        try {
            out.write(new byte[]{0x1b, 0x33, (byte) n}, 0, 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 走纸n行
     *
     * @param n
     */
    public static void feedLines(OutputStream out, int n) {
        try {

            int i=0;
            // Sends n separate line-feed bytes. An n of 0 or less sends nothing, and a write
            // failure stops the remaining feeds.
            while (i<n) {
                out.write('\n');
                i++;
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 黑白反置模式
     *
     * @param b
     */
    public static void setInvertMode(OutputStream out, int b) {
        try {
            out.write(new byte[]{0x1d, 0x42, (byte) b}, 0, 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 英文设置字间距
     *
     * @param n
     */
    public static void setCharSpacing(OutputStream out, int n) {
        try {
            out.write(new byte[]{0x1b, 0x20, (byte) n}, 0, 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 字符的旋转模式，出纸的旋转
     *
     * @param n
     */
    public static void setRotation(OutputStream out, int n) {
        try {
            out.write(new byte[]{0x1b, 0x56, (byte) n}, 0, 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 汉字字符的打印的宽高的选择
     *
     * @param n
     */
    public static void setChineseFontMode(OutputStream out, int n) {

        // The else pairs with the if, not with the try. With the flag set, 0x10 0x33 n is sent;
        // otherwise 0x10 0xd1 n is sent. Each call sends exactly one of them.
        if (chineseMode)
            try {
                out.write(new byte[]{0x10, 0x33, (byte) n}, 0, 3);
            } catch (IOException ex) {
                ex.printStackTrace();
            } else
            try {
                out.write(new byte[]{0x10, (byte) 0xd1, (byte) n}, 0, 3);
            } catch (IOException ex) {
                ex.printStackTrace();
            }
    }

    /**
     * 下划线设置
     *
     * @param n
     */
    public static void setUnderline(OutputStream out, int n) {
        try {
            out.write(new byte[]{0x1b, 0x2d, (byte) n}, 0, 3);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置默认行宽
     */
    public static void setDefaultLinewidth(OutputStream out) {
        try {
            out.write(new byte[]{0x1b, 0x32}, 0, 2);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 复位恢复默认值
     *
     */

    public static void setInitialize(OutputStream out) {
        try {
            // Sends two bytes with no parameter. It does not touch chineseMode, which lives only
            // in this class.
            out.write(new byte[]{0x1b, 0x40}, 0, 2);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 设置新的7s打印
     * @param flag false 旧方式 true 新方式
     */
    public static void setNew7s(boolean flag) {
        // Static and unsynchronized, so the value set here governs every later setChineseFontMode
        // call from any caller.
        chineseMode = flag;
    }
}
