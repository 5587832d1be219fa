/*
 * Builds one shared Retrofit instance on first use and hands out service proxies and its OkHttp
 * client. Every request goes through the signing interceptor with fixed timeouts. Response
 * converters are tried in order: KWKeepRespModel first, then scalars for String answers, then Gson
 * for everything else. The order matters, because Retrofit uses the first factory that returns a
 * converter, and Gson accepts any type.
 */
package network;

import com.quarinex.common.net.host.HostConfig;
import com.quarinex.component.function.net.KWKeepRespModel;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import signing.SignInterceptor;
import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Makes the Retrofit services of the app. The services name their whole URL with {@code @Url}
 * (built from the hosts of HostConfig), answer RxJava 2 Observables and are parsed with Gson
 * (String answers as they come, KWKeepRespModel keeps the raw body).
 */
public final class ServiceFactory {

    /**
     * volatile, so the double-checked creation in retrofit() publishes a fully built instance to
     * other threads.
     */
    private static volatile Retrofit retrofit;

    private ServiceFactory() {
    }

    public static <T> T create(Class<T> service) {
        return retrofit().create(service);
    }

    /** The one OkHttp client of the services. */
    public static OkHttpClient client() {
        // Returns the shared client, so callers reuse its interceptor and timeouts; the new client
        // only covers a call factory of another type.
        return retrofit().callFactory() instanceof OkHttpClient ? (OkHttpClient) retrofit().callFactory() : new OkHttpClient();
    }

    private static Retrofit retrofit() {
        // Double-checked locking: the unlocked read avoids taking the lock after the first build,
        // and the second check stops two threads from both building.
        if (retrofit == null) {
            synchronized (ServiceFactory.class) {
                if (retrofit == null) {
                    OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(15, TimeUnit.SECONDS)
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .addInterceptor(new SignInterceptor())
                            .build();
                    // Retrofit requires a base URL even though the services pass full addresses
                    // through @Url; an absolute @Url replaces it.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(HostConfig.BASE_URL)
                            .client(client)
                            .addConverterFactory(new KeepRespConverterFactory())
                            .addConverterFactory(ScalarsConverterFactory.create())
                            .addConverterFactory(GsonConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }

    /** Answers read as KWKeepRespModel keep their body (read fully, so it outlives the call). */
    static final class KeepRespConverterFactory extends Converter.Factory {
        @Override
        public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
            // Matches only this exact class; any other type returns null, so Retrofit moves on to
            // the next factory.
            if (type != KWKeepRespModel.class) {
                return null;
            }
            return (Converter<ResponseBody, KWKeepRespModel>) body -> {
                try {
                    // The bytes are read into a new, detached body with the same content type, and
                    // the original is closed in every case, so the kept body stays readable after
                    // the call ends.
                    return new KWKeepRespModel(ResponseBody.create(body.contentType(), body.bytes()));
                } finally {
                    body.close();
                }
            };
        }
    }
}
