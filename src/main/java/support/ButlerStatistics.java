/*
 * Sends butler click events to the app's track client, looked up again on every call. When no
 * client is set, the click is dropped without error.
 */
package support;

import com.quarinex.component.function.statistic.IKWTrackClient;
import com.quarinex.component.internal.KWInternal;

/** The butler's tracking clicks (shake on/off...), sent through the app's track client. */
public final class ButlerStatistics {

    private ButlerStatistics() {
    }

    public static void report(String clickId, String clickParam) {
        IKWTrackClient client = KWInternal.getInstance().getTrackClient();
        if (client != null) {
            // Both leading arguments are fixed to "butler" and the next two are empty, so only the
            // click id and parameter differ between reports.
            client.reportClick("butler", "butler", "", "", clickId, clickParam);
        }
    }
}
