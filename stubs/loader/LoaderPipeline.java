// Stand-in for the IM SDK's loader pipeline (the chat socket core is not available): runs each
// module's query off the main thread, hands the cursor to the listener on the main thread, and
// runs it again whenever the provider reports a change of the module's table.
package loader;

import android.app.Activity;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.quarinex.bbkf.msg.model.ChatSessionMsg;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import session.ChatSessionManager;

public class LoaderPipeline {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private final List<ContentObserver> observers = new ArrayList<>();
    private List<LoaderModule> modules = new ArrayList<>();
    private Activity activity;
    private LoaderModule.Listener listener;
    private boolean destroyed;

    public LoaderPipeline setModules(List<LoaderModule> modules) {
        this.modules = modules == null ? new ArrayList<LoaderModule>() : modules;
        return this;
    }

    public LoaderPipeline bind(Activity activity, LoaderModule.Listener listener) {
        this.activity = activity;
        this.listener = listener;
        return this;
    }

    public void start() {
        if (activity == null) {
            return;
        }
        for (final LoaderModule module : modules) {
            ContentObserver observer = new ContentObserver(main) {
                @Override
                public void onChange(boolean selfChange) {
                    if (listener != null) {
                        listener.onUriUpdated(module.getUri());
                    }
                    run(module);
                }
            };
            activity.getContentResolver().registerContentObserver(module.getUri(), true, observer);
            observers.add(observer);
            run(module);
        }
    }

    private void run(final LoaderModule module) {
        if (destroyed || activity == null) {
            return;
        }
        final android.content.Context ctx = activity.getApplicationContext();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                final Cursor cursor = module.load(ctx);
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (destroyed || listener == null) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            return;
                        }
                        listener.onCursorLoaded(cursor, module.getUri());
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                });
            }
        });
    }

    public void destroy() {
        destroyed = true;
        if (activity != null) {
            for (ContentObserver o : observers) {
                activity.getContentResolver().unregisterContentObserver(o);
            }
        }
        observers.clear();
        executor.shutdownNow();
        listener = null;
        activity = null;
    }

    /** The sessions of a session table cursor. */
    public static ArrayList<Object> toList(Cursor cursor) {
        ArrayList<Object> list = new ArrayList<>();
        if (cursor == null) {
            return list;
        }
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            ChatSessionMsg s = ChatSessionManager.toSession(cursor);
            list.add(s);
        }
        return list;
    }
}
