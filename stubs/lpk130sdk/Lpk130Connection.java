package lpk130sdk;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Stand-in for the LPK130 Bluetooth printer SDK's connection (vendor jar not available): one
 * RFCOMM serial-port socket to the printer at a time.
 */
public class Lpk130Connection {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    static BluetoothSocket socket;

    static synchronized int open(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return -1;
        }
        try {
            BluetoothDevice device = adapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            socket.connect();
            return 0;
        } catch (IOException | SecurityException e) {
            close();
            return -2;
        }
    }

    static synchronized void close() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        socket = null;
    }

    static synchronized OutputStream output() throws IOException {
        if (socket == null) {
            throw new IOException("not connected");
        }
        return socket.getOutputStream();
    }

    static synchronized InputStream input() throws IOException {
        if (socket == null) {
            throw new IOException("not connected");
        }
        return socket.getInputStream();
    }
}
