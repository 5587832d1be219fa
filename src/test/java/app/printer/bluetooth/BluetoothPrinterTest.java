/*
 * Checks that sending before connecting only shows a toast, and that after connect2 the exact GBK
 * bytes of the text reach the socket.
 */
package app.printer.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Field;

/** The plain Bluetooth ESC/POS writer sends GBK text over the printer's serial port socket. */
@RunWith(RobolectricTestRunner.class)
public class BluetoothPrinterTest {

    @Test
    public void sendsGbkTextOnceConnectedAndRefusesBefore() throws Exception {
        // Switches the shadow adapter on, so the printer sees an enabled Bluetooth adapter.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        BluetoothPrinter printer = new BluetoothPrinter(RuntimeEnvironment.getApplication(), "00:11:22:33:44:66");

        printer.sendText("小票\n");
        assertEquals("设备未连接，请重新连接！", ShadowToast.getTextOfLatestToast());

        assertTrue(printer.connect2());
        printer.sendText("小票\n");
        // The socket is private, so it is read by reflection. The shadow socket's output sink
        // yields every byte written to it.
        Field socketField = BluetoothPrinter.class.getDeclaredField("socket");
        socketField.setAccessible(true);
        InputStream sink = shadowOf((BluetoothSocket) socketField.get(printer)).getOutputStreamSink();
        byte[] sent = new byte[sink.available()];
        assertEquals(sent.length, sink.read(sent));
        // Compares against the GBK encoding of the same text, so sending in any other charset
        // fails here.
        assertArrayEquals("小票\n".getBytes("GBK"), sent);
        printer.disconnect();
    }
}
