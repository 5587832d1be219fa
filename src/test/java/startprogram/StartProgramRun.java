/*
 * Screenshots and prints the first screen after the launcher. When start.user is given and that
 * first screen is the login screen, it also logs in and reports the screen that follows. The
 * settings come from the start.user, start.password and start.out system properties, which
 * StartProgram fills from its arguments. A null screen, or a login that stays on the login screen,
 * fails with the last toast text.
 */
package startprogram;

import android.app.Activity;

import backend.BackendStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import java.io.File;

/**
 * The program's start, run by StartProgram (README "Start the program"); not part of the test suite.
 * The backend stand-in starts first and the app's host setting points at it; then the Application is
 * created (lazily, so that the host is in place before any URL class loads) and the launcher activity
 * runs until the first screen a user sees. Given start.user and start.password it logs in through the
 * login screen as a user would and goes on to the next screen. Each screen is printed and drawn to a PNG
 * under start.out (target/start).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
public class StartProgramRun {
    /**
     * This is a name string, not a class; SignedInProgram compares screen class names with it as
     * well.
     */
    static final String LOGIN_ACTIVITY = "com.quarinex.login.activity.LSLoginActivity";

    @Test
    public void run() throws Exception {
        String user = System.getProperty("start.user", "");
        String password = System.getProperty("start.password", "");
        File out = new File(System.getProperty("start.out", "target/start"));

        // The backend is started before the ProgramDriver is made, and the value start returns is
        // printed.
        System.out.println("backend stand-in: " + BackendStandIn.start());
        ProgramDriver program = new ProgramDriver();
        System.out.println("application: " + program.application().getClass().getName());
        Activity launcher = program.launch();
        final Class<?> launcherClass = launcher.getClass();
        System.out.println("launcher: " + ProgramDriver.describe(launcher));

        Activity first = program.runUntil(a -> a.getClass() != launcherClass, 1500, 30000);
        if (first == null) {
            // With no screen showing, nothing can be reported, so the run fails and carries the
            // last toast text to help explain why.
            throw new AssertionError("no screen is showing after the launcher; last message: " + ProgramDriver.latestToast());
        }
        report(program, 1, first, out);

        if (user.isEmpty()) {
            return;
        }
        // If the first screen is not the login screen, nothing is typed and the run ends after a
        // single report.
        if (!first.getClass().getName().equals(LOGIN_ACTIVITY)) {
            System.out.println("not on the login screen: no login typed");
            return;
        }
        System.out.println("typing user \"" + user + "\" and its password into the login screen, then submit");
        program.type("et_username", user);
        program.type("et_password", password);
        program.click("tv_submit");
        Activity next = program.runUntil(a -> !a.getClass().getName().equals(LOGIN_ACTIVITY), 3000, 30000);
        if (next == null) {
            throw new AssertionError("no screen is showing after the login; last message: " + ProgramDriver.latestToast());
        }
        // A login that stays on the login screen is still reported and screenshot as screen 2
        // before the run fails, so that screen is saved.
        if (next.getClass().getName().equals(LOGIN_ACTIVITY)) {
            System.out.println("still on the login screen; last message: " + ProgramDriver.latestToast());
        }
        report(program, 2, next, out);
        if (next.getClass().getName().equals(LOGIN_ACTIVITY)) {
            throw new AssertionError("login did not go on: " + ProgramDriver.latestToast());
        }
    }

    private static void report(ProgramDriver program, int n, Activity screen, File out) throws Exception {
        // The file is named out/<n>-<SimpleName>.png, for example
        // target/start/1-LSLoginActivity.png.
        File png = program.screenshot(new File(out, n + "-" + screen.getClass().getSimpleName() + ".png"));
        System.out.println("SCREEN " + n + ": " + ProgramDriver.describe(screen));
        System.out.println("  running: " + program.running());
        System.out.println("  screenshot: " + png.getPath());
        // Request paths that BackendStandIn had no endpoint for are printed only when there is at
        // least one.
        if (!BackendStandIn.unknownPaths().isEmpty()) {
            System.out.println("  calls the backend stand-in has no endpoint for: " + BackendStandIn.unknownPaths());
        }
    }
}
