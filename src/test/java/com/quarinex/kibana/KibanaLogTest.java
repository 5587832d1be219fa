/*
 * Builds a CcsManager with log reporting on, waits for its remote config to load from
 * BackendStandIn, then checks what its Kibana logger posts to the LOG_RECORDS collection. One test
 * sends an exception record and checks the fields added by the builder's device id and params
 * appender. The other test drives KibanaReporter2 with a hand-made monitor entity. It shows that a
 * blocked log type, or an Android switch set to "0", keeps a record from being sent. Reporting is
 * asynchronous, so both tests poll the collection instead of reading it once.
 */
package com.quarinex.kibana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.quarinex.ccs.CcsManager;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.function.kibana.KibanaLogger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.Arrays;
import java.util.Collections;

import backend.BackendData;
import backend.BackendStandIn;
import backend.parts.ServicesEndpoints;
import config.AppConfig;

/**
 * Log reporting as ShellSdkInitializer builds the CCS manager: its log reporter sends each
 * record to the trace collector once the remote config's monitor entity allows Android logs, and
 * leaves out the log types the config blocks.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KibanaLogTest {

    /**
     * Built fresh in setUp for each test; both tests report through its logger.
     */
    private CcsManager ccs;

    @Before
    public void setUp() throws Exception {
        BackendStandIn.start();
        // Cleared after the backend starts so records from earlier work do not count toward this
        // test's logs.
        BackendData.reset();
        // the CCS manager of ShellSdkInitializer.getCcsManager()
        ccs = new CcsManager.Builder(RuntimeEnvironment.getApplication())
                .setAppCode(AppConfig.getAppCode())
                .setDebug(false)
                .setLogReportEnable(true)
                .setDomain(".shopdomain.example")
                .setConfigUrl(AppConfig.getCCSConfigUrl() + "?_platform_num=100100")
                .setDeviceId("device-1")
                .setParamsAppender(json -> {
                    // JSONObject.put declares JSONException, so the lambda must catch it. The
                    // field it adds is what the first test reads back as platformnum.
                    try {
                        json.put("platformnum", "100100");
                    } catch (org.json.JSONException ignored) {
                    }
                })
                .build();
        // Polls up to 100 times at 50 ms, about 5 seconds, for the config to arrive; the assert
        // below fails setUp if it never does.
        for (int i = 0; i < 100 && ccs.getConfig() == null; i++) {
            Thread.sleep(50);
        }
        assertNotNull("remote config loaded", ccs.getConfig());
    }

    @After
    public void tearDown() {
        BackendData.reset();
    }

    /**
     * Sleeps in 50 ms steps while the collection holds fewer than atLeast records, for at most
     * waitMs. It returns early once the count is reached and otherwise after the full wait.
     * Callers can therefore assert a smaller size to show nothing more arrived. For example,
     * atLeast 2 with waitMs 1500 sleeps at most 30 times.
     */
    private JsonArray logsReceived(int atLeast, long waitMs) throws InterruptedException {
        JsonArray logs = BackendData.collection(ServicesEndpoints.LOG_RECORDS);
        for (long t = 0; t < waitMs && logs.size() < atLeast; t += 50) {
            Thread.sleep(50);
        }
        return logs;
    }

    @Test
    public void exceptionLogIsSentWithTheAppFields() throws Exception {
        // as WeWorkConfigManager logs the config it got
        KWKibanaException e = new KWKibanaException("WeWorkConfigManager", null, "INFO");
        e.put("_platform_num", "100100");
        ccs.getKibanaLogger().reportException(e);

        // Expects exactly one record. Its logtype and level come from the exception, while
        // platformnum and deviceid come from the builder's appender and device id.
        JsonArray logs = logsReceived(1, 5000);
        assertEquals(1, logs.size());
        JsonObject log = logs.get(0).getAsJsonObject();
        assertEquals("apptrace", log.get("collector").getAsString());
        assertEquals("WeWorkConfigManager", log.get("logtype").getAsString());
        assertEquals("INFO", log.get("level").getAsString());
        assertEquals("100100", log.get("platformnum").getAsString());
        assertEquals("device-1", log.get("deviceid").getAsString());
        assertEquals("android", log.get("device").getAsString());
    }

    @Test
    public void requestLogsFollowTheMonitorConfig() throws Exception {
        // The cast requires the manager's logger to be a KibanaReporter2, which is what exposes
        // updateMonitorConfig.
        KibanaReporter2 reporter = (KibanaReporter2) ccs.getKibanaLogger();
        CcsConfigRespModel.CcsRespModel.MonitorEntity monitor = new CcsConfigRespModel.CcsRespModel.MonitorEntity();
        // Android_valid "1" lets Android logs through, and the black list names the log types to
        // drop.
        monitor.setAndroid_valid("1");
        monitor.setBlackLogtype(Arrays.asList("blocked"));
        reporter.updateMonitorConfig(monitor);
        String url = "http://127.0.0.1/bsmApp/api/x.do";
        KibanaLogger logger = reporter;
        logger.reportRequest("POST", url, Collections.emptyMap(), Collections.emptyMap(), "{}", "blocked", "error");
        logger.reportRequest("POST", url, Collections.emptyMap(), Collections.emptyMap(), "{}", "logicexception", "error");
        // Asks for 2 records but expects 1 after the full wait. The "blocked" request is dropped
        // by its type, and only the logicexception record is sent, with the request URL in its
        // info text.
        JsonArray logs = logsReceived(2, 1500);
        assertEquals(1, logs.size());
        assertEquals("logicexception", logs.get(0).getAsJsonObject().get("logtype").getAsString());
        assertTrue(logs.get(0).getAsJsonObject().get("info").getAsString().contains("requestUrl:" + url));

        // Android logs switched off: nothing goes
        monitor.setAndroid_valid("0");
        // The count staying at 1 after the full wait means this request, made after the switch was
        // set to "0", produced no record.
        logger.reportRequest("POST", url, Collections.emptyMap(), Collections.emptyMap(), "{}", "logicexception", "error");
        assertEquals(1, logsReceived(2, 1000).size());
    }
}
