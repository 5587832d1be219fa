/*
 * One-method callback that takes one ready-made parameter string for each tap.
 */
package toolapi;

/** Where the tools home's parts report a tap (the report's parameters, e.g. "entrance_1_1-2_收银"). */
public interface ToolsReportClick {

    void reportToolsParams(String params);
}
