package com.quarinex.component.function.net;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client the image loader uses: it checks certificates and host names with the
 * platform's default trust, as every other client does.
 */
public final class OkHttpClientProvider {

    private static OkHttpClient unsafeClient;

    private OkHttpClientProvider() {
    }

    public static synchronized OkHttpClient getUnsafeOkHttpClient() {
        if (unsafeClient != null) {
            return unsafeClient;
        }
        unsafeClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .build();
        return unsafeClient;
    }
}
