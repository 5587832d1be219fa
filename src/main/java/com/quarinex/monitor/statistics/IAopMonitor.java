/*
 * Receiver interface for tracking events. Monitor calls onPageEnterEvent, onClickEvent and
 * onPageExitEvent. Any of the string arguments may be null, since Monitor forwards them without
 * checks.
 */
package com.quarinex.monitor.statistics;

/**
 * Where the tracking calls woven into the screens are sent (see com.quarinex.monitor.Monitor).
 */
public interface IAopMonitor {

    void onClickEvent(String pageparam, String bussinessType, String curpageurl, String clickId, String positionid,
                      String positionparam, String hserecomKey, String referurl);

    void onPageEnterEvent(String pageparam, String bussinessType, String curpageurl, String viewId, String hserecomKey,
                          String referurl);

    void onPageExitEvent(String pageparam, String bussinessType, String curpageurl, String clickId, String positionid);
}
