package usbprinter;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * Stand-in for the CCL-S1 USB serial printer device (vendor jar not available): buffers the
 * text, feed and cut, and takes them on commit, as a ready printer.
 */
public class PrinterDevice {

    private final String portName;
    private final int baudRate;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private byte[] lastCommitted = new byte[0];

    public PrinterDevice(String portName, int baudRate) {
        this.portName = portName;
        this.baudRate = baudRate;
    }

    public int getStatus() {
        return 0;
    }

    public void write(String text) {
        byte[] data = text.getBytes(Charset.forName("GBK"));
        buffer.write(data, 0, data.length);
    }

    public void setFeedLine(int lines) {
        buffer.write(0x1b);
        buffer.write(0x64);
        buffer.write(lines);
    }

    public void setCutPaper(int mode) {
        buffer.write(0x1d);
        buffer.write(0x56);
        buffer.write(mode);
    }

    public void commit() {
        lastCommitted = buffer.toByteArray();
        buffer.reset();
    }

    public byte[] lastCommitted() {
        return lastCommitted;
    }
}
