/*
 * Lists the report categories sent through PrintReportUtil, each built from a numeric code that
 * selects its Chinese display name.
 */
package com.daldenia.printer.print;

/**
 * Declaration order does not follow the codes (PRINT_FAIL_REPORT is 6 yet third), so ordinal() is
 * not the code.
 */
public enum ReportType {
    REQUEST_REPORT(1),
    PRINT_REPORT(2),
    PRINT_FAIL_REPORT(6),
    RETRY_REPORT(3),
    MANUAL_REPORT(4),
    TRACE_REPORT(5),
    ;

    private String reportName = "";

    /**
     * The code only selects the name and is not stored; a code outside 1 to 6 leaves the name
     * empty.
     */
    ReportType(int type) {
        switch (type) {
            case 1:
                reportName = "打印-请求上报";
                break;
            case 2:
                reportName = "打印-成功上报";
                break;
            case 3:
                reportName = "打印-失败重试上报";
                break;
            case 4:
                reportName = "打印-H5添加打印上报";
                break;
            case 5:
                reportName = "打印-日志跟踪";
                break;
            case 6:
                reportName = "打印-失败上报";
                break;
            default:
                break;
        }
    }

    public String getReportName() {
        return reportName;
    }
}
