/*
 * Plain holder classes for a configuration response. The outer object wraps a data object holding
 * AB entries and a monitor section. The monitor section carries the switches, lists and per-domain
 * rules that BlockListChecker reads through its getters. Getters and setters store and return the
 * same references, so a list handed out and later changed shows the change in later reads.
 */
package com.quarinex.kibana;

import com.quarinex.ab.KWABModel;

import base.BaseModel;

import java.util.List;
import java.util.Map;

public class CcsConfigRespModel implements BaseModel {

    private CcsRespModel data;

    public CcsRespModel getData() {
        return data;
    }

    public void setData(CcsRespModel data) {
        this.data = data;
    }

    public static class CcsRespModel implements BaseModel {

        private List<KWABModel> AB;
        private MonitorEntity monitor;

        public List<KWABModel> getAB() {
            return AB;
        }

        public MonitorEntity getMonitor() {
            return monitor;
        }

        public void setAB(List<KWABModel> AB) {
            this.AB = AB;
        }

        public void setMonitor(MonitorEntity monitor) {
            this.monitor = monitor;
        }

        public static class MonitorEntity implements BaseModel {

            private String crash;
            private String remoteip;
            private String valid;
            /**
             * BlockListChecker treats only the exact string "1" as enabled; any other value, or
             * null, turns off every filtered report in KibanaReporter2.
             */
            private String android_valid;
            /**
             * Hosts are matched exactly, not by suffix, against a URL's host in isBlockedUrl; a
             * match stops web crash, response exception and request exception reports.
             */
            private List<String> blackDomain;
            /**
             * Log types are matched exactly in isBlackLogtype; a match stops request and response
             * reports.
             */
            private List<String> blackLogtype;
            /**
             * An allow list of app keys or first host labels: reportRequestTime is sent only for
             * URLs whose key is listed here, so a null or empty list sends none.
             */
            private List<String> reqDomain;
            private GrainEntity grain;
            /**
             * Keyed like reqDomain; a domain with no entry falls back to the generic value-key
             * scan in isDomainCodeMatch.
             */
            private Map<String, DomainConfigValue> domainConfig;


            public String getAndroid_valid() {
                return android_valid;
            }

            public List<String> getBlackDomain() {
                return blackDomain;
            }

            public List<String> getBlackLogtype() {
                return blackLogtype;
            }

            public String getCrash() {
                return crash;
            }

            public Map<String, DomainConfigValue> getDomainConfig() {
                return domainConfig;
            }

            public GrainEntity getGrain() {
                return grain;
            }

            public String getRemoteip() {
                return remoteip;
            }

            public List<String> getReqDomain() {
                return reqDomain;
            }

            public String getValid() {
                return valid;
            }

            public void setAndroid_valid(String android_valid) {
                this.android_valid = android_valid;
            }

            public void setBlackDomain(List<String> blackDomain) {
                this.blackDomain = blackDomain;
            }

            public void setBlackLogtype(List<String> blackLogtype) {
                this.blackLogtype = blackLogtype;
            }

            public void setCrash(String crash) {
                this.crash = crash;
            }

            public void setDomainConfig(Map<String, DomainConfigValue> domainConfig) {
                this.domainConfig = domainConfig;
            }

            public void setGrain(GrainEntity grain) {
                this.grain = grain;
            }

            public void setRemoteip(String remoteip) {
                this.remoteip = remoteip;
            }

            public void setReqDomain(List<String> reqDomain) {
                this.reqDomain = reqDomain;
            }

            public void setValid(String valid) {
                this.valid = valid;
            }

            /**
             * A rule for one domain: codekey names a top-level JSON field of a body, and codes
             * lists the values that count as a match. The fields are public and read directly by
             * BlockListChecker, and a new instance has both null.
             */
            public static class DomainConfigValue implements BaseModel {

                public String codekey;
                public List<String> codes;

                public String getCodekey() {
                    return codekey;
                }

                public List<String> getCodes() {
                    return codes;
                }

                public void setCodekey(String codekey) {
                    this.codekey = codekey;
                }

                public void setCodes(List<String> codes) {
                    this.codes = codes;
                }
            }


            /**
             * Four string settings grouped under the monitor section, kept as raw strings with no
             * parsing in this class.
             */
            public static class GrainEntity implements BaseModel {

                private String exceptionLog;
                private String requestLog;
                private String scanPath;
                private String wholeLog;

                public String getExceptionLog() {
                    return exceptionLog;
                }

                public String getRequestLog() {
                    return requestLog;
                }

                public String getScanPath() {
                    return scanPath;
                }

                public String getWholeLog() {
                    return wholeLog;
                }

                public void setExceptionLog(String exceptionLog) {
                    this.exceptionLog = exceptionLog;
                }

                public void setRequestLog(String requestLog) {
                    this.requestLog = requestLog;
                }

                public void setScanPath(String scanPath) {
                    this.scanPath = scanPath;
                }

                public void setWholeLog(String wholeLog) {
                    this.wholeLog = wholeLog;
                }
            }
        }
    }
}
