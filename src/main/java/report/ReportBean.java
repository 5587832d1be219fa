/*
 * Holds one tracking point's time and JSON text. The empty constructor and the setters let it be
 * built empty and filled field by field, while the other constructor sets both at once.
 */
package report;

/** One cached tracking point: when it was taken and its JSON text as it is sent. */
public class ReportBean {

    private long receiveReportTime;
    private String reportData;

    public ReportBean() {
    }

    public ReportBean(long receiveReportTime, String reportData) {
        this.receiveReportTime = receiveReportTime;
        this.reportData = reportData;
    }

    public long getReceiveReportTime() { return receiveReportTime; }
    public void setReceiveReportTime(long receiveReportTime) { this.receiveReportTime = receiveReportTime; }
    public String getReportData() { return reportData; }
    public void setReportData(String reportData) { this.reportData = reportData; }
}
