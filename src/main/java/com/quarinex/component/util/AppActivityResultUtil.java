/*
 * Starts camera, video and content-picker requests through the activity's result registry and
 * hands each outcome to a callback exactly once. Photo and video requests first turn filePath into
 * a content uri through the app's FileProvider and give that uri to the camera. They report the
 * uri back only when something was captured. Every request goes through launch, which registers
 * under a fresh key and unregisters itself when the result arrives, so a request can start at any
 * point in the activity's life.
 */
package com.quarinex.component.util;

import android.net.Uri;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.FileProvider;

import java.io.File;
import java.util.concurrent.atomic.AtomicInteger;

/** Camera and file picks for a result from code that runs after the screen has started (H5 handlers). */
public final class AppActivityResultUtil {

    /**
     * Makes each registry key unique within the process, so two requests open at the same time
     * don't replace one another.
     */
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private AppActivityResultUtil() {
    }

    /** Takes a picture into filePath; the callback gets the file's uri, or null when none was taken. */
    public static void takePicture(ComponentActivity activity, String filePath, final ActivityResultCallback<Uri> callback) {
        final Uri uri = fileUri(activity, filePath);
        // TakePicture reports only success, as a Boolean; a null or false result, such as a
        // cancelled shot, gives the callback null.
        launch(activity, new ActivityResultContracts.TakePicture(), uri, taken -> callback.onActivityResult(Boolean.TRUE.equals(taken) ? uri : null));
    }

    /** Records a video into filePath; the callback gets the file's uri, or null when none was recorded. */
    public static void takeVideo(ComponentActivity activity, String filePath, final ActivityResultCallback<Uri> callback) {
        final Uri uri = fileUri(activity, filePath);
        // The thumbnail result is not used. The video counts as recorded when the file at filePath
        // holds at least one byte; otherwise the callback gets null.
        launch(activity, new ActivityResultContracts.TakeVideo(), uri, thumbnail -> callback.onActivityResult(new File(filePath).length() > 0 ? uri : null));
    }

    /** Lets the user pick a file of the MIME type; the callback gets its uri, or null when none was picked. */
    public static void getContent(ComponentActivity activity, String mimeType, ActivityResultCallback<Uri> callback) {
        launch(activity, new ActivityResultContracts.GetContent(), mimeType, callback);
    }

    private static Uri fileUri(ComponentActivity activity, String filePath) {
        // The authority is the package name plus ".uni_provider" and must match a FileProvider the
        // app declares; getUriForFile throws IllegalArgumentException when it doesn't, or when the
        // file lies outside that provider's paths.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".uni_provider", new File(filePath));
    }

    private static <I, O> void launch(ComponentActivity activity, ActivityResultContract<I, O> contract, I input, final ActivityResultCallback<O> callback) {
        // A one-slot holder lets the result callback reach the launcher, which does not exist yet
        // while register runs.
        final Object[] launcher = new Object[1];
        // Registering on the registry directly, rather than with registerForActivityResult, avoids
        // the rule that registration must happen before the activity starts. In exchange, the code
        // must unregister on its own, which the result lambda does before it forwards the result.
        ActivityResultLauncher<I> registered = activity.getActivityResultRegistry().register("app_result_" + NEXT_KEY.incrementAndGet(),
                contract, result -> {
                    ((ActivityResultLauncher<?>) launcher[0]).unregister();
                    callback.onActivityResult(result);
                });
        // Filled before launch, so the result callback always finds the launcher.
        launcher[0] = registered;
        registered.launch(input);
    }
}
