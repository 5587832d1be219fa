/*
 * Fake network receipt printer. A daemon thread accepts connections on a loopback server socket
 * one at a time, reads each to end of stream and queues its bytes as one job. nextJob hands jobs
 * out in arrival order, and close() ends the loop by closing the socket.
 */
package com.quarinex.printer.core.wifi;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A network receipt printer for the tests: listens on 127.0.0.1 (free port), takes each job's
 * bytes until the app closes its side, and keeps them.
 */
public class NetworkPrinterStandIn implements AutoCloseable {

    private final ServerSocket server;
    private final LinkedBlockingQueue<byte[]> jobs = new LinkedBlockingQueue<>();
    private final Thread thread;

    public NetworkPrinterStandIn() throws IOException {
        // Port 0 lets the system pick a free port, read back through port(); 5 is the backlog of
        // pending connections.
        server = new ServerSocket(0, 5, InetAddress.getLoopbackAddress());
        thread = new Thread(() -> {
            // Closing the server makes the blocked accept throw. The catch swallows that, and the
            // loop ends because isClosed is now true.
            while (!server.isClosed()) {
                try (Socket socket = server.accept(); InputStream in = socket.getInputStream()) {
                    ByteArrayOutputStream out = new ByteArrayOutputStream();
                    byte[] buf = new byte[4096];
                    int n;
                    // read returns -1 only once the app closes its side, so one connection yields
                    // one job.
                    while ((n = in.read(buf)) > 0) {
                        out.write(buf, 0, n);
                    }
                    jobs.add(out.toByteArray());
                } catch (IOException ignored) {
                    // closed
                }
            }
        }, "network-printer-stand-in");
        // As a daemon, the thread does not keep the JVM alive when a test never calls close.
        thread.setDaemon(true);
        thread.start();
    }

    public int port() {
        return server.getLocalPort();
    }

    /** The next job's bytes, or null after the timeout. */
    public byte[] nextJob(long timeoutMillis) throws InterruptedException {
        // Blocks the calling test for at most timeoutMillis while the accept thread may still be
        // reading.
        return jobs.poll(timeoutMillis, TimeUnit.MILLISECONDS);
    }

    @Override
    public void close() throws IOException {
        server.close();
    }
}
