/*
 * Walks the program by touch from the launcher, through the login screen, to the main screen's
 * tabs and the screens they open. After each step, check() saves a PNG and asserts that
 * ScreenLayout.faults finds nothing on the top screen or on a showing dialog. @Before starts
 * BackendStandIn and clears stored data, login and the till's store setting, so every run begins
 * logged out on a till with no store. The single test depends on its order: each later step
 * assumes that back() has put MainActivity on top again.
 */
package startprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;

import com.getkeepsafe.relinker.ReLinker;
import com.quarinex.common.function.BSInternal;
import com.quarinex.im.activity.LSMailListActivity;
import com.quarinex.login.activity.LSLoginActivity;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.mine.activity.LSSettingActivity;
import com.quarinex.pos.ui.possetting.activity.PosSetting1FragmentActivity;
import com.quarinex.pos.util.PosUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The ways in from the program's start on a phone of 360 by 740 dp, by touch: each control touched is
 * sized, on the screen and reached by the touch, and no view the code fills shows with no size. Each screen is
 * drawn to target/walk/<step>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h740dp-xhdpi", shadows = ScreenWalkTest.ShadowReLinker.class,
        instrumentedPackages = "com.getkeepsafe.relinker")
public class ScreenWalkTest {

    /**
     * ReLinker in this test's sandbox (native graphics): a native library file belongs to the first class loader
     * that loads it, and the other tests' sandbox loads the signing library from java.library.path, so this
     * sandbox loads its own copy of the file.
     */
    @Implements(ReLinker.class)
    public static class ShadowReLinker {
        /**
         * Replaces ReLinker.loadLibrary. It finds the library file in the first java.library.path
         * directory that holds it, copies it into the app's private lib directory and loads that
         * copy by absolute path. The loaded file is therefore a different file from the one on the
         * path.
         */
        @Implementation
        protected static void loadLibrary(Context context, String library) {
            // mapLibraryName adds the platform's prefix and suffix, so on Linux "foo" becomes
            // "libfoo.so".
            String name = System.mapLibraryName(library);
            // Directories are tried in path order, and the first one that holds the file wins;
            // later directories are never read.
            for (String dir : System.getProperty("java.library.path").split(File.pathSeparator)) {
                File original = new File(dir, name);
                if (original.isFile()) {
                    File copy = new File(context.getDir("lib", Context.MODE_PRIVATE), name);
                    try {
                        // REPLACE_EXISTING lets a later load overwrite a copy already in the lib
                        // directory instead of failing with FileAlreadyExistsException.
                        Files.copy(original.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    System.load(copy.getAbsolutePath());
                    return;
                }
            }
            // This is reached only when no directory on the path has the file; it is the same
            // error type System.loadLibrary throws for a missing library.
            throw new UnsatisfiedLinkError("no " + name + " in java.library.path");
        }
    }

    private ProgramDriver program;

    @Before
    public void startTheProgram() {
        // BackendStandIn is started before the ProgramDriver is made, and BackendData.reset drops
        // anything an earlier test stored; SignedInProgram.start uses the same order.
        BackendStandIn.start();
        BackendData.reset();
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        BSInternal.getInstance().setLsLoginInfoModel(null); // nobody logged in from an earlier test
        PosUtils.setPosSettingModel(null); // a till with no store
        program = new ProgramDriver();
    }

    @After
    public void end() {
        // stop finishes every open screen and logs out, and it also accepts a null program.
        SignedInProgram.stop(program);
        PosUtils.setPosSettingModel(null);
        BackendData.reset();
        RxJavaPlugins.reset();
    }

    /** The screen on top and a dialog showing over it hold no view the code uses with no size or off the window. */
    private void check(String name) throws Exception {
        // The screenshot is taken before any assertion, so a failing step still leaves its PNG
        // behind.
        program.screenshot(new File("target/walk/" + name + ".png"));
        List<View> windows = new ArrayList<>();
        windows.add(program.top().getWindow().getDecorView());
        // The latest dialog may already be dismissed, hence the isShowing check; only that one
        // dialog is checked, not any older dialog still open.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            windows.add(dialog.getWindow().getDecorView());
        }
        for (View window : windows) {
            // The expected value is an empty list, so any fault fails the step, and the message
            // names the step and carries ScreenLayout.report of the whole window.
            assertEquals(name + ":\n" + ScreenLayout.report(window), new ArrayList<String>(), ScreenLayout.faults(window));
        }
    }

    private void tapText(String text) {
        // The text is looked up only in the top screen's window. A missing text fails with the
        // screen's class name; otherwise the view is tapped and the program runs 500 before the
        // next step.
        View v = ProgramDriver.withText(program.top().getWindow().getDecorView(), text);
        assertNotNull("no \"" + text + "\" on " + program.top().getClass().getSimpleName(), v);
        program.tap(v);
        program.run(500);
    }

    /**
     * Searches depth-first from the last child backwards and returns the deepest, last-placed
     * clickable view under v. It returns v itself only when no descendant is clickable, and null
     * when nothing is. A leaf starts at i = -1, so the loop is skipped. For example, for a bar
     * with children back, title and a clickable "+", it returns "+".
     */
    private static View lastClickable(View v) {
        for (int i = v instanceof ViewGroup ? ((ViewGroup) v).getChildCount() - 1 : -1; i >= 0; i--) {
            View found = lastClickable(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return v.isClickable() ? v : null;
    }

    private void back(Class<? extends Activity> to) {
        // Finishing the top screen takes the place of the back key. The screen that comes up must
        // be an instance of the expected class, or assertEquals fails.
        program.top().finish();
        assertEquals(to, program.runUntil(to::isInstance, 300, 10000).getClass());
    }

    @Test
    public void eachWayInFromTheStartShowsItsControlsWithinReach() throws Exception {
        // The launcher moves on by itself. Waiting for any other class reaches the first screen a
        // user sees, here the login screen, because login info was cleared.
        Class<?> launcher = program.launch().getClass();
        program.runUntil(a -> a.getClass() != launcher, 1500, 30000);
        check("1-login");
        program.tap("et_username");
        program.type("et_username", "demo");
        program.tap("et_password");
        program.type("et_password", "demo123");
        program.tap("tv_submit");
        // The login must lead to MainActivity; the wait ends on any screen that is not the login
        // screen, and the assertion then checks which one it was.
        assertEquals(MainActivity.class, program.runUntil(a -> !(a instanceof LSLoginActivity), 2000, 30000).getClass());
        check("2-workbench-and-task");
        // After login a dialog shows over the main screen; tapping its negative button dismisses
        // it so the tabs can be reached.
        program.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE));

        tapText("收银"); // no store yet: the POS settings first
        assertEquals(PosSetting1FragmentActivity.class, program.runUntil(PosSetting1FragmentActivity.class::isInstance, 1000, 15000).getClass());
        check("3-pos-settings");
        back(MainActivity.class);

        tapText("会员经营");
        // isShown confirms that the membership page itself is visible, not only that its tab was
        // tapped.
        assertTrue(program.view("rl_search").isShown());
        check("4-membership");

        tapText("消息");
        check("5-messages");
        program.tap(lastClickable(program.view("im_title_bar"))); // "+"
        assertEquals(LSMailListActivity.class, program.runUntil(LSMailListActivity.class::isInstance, 1000, 15000).getClass());
        check("6-colleagues");
        back(MainActivity.class);

        tapText("我的");
        check("7-mine");
        tapText("设置");
        assertEquals(LSSettingActivity.class, program.runUntil(LSSettingActivity.class::isInstance, 1000, 15000).getClass());
        check("8-settings");
        program.tap("tv_wifi_ip");
        Dialog printer = ShadowDialog.getLatestDialog();
        assertTrue(printer.isShowing());
        // The field is looked up by resource name in the app's package, so the id needs no
        // generated constant here.
        assertNotNull(printer.findViewById(printer.getContext().getResources().getIdentifier("et_wifi_ip", "id",
                program.application().getPackageName())));
        check("9-network-printer");
    }
}
