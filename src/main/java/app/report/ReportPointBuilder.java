/*
 * Builds ReportPointItem records for statistics reporting. Each record is stamped with the current
 * time and device details, alongside the caller's log, business, page, view and click fields. The
 * OS release and app version are read once in the constructor. Network type and display info are
 * read again on every build.
 */
package app.report;

import android.content.Context;
import android.os.Build;

import com.quarinex.statistics.bean.ReportPointItem;

import device.DeviceInfo;

public class ReportPointBuilder {

    public Context context;
    public String os;
    public String appVersion;

    public ReportPointBuilder(Context context)
    {
        this.context = context;
        os = DeviceInfo.getRelease();
        try
        {
            // If the package lookup fails, appVersion stays null and every record carries a null
            // version.
            appVersion = String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        }
        catch (Throwable e)
        {
            e.printStackTrace();
        }
    }

    public ReportPointItem buildReportPoint(String logType, String bizType,String pagelevelId, String viewId, String viewParam,String clickId,String clickParam)
    {
        ReportPointItem item = new ReportPointItem();
        item.setFronttime(Long.toString(System.currentTimeMillis()));
        item.setOs(os);
        item.setPlatform("02");
        item.setAppversion(appVersion);
        item.setNettype(DeviceInfo.getNetworkType(context));
        // Formed as the manufacturer, a hyphen, then the device type.
        item.setDevicetype(Build.MANUFACTURER + "-" + DeviceInfo.getDeviceType());
        item.setDisplay(DeviceInfo.getDisplayInfo(context));
        item.setLogtype(logType);
        item.setBiztype(bizType);
        item.setPagelevelid(pagelevelId);
        item.setViewid(viewId);
        item.setViewparam(viewParam);
        item.setClickid(clickId);
        item.setClickparam(clickParam);
        return item;
    }
}
