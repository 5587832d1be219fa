/*
 * Checks the LabelPrinter singleton's queue against a Bluetooth device shadowed by Robolectric.
 * setUp enables the default adapter, commands are queued as hex strings, and the bytes are read
 * back from the socket's output sink. tearDown disconnects the shared LabelPrinterHolder and
 * clears the saved printer address, so each test starts with no printer connected. Because the
 * queue is a singleton, the tests empty it themselves.
 */
package com.daldenia.printer.labelprint;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;

import com.blankj.utilcode.util.Utils;
import com.quarinex.printer.core.cpcl.CpclPrinter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import app.printer.LabelPrinterHolder;
import zf.PrinterSettings;

/**
 * The label print queue: label commands (hex text) go, in order, to the Bluetooth label printer
 * chosen in the settings, on the queue's own thread.
 */
@RunWith(RobolectricTestRunner.class)
public class LabelPrinterTest {

    @Before
    public void setUp() {
        Utils.init(RuntimeEnvironment.getApplication());
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    }

    @After
    public void tearDown() {
        // Disconnecting first matters because the next test asserts that no printer instance
        // exists.
        LabelPrinterHolder.disconnect();
        PrinterSettings.setLabelPrinterAddress("");
    }

    /**
     * Turns each ASCII byte into two lowercase hex digits, for example "A" becomes "41", which is
     * the form the queue accepts.
     */
    private static String hex(String text) {
        StringBuilder sb = new StringBuilder();
        for (byte b : text.getBytes(StandardCharsets.US_ASCII)) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    /**
     * Waits up to 5 s for the queue to empty. It then sleeps another 200 ms, because a command
     * leaving the queue can come before its bytes are written to the socket.
     */
    private static void waitUntilSent(LabelPrinter printer) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!printer.getQueue().isEmpty() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        Thread.sleep(200);
    }

    @Test
    public void queuedCommandsGoToTheLabelPrinterInOrder() throws Exception {
        PrinterSettings.setLabelPrinterAddress("00:11:22:33:44:55");
        String label = "! 0 200 200 240 1\r\nTEXT 4 0 30 40 DO1001\r\nPRINT\r\n";
        LabelPrinter printer = LabelPrinter.getInstance();
        // The two commands, in queue order, must come out as their raw bytes concatenated; "1b40"
        // is the two bytes the expected array starts with.
        printer.addAll(Arrays.asList("1b40", hex(label)));
        waitUntilSent(printer);

        CpclPrinter cpcl = LabelPrinterHolder.getInstance();
        // The socket is a private field of CpclPrinter, so it is read by reflection to reach the
        // shadow's output sink.
        Field socketField = CpclPrinter.class.getDeclaredField("socket");
        socketField.setAccessible(true);
        BluetoothSocket socket = (BluetoothSocket) socketField.get(cpcl);
        InputStream sink = shadowOf(socket).getOutputStreamSink();
        byte[] sent = new byte[sink.available()];
        // Reads everything available at once; the length check shows nothing was left unread.
        assertEquals(sent.length, sink.read(sent));
        byte[] expected = ("\u001b@" + label).getBytes(StandardCharsets.US_ASCII);
        assertArrayEquals(expected, sent);
    }

    @Test
    public void withoutALabelPrinterNothingIsSent() throws Exception {
        PrinterSettings.setLabelPrinterAddress("");
        LabelPrinter printer = LabelPrinter.getInstance();
        // The singleton may still hold commands from an earlier test, so the queue is emptied
        // before counting.
        printer.getQueue().clean();
        printer.add("1b40");
        // Gives the queue's thread time to act. With no address set, the command must still be
        // waiting afterwards.
        Thread.sleep(100);
        // kept until a label printer is chosen
        assertEquals(1, printer.getQueue().size());
        assertNull(LabelPrinterHolder.getInstance());
        // Emptied again so the leftover command cannot reach a printer chosen by a later test.
        printer.getQueue().clean();
        assertTrue(printer.getQueue().isEmpty());
    }
}
