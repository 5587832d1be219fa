/*
 * Gives tests a program already logged in as demo/demo123, going through the same launch and login
 * steps a user would. open() sends router links from the top screen, and stop() tears everything
 * down. Each step waits with runUntil and asserts the screen reached, so a test fails at the step
 * that went wrong.
 */
package startprogram;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.quarinex.common.function.BSInternal;
import com.quarinex.router.Router;

import backend.BackendData;
import backend.BackendStandIn;

/**
 * The program as a user meets it: started from its launcher with the backend stand-in, logged in as
 * demo/demo123 through the login screen, on the main screen; links opened the way the server's menus
 * and H5 pages open them, through the app's router from the screen on top. Tests using it are
 * {@code @LazyApplication(ON)} and call {@link #stop} in {@code @After}.
 */
public final class SignedInProgram {

    private SignedInProgram() {
    }

    public static ProgramDriver start() {
        BackendStandIn.start();
        BackendData.reset();
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        BSInternal.getInstance().setLsLoginInfoModel(null); // nobody logged in from an earlier test
        ProgramDriver program = new ProgramDriver();
        Class<?> launcher = program.launch().getClass();
        // The wait must end on the login screen, because login info was cleared above.
        program.runUntil(a -> a.getClass() != launcher, 1500, 30000);
        program.type("et_username", "demo");
        program.type("et_password", "demo123");
        program.click("tv_submit");
        // The screen is compared by class name with StartProgramRun.LOGIN_ACTIVITY, and afterwards
        // only by simple name.
        Activity main = program.runUntil(a -> !a.getClass().getName().equals(StartProgramRun.LOGIN_ACTIVITY), 2000, 30000);
        assertEquals("MainActivity", main.getClass().getSimpleName());
        return program;
    }

    /** Opens a router link (path or {@code ?cmd=} link) and runs until a screen of that class is on top. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T open(ProgramDriver program, String link, Class<T> screen) {
        // navigation gets the top activity, so the new screen starts from it as a tap there would
        // start it.
        Router.getInstance().build(link).navigation(program.top());
        Activity top = program.runUntil(screen::isInstance, 500, 15000);
        assertEquals(screen, top.getClass());
        return (T) top;
    }

    /** Closes every screen, stops the services the program started and logs out. */
    public static void stop(ProgramDriver program) {
        // Finishing one screen can bring up the next one, so the loop runs until nothing is on
        // top; run(60) lets each finish take effect. The login info is cleared even when program
        // is null.
        while (program != null && program.top() != null) {
            program.top().finish();
            program.run(60);
        }
        if (program != null) {
            program.stopServices();
        }
        BSInternal.getInstance().setLsLoginInfoModel(null);
    }
}
