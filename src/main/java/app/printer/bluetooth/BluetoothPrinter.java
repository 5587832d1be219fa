/*
 * Sends GBK-encoded text to a Bluetooth printer over an RFCOMM socket opened to the device named
 * by its address. connect2 must succeed before sendText writes anything; otherwise sendText only
 * shows a toast. disconnect closes the socket and stream so that a later connect2 opens a new
 * socket. The socket, its output stream and the connected flag are shared instance state with no
 * locking around them.
 */
package app.printer.bluetooth;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.widget.Toast;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

public class BluetoothPrinter {

    // 蓝牙适配器
    private BluetoothAdapter bluetoothAdapter;
    // 蓝牙地址
    private String address = null;
    // 是否连接
    private boolean connected = false;
    // socket
    private BluetoothSocket socket = null;
    // 蓝牙设备
    private BluetoothDevice device = null;
    // 打印机输出流
    private OutputStream outputStream = null;
    //上下文环境变量
    private Context context;

    //基本SPP UUID
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    public BluetoothPrinter(Context context, String address) {
        this.context = context;
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        this.address = address;
        // The remote device is resolved once from the default adapter at construction, so each
        // object is bound to a single address.
        this.device = bluetoothAdapter.getRemoteDevice(address);
    }

    public boolean connect2() {
        // While connected, repeated calls return true without touching the socket. On any failure
        // the flag stays false and the exception is only printed.
        if (!connected) {
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                outputStream = socket.getOutputStream();
                connected = true;
                return true;
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * The connected flag is reset here, so a later connect2 reopens the socket.
     */
    public void disconnect() {
        connected = false;
        try {
            if (socket != null) {
                socket.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    public void sendText(String text) {
        if (connected) {
            try {
                // In GBK, ASCII characters take one byte each and Chinese characters take two.
                byte[] data = text.getBytes("gbk");
                outputStream.write(data, 0, data.length);
                outputStream.flush();
            } catch (IOException ex) {
                // A write failure reaches the caller only as this toast: the method returns
                // nothing and leaves the connected flag set.
                Toast.makeText(context, "发送失败！", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(context, "设备未连接，请重新连接！", Toast.LENGTH_SHORT).show();
        }
    }

}
