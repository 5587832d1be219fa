/*
 * Adapts the JS bridge's calls to the container fragment (view) and the app-side JsMethod
 * (listener). Calls that touch views go through onMain. Calls that return a value, or only pass
 * data on, run on the caller's thread and return the listener's answer directly. Tasks posted to
 * the main Handler run in the order they were posted.
 */
package com.quarinex.component.h5.mvp;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.quarinex.component.h5.JsMethod;
import com.quarinex.component.h5.KidH5Fragment;

import org.json.JSONObject;

/**
 * The JS bridge's calls on the H5 container: those that touch the screen run on the main thread
 * (the bridge calls from the page's thread), the rest answer at once through the page's hooks.
 */
public class H5Presenter {

    private final KidH5Fragment view;
    private final JsMethod listener;
    /**
     * Bound to the main looper, so posted tasks run on the UI thread whichever thread created the
     * presenter.
     */
    private final Handler main = new Handler(Looper.getMainLooper());

    public H5Presenter(KidH5Fragment view, JsMethod listener) {
        this.view = view;
        this.listener = listener;
    }

    private void onMain(Runnable task) {
        // On the main thread the task runs at once, so goBack leading into goFinish completes in
        // one pass instead of posting twice.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            main.post(task);
        }
    }

    public boolean getKwDanMuStatus() {
        return listener.getKwDanMuStatus();
    }

    public void copyText(final String text) {
        onMain(new Runnable() {
            @Override
            public void run() {
                // The two null arguments are passed to the listener's copyText as they are.
                listener.copyText(text, null, null);
            }
        });
    }

    public void disableRefresh() {
        onMain(new Runnable() {
            @Override
            public void run() {
                view.disableRefresh();
            }
        });
    }

    public void enableRefresh() {
        onMain(new Runnable() {
            @Override
            public void run() {
                view.enableRefresh();
            }
        });
    }

    /** 1: the page scrolls itself (no pull to refresh), else the container's refresh comes back. */
    public void enableSroll(int statusType) {
        // Example: 1 turns pull-to-refresh off; 0 or any other value turns it back on.
        if (statusType == 1) {
            disableRefresh();
        } else {
            enableRefresh();
        }
    }

    public String fetchIMGroupMemberInfo(String targetId) {
        return listener.fetchIMGroupMemberInfo(targetId);
    }

    public int getCheckInState() {
        return listener.getCheckInState();
    }

    public void setCheckInState(int state) {
        listener.setCheckInState(state);
    }

    /** "1" when the app may show notifications, else "0". */
    public String getPushStatus() {
        Activity activity = view.getActivity();
        // A fragment with no activity reports "0".
        return activity != null && NotificationManagerCompat.from(activity).areNotificationsEnabled() ? "1" : "0";
    }

    public void getGps() {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.getgps();
            }
        });
    }

    public String getKwGps() {
        return listener.getKwGps();
    }

    public String getScribeKillArrayStr(String time) {
        return listener.getscribekillArrayStr(time);
    }

    /** Back in the page's history, else the screen closes. */
    public void goBack() {
        onMain(new Runnable() {
            @Override
            public void run() {
                // When view.goBack returns false, the screen is finished instead.
                if (!view.goBack()) {
                    goFinish();
                }
            }
        });
    }

    public void goBackDefault() {
        goBack();
    }

    public void goFinish() {
        onMain(new Runnable() {
            @Override
            public void run() {
                // With no activity, nothing happens.
                if (view.getActivity() != null) {
                    view.getActivity().finish();
                }
            }
        });
    }

    public void gotoAppSet() {
        final Activity activity = view.getActivity();
        if (activity != null) {
            // The data uri is "package:" plus this app's package name, which tells the settings
            // screen which app to show.
            activity.startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName())));
        }
    }

    public void shareInfo(final String data) {
        onMain(new Runnable() {
            @Override
            public void run() {
                try {
                    // Text that is not a JSON object throws and is ignored: no share opens, and
                    // the page is not told.
                    view.kwExecShare(new JSONObject(data));
                } catch (org.json.JSONException ignored) {
                    // not a share the page can make
                }
            }
        });
    }

    public String kwDiskConfigLocal() {
        return listener.kwDiskConfigLocal();
    }

    public void kwDiskConfigRemote(String config) {
        listener.kwDiskConfigRemote(config);
    }

    public void loadAgain() {
        onMain(new Runnable() {
            @Override
            public void run() {
                view.onReload();
            }
        });
    }

    public void saveImageWithBase64(final String imageData) {
        onMain(new Runnable() {
            @Override
            public void run() {
                listener.saveImageWithBase64(imageData);
            }
        });
    }

    public void scanCartNumChanged(int num) {
        // The count reaches the listener as text under the key scanCartNumChanged; e.g. 3 goes as
        // "3".
        listener.transmitInfo("scanCartNumChanged", String.valueOf(num));
    }

    public void subscribeKill(String time, String skuid, String name) {
        listener.subscribekill(time, skuid, name);
    }

    public void unsubscribeKill(String time, String skuid, String name) {
        listener.unsubscribekill(time, skuid, name);
    }
}
