/*
 * Gathers settings and interceptors in a chained builder and turns them into the app's network
 * client. build makes a new OkHttp client with fixed timeouts and the interceptors in the order
 * they were added, then wraps it in a NetApiClient.
 */
package com.quarinex.framework.net;

import android.content.Context;

import com.quarinex.component.function.net.NetApiClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

/**
 * Builds the app's NetApiClient (KWInternal's api client): an OkHttp client with the given
 * interceptors (the request signing) for the app, environment and channel given.
 */
public class KWNetClient {

    /**
     * Every setter returns the builder, so calls can be chained before build.
     */
    public static class ApiClientBuilder {
        private final Context context;
        private final List<Interceptor> interceptors = new ArrayList<>();
        private String appCode;
        private boolean debug;
        private int envType;
        private String channel;

        public ApiClientBuilder(Context context) {
            this.context = context;
        }

        public ApiClientBuilder setAppCode(String appCode) {
            this.appCode = appCode;
            return this;
        }

        public ApiClientBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public ApiClientBuilder setEnvType(int envType) {
            this.envType = envType;
            return this;
        }

        public ApiClientBuilder setChannel(String channel) {
            this.channel = channel;
            return this;
        }

        public ApiClientBuilder addInterceptor(Interceptor interceptor) {
            // Null interceptors are dropped, so callers can pass an optional one without checking
            // it first.
            if (interceptor != null) {
                interceptors.add(interceptor);
            }
            return this;
        }

        public NetApiClient build() {
            // Connecting may take up to 15 seconds, and reading or writing up to 30 seconds each.
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS);
            // Interceptors run in the order they were added, so the first one added sees each
            // request first.
            for (Interceptor interceptor : interceptors) {
                builder.addInterceptor(interceptor);
            }
            // Each build call makes a separate OkHttp client, with its own connection pool.
            return new NetApiClient(builder.build());
        }
    }
}
