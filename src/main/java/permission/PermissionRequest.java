/*
 * Builds a runtime permission request in a fluent chain: with takes the activity, permissions and
 * listener set the rest, and request runs it. request first checks each permission itself. If all
 * are granted, the listener is called at once and nothing is shown. Otherwise a headless fragment
 * is added; its onCreate asks the system, and its result callback answers the listener and then
 * removes the fragment.
 */
package permission;

import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

/**
 * Asks for runtime permissions: granted at once when the app holds them all, else the system asks through a
 * headless fragment, whose result goes to the listener.
 */
public final class PermissionRequest {

    private static final String TAG = "permission.PermissionRequest";

    private final FragmentActivity activity;
    /**
     * Starts empty, so a request with no permissions finds all of zero granted and calls onGranted
     * with empty arrays.
     */
    private String[] permissions = new String[0];
    private PermissionListener listener;

    private PermissionRequest(FragmentActivity activity) {
        this.activity = activity;
    }

    public static PermissionRequest with(FragmentActivity activity) {
        return new PermissionRequest(activity);
    }

    public PermissionRequest permissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public PermissionRequest listener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public void request() {
        int[] results = new int[permissions.length];
        boolean all = true;
        for (int i = 0; i < permissions.length; i++) {
            results[i] = ContextCompat.checkSelfPermission(activity, permissions[i]);
            // One denied result turns all false, while the results array keeps each raw value for
            // the listener.
            all &= results[i] == PackageManager.PERMISSION_GRANTED;
        }
        if (all) {
            if (listener != null) {
                listener.onGranted(permissions, results);
            }
            return;
        }
        FragmentManager fm = activity.getSupportFragmentManager();
        RequestFragment fragment = new RequestFragment();
        // The listener goes straight onto the fragment's field, while the names travel in the
        // arguments for onCreate to read.
        fragment.listener = listener;
        Bundle args = new Bundle();
        args.putStringArray("permissions", permissions);
        fragment.setArguments(args);
        // Committed now, so the fragment is added and brought up to the activity's state before
        // request returns; allowing state loss keeps the commit from throwing after the activity
        // has saved its state.
        fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
    }

    /** Asks the system and hands the answer on. */
    public static class RequestFragment extends Fragment {
        PermissionListener listener;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Request code 1 is the only one this fragment uses; requireArguments throws if the
            // fragment was made without the bundle that request sets.
            requestPermissions(requireArguments().getStringArray("permissions"), 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
            // Starts false for an empty result array, which the system gives when the request is
            // interrupted, so that case reports onDenied.
            boolean all = grantResults.length > 0;
            for (int result : grantResults) {
                all &= result == PackageManager.PERMISSION_GRANTED;
            }
            if (listener != null) {
                if (all) {
                    listener.onGranted(permissions, grantResults);
                } else {
                    listener.onDenied(permissions, grantResults);
                }
            }
            // The fragment removes itself after answering, so the next request adds a fresh one
            // under the same tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
