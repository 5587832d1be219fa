/*
 * Wraps a KibanaReporter and decides, per event, whether the event is sent, using a
 * BlockListChecker fed with the latest monitor configuration. The builder checks its settings. The
 * constructor fills any missing endpoint URL from a domain and hands the same two URLs to both the
 * reporter and the checker. The filtered report methods build an RxJava chain. The chain drops the
 * event unless the monitor enables Android, applies a block list or allow list, and calls the
 * reporter in doOnNext on the io scheduler. Launch time, first screen time, native crash and
 * exception reports skip the chain and depend only on the enabled flag. Any error inside a chain
 * is swallowed, so the event is simply not sent.
 */
package com.quarinex.kibana;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.android.volley.VolleyError;
import com.quarinex.component.function.kibana.KWKibanaException;
import com.quarinex.component.function.kibana.KibanaLogger;
import com.quarinex.component.function.net.KidException;

import app.format.ConfigStore;

import util.RxSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.Map;

import okhttp3.Response;

import org.jetbrains.annotations.NotNull;

public class KibanaReporter2 implements KibanaLogger {

    /**
     * Fixed at build time; when false, every report method returns at once, but
     * updateMonitorConfig still applies.
     */
    private final boolean enabled;
    private final KibanaReporter reporter;

    /**
     * Either the builder's custom URL or a default built in the constructor, so never empty once
     * constructed.
     */
    private String apptraceUrl;
    private String metricUrl;
    private final UrlFilter urlFilter;

    /**
     * Collects settings for KibanaReporter2; enabled defaults to true and debug to false, and
     * context, debug, appName, logTag and interceptor go straight to KibanaReporter.
     */
    public static class Builder {
        private final Context context;
        private boolean debug;
        private boolean enabled = true;
        private String appName;
        private String logTag;
        private String kibanaDomain;
        private String reportTrackUrl;
        private String reportMetricUrl;
        private KibanaReporter.JsonDecorator interceptor;
        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Throws KidException for an empty appName. Example: with kibanaDomain empty and only
         * reportTrackUrl set it also throws, since both custom URLs are needed without a domain;
         * with a domain, either URL may be left out.
         */
        public KibanaReporter2 build() {
            if (TextUtils.isEmpty(appName)) {
                throw new KidException("appName == null");
            }
            if (TextUtils.isEmpty(kibanaDomain)) {
                // 必须要构建上报host链接时，可以自定义上报url不传域名
                if (TextUtils.isEmpty(reportTrackUrl) || TextUtils.isEmpty(reportMetricUrl)) {
                    throw new KidException("kibanaDomain and (reportTrackUrl or reportMetricUrl) is null");
                }
            }

            return new KibanaReporter2(this);
        }

        public Builder setAppName(String appName) {
            this.appName = appName;
            return this;
        }

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public Builder setLogTag(String logTag) {
            this.logTag = logTag;
            return this;
        }

        public Builder setKibanaDomain(String kibanaDomain) {
            this.kibanaDomain = kibanaDomain;
            return this;
        }

        public Builder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public Builder setReportMetricUrl(String url) {
            this.reportMetricUrl = url;
            return this;
        }

        public Builder setInterceptor(KibanaReporter.JsonDecorator interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        public Builder setReportTrackUrl(String url) {
            this.reportTrackUrl = url;
            return this;
        }
    }

    /**
     * finalHost joins a fixed prefix directly to the builder's domain, or to the build_host entry
     * of ConfigStore when none was given, with no separator added. It is used only for whichever
     * URL was left empty, and each such URL gets its own fixed path and a source=app query.
     */
    private KibanaReporter2(Builder builder) {
        enabled = builder.enabled;
        apptraceUrl = builder.reportTrackUrl;
        metricUrl = builder.reportMetricUrl;
        String finalHost = "prism".concat(TextUtils.isEmpty(builder.kibanaDomain) ? ConfigStore.getString("build_host")
                : builder.kibanaDomain);
        if (TextUtils.isEmpty(apptraceUrl)) {
            apptraceUrl = String.format("https://%s/trace/apptrace/collect?source=app", finalHost);
        }
        if (TextUtils.isEmpty(metricUrl)) {
            metricUrl = String.format("https://%s/trace/appmetric/collect?source=app", finalHost);
        }
        reporter = new KibanaReporter(builder.context, builder.debug, builder.appName, builder.logTag,
                apptraceUrl, metricUrl, builder.interceptor);

        // The checker gets the final URLs, so its own endpoint test in isBlockedUrl agrees with
        // matchesBlockedPath here.
        urlFilter = new BlockListChecker(apptraceUrl, metricUrl);
    }

    /**
     * Compares paths only, ignoring host and query; with the default URLs, for example, any URL
     * whose path is /trace/appmetric/collect matches, whatever its host.
     */
    private boolean matchesBlockedPath(@NonNull Uri uri) {
        // A null path from Uri makes equals throw; inside the flatMap that surfaces as an error,
        // so the event is dropped.
        String path = uri.getPath();
        return path.equals(Uri.parse(apptraceUrl).getPath()) || path.equals(Uri.parse(metricUrl).getPath());
    }

    /**
     * Sends only when the monitor enables Android, url is not one of this reporter's endpoints,
     * and logtype is not in blackLogtype. An empty url skips the endpoint test and goes straight
     * to the logtype check.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportRequest(final String tag, final String url, final Map<String, String> params, final Map<String, String> headers, final Object body, @NotNull final String logtype, @NotNull final String extra) {
        if (!enabled) {
            return;
        }
        // isAndroidValid reads the monitor now, on the calling thread, while the rest of the chain
        // runs on the io scheduler after subscribeOn. A false value is filtered out, leaving an
        // empty stream that never reaches doOnNext.
        urlFilter.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean valid) {
                        return valid;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (!TextUtils.isEmpty(url) && matchesBlockedPath(Uri.parse(url))) {
                            // Emitting an error has the same outcome as an empty stream here,
                            // since the error consumer below ignores it.
                            return Observable.error(new KidException());
                        } else {
                            // isBlackLogtype emits true for a blocked type, so this filter keeps
                            // only false.
                            return urlFilter.isBlackLogtype(logtype).filter(new Predicate<Boolean>() {
                                @Override
                                public boolean test(Boolean ignored) {
                                    return !ignored;
                                }
                            });
                        }
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ignored) throws Exception {
                        reporter.reportRequest(tag, url, params, headers, body, logtype, extra);
                    }
                })
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                               }
                           }
                );
    }

    /**
     * Treats tag as a URL, which must not point at this reporter's endpoints and whose host must
     * not be in blackDomain. A null tag makes Observable.just inside isBlockedUrl throw, and the
     * crash is not sent.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportWebCrash(final int priority, final String tag, final CharSequence message) {
        if (!enabled) {
            return;
        }
        urlFilter.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean valid) {
                        return valid;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        if (!TextUtils.isEmpty(tag) && matchesBlockedPath(Uri.parse(tag))) {
                            return Observable.error(new KidException());
                        } else {
                            return urlFilter.isBlockedUrl(tag).filter(new Predicate<Boolean>() {
                                @Override
                                public boolean test(Boolean ignored) {
                                    return !ignored;
                                }
                            });
                        }
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reporter.reportWebCrash(priority, tag, message);
                    }
                })
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                               }
                           }
                );
    }

    /**
     * Same gate as reportRequest, with the URL taken from the request behind the response; the
     * response object is passed on unchanged.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportResponse(@NotNull final Response response, final String tag, @NotNull final String logtype, @NotNull final String extra) {
        if (!enabled) {
            return;
        }
        urlFilter.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean valid) {
                        return valid;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        String url = response.request().url().toString();
                        if (!TextUtils.isEmpty(url) && matchesBlockedPath(Uri.parse(url))) {
                            return Observable.error(new KidException());
                        } else {
                            return urlFilter.isBlackLogtype(logtype).filter(new Predicate<Boolean>() {
                                @Override
                                public boolean test(Boolean ignored) {
                                    return !ignored;
                                }
                            });
                        }
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean ignored) throws Exception {
                        reporter.reportResponse(response, tag, logtype, extra);
                    }
                })
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {
                               }
                           }
                );
    }

    /**
     * No monitor checks: sent whenever enabled, even before updateMonitorConfig.
     */
    @Override
    public void reportLaunchTime(long timeMillis) {
        if (!enabled) {
            return;
        }
        reporter.reportLaunchTime(timeMillis);
    }

    /**
     * Unlike the other filtered reports this is an allow list: the event is sent only when
     * isReqDomain emits true, so with no reqDomain entries nothing is sent. url is parsed without
     * an empty check, and a null url makes Uri.parse throw, which drops the event.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportRequestTime(final long timeMillis, final String url, final String body, final Map<String, String> headers, final int statusCode) {
        if (!enabled) {
            return;
        }
        urlFilter.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean valid) {
                        return valid;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        Uri uri = Uri.parse(url);
                        // Throwing inside the flatMap function reaches the error consumer just as
                        // Observable.error does in the other methods.
                        if (matchesBlockedPath(uri)) {
                            throw new KidException();
                        } else {
                            return urlFilter.isReqDomain(url).filter(new Predicate<Boolean>() {
                                @Override
                                public boolean test(Boolean ignored) {
                                    // Keeps true, the opposite of the block-list filters
                                    // elsewhere.
                                    return ignored;
                                }
                            });
                        }
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reporter.reportRequestTime(timeMillis, url, body, headers, statusCode);
                    }
                })
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {

                               }
                           }
                );
    }

    @Override
    public void reportFirstScreenTime(long timeMillis) {
        if (!enabled) {
            return;
        }
        reporter.reportFirstScreenTime(timeMillis);
    }

    /**
     * For a status below 400, the report is sent only when the URL's host is not in blackDomain
     * and isDomainCodeMatch, reading tag as the JSON body, emits false. Example: status 200, a
     * domainConfig entry for "api" with codekey "code" and codes ["0"]: tag {"code":"0"} matches
     * and is dropped, while tag {"code":"7"} is sent. A tag that is not a JSON object makes
     * JSONObject throw, and nothing is sent.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportResponseException(final Response response, final String tag) {
        if (!enabled) {
            return;
        }
        urlFilter.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean valid) {
                        return valid;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                        String url = response.request().url().toString();
                        int statusCode = response.code();
                        if (!TextUtils.isEmpty(url) && matchesBlockedPath(Uri.parse(url))) {
                            return Observable.error(new KidException());
                        }

                        // > = 400 的默认上报
                        if (statusCode >= 400) {
                            // This skips both the block-list and code checks, though the endpoint
                            // test above still applies.
                            return Observable.just(true);
                        }
                        return urlFilter.isBlockedUrl(url)
                                .filter(new Predicate<Boolean>() {
                                            @Override
                                            public boolean test(Boolean ignored) {
                                                return !ignored;
                                            }
                                        }
                                ).flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                                              @Override
                                              public ObservableSource<Boolean> apply(Boolean aBoolean) {
                                                  return urlFilter.isDomainCodeMatch(url, tag);
                                              }
                                          }
                                ).filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                });

                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reporter.reportResponseException(response, tag);
                    }
                })
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {

                               }
                           }
                );
    }

    /**
     * Sent on enabled alone; the monitor configuration is not consulted.
     */
    @Override
    public void reportNativeCrash(Throwable throwable) {
        if (!enabled) {
            return;
        }
        reporter.reportNativeCrash(throwable);
    }

    /**
     * Sends when Android is enabled and the host of url is not in blackDomain. After that, a
     * VolleyError is sent without a code check; otherwise error.toString() is read as JSON and
     * must not match the domain's codes. Unlike the other URL-based reports there is no endpoint
     * path test. A null error fails at toString and a non-JSON toString fails in JSONObject;
     * either way nothing is sent.
     */
    @Override
    @SuppressLint("CheckResult")
    public void reportRequestException(final String tag, final String url, final Map<String, String> params, final Map<String, String> headers, final Object error) {
        if (!enabled) {
            return;
        }
        urlFilter.isAndroidValid()
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(Boolean valid) {
                        return valid;
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) {

                        return urlFilter.isBlockedUrl(url)
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean ignored) {
                                        return !ignored;
                                    }
                                });
                    }
                })
                .flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(Boolean aBoolean) {
                        if (error instanceof VolleyError) {
                            // The value is ignored downstream; any emission lets doOnNext send the
                            // report.
                            return Observable.just(false);
                        }
                        return urlFilter.isDomainCodeMatch(url, error.toString())
                                .filter(new Predicate<Boolean>() {
                                    @Override
                                    public boolean test(Boolean aBoolean) {
                                        return !aBoolean;
                                    }
                                });
                    }
                })
                .doOnNext(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        reporter.reportRequestException(tag, url, params, headers, error);
                    }
                })
                .subscribeOn(RxSchedulers.ioScheduler)
                .subscribe(new Consumer<Boolean>() {
                               @Override
                               public void accept(Boolean aBoolean) {

                               }
                           }, new Consumer<Throwable>() {
                               @Override
                               public void accept(Throwable throwable) {

                               }
                           }
                );
    }

    @Override
    public void reportException(KWKibanaException exception) {
        if (!enabled) {
            return;
        }
        reporter.reportException(exception);
    }


    /**
     * Until this is called, or after it is called with null, isAndroidValid emits false and every
     * filtered report is dropped; only the unfiltered ones still go out. A new config affects only
     * reports whose chains read it afterwards.
     */
    public void updateMonitorConfig(CcsConfigRespModel.CcsRespModel.MonitorEntity monitorConfig) {
        urlFilter.setMonitor(monitorConfig);
    }
}
