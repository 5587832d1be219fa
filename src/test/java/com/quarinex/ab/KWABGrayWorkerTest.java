/*
 * Checks KWABGrayWorker's route replacement. rule() builds a single rule that maps "main" to
 * "main_b", and route() signs in a user, feeds the rules to a worker created for app version 120,
 * and resolves "main". The tests vary only the admission part of the rule, the app version and the
 * end time. route() clears the login in a finally block, so no user leaks into the next call.
 */
package com.quarinex.ab;

import static org.junit.Assert.assertEquals;

import com.quarinex.common.function.BSInternal;
import com.quarinex.common.function.model.LSLoginInfoModel;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

/**
 * A/B gray rules: a valid Android rule of this app version, inside its time window, replaces a route
 * for the users it admits (phone on the white list, odd/even uid, last uid digit times ten under the percent).
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class KWABGrayWorkerTest {

    /**
     * valid, os and appversion are the fields the tests expect to match: a different appversion,
     * or a set endTime, switches the rule off. param names the source route and its replacement.
     */
    private static JSONObject rule(int appVersion, String endTime, JSONObject ruleObj) throws Exception {
        return new JSONObject()
                .put("valid", 1).put("os", 2).put("appversion", appVersion).put("abid", "ab1")
                .put("startTime", "2020/01/01 00:00:00").put("endTime", endTime)
                .put("funtype", 3)
                .put("param", new JSONObject().put("sourceUrl", "main").put("desUrl", "main_b"))
                .put("rule", ruleObj);
    }

    /** The user signs in with uid and phone: the worker reads them from KWInternal's account once the start-up gave it one. */
    private static String route(JSONArray rules, String uid, String phone) {
        LSLoginInfoModel login = new LSLoginInfoModel();
        login.setMUid(uid);
        login.setMobile(phone);
        BSInternal.getInstance().setLsLoginInfoModel(login);
        try {
            // 120 is the version every rule carries except the one built with 119 below.
            KWABGrayWorker worker = new KWABGrayWorker(120);
            worker.setRules(rules);
            // The uid and phone are also handed to the worker directly, besides being set on the
            // login.
            worker.updateAccount(uid, phone);
            return worker.resolveRoute("main");
        } finally {
            BSInternal.getInstance().setLsLoginInfoModel(null);
        }
    }

    @Test
    public void routesAreReplacedOnlyForAdmittedUsers() throws Exception {
        JSONArray whitelist = new JSONArray().put(rule(120, "", new JSONObject().put("whitelist", "13800000001,13800000002")));
        assertEquals("main_b", route(whitelist, "", "13800000002"));
        assertEquals("main", route(whitelist, "", "13900000000"));

        JSONArray odd = new JSONArray().put(rule(120, "", new JSONObject().put("special", new JSONObject().put("value", "1"))));
        // With value "1", an odd uid is admitted: 1003 is odd and is routed, 1004 is even and
        // keeps "main".
        assertEquals("main_b", route(odd, "1003", ""));
        assertEquals("main", route(odd, "1004", ""));

        JSONArray percent = new JSONArray().put(rule(120, "", new JSONObject().put("special", new JSONObject().put("percent", 30))));
        // Last digit times ten against 30: 1002 gives 20, under 30, so it is admitted; 1007 gives
        // 70 and is not.
        assertEquals("main_b", route(percent, "1002", ""));
        assertEquals("main", route(percent, "1007", ""));
    }

    @Test
    public void uidsWithLettersOrPastIntRangeGoByTheirLastDigit() throws Exception {
        JSONArray odd = new JSONArray().put(rule(120, "", new JSONObject().put("special", new JSONObject().put("value", "1"))));
        // 13800000001 does not fit in an int, yet its last digit 1 is odd, so it is admitted;
        // kw1004 ends in 4, which is even, so it is not.
        assertEquals("main_b", route(odd, "13800000001", ""));
        assertEquals("main", route(odd, "kw1004", ""));
    }

    @Test
    public void otherVersionsAndEndedRulesChangeNothing() throws Exception {
        JSONObject admitsAll = new JSONObject().put("whitelist", "13800000002");
        // The same white-listed phone is refused when the rule's version is 119 instead of 120.
        assertEquals("main", route(new JSONArray().put(rule(119, "", admitsAll)), "", "13800000002"));
        // A rule whose end time has already passed admits nobody.
        assertEquals("main", route(new JSONArray().put(rule(120, "2021/01/01 00:00:00", admitsAll)), "", "13800000002"));
    }
}
