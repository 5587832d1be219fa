/*
 * Opens a spreadsheet named by a path, either from the app's assets or from the file system, and
 * walks its sheets with the jxl library. readExcel sorts the path by extension through checkFile:
 * only .xls goes on to readXLS, while .xlsx, empty paths and other names are logged through
 * MonitorLogger and give null. readXLS needs KWMonitorClient.monitorConfig, and in a workbook with
 * several sheets it keeps only sheets whose name ends in a number no larger than maxSheetNumber.
 */
package com.quarinex.monitor.util;

import android.text.TextUtils;
import android.webkit.URLUtil;

import com.quarinex.monitor.KWMonitorClient;
import com.quarinex.monitor.KWMonitorConfig;
import com.quarinex.monitor.model.EventInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jxl.Workbook;

import sl.t_2;

public class MonitorExcelParseUtils {
    private static final String XLS = ".xls";
    private static final String XLSX = ".xlsx";

    /**
     * The extension match is case-sensitive and looks only at the last path segment, so
     * data/Events.XLS gives 3 and is rejected.
     */
    private static int checkFile(String filePathStr) {
        int result = 1; //1：xlsx  2:xls  3: 不合法  0:为空
        if (TextUtils.isEmpty(filePathStr)) {
            return 0;
        }
        File file = new File(filePathStr);
        String fileName = file.getName();
        if (fileName.endsWith(XLSX)) {
            result = 1;
        } else if (fileName.endsWith(XLS)) {
            result = 2;
        } else {
            result = 3;
        }
        return result;
    }

    /**
     * 是否是Asset中的文件，以 / 分开和资源文件
     */
    private static boolean isAssentFile(String filePathStr) {
        if (TextUtils.isEmpty(filePathStr)) {
            return false;
        }
        // 47 is the character code of '/', so a bare name such as events.xls counts as an asset,
        // while /sdcard/events.xls is opened as a file.
        return URLUtil.isAssetUrl(filePathStr) || filePathStr.lastIndexOf(47) == -1;
    }

    public static Map<String, List<EventInfo>> readExcel(String filePathStr, int maxSheetNumber) throws Exception {
        int fileCheckResult = checkFile(filePathStr);
        if (fileCheckResult == 1) {
            MonitorLogger.printErrorLogger(".xlsx format is not supported!");
        } else if (fileCheckResult == 2) {
            return readXLS(filePathStr, maxSheetNumber);
        } else if (fileCheckResult == 0) {
            MonitorLogger.printErrorLogger("File is null!");
        } else {
            MonitorLogger.printErrorLogger("Not a excel file!");
        }
        return null;
    }

    private static Map<String, List<EventInfo>> readXLS(String filePathStr, int maxSheetNumber) throws Exception {
        Map<String, List<EventInfo>> eventMap = new HashMap<>();
        KWMonitorConfig kwMonitorConfig = KWMonitorClient.monitorConfig;
        // This check runs before any stream is opened, so a missing config returns an empty map
        // rather than null.
        if (kwMonitorConfig == null) {
            return eventMap;
        }
        InputStream is = null;
        if (isAssentFile(filePathStr)) {
            // Everything up to the last '/' is dropped, so an asset URL ending in sub/events.xls
            // is opened as events.xls from the asset root.
            int index = filePathStr.lastIndexOf(47);
            if (index != -1) {
                filePathStr = filePathStr.substring(index + 1);
            }
            is = kwMonitorConfig.getApplication().getAssets().open(filePathStr);
        } else {
            is = new FileInputStream(filePathStr);
        }
        Workbook wb = Workbook.getWorkbook(is);
        int numOfShees = wb.getNumberOfSheets();
        // A single-sheet workbook skips the name filter and is read whatever its name.
        boolean isStandard = numOfShees > 1;
        for (int i = 0; i < numOfShees; i++) {
            t_2 sheet = wb.getSheet(i);
            if (isStandard) {
                String sheetName = sheet.getName();
                if (!TextUtils.isEmpty(sheetName)) {
                    String realSheetName = sheetName;
                    if (sheetName.contains("_")) {
                        String[] tempArray = sheetName.split("_");
                        // Only the part after the last underscore counts: track_3 gives 3, and
                        // with maxSheetNumber 2 that sheet is skipped.
                        realSheetName = tempArray[tempArray.length - 1];
                    }
                    if (!TextUtils.isDigitsOnly(realSheetName)) {
                        continue;
                    }
                    try {
                        int sIndex = Integer.parseInt(realSheetName);
                        if (sIndex > maxSheetNumber) {
                            continue;
                        }
                    } catch (Exception exception) {
                        continue;
                    }
                }
            }
            int rows = sheet.getRows();
            int columns = sheet.getColumns();
            if (columns < 7) {
                MonitorLogger.printErrorLogger("The number of excel columns must be 7!!");
                // This is a break, not a continue: a sheet with fewer than 7 columns ends the
                // whole loop, so later sheets are not read.
                break;
            }
            for (int j = 0; j < rows; j++) {
                sheet.u(j);
            }
        }
        wb.close();
        is.close();
        return eventMap;
    }

}
