/*
 * Print endpoint addresses, each built once at class initialization by appending a path to
 * HostConfig.Default.host, so they keep whichever host value was set at that moment.
 */
package app.print;

import com.quarinex.common.net.host.HostConfig;

public class PrintUrls {

    /**获取打印单据模板*/
    public static final String printTemplateListUrl = HostConfig.Default.host + "retailApp-web/api/print/disOrderPrintTemplateList.do";

    /**打印回执*/
    public static final String printCallbackUrl = HostConfig.Default.host + "retailApp-web/api/print/disOrderPT4AppCallback.do";

    /**获取打印小票时间*/
    public static final String printTicketTimeUrl = HostConfig.Default.host + "prs/shopConfig/getPrintTicketTime.do";

    /**加锁*/
    public static final String lockUrl = HostConfig.Default.host + "prs/distributed/lock.do";
}
