/*
 * Scans the network interfaces to find the first usable IPv4 address, in enumeration order.
 */
package network;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * The device's own network address (IPv4 of the first interface that is up and not loopback),
 * "" when it has none.
 */
public class NetworkUtil {

    public static String getIp() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Interfaces that are down or loopback are skipped; the address check below also
                // drops loopback addresses found on other interfaces.
                if (!nif.isUp() || nif.isLoopback()) {
                    continue;
                }
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (address instanceof Inet4Address && !address.isLoopbackAddress()) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
            // no interfaces to read
        }
        // Also reached when enumeration throws, e.g. a SecurityException, or when
        // getNetworkInterfaces returns null and Collections.list fails on it.
        return "";
    }
}
