/*
 * Keeps its own model of the task: a stack of activity controllers with the top last, and a record
 * of who started each one. It also keeps the services, created once per class name, and the time
 * of the last start or finish. Every step advances the main looper, starts the activity and
 * service intents the program queued, then tears down the activities marked finishing, in that
 * order, and sleeps. The helpers view, type, click and tap act on the top activity and then run a
 * step, so posted work runs. It must be built after Robolectric has created the Application.
 */
package startprogram;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.Predicate;

/**
 * Runs the program under Robolectric the way Android does: the Application (created by Robolectric from the
 * manifest), then the launcher activity the manifest names, then each activity the program starts, with the
 * main looper and its clock running alongside real time so that network answers, Rx timers and delayed
 * posts arrive. Activities that finish are destroyed and the one below comes back (one that finishes in its
 * onCreate is destroyed without being started); services the program starts are created and started.
 */
public final class ProgramDriver {
    /**
     * Each step advances the looper clock by 20 ms and then sleeps 20 ms, keeping the looper's
     * clock roughly in pace with wall time.
     */
    private static final long STEP_MS = 20;

    private final Application app;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /** For each running activity: the activity that started it and the intent it was started with. */
    private final Map<Activity, Object[]> startedBy = new HashMap<>();
    /**
     * Set to the current time whenever an activity starts or finishes. runUntil counts its quiet
     * period from here.
     */
    private long lastChange = System.currentTimeMillis();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /**
     * Shared counter, so each onStartCommand gets a rising start id (1, 2, 3, ...) across all
     * services.
     */
    private int serviceStarts;

    public ProgramDriver() {
        this.app = RuntimeEnvironment.getApplication();
    }

    public Application application() {
        return app;
    }

    /** Starts the activity of the launcher intent the manifest declares (MAIN/LAUNCHER), as the home screen does. */
    public Activity launch() {
        // Returns null when the manifest declares no MAIN/LAUNCHER activity for this package.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (intent == null) {
            throw new IllegalStateException("the manifest names no launcher activity");
        }
        // Adds NEW_TASK, as a start from outside any activity needs, the way a launcher sends it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        start(intent);
        // start() returns quietly when the class is missing or finishes in onCreate, so an empty
        // stack here means the launch failed.
        if (top() == null) {
            throw new IllegalStateException("the launcher activity " + intent.getComponent() + " could not be started");
        }
        return top();
    }

    /** The activity on top, or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the program until the top activity passes the test and nothing has started or finished for
     * settleMs; gives up after timeoutMs (the top activity then is whatever it is). Null when no activity
     * is left.
     */
    public Activity runUntil(Predicate<Activity> test, long settleMs, long timeoutMs) {
        // Bounded by wall time. For example, with settleMs 500 and timeoutMs 10000, it steps about
        // every 40 ms and returns once the test passes and 500 ms have passed with no start or
        // finish, or after 10 s.
        long end = System.currentTimeMillis() + timeoutMs;
        while (System.currentTimeMillis() < end) {
            step();
            Activity top = top();
            if (top == null) {
                break; // every activity has finished: the program shows nothing any more
            }
            // Even when the test passes right after a new screen opens, the loop keeps stepping
            // until settleMs of quiet have passed.
            if (test.test(top) && System.currentTimeMillis() - lastChange >= settleMs) {
                break;
            }
        }
        return top();
    }

    /** Runs the program for ms. */
    public void run(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            step();
        }
    }

    private void step() {
        // Runs the main-looper tasks that fall due within the next 20 ms of the looper clock, such
        // as delayed posts and timers.
        ShadowLooper.idleMainLooper(STEP_MS, TimeUnit.MILLISECONDS);
        Intent next;
        // Drains the queue, so intents queued while an earlier one was being started are also
        // handled in this step.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            start(next);
        }
        while ((next = shadowOf(app).getNextStartedService()) != null) {
            startService(next);
        }
        // Iterates over a copy because finish() removes controllers from the stack.
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                finish(c, true);
            }
        }
        try {
            // Real sleep gives threads off the main looper, such as network calls, time to deliver
            // their answers.
            Thread.sleep(STEP_MS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared.
            Thread.currentThread().interrupt();
        }
    }

    private void start(Intent intent) {
        // An implicit intent is resolved through the package manager. When nothing answers, the
        // start is only printed and dropped.
        ComponentName component = intent.getComponent();
        if (component == null) {
            ResolveInfo ri = app.getPackageManager().resolveActivity(intent, 0);
            if (ri == null || ri.activityInfo == null) {
                System.out.println("(start: no activity of this program answers " + intent + ")");
                return;
            }
            component = new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            // asSubclass throws ClassCastException when the named class is not an Activity, which
            // the second catch reports.
            cls = Class.forName(component.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            System.out.println("(start: " + component.getClassName() + " is not in the build)");
            return;
        } catch (ClassCastException e) {
            System.out.println("(start: " + component.getClassName() + " is not an activity)");
            return;
        }
        // Follows the order Android uses: the old top is paused, the new activity is created,
        // started and resumed, and only then is the old top stopped.
        Activity before = top();
        if (before != null && !before.isFinishing()) {
            controller(before).pause();
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        // Only activities started from another one are recorded, since only they can hand a result
        // back.
        if (before != null) {
            startedBy.put(c.get(), new Object[]{before, intent});
        }
        c.create();
        if (c.get().isFinishing()) {
            finish(c, false); // it finished in onCreate: Android destroys it without starting it
            return;
        }
        c.start().postCreate(null).resume().visible();
        if (before != null && !before.isFinishing()) {
            controller(before).stop();
        }
        // CLEAR_TASK only asks every other activity to finish; the next step's finishing pass
        // destroys them.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (ActivityController<? extends Activity> other : new ArrayList<>(stack)) {
                if (other != c) {
                    other.get().finish();
                }
            }
        }
        lastChange = System.currentTimeMillis();
    }

    private void finish(ActivityController<? extends Activity> c, boolean started) {
        // Only the top activity is resumed, so only it needs a pause, and only its removal brings
        // the next one back.
        boolean wasTop = top() == c.get();
        stack.remove(c);
        // An activity that finished in onCreate was never started, so it is only destroyed.
        if (started) {
            (wasTop ? c.pause() : c).stop();
        }
        c.destroy();
        // The entry is removed whether or not a result is sent, so the map holds only running
        // activities.
        Object[] caller = startedBy.remove(c.get());
        // The result is sent only while the caller still exists. receiveResult throws when the
        // intent was not one the caller started for a result, which the catch absorbs.
        if (caller != null && !((Activity) caller[0]).isDestroyed()) {
            // the result it set goes back to the activity that started it for a result, as Android does
            try {
                shadowOf((Activity) caller[0]).receiveResult((Intent) caller[1], shadowOf(c.get()).getResultCode(),
                        shadowOf(c.get()).getResultIntent());
            } catch (RuntimeException notForResult) {
                // it was not started for a result
            }
        }
        Activity now = top();
        // The activity now on top is restarted and resumed, as Android does when the one above it
        // goes away.
        if (wasTop && now != null) {
            controller(now).restart().resume();
        }
        lastChange = System.currentTimeMillis();
    }

    /** Destroys the services the program started (at the end of a run: their state is static). */
    public void stopServices() {
        // The map is cleared after destroying, so a later run creates each service again.
        for (ServiceController<? extends Service> c : services.values()) {
            c.destroy();
        }
        services.clear();
    }

    /** The first view under v (v itself included) that is a TextView showing text, or null. */
    public static View withText(View v, String text) {
        // contentEquals compares against the shown CharSequence. The search is depth-first in
        // child order, so the first match in layout order wins.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        // The loop condition is false at once for a view that is not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** A started service: created once, as Android does, then each start runs its onStartCommand. */
    private void startService(Intent intent) {
        String name = intent.getComponent().getClassName();
        ServiceController<? extends Service> c = services.get(name);
        // Keyed by class name, so a second start of the same service reuses the created instance.
        if (c == null) {
            try {
                c = Robolectric.buildService(Class.forName(name).asSubclass(Service.class), intent).create();
            } catch (ClassNotFoundException e) {
                System.out.println("(start: " + name + " is not in the build)");
                return;
            }
            services.put(name, c);
        }
        // withIntent hands this start's intent to onStartCommand, with flags 0 and the next start
        // id.
        c.withIntent(intent).startCommand(0, ++serviceStarts);
    }

    private ActivityController<? extends Activity> controller(Activity a) {
        // Matches by identity. It throws when the activity has already left the stack.
        for (ActivityController<? extends Activity> c : stack) {
            if (c.get() == a) {
                return c;
            }
        }
        throw new IllegalStateException("not running: " + a);
    }

    /** The view of the top activity with this id name (as in R.id.et_username), or null. */
    public View view(String idName) {
        Activity top = top();
        // getIdentifier returns 0 when the package has no id of that name, and that case is
        // returned as null rather than looked up.
        int id = top.getResources().getIdentifier(idName, "id", app.getPackageName());
        return id == 0 ? null : top.findViewById(id);
    }

    /** Types text into the view with this id name, as a user would. */
    public void type(String idName, String text) {
        View v = view(idName);
        if (!(v instanceof TextView)) {
            throw new IllegalStateException(top().getClass().getName() + " has no text field " + idName);
        }
        // Focus first, as a user taps into a field before typing. The step afterwards runs what
        // the text change posts.
        v.requestFocus();
        ((TextView) v).setText(text);
        step();
    }

    /** Clicks the view with this id name. */
    public void click(String idName) {
        View v = view(idName);
        if (v == null) {
            throw new IllegalStateException(top().getClass().getName() + " has no view " + idName);
        }
        v.performClick();
        step();
    }

    /** Touches the view with this id name as a finger would (ScreenLayout.tap), then runs a step. */
    public void tap(String idName) {
        View v = view(idName);
        if (v == null) {
            throw new IllegalStateException(top().getClass().getName() + " has no view " + idName);
        }
        tap(v);
    }

    /** Touches v as a finger would (ScreenLayout.tap), then runs a step. */
    public void tap(View v) {
        ScreenLayout.tap(v);
        step();
    }

    /** "LSLoginActivity (route login)": the class and the route its annotation declares. */
    public static String describe(Activity a) {
        if (a == null) {
            return "(no screen)";
        }
        // Adds the route only when one of the class's annotations carries one.
        String route = routeOf(a.getClass());
        return a.getClass().getName() + (route == null ? "" : " (route \"" + route + "\")");
    }

    static String routeOf(Class<?> cls) {
        // Looks for a "path" or "value" element on each annotation. A String[] is joined, so
        // {"a","b"} gives "a, b". Empty values are skipped, and the first non-empty value wins.
        for (Annotation an : cls.getAnnotations()) {
            for (String m : new String[]{"path", "value"}) {
                try {
                    Method method = an.annotationType().getMethod(m);
                    Object v = method.invoke(an);
                    if (v instanceof String[]) {
                        v = String.join(", ", (String[]) v);
                    }
                    if (v instanceof String && !((String) v).isEmpty()) {
                        return (String) v;
                    }
                } catch (ReflectiveOperationException ignored) {
                    // not a route annotation
                }
            }
        }
        return null;
    }

    /** The text of the latest toast, or null. */
    public static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Draws the top activity's window (and a dialog showing over it) into a PNG. */
    public File screenshot(File file) throws IOException {
        Activity top = top();
        View decor = top.getWindow().getDecorView();
        // Bitmap.createBitmap rejects a width or height of 0, so a window that was never laid out
        // still gives a 1x1 image.
        int w = Math.max(1, decor.getWidth());
        int h = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog whose context leads back to the top activity is drawn, so a leftover
        // dialog of another screen is left out.
        if (dialog != null && dialog.isShowing() && unwrap(dialog) == top) {
            View d = dialog.getWindow().getDecorView();
            // A translucent black layer is painted over the window first, so the dialog stands out
            // from the screen under it.
            canvas.drawColor(0x99000000);
            canvas.save();
            // Centres the dialog. For example, with w 1080 and a dialog 800 wide, the shift is
            // (1080 - 800) / 2 = 140.
            canvas.translate((w - d.getWidth()) / 2f, (h - d.getHeight()) / 2f);
            d.draw(canvas);
            canvas.restore();
        }
        File dir = file.getAbsoluteFile().getParentFile();
        // The parent directories are created when missing, and failure is raised as an
        // IOException.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument of 100 is ignored for this format.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    private static Activity unwrap(Dialog dialog) {
        // A dialog's context may be a wrapper such as a themed context around the activity, so
        // base contexts are unwrapped until an Activity appears. The Activity test sits inside the
        // loop because an Activity is itself a ContextWrapper.
        android.content.Context c = dialog.getContext();
        while (c instanceof android.content.ContextWrapper) {
            if (c instanceof Activity) {
                return (Activity) c;
            }
            c = ((android.content.ContextWrapper) c).getBaseContext();
        }
        return null;
    }

    /** Names of the activities running, bottom to top. */
    public List<String> running() {
        List<String> names = new ArrayList<>();
        for (ActivityController<? extends Activity> c : stack) {
            names.add(c.get().getClass().getSimpleName());
        }
        return names;
    }
}
