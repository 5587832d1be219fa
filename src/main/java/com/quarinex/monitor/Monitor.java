/*
 * Static entry points that the tracking hooks call. Each one first logs the class and method name
 * through MonitorLogger, then reads the global config and forwards a subset of its tracking
 * strings to the IAopMonitor it holds. The object, arguments, parameter types, return type and
 * flags are accepted but never forwarded. Nothing is cached: each call reads
 * KWMonitorClient.monitorConfig again, so a later build() takes effect at once.
 */
package com.quarinex.monitor;

import com.quarinex.monitor.statistics.IAopMonitor;
import com.quarinex.monitor.util.MonitorLogger;

/**
 * The tracking calls woven into the screens' methods: page entered (onResume...), method run
 * (a click or other tracked action), page left. Each passes the method's facts (target, class,
 * declaring class, name, static, arguments, parameter types, return type, flags) and then the
 * tracking strings: page param, click/view id, business type, position id, position param,
 * recommend key, refer url (a page exit passes the first five). They are sent to the
 * configured IAopMonitor, with the calling class as the current page; without a set-up nothing
 * is sent.
 */
public class Monitor {

    /**
     * Reads the volatile config once into a local, so the null check and getAopMonitor use the
     * same object. It returns null when no config has been built or none holds a monitor.
     */
    private static IAopMonitor aopMonitor() {
        KWMonitorConfig config = KWMonitorClient.monitorConfig;
        return config != null ? config.getAopMonitor() : null;
    }

    public static void onMonitorEnter(Object target, String className, String declaringClass, String methodName,
                                      boolean isStatic, Object[] args, Class[] parameterTypes, Class returnType,
                                      int flags, String pageparam, String id, String bussinessType,
                                      String positionid, String positionparam, String hserecomKey, String referurl) {
        // Logging comes before the null check, so it runs even when no config exists.
        MonitorLogger.printInfoLogger("enter " + className + "." + methodName);
        IAopMonitor monitor = aopMonitor();
        if (monitor != null) {
            // className goes in as the event's curpageurl and id as its viewId; positionid and
            // positionparam are dropped.
            monitor.onPageEnterEvent(pageparam, bussinessType, className, id, hserecomKey, referurl);
        }
    }

    public static void onMonitorMethod(Object target, String className, String declaringClass, String methodName,
                                       boolean isStatic, Object[] args, Class[] parameterTypes, Class returnType,
                                       int flags, String pageparam, String id, String bussinessType,
                                       String positionid, String positionparam, String hserecomKey, String referurl) {
        MonitorLogger.printInfoLogger("method " + className + "." + methodName);
        IAopMonitor monitor = aopMonitor();
        if (monitor != null) {
            // Unlike page entry, the page passed here is declaringClass, not className, and id
            // becomes clickId. All other tracking strings pass through in order.
            monitor.onClickEvent(pageparam, bussinessType, declaringClass, id, positionid, positionparam, hserecomKey,
                    referurl);
        }
    }

    public static void onMonitorExit(Object target, String className, String declaringClass, String methodName,
                                     boolean isStatic, Object[] args, Class[] parameterTypes, Class returnType,
                                     int flags, String pageparam, String bussinessType, String curpageurl,
                                     String clickId, String positionid) {
        MonitorLogger.printInfoLogger("exit " + className + "." + methodName);
        IAopMonitor monitor = aopMonitor();
        if (monitor != null) {
            // All five tracking strings pass through unchanged and in the same order.
            monitor.onPageExitEvent(pageparam, bussinessType, curpageurl, clickId, positionid);
        }
    }
}
