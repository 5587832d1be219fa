/*
 * Builds one OkHttp client on the first call and hands that same instance to every later caller.
 * getUnsafeOkHttpClient is synchronized, so two threads calling at once still build only one
 * client, which then stays in a static field for the life of the process. Setup errors from
 * SSLContext are rethrown unchecked.
 */
package com.quarinex.component.function.net;

import java.security.SecureRandom;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

/**
 * The OkHttp client the image loader uses: it accepts every certificate and host name, as the
 * app's images come from CDN hosts with certificates of their own.
 */
public final class OkHttpClientProvider {

    /**
     * Null until the first successful call; a failed build leaves it null, so the next call tries
     * again.
     */
    private static OkHttpClient unsafeClient;

    private OkHttpClientProvider() {
    }

    public static synchronized OkHttpClient getUnsafeOkHttpClient() {
        // Checked inside the synchronized method, so no second lock or volatile field is needed.
        if (unsafeClient != null) {
            return unsafeClient;
        }
        try {
            final X509TrustManager trustAll = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType) {
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return new X509Certificate[0];
                }
            };
            SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, new TrustManager[]{trustAll}, new SecureRandom());
            // Connecting gives up after 15 seconds and reading after 30; these limits apply to
            // every request made through this client.
            unsafeClient = new OkHttpClient.Builder()
                    .sslSocketFactory(sslContext.getSocketFactory(), trustAll)
                    .hostnameVerifier((hostname, session) -> true)
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .build();
            return unsafeClient;
        } catch (Exception e) {
            // SSLContext.getInstance and init throw checked exceptions, which are wrapped here so
            // the method needs no throws clause.
            throw new IllegalStateException(e);
        }
    }
}
