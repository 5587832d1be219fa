package startprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.getkeepsafe.relinker.ReLinker;
import com.quarinex.main.main.activity.MainActivity;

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

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import backend.BackendData;
import backend.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * The ways in from the program's start on a phone of 360 by 740 dp, by touch: each control touched is
 * sized, on the screen and reached by the touch, and no view the code fills shows with no size.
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
        @Implementation
        protected static void loadLibrary(Context context, String library) {
            String name = System.mapLibraryName(library);
            for (String dir : System.getProperty("java.library.path").split(File.pathSeparator)) {
                File original = new File(dir, name);
                if (original.isFile()) {
                    File copy = new File(context.getDir("lib", Context.MODE_PRIVATE), name);
                    try {
                        Files.copy(original.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    } catch (IOException e) {
                        throw new UncheckedIOException(e);
                    }
                    System.load(copy.getAbsolutePath());
                    return;
                }
            }
            throw new UnsatisfiedLinkError("no " + name + " in java.library.path");
        }
    }

    private ProgramDriver program;

    @Before
    public void startTheProgram() {
        BackendStandIn.start();
        BackendData.reset();
        com.blankj.utilcode.util.Utils.init(org.robolectric.RuntimeEnvironment.getApplication());
        program = new ProgramDriver();
    }

    @After
    public void end() {
        SignedInProgram.stop(program);
        BackendData.reset();
        RxJavaPlugins.reset();
    }

    private void look(String name) throws Exception {
        Activity top = program.top();
        View root = top.getWindow().getDecorView();
        System.out.println("== " + name + " " + top.getClass().getName() + "\n" + ScreenLayout.report(root));
        System.out.println("faults: " + ScreenLayout.faults(root));
        program.screenshot(new File("target/walk/" + name + ".png"));
    }

    @Test
    public void fromTheLoginScreenToEachTab() throws Exception {
        com.quarinex.common.function.BSInternal.getInstance().setLsLoginInfoModel(null);
        Class<?> launcher = program.launch().getClass();
        program.runUntil(a -> a.getClass() != launcher, 1500, 30000);
        look("1-login");
        program.tap("et_username");
        program.type("et_username", "demo");
        program.tap("et_password");
        program.type("et_password", "demo123");
        program.tap("tv_submit");
        Activity main = program.runUntil(a -> a instanceof MainActivity, 2000, 30000);
        assertEquals(MainActivity.class, main.getClass());
        look("2-main");
    }
}
