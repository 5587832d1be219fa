/*
 * Static wrapper around MasterController. Each init variant calls a different controller entry
 * point, marks the service initialized, then reads the full update list and passes it to the
 * controller with the app's package name. Exceptions from the init calls reach the caller before
 * the flag is set, while failures during the refresh are printed and swallowed.
 */
package app.vellerel;

import android.content.Context;

import com.landicorp.android.eptapi.dependence.UpdateInfo;
import com.landicorp.android.eptapi.dependence.c_2;
import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;
import com.landicorp.android.eptapi.service.MasterController;

import java.util.List;

/**
 * EPT 服务工具。
 */
public class EptServiceHelper {

    /**
     * Set only after an init call returns without throwing, and never reset.
     */
    private static boolean initialized;

    private EptServiceHelper() {
    }

    /**
     * 刷新 EPT master 服务的更新信息。
     */
    private static void refreshUpdateInfos(Context context) {
        if (!initialized) {
            return;
        }
        c_2 manager = c_2.getInstance();
        try {
            manager.c(context);
            List<UpdateInfo> fullUpdateInfos = manager.getFullUpdateInfos();
            // A null or empty list ends the refresh without contacting MasterController.
            if (fullUpdateInfos == null || fullUpdateInfos.isEmpty()) {
                return;
            }
            // Uses the application context's package name, so any Context passed in, such as an
            // Activity, yields the same value.
            String packageName = context.getApplicationContext().getPackageName();
            MasterController.getInstance().H(packageName, fullUpdateInfos);
        } catch (Exception e) {
            // Any failure here, including from the update calls, is printed and swallowed, so the
            // init call still returns normally.
            e.printStackTrace();
        }
    }

    public static void initService(Context context) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterController.getInstance().g(context);
        // Set before the refresh, which otherwise returns immediately; if the controller call
        // throws, neither the flag nor the refresh is reached.
        initialized = true;
        refreshUpdateInfos(context);
    }

    public static void initServiceWithTag(Context context, String token) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterController.getInstance().h(context, token);
        initialized = true;
        refreshUpdateInfos(context);
    }

    public static void initServiceWithPackages(Context context, String token, String[] packages) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterController.getInstance().i(context, token, packages);
        initialized = true;
        refreshUpdateInfos(context);
    }

    public static void initServiceWithArray(Context context, String[] packages) throws ServiceOccupiedException, ReloginException, UnsupportMultiProcess, RequestException {
        MasterController.getInstance().j(context, packages);
        initialized = true;
        refreshUpdateInfos(context);
    }

    public static void shutdownService() {
        MasterController.getInstance().k();
    }

    public static void stopServiceByName(String name) {
        MasterController.getInstance().l(name);
    }
}
