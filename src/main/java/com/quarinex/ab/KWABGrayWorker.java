/*
 * Applies server-supplied gray-release rules to rewrite route URLs and page layout names for the
 * signed-in account. setRules stores the JSON rule array and parses it against the account read
 * from KWInternal. A rule adds a source-to-destination entry to routerMap or pageLayoutMap when it
 * targets Android, this app version and the current time window, and its whitelist, uid-parity or
 * uid-percent test passes. resolveRoute and resolvePageLayout re-parse when the signed-in uid or
 * phone differs from the cached pair, then return the mapped value or the input unchanged.
 */
package com.quarinex.ab;

import android.text.TextUtils;

import com.quarinex.component.internal.AuthAccount;
import com.quarinex.component.internal.KWInternal;

import utils.FileUriHelper;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class KWABGrayWorker {
    /**
     * Source-to-destination pairs filled only by parseRules; created lazily, so they stay null
     * until a matching rule of that type appears.
     */
    private Map<String, String> pageLayoutMap;
    private Map<String, String> routerMap;
    private int appVersion;
    private JSONArray rules;
    /**
     * Normalized uid and phone the current maps were built for; accountChanged compares against
     * them to decide when to re-parse.
     */
    private String cachedUid;
    private String cachedPhone;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.CHINA);

    public KWABGrayWorker(int appVersion) {
        this.appVersion = appVersion;
    }

    /**
     * Until this runs, the maps are never filled, so both resolve methods return their input
     * unchanged.
     */
    public void setRules(JSONArray rules) {
        this.rules = rules;
        refreshAccount();
    }

    public String resolveRoute(String url) {
        // Re-parsing first makes the lookup reflect the rules for whoever is signed in now.
        if (accountChanged()) {
            refreshAccount();
        }
        // A missing or empty mapping falls through to url, so unmatched routes pass through as
        // given.
        if (routerMap != null && !TextUtils.isEmpty(routerMap.get(url))) {
            return routerMap.get(url);
        }
        return url;
    }

    /**
     * Same flow as resolveRoute, keyed by page name in pageLayoutMap.
     */
    public String resolvePageLayout(String name) {
        if (accountChanged()) {
            refreshAccount();
        }
        if (pageLayoutMap != null && !TextUtils.isEmpty(pageLayoutMap.get(name))) {
            return pageLayoutMap.get(name);
        }
        return name;
    }

    /**
     * With no KWInternal instance or no account it reports no change, so the maps keep their last
     * contents; otherwise a difference in either normalized value triggers a refresh.
     */
    private boolean accountChanged() {
        if (KWInternal.getInstance() == null) {
            return false;
        }
        AuthAccount authAccount = KWInternal.getInstance().getAuthAccount();

        if (authAccount == null) {
            return false;
        }

        String uidNew = FileUriHelper.normalize(authAccount.getUid());
        String phoneNew = FileUriHelper.normalize(authAccount.getPhone());
        if (!uidNew.equals(cachedUid) || !phoneNew.equals(cachedPhone)) {
            return true;
        }
        return false;
    }

    private void refreshAccount() {
        // Reset to empty so that, with no signed-in account, the phone and uid tests in parseRules
        // cannot match.
        cachedUid = "";
        cachedPhone = "";

        if (KWInternal.getInstance() != null && KWInternal.getInstance().getAuthAccount() != null) {
            cachedUid = FileUriHelper.normalize(KWInternal.getInstance().getAuthAccount().getUid());
            cachedPhone = FileUriHelper.normalize(KWInternal.getInstance().getAuthAccount().getPhone());
        }

        parseRules(rules);
    }

    /**
     * Stores the pair as given, without normalizing. If it differs from KWInternal's account, the
     * next resolve call re-reads that account and re-parses.
     */
    public void updateAccount(String uid, String phone) {
        this.cachedUid = uid;
        this.cachedPhone = phone;
        parseRules(rules);
    }

    private void parseRules(JSONArray rules) {
        // A null or empty array returns before clearing, so earlier mappings stay in effect.
        if (rules == null || rules.length() <= 0) {
            return;
        }
        // Clearing before the loop drops the mapping of any rule that no longer matches the new
        // account or time.
        if (pageLayoutMap != null) {
            pageLayoutMap.clear();
        }
        if (routerMap != null) {
            routerMap.clear();
        }
        for (int i = 0; i < rules.length(); i++) {
            JSONObject cur = rules.optJSONObject(i);
            int valid = cur.optInt("valid");
            int os = cur.optInt("os");
            int appversion = cur.optInt("appversion");
            String abid = cur.optString("abid");
            String startTime = cur.optString("startTime");
            String endTime = cur.optString("endTime");

            boolean isSameAppVersion = matchesAppVersion(appversion);
            // The rule is excluded if valid is 0, the os code is not ANDROID (2), or appversion
            // differs from the constructor's version.
            if (valid == 0 || HzwOsType.ANDROID.getValue() != os || !isSameAppVersion) {//非android或版本不一致
                skipRule(abid);
                continue;
            }
            if (!isWithinRange(startTime, endTime)) {//不在时间范围内
                skipRule(abid);
                continue;
            }
            int funtype = cur.optInt("funtype");
            JSONObject paramObj = cur.optJSONObject("param");

            boolean isSatisfied = false;
            JSONObject ruleObj = cur.optJSONObject("rule");
            if (ruleObj != null) {
                String whitelist = ruleObj.optString("whitelist");
                // The whitelist test is a substring search for the cached phone within the
                // whitelist string.
                boolean isPhoneContained = !TextUtils.isEmpty(cachedPhone) && !TextUtils.isEmpty(whitelist) && whitelist.contains(cachedPhone);
                if (isPhoneContained) {
                    isSatisfied = true;
                }
                if (!isSatisfied) {
                    JSONObject specialObj = ruleObj.optJSONObject("special");
                    if (specialObj != null) {
                        String value = specialObj.optString("value");
                        if (!TextUtils.isEmpty(cachedUid) && !TextUtils.isEmpty(value)) {
                            // Parity uses the last uid digit; a non-numeric uid or value leaves
                            // the rule unmatched here.
                            try {
                                int intUid = Integer.parseInt(cachedUid.substring(cachedUid.length() - 1));
                                int intValue = Integer.parseInt(value);
                                // Example: a uid ending in 7 is odd, so value 1 (ODD) matches; a
                                // uid ending in 4 needs value 2 (EVEN).
                                if (intUid % 2 != 0 && intValue == HzwValueType.ODD.getValue()) {
                                    isSatisfied = true;
                                } else if (intUid % 2 == 0 && intValue == HzwValueType.EVEN.getValue()) {
                                    isSatisfied = true;
                                }
                            } catch (NumberFormatException e) {
                                isSatisfied = false;
                            }
                        }
                        if (!isSatisfied) {
                            // Percent bucket: a last uid digit d matches when d*10 < percent. For
                            // example, percent 30 admits digits 0, 1 and 2 (0, 10, 20) but not 3
                            // (30), covering three of the ten digits.
                            int percent = specialObj.optInt("percent");
                            int intUid;
                            // The digit check guards parseInt, so a uid ending in a non-digit
                            // stays unmatched.
                            if (!TextUtils.isEmpty(cachedUid) && Character.isDigit(cachedUid.charAt(cachedUid.length() - 1))) {
                                intUid = Integer.parseInt(cachedUid.substring(cachedUid.length() - 1, cachedUid.length()));
                                isSatisfied = intUid * 10 < percent;
                            }
                        }
                    }
                }
            }
            //命中灰度规则
            if (isSatisfied) {
                //执行匹配到的业务方法
                applyFunction(paramObj, funtype);
            }
        }
    }

    /**
     * A rule without a param object applies nothing. ACTION hands on actionPath, ROUTER and
     * PAGE_LAYOUT record sourceUrl to desUrl, and any other funtype is ignored.
     */
    private void applyFunction(JSONObject paramObj, int funtype) {
        if (paramObj == null) {
            return;
        }
        if (funtype == HzwFunType.ACTION.getValue()) {
            performAction(paramObj.optString("actionPath"));
        } else {
            String sourceStr = paramObj.optString("sourceUrl");
            String desStr = paramObj.optString("desUrl");
            if (funtype == HzwFunType.ROUTER.getValue()) {//替换路由
                putRoute(sourceStr, desStr);
            } else if (funtype == HzwFunType.PAGE_LAYOUT.getValue()) {//替换页面资源
                putPageLayout(sourceStr, desStr);
            }
        }
    }

    private void performAction(String actionPath) {

    }

    /**
     * A later matching rule with the same sourceUrl overwrites an earlier one, so the last match
     * in the array wins.
     */
    private void putRoute(String sourceUrl, String desUrl) {
        if (routerMap == null) {
            routerMap = new HashMap<>(2);
        }
        routerMap.put(sourceUrl, desUrl);
    }

    private void putPageLayout(String sourceUrl, String desUrl) {
        if (pageLayoutMap == null) {
            pageLayoutMap = new HashMap<>(2);
        }
        pageLayoutMap.put(sourceUrl, desUrl);
    }

    /**
     * An empty start or end leaves that side open. Both bounds are inclusive, because only a time
     * strictly before start or strictly after end fails.
     */
    private boolean isWithinRange(String startTime, String endTime) {
        long currentTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(startTime) && currentTime < parseDate(startTime).getTime()) {
            return false;
        }

        if (!TextUtils.isEmpty(endTime) && parseDate(endTime).getTime() < currentTime) {
            return false;
        }
        return true;
    }

    /**
     * Expects the yyyy/MM/dd HH:mm:ss pattern; an unparseable string yields the current time
     * instead of an error.
     */
    private Date parseDate(String time) {
        try {
            return dateFormat.parse(time);
        } catch (Exception e) {
            return new Date();
        }
    }

    private void skipRule(String abid) {

    }

    private boolean matchesAppVersion(int appversion) {
        return appVersion == appversion;
    }

    /**
     * Codes compared with a rule's funtype field in applyFunction.
     */
    public enum HzwFunType {
        PAGE_LAYOUT(1),
        ACTION(2),
        ROUTER(3);

        private int value;

        HzwFunType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Codes compared with a rule's os field; parseRules accepts only ANDROID.
     */
    public enum HzwOsType {
        ANDROID(2),
        IOS(1);

        private int value;

        HzwOsType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Expected values of special.value, chosen by the parity of the last uid digit in parseRules.
     */
    public enum HzwValueType {
        ODD(1),
        EVEN(2);

        private int value;

        HzwValueType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }
}
