/*
 * Keeps one eagerly created singleton holding three replaceable hooks and a Config view of feature
 * settings. Each hook field starts with a default and is swapped through its setter, and the
 * getter returns whatever was set last, null included. The fields are plain, with no volatile or
 * locking, so a hook replaced on one thread is not guaranteed to be visible on another without
 * outside synchronisation.
 */
package config;

import android.app.ActivityManager;
import android.content.Context;

import com.quarinex.basic.app.ExApplication;

import java.util.List;

import app.format.ToastUtils2;

/**
 * The app's hooks for the update module: the download notification's icon and title, the toast, and whether
 * the app is in the background. Each hook has the app's own answer; setters let the app replace one.
 */
public final class ConfigManager {

    public interface ModuleUpdater {
        int getNotificationIcon();

        int getNotificationTitle();
    }

    public interface Toast {
        void show(Context context, int res);
    }

    public interface AppProxy {
        boolean isAppOnBackground();
    }

    private static final ConfigManager INSTANCE = new ConfigManager();

    private ModuleUpdater moduleUpdater = new ModuleUpdater() {
        @Override
        public int getNotificationIcon() {
            Context app = ExApplication.getInstance();
            // When the application instance is missing, the system download icon replaces the app
            // icon.
            return app != null ? app.getApplicationInfo().icon : android.R.drawable.stat_sys_download;
        }

        @Override
        public int getNotificationTitle() {
            return com.quarinex.moduleupdate.R.string.channel_name_version_update;
        }
    };

    /**
     * The default toast forwards the context and string resource unchanged to ToastUtils2.showRes.
     */
    private Toast toast = ToastUtils2::showRes;

    private AppProxy appProxy = () -> {
        Context app = ExApplication.getInstance();
        if (app == null) {
            // With no application context the app is reported as in the background. The same
            // answer is given when the process list is unavailable or no process matches the
            // package name.
            return true;
        }
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            if (app.getPackageName().equals(process.processName)) {
                // Only IMPORTANCE_FOREGROUND counts as foreground; any other importance, visible
                // included, reports background.
                return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return true;
    };

    private ConfigManager() {
    }

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public ModuleUpdater getModuleUpdater() {
        return moduleUpdater;
    }

    public void setModuleUpdater(ModuleUpdater moduleUpdater) {
        this.moduleUpdater = moduleUpdater;
    }

    public Toast getToast() {
        return toast;
    }

    public void setToast(Toast toast) {
        this.toast = toast;
    }

    public AppProxy getAppProxy() {
        return appProxy;
    }

    public void setAppProxy(AppProxy appProxy) {
        this.appProxy = appProxy;
    }

    /** The app's feature settings the AI butler reads. */
    public static final class Config {
        /** Whether the app offers the butler: setting ai_showButler, on when unset. */
        public boolean isShowButler() {
            // The lookup runs on every call, and nothing is cached in this class.
            return app.format.ConfigStore.getBooleanOrDefault("ai_showButler", true);
        }
    }

    /**
     * One Config instance serves all callers, and it holds no state of its own.
     */
    private final Config config = new Config();

    public Config getConfig() {
        return config;
    }
}
