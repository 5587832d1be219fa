/*
 * Answers filtering questions about outgoing log reports, each as a single-item Observable built
 * from one monitor configuration held in a mutable field. setMonitor swaps that configuration;
 * until it is called, every list and map reads as empty and isAndroidValid emits false. The URL
 * checks first turn a URL into a key. isBlockedUrl uses a host or app host, while isReqDomain and
 * isDomainCodeMatch use an app key or the first host label. The key is then looked up in the
 * matching monitor list or map. A step that throws ends the returned stream in error instead of
 * emitting, and KibanaReporter2 treats that as a dropped event.
 */
package com.quarinex.kibana;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.host.ServerHostUtils;

import util.HostParser;
import util.LogFilterConfig;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class BlockListChecker implements UrlFilter {

    /**
     * Only the paths of these two URLs are compared in isBlockedUrl, so a URL on any host that
     * shares one of those paths ends in KidException.
     */
    private final String apptraceUrl;
    private final String metricUrl;
    /**
     * Null until setMonitor; it is read again on each check, so a later setMonitor affects only
     * checks that run afterwards.
     */
    private CcsConfigRespModel.CcsRespModel.MonitorEntity monitor;

    public BlockListChecker(@NonNull String apptraceUrl, @NonNull String metricUrl) {
        this.apptraceUrl = apptraceUrl;
        this.metricUrl = metricUrl;
    }

    /**
     * Each load method wraps the current monitor value in Observable.just and substitutes an empty
     * collection when the monitor or the value is null, so callers can use contains or get without
     * null checks.
     */
    private Observable<List<String>> loadBlackDomains() {
        List<String> blackDomain = monitor != null ? monitor.getBlackDomain() : null;
        return Observable.just(blackDomain == null ? new ArrayList<String>(0) : blackDomain);
    }

    private Observable<List<String>> loadBlackLogtypes() {
        List<String> blackLogtype = monitor != null ? monitor.getBlackLogtype() : null;
        return Observable.just(blackLogtype == null ? new ArrayList<String>(0) : blackLogtype);
    }

    private Observable<Map<String, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>> loadDomainConfig() {
        Map<String, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue> configMap = monitor != null ? monitor.getDomainConfig() : null;
        return Observable.just(configMap == null ? new HashMap<String, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>(1) : configMap);
    }

    private Observable<List<String>> loadReqDomains() {
        List<String> reqDomain = monitor != null ? monitor.getReqDomain() : null;
        return Observable.just(reqDomain == null ? new ArrayList<String>(0) : reqDomain);
    }

    /**
     * Emits true only when android_valid is exactly "1"; a null monitor or null value gives false
     * because TextUtils.equals accepts nulls. The value is read when this method is called, not
     * when the stream is subscribed.
     */
    @Override
    public Observable<Boolean> isAndroidValid() {
        String value = monitor != null ? monitor.getAndroid_valid() : null;

        return Observable.just(TextUtils.equals("1", value));
    }

    /**
     * Emits whether the derived host is in blackDomain by exact string match; for example host
     * "a.b.com" is not blocked by an entry "b.com". A null url makes Observable.just throw
     * NullPointerException at once, before any stream exists.
     */
    @Override
    public Observable<Boolean> isBlockedUrl(String url) {
        return Observable
                .just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) throws Exception {
                        Uri uri = Uri.parse(url);
                        // The paths of the reporter's own URLs keep the reporting endpoints
                        // from logging themselves; a null path makes equals throw, which ends
                        // the stream in error too.
                        if (uri.getPath().equals(Uri.parse(apptraceUrl).getPath()) || uri.getPath().equals(Uri.parse(metricUrl).getPath())) {
                            throw new KidException();
                        }
                        // App URIs are keyed by HostParser.getAppHost on the full string and
                        // others by the Uri host. A relative URL has a null host, and RxJava's map
                        // rejects a null result, so the stream ends in error.
                        if (ServerHostUtils.isAppUri(uri)) {
                            return HostParser.getAppHost(url);
                        } else {
                            return uri.getHost();
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String host) {
                        return loadBlackDomains().map(new Function<List<String>, Boolean>() {
                            @Override
                            public Boolean apply(List<String> blackDomains) {
                                return blackDomains.contains(host);
                            }
                        });
                    }
                });
    }

    /**
     * Exact match against blackLogtype; with no monitor the list is empty, so every log type
     * passes as not blocked.
     */
    @Override
    public Observable<Boolean> isBlackLogtype(final String logtype) {
        return loadBlackLogtypes().map(new Function<List<String>, Boolean>() {

            @Override
            public Boolean apply(List<String> logtypes) throws Exception {
                return logtypes.contains(logtype);
            }
        });
    }

    /**
     * Replaces the configuration used by every later check; passing null puts all checks back to
     * their empty defaults.
     */
    @Override
    public void setMonitor(CcsConfigRespModel.CcsRespModel.MonitorEntity monitor) {
        this.monitor = monitor;
    }

    /**
     * Emits whether the URL's key is listed in reqDomain, using HostParser.getAppKey for app URIs
     * and the first host label otherwise.
     */
    @Override
    public Observable<Boolean> isReqDomain(final String url) {
        return Observable
                .just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        Uri uri = Uri.parse(url);
                        if (ServerHostUtils.isAppUri(uri)) {
                            return HostParser.getAppKey(url);
                        } else {
                            String host = uri.getHost();
                            // The key is the host up to its first dot, so "api.example.com" gives
                            // "api"; a null host gives "", and a host without a dot makes
                            // substring(0, -1) throw, ending the stream in error.
                            return host != null ? host.substring(0, host.indexOf(".")) : "";
                        }
                    }
                })
                .flatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(final String key) {
                        return loadReqDomains().map(new Function<List<String>, Boolean>() {
                            @Override
                            public Boolean apply(List<String> reqDomains) {
                                return reqDomains.contains(key);
                            }
                        });
                    }
                });
    }

    /**
     * Emits whether a body counts as a known code for the URL's domain. The key is derived as in
     * isReqDomain and looked up in domainConfig. An unknown key yields an empty DomainConfigValue
     * whose null codekey sends it down the fallback branch.
     */
    @Override
    public Observable<Boolean> isDomainCodeMatch(final String url, final String body) {
        return Observable
                .just(url)
                .map(new Function<String, String>() {
                    @Override
                    public String apply(String url) {
                        Uri uri = Uri.parse(url);
                        if (ServerHostUtils.isAppUri(uri)) {
                            return HostParser.getAppKey(url);
                        } else {
                            String host = uri.getHost();
                            return host != null ? host.substring(0, host.indexOf(".")) : "";
                        }
                    }
                })
                .flatMap(new Function<String, Observable<CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>>() {
                    @Override
                    public Observable<CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue> apply(final String domainKey) {
                        return loadDomainConfig().map(new Function<Map<String, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue>() {
                            @Override
                            public CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue apply(Map<String, CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue> domainConfigMap) throws Exception {
                                CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue domainValue = domainConfigMap.get(domainKey);
                                if (domainValue == null) {
                                    return new CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue();
                                } else {
                                    return domainValue;
                                }
                            }
                        });
                    }
                })
                .map(new Function<CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue, Boolean>() {
                    @Override
                    public Boolean apply(CcsConfigRespModel.CcsRespModel.MonitorEntity.DomainConfigValue value) throws Exception {
                        String ckey = value.codekey;
                        // With a codekey, body must be a JSON object holding that key, because
                        // getString throws JSONException when the key is absent, ending the stream
                        // in error. Example: codekey "code" with codes ["0"] emits true for body
                        // {"code":"0"} and false for {"code":"5"}.
                        if (!TextUtils.isEmpty(ckey)) {
                            List<String> list = value.codes;
                            String _code = new JSONObject(body).getString(ckey);
                            if (list != null && list.contains(_code)) {
                                return true;
                            }
                        } else {
                            // without a code key, the first non-empty value among the known keys decides
                            JSONObject _body = new JSONObject(body);
                            _body.remove("data");
                            boolean _parsed = false;
                            List<String> asList = Arrays.asList(LogFilterConfig.allowedValues);
                            // Keys are tried in LogFilterConfig.valueKeys order. A value in
                            // allowedValues returns true, and any other value breaks the loop and
                            // returns false. If no key has a value, _parsed stays false and the
                            // result is true.
                            for (String key : LogFilterConfig.valueKeys) {
                                String value1 = _body.optString(key);
                                if (!TextUtils.isEmpty(value1)) {
                                    _parsed = true;
                                    if (asList.contains(value1)) return true;
                                    else break;
                                }
                            }
                            if (!_parsed) return true;
                        }
                        return false;
                    }
                });
    }
}
