/*
 * Runs StartProgramRun under JUnitCore from a plain main and passes an optional user and password
 * on as system properties. It prints each failure with its trace and exits with 0 on success and 1
 * otherwise.
 */
package startprogram;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program under Robolectric with the backend stand-in running (README "Start the program"):
 * StartProgram [user password]. Prints each screen shown and saves its screenshot under target/start.
 */
public final class StartProgram {
    private StartProgram() {
    }

    public static void main(String[] args) {
        // With fewer than two arguments, no properties are set, and StartProgramRun stops after
        // the first screen.
        if (args.length >= 2) {
            System.setProperty("start.user", args[0]);
            System.setProperty("start.password", args[1]);
        }
        // Preinstrumented jars are turned off unless the caller has already set this property.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null) {
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        }
        Result result = new JUnitCore().run(StartProgramRun.class);
        for (Failure f : result.getFailures()) {
            System.out.println("FAILED: " + f.getMessage());
            System.out.println(f.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
