/*
 * Prepares the scanning environment. First it copies the app's scan asset folder into internal
 * storage when any top-level file is missing. Then, only on device builds matched by model,
 * Android release and manufacturer, it passes one flag to library classes and to EscPosCommands
 * and loads a native library from the copied folder. The copy runs first because System.load reads
 * that file from the app's files directory. Copy errors are printed and swallowed, so on matched
 * devices a failed copy shows up later as a load error.
 */
package app.printer.bluetooth;

import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;

public class ScanEnvironmentInstaller {

    private static void copyAssets(Context context, String assetDir, String dir) {
        try {
            String[] files = context.getAssets().list(assetDir);
            // An asset path that lists no children is treated as a file and streamed across in 1
            // KB chunks. A directory is created and recursed into, so nested folders keep their
            // structure.
            if (files.length <= 0) {
                // 没有子项，按单个文件复制
                InputStream in = context.getAssets().open(assetDir);
                FileOutputStream out = new FileOutputStream(new File(dir));

                // Transfer bytes from in to out
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
                in.close();
                out.close();
                return;
            }
            new File(dir).mkdirs();
            for (String fileName : files) {
                copyAssets(context, assetDir + "/" + fileName, dir + "/" + fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static String getSystemProperty(String propName, String defaultValue) {
        String value = defaultValue;
        try {
            Class clz = Class.forName("android.os.SystemProperties");
            Method get = clz.getMethod("get", String.class, String.class);

            // The lookup is given an empty default, so a missing property yields "". defaultValue
            // is returned only when the reflective call throws.
            value = (String) (get.invoke(clz, propName, ""));
        } catch (Exception e) {
        }
        return value;
    }

    public static void initScanner(Context context) {
        checkAndCopyAssets(context, "scan");

        boolean is_07 = false;
        if (Build.MODEL.equals("8610") && Build.VERSION.RELEASE.equals("4.4.2") && Build.MANUFACTURER.equals("SW")) {
            is_07 = true;
        }

        // A match here also sets is_07, so both device checks lead into the same setup and differ
        // only in the flag value passed on.
        boolean new_07s = false;
        if ((Build.MODEL.equals("msm8909") || Build.MODEL.equals("msm8909_512")) && Build.VERSION.RELEASE.equals("5.1.1") && Build.MANUFACTURER.equals("unknown")) {
            new_07s = true;
            is_07 = true;
        }

        if (is_07) {
            com.obm.mylibrary.c_2.r(new_07s, context);
            com.obm.mylibrary.b.setNew7s(new_07s);
            EscPosCommands.setNew7s(new_07s);
            com.obm.mylibrary.a_2.setNew7s(new_07s);
            String path = context.getFilesDir().getPath();

            // 按 CPU 架构加载对应的 GPIO 库
            if ("arm64-v8a".equals(Build.CPU_ABI)){
                // Build.CPU_ABI is the primary ABI. Any value other than arm64-v8a loads
                // libsetGPIO.obm instead.
                System.load(path + "/scan/libsetGPIO64.obm");
            }else {
                System.load(path + "/scan/libsetGPIO.obm");
            }
            com.obm.mylibrary.c_2.j();
        }
    }

    private static void checkAndCopyAssets(Context context, String assetDir) {
        String dir = context.getFilesDir().toString() + "/" + assetDir + "/";
        String[] files = null;
        boolean needCopy = false;
        try {
            files = context.getAssets().list(assetDir);
            // Only top-level entries are checked, and only by name. A stale file that is present,
            // or a missing nested file, does not trigger a copy. When a copy does run, the whole
            // folder is copied again and existing files are overwritten.
            for (int i = 0; files != null && i < files.length; i++) {
                File file = new File(dir + files[i]);
                if (!file.exists()) {
                    needCopy = true;
                    break;
                }
            }
        } catch (IOException e) {
            // If listing fails, needCopy stays false and nothing is copied.
            e.printStackTrace();
        }

        if (needCopy) {
            ScanEnvironmentInstaller.copyAssets(context, assetDir, dir);
        }
    }
}
