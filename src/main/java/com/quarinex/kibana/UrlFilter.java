/*
 * Defines the checks a log reporter runs before it sends a log: whether app logging is on, whether
 * a URL or log type is excluded, whether a domain's timings are wanted, and whether a response
 * code counts as fine. Each answer comes back as an Observable. setMonitor supplies the config
 * entity the checks go by.
 */
package com.quarinex.kibana;

import io.reactivex.Observable;

/** What the log reporter may send, by the monitor entity of the remote app config. */
public interface UrlFilter {

    /** Whether logs of Android apps are on (android_valid "1"). */
    Observable<Boolean> isAndroidValid();

    Observable<Boolean> isBlockedUrl(String url);

    Observable<Boolean> isBlackLogtype(String logtype);

    /** Whether request times of the URL's domain are wanted. */
    Observable<Boolean> isReqDomain(String url);

    /** Whether the response body's code is one the config (or LogFilterConfig) counts as fine. */
    Observable<Boolean> isDomainCodeMatch(String url, String body);

    void setMonitor(CcsConfigRespModel.CcsRespModel.MonitorEntity monitor);
}
