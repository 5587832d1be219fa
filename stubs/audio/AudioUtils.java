// Stand-in for the IM SDK's audio helpers (the chat socket core is not available).
package audio;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaMetadataRetriever;

import androidx.core.content.ContextCompat;

import imsdk.AppContextHolder;

public final class AudioUtils {
    private AudioUtils() {
    }

    /** Whether the app may record. */
    public static boolean isHasPermission() {
        android.content.Context ctx = AppContextHolder.getInstance().getContext();
        return ctx != null && ContextCompat.checkSelfPermission(ctx, Manifest.permission.RECORD_AUDIO)
                == PackageManager.PERMISSION_GRANTED;
    }

    /** The length of an audio file in milliseconds (0 when it can't be read). */
    public static long getAudioDuration(String path) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            r.setDataSource(path);
            String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return d == null ? 0 : Long.parseLong(d);
        } catch (Exception e) {
            return 0;
        } finally {
            try {
                r.release();
            } catch (Exception ignored) {
            }
        }
    }
}
