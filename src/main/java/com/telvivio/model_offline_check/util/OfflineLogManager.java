/*
 * Appends timestamped text lines to a per-day log file on external storage, and deletes log files
 * older than a week from an app-specific directory. getInstance returns the one eagerly created
 * instance. writeLog rebuilds the day's directory and file name on every call, creates them when
 * needed, appends the entry, and records the directory and name in public fields. cleanOldLogs
 * resolves its own directory through getDiskCacheDir, stores it in diskLogDirectory and hands it
 * to deleteOldLogs. deleteOldLogs tests each child name with isOlderThanWeek and logs each
 * deletion through writeLog.
 */
package com.telvivio.model_offline_check.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import com.quarinex.basic.app.UVBaseApplication;

import com.quarinex.component.file.UriFileCopier;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class OfflineLogManager {
    private static OfflineLogManager instance=new OfflineLogManager();

    /**
     * Returns true when dir is already a directory or when mkdirs creates it with its parents;
     * gives false for null or for an existing plain file.
     */
    public static boolean ensureDirectory(File dir) {
        if (dir == null) {
            return false;
        } else {
            return dir.exists() ? dir.isDirectory() : dir.mkdirs();
        }
    }

    /**
     * Returns true only for an existing regular file or one just created; an existing directory at
     * the path gives false. The parent chain is created first because createNewFile fails without
     * it.
     */
    public static boolean ensureFile(File file) {
        if (file == null) {
            return false;
        } else if (file.exists()) {
            return file.isFile();
        } else {
            if (!ensureDirectory(file.getParentFile())) {
                return false;
            }
            try {
                return file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }



    /**
     * path must end with a separator because the delete target is built as path + name. Each child
     * whose name begins with a date older than seven days is logged through writeLog before it is
     * deleted.
     */
    private void deleteOldLogs(String path) {
        File dir = new File(path);
        if (dir.isDirectory()) {//目录
            File[] childFiles = dir.listFiles();
            for (File child : childFiles) {
                String name = child.getName();
                boolean isOld = isOlderThanWeek(name);
                if (isOld) {
                    OfflineLogManager.getInstance().writeLog("删除日志文件：" + name);
                    UriFileCopier.deleteFile(path + name);
                }
            }
        }
    }


    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }




    /**
     * Creates the directory, then an empty file if one is absent. logFileName is appended directly
     * to path, so path must end with a separator.
     */
    private File createLogFile(String path, String logFileName) throws Exception {
        createRootDirectory(path);
        Log.i("error:===", "makeFilePath==" + path);
        File file = new File(path + logFileName);
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    private OfflineLogManager() {
    }

    /**
     * 获取APP存放文件的目录，优先使用外部存储的Download目录
     */
    public static String getDiskCacheDir() {
        Context context = UVBaseApplication.instance.getApplicationContext();
        String cachePath = null;
        // Uses the app-specific Downloads directory when external storage is mounted or built in;
        // if that yields null, falls back to the internal files directory.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || !Environment.isExternalStorageRemovable()) {
            final File external = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            if (external != null) {
                cachePath = external.getPath();
            }
        }
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = context.getFilesDir().getPath();
        }
        return cachePath;
    }

    public static OfflineLogManager getInstance() {
        return instance;
    }
    public String logDirectory=null;
    public String diskLogDirectory=null;
    /**
     * 创建保存日志目录
     */
    private void createRootDirectory(String path) throws Exception {
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        // Logs how many entries the directory holds after it is made.
        Log.i("error:===", "makeRootDirectory==" + file.listFiles().length);
    }

    //判断日期是否早于7天前
    public boolean isOlderThanWeek(String dateString) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        boolean flag = false;
        Date currentDate = calendar.getTime();
        try {
            flag = format.parse(dateString).before(currentDate);

        } catch (ParseException e) {
        }
        return flag;
    }
    public String logFileName =null;
    /**
     * 清除超过7天的日志
     */
    public void cleanOldLogs() {
        // The trailing separator is required by deleteOldLogs, which concatenates file names onto
        // this path.
        String logDir = getDiskCacheDir()+ File.separator + "ThbLogs"+File.separator;
        diskLogDirectory=logDir;
        File file=new File(logDir);
        if(file.exists()){
            deleteOldLogs(logDir);
        }
    }

    public void writeLog(String content) {
        String filePath = null;
        String fileName = null;
        String year_month = null;
        // The yyyyMMdd stamp names both the day's directory and its file.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        SimpleDateFormat formatter2 = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
        try {
            Date curDate = new Date(System.currentTimeMillis());//获取当前时间
            year_month = formatter.format(curDate);
            fileName = year_month+"_log.txt";//log日志后缀名为.txt
            logFileName = fileName;



            // Gives …/Zizhu/<yyyyMMdd>/log/<yyyyMMdd>_log.txt, so each day gets its own folder and
            // file.
            filePath = Environment.getExternalStorageDirectory() + "/Zizhu/" + year_month + "/log/";


            this.logDirectory=filePath;
            createLogFile(filePath, fileName);
            filePath = filePath + fileName;

            // Each entry is "yyyyMMdd HH:mm:ss:  " followed by the content and a CRLF.
            String content2 = formatter2.format(curDate) + ":  " + content + "\r\n";

            File file = new File(filePath);
            if (!file.exists()) {
                Log.d("TestFile", "Create the file:" + filePath);
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // Mode "rwd" writes file content to storage synchronously on every write. Seeking to
            // the current length turns the write into an append. getBytes uses the platform
            // default charset.
            RandomAccessFile raf = new RandomAccessFile(file, "rwd");
            raf.seek(file.length());
            raf.write(content2.getBytes());
            raf.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
