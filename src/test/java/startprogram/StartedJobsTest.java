/*
 * Each test starts from a fresh program logged in through SignedInProgram.start, on a till with no
 * store. It drives one job through router links, clicks, pushed messages or camera codes, and then
 * asserts what the user sees or what was stored. Many waits poll view text or recorded output
 * rather than the screen class. @After closes every screen, shuts speech down and clears the till
 * setting, backend data and RxJava hooks.
 */
package startprogram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.iflytek.cloud.SpeechSynthesizer;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.quarinex.component.h5.KidH5ActivityV2;
import com.quarinex.home.tools.LSCaptureActivity;
import com.quarinex.home.tools.LSErrorDialog;
import com.quarinex.kidpush.KidPush;
import com.quarinex.main.main.activity.MainActivity;
import com.quarinex.mine.activity.LSSettingActivity;
import com.quarinex.pos.activity.PosProductSaleActivity;
import com.quarinex.pos.ui.possetting.activity.PosSetting1FragmentActivity;
import com.quarinex.pos.util.PosUtils;
import com.quarinex.printer.ui.BluetoothBondListActivity;
import com.quarinex.pushspeak.base.SpeakManager;
import com.quarinex.scan.camera.CameraStandIn;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowBluetoothDevice;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;

import backend.BackendData;
import backend.BackendSession;
import backend.BackendStandIn;
import io.reactivex.plugins.RxJavaPlugins;
import zf.PrinterSettings;

/**
 * Jobs as a user meets them from the program's start: launched, logged in as demo, then the
 * workbench tool, the settings, a pushed message, an H5 page and the scanner it opens.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartedJobsTest {

    private ProgramDriver program;

    @Before
    public void startAndLogIn() {
        PosUtils.setPosSettingModel(null); // a till with no store
        program = SignedInProgram.start();
    }

    @After
    public void end() {
        SignedInProgram.stop(program);
        PosUtils.setPosSettingModel(null);
        // The speech manager from getInstance is shut down after every test, since the push test
        // makes it speak.
        SpeakManager.getInstance().shutdown();
        BackendData.reset();
        RxJavaPlugins.reset();
    }

    private Activity open(Class<?> screen) {
        // Only waits for a screen of this class, opening nothing and asserting nothing, so callers
        // check the result themselves.
        return program.runUntil(screen::isInstance, 1500, 30000);
    }

    private <T extends Activity> T go(String link, Class<T> screen) {
        return SignedInProgram.open(program, link, screen);
    }

    @Test
    public void cashierOnATillWithNoStoreOpensThePosSettingsThenTheSale() {
        // With no store set, the posproductsale link leads first to PosSetting1FragmentActivity.
        Activity settings = go("posproductsale", PosSetting1FragmentActivity.class);
        assertTrue(settings instanceof PosSetting1FragmentActivity);
        // Waits until the shop field no longer shows its placeholder text, so that a store is
        // filled in before saving.
        program.runUntil(a -> !"请选择门店".equals(((TextView) program.view("shop")).getText().toString()), 500, 10000);
        // performClick runs the save button's click listener directly, without going through
        // ProgramDriver.tap.
        ProgramDriver.withText(settings.getWindow().getDecorView(), "保存").performClick();
        assertTrue(open(MainActivity.class) instanceof MainActivity);

        // After the save, the same link must open the sale screen and keep it open.
        Activity sale = go("posproductsale", PosProductSaleActivity.class);
        assertTrue(sale instanceof PosProductSaleActivity);
        assertFalse(sale.isFinishing());
    }

    @Test
    public void theMiniProgramLinkReachesWeChat() {
        // The cmd link leaves MainActivity on top, so the result is read from the toast text.
        go("https://app.example/page?cmd=openminip&username=gh_x", MainActivity.class);
        assertEquals("抱歉，您还未安装微信", ProgramDriver.latestToast());
    }

    @Test
    public void theSettingsShowTheAppVersion() {
        go("setting", LSSettingActivity.class);
        assertEquals("v2.27.1", ((TextView) program.view("tv_version")).getText().toString());
    }

    @Test
    public void theBluetoothPrinterChosenFromTheSettingsIsTheReceiptPrinter() {
        BluetoothDevice printer = ShadowBluetoothDevice.newInstance("00:11:22:33:44:55");
        shadowOf(printer).setName("票据机");
        // A single bonded device and the BLUETOOTH_CONNECT permission are set up before the
        // settings open, so the bond list holds just this printer.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(printer));
        shadowOf(program.application()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        go("setting", LSSettingActivity.class);
        program.click("rl_bluetooth_setting");
        open(BluetoothBondListActivity.class);
        ListView list = (ListView) program.view("lv_content");
        // Clicking the first row picks the only device, and the list screen then returns to the
        // settings.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        open(LSSettingActivity.class);
        assertEquals("00:11:22:33:44:55", PrinterSettings.getBluetoothAddress());
        // The chosen address goes to the receipt printer only; the label printer address stays
        // empty.
        assertEquals("", PrinterSettings.getLabelPrinterAddress());
    }

    @Test
    public void aPushedMessageIsSpokenWhileTheVoiceSwitchIsOn() {
        KidPush.deliver(program.application(), "{\"title\":\"新订单\",\"pushContent\":\"新订单\",\"speakContent\":\"一单到了\"}", "M5001");
        // The condition ignores the screen and checks SpeechSynthesizer.spokenTexts, so the wait
        // ends as soon as the text has been spoken.
        program.runUntil(a -> SpeechSynthesizer.spokenTexts().contains("一单到了"), 0, 10000);
        assertTrue(SpeechSynthesizer.spokenTexts().contains("一单到了"));

        go("setting", LSSettingActivity.class);
        program.click("rb_push_speak"); // voice switch off
        program.run(1000);
        KidPush.deliver(program.application(), "{\"title\":\"新订单\",\"pushContent\":\"新订单\",\"speakContent\":\"二单到了\"}", "M5002");
        // A fixed run is used here, because the expected outcome is silence, which has no moment
        // to wait for. The assertion checks the second text only, since the first text stays in
        // spokenTexts.
        program.run(2000);
        assertFalse(SpeechSynthesizer.spokenTexts().contains("二单到了"));
    }

    @Test
    public void thePickCheckHandsThePageItsCodes() {
        // The page is opened first, so the scanner opened on top of it hands its codes back to
        // this page's WebView.
        KidH5ActivityV2 page = (KidH5ActivityV2) go(BackendStandIn.baseUrl() + "h5/store.html", KidH5ActivityV2.class);
        shadowOf(program.application()).grantPermissions(Manifest.permission.CAMERA);
        LSCaptureActivity scanner = (LSCaptureActivity) go("lsscan?type=2&cOrderNum=PK1001", LSCaptureActivity.class);
        CameraStandIn.present("6901234567890");
        // The second code is presented only once the first one has brought up dialog_pick; after
        // it, the scanner returns to the page.
        program.runUntil(a -> scanner.getSupportFragmentManager().findFragmentByTag("dialog_pick") != null, 1200, 10000);
        CameraStandIn.present("6901234567891");
        open(KidH5ActivityV2.class);

        // The last script the page ran must call H5LSGC_3rd_products with a JSON array that holds
        // both codes.
        String js = shadowOf(page.getWebView()).getLastEvaluatedJavascript();
        assertTrue(js, js.startsWith("javascript:H5LSGC_3rd_products('[") && js.contains("6901234567890")
                && js.contains("6901234567891"));
    }

    @Test
    public void aCodeNotInTheOrderShowsItsOneMessage() {
        shadowOf(program.application()).grantPermissions(Manifest.permission.CAMERA);
        FragmentActivity scanner = (FragmentActivity) go("lsscan?type=2&cOrderNum=PK1001", LSCaptureActivity.class);
        CameraStandIn.present("6900000000000");
        // The code is not part of order PK1001, so an error_dialog fragment appears.
        program.runUntil(a -> scanner.getSupportFragmentManager().findFragmentByTag("error_dialog") != null, 1500, 10000);

        // Every LSErrorDialog's message is collected, so comparing with a one-element list also
        // fails if the error shows twice.
        List<String> shown = new ArrayList<>();
        for (Fragment f : scanner.getSupportFragmentManager().getFragments()) {
            if (f instanceof LSErrorDialog) {
                shown.add(((LSErrorDialog) f).getMessage());
            }
        }
        assertEquals(java.util.Collections.singletonList("该商品不在订单中"), shown);
    }

    @Test
    public void aCachedModulePageIsServedFromTheCache() throws Exception {
        String url = BackendStandIn.baseUrl() + "h5/shop/index.html";
        KidH5ActivityV2 page = (KidH5ActivityV2) go(url, KidH5ActivityV2.class);
        WebView web = page.getWebView();
        WebViewClient client = shadowOf(web).getWebViewClient();
        // the module check started with the main screen downloads the forced module
        program.runUntil(a -> client.shouldInterceptRequest(web, url) != null, 0, 15000);
        // A non-null response means the client serves the page itself rather than loading it; the
        // body must contain the page's title text.
        WebResourceResponse served = client.shouldInterceptRequest(web, url);
        assertNotNull(served);
        // A Scanner with \A as its delimiter reads the whole stream as one token.
        assertTrue(new Scanner(served.getData(), "UTF-8").useDelimiter("\\A").next().contains("门店首页"));
    }

    @Test
    public void theMainScreenNamesTheUsersStore() {
        // view can be null until the workbench is laid out, so the condition checks for null
        // first.
        program.runUntil(a -> program.view("tv_belong_store") != null
                && "星河一店".equals(((TextView) program.view("tv_belong_store")).getText().toString()), 0, 10000);
        assertEquals("星河一店", ((TextView) program.view("tv_belong_store")).getText().toString());
    }

    @Test
    public void aPullOnTheWorkbenchReloadsTheStoreName() {
        program.runUntil(a -> program.view("tv_belong_store") != null, 0, 10000);
        // Changes demo's department name inside BackendSession; autoRefresh makes the workbench
        // fetch it again, and the wait ends once the new name shows.
        BackendSession.account("demo").getAsJsonObject("roleDept").addProperty("belongingDeptName", "星河新店");
        ((RefreshLayout) program.view("refresh_card_layout")).autoRefresh();
        program.runUntil(a -> "星河新店".equals(((TextView) program.view("tv_belong_store")).getText().toString()), 0, 10000);
        assertEquals("星河新店", ((TextView) program.view("tv_belong_store")).getText().toString());
    }
}
