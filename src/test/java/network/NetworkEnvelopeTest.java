/*
 * Runs Retrofit interfaces built by ServiceFactory against BackendStandIn, whose address is stored
 * once for the class as build_appHost in ConfigStore. Answers arrive as BaseAppEntity envelopes,
 * and the tests read their success, code, message and login-expiry flags. In the tests below, code
 * 1024 marks an expired login. ErrorHandler then either asks a ReLoginHandler screen to log in
 * again or, from a plain context, drops the stored login from BSInternal. The remaining tests
 * check how ResultTransformers maps a refused connection and how the image client's hostname check
 * behaves.
 */
package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ContextWrapper;

import org.robolectric.RuntimeEnvironment;

import com.quarinex.basic.network.exception.KLoginExpiresException;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.common.function.BSInternal;
import com.quarinex.basic.network.transformer.ResultTransformers;
import com.quarinex.common.function.model.LSLoginInfoModel;
import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.common.net.host.HostConfig;
import com.quarinex.common.net.host.HostUrls;
import com.quarinex.component.function.net.KidException;
import com.quarinex.component.function.net.OkHttpClientProvider;
import com.quarinex.component.function.net.host.ServerHostUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.lang.reflect.Proxy;

import javax.net.ssl.SSLPeerUnverifiedException;
import javax.net.ssl.SSLSession;
import org.robolectric.RobolectricTestRunner;

import app.format.ConfigStore;
import backend.BackendStandIn;
import constants.ApiPaths;
import error.ErrorHandler;
import io.reactivex.Observable;
import login.ReLoginHandler;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/** Requests made by ServiceFactory to the backend stand-in, on the hosts built from the settings. */
@RunWith(RobolectricTestRunner.class)
public class NetworkEnvelopeTest {

    /** {result: login model}, as the login answer's content. */
    public static class LoginContent {
        /**
         * Bound from the login answer's content; only its userId and token are checked.
         */
        public LSLoginInfoModel result;
    }

    interface TestApi {
        /**
         * Form-encoded POST: username and password travel in the body as form fields.
         */
        @FormUrlEncoded
        @POST
        Observable<BaseAppEntity<LoginContent>> login(@Url String url, @Field("username") String username,
                                                      @Field("password") String password);

        /**
         * GET with the token sent as a query parameter.
         */
        @GET
        Observable<BaseAppEntity<Object>> tabConfig(@Url String url, @Query("token") String token);
    }

    /** The stand-in is reached through the app's host setting, set before the URL classes load. */
    @BeforeClass
    public static void startBackend() {
        BackendStandIn.start();
        // Every URL asserted in hostsComeFromTheAppHostSetting is built on this value.
        ConfigStore.put("build_appHost", BackendStandIn.hostAndPort());
    }

    @Test
    public void hostsComeFromTheAppHostSetting() {
        String host = "http://" + BackendStandIn.hostAndPort() + "/";
        assertEquals(host, HostConfig.BASE_URL);
        assertEquals(host, ServerHostUtils.getFrontHost());
        assertEquals(host + "cms/", ServerHostUtils.getCmsHost());
        assertEquals(host + "app/config/syParams", HostUrls.SY_PARAMS);
    }

    @Test
    public void successfulEnvelopeCarriesItsContent() {
        // blockingFirst waits for the first envelope emitted, so the request has completed before
        // the asserts run.
        BaseAppEntity<LoginContent> answer = ServiceFactory.create(TestApi.class)
                .login(HostConfig.BASE_URL + "login/user/login", "demo", "demo123").blockingFirst();
        assertTrue(answer.isSuccessful());
        // A successful answer is not flagged as an expired login.
        assertFalse(answer.isExpireLogin());
        assertEquals("10001", answer.getContent().result.getUserId());
        assertFalse(answer.getContent().result.getToken().isEmpty());
    }

    @Test
    public void failedEnvelopeKeepsCodeAndMessage() {
        BaseAppEntity<LoginContent> answer = ServiceFactory.create(TestApi.class)
                .login(HostConfig.BASE_URL + "login/user/login", "demo", "wrong").blockingFirst();
        assertFalse(answer.isSuccessful());
        // The backend's failure code and message are kept on the envelope as strings, and
        // blockingFirst still returns normally.
        assertEquals("2001", answer.getCode());
        assertEquals("用户名或密码错误", answer.getMessage());
    }

    @Test
    public void code1024SendsTheScreenBackToLogin() {
        BaseAppEntity<Object> answer = ServiceFactory.create(TestApi.class)
                .tabConfig(ApiPaths.TAB_CONFIG, "stale-token").blockingFirst();
        assertTrue(answer.isExpireLogin());
        assertFalse(answer.isSuccessful());

        // A one-slot array lets the local class record the call, since it can only capture
        // effectively final locals.
        final boolean[] reLogin = {false};
        // A Context that is also a ReLoginHandler, built on the application, acting as a screen
        // that can log in again.
        class Screen extends ContextWrapper implements ReLoginHandler {
            Screen() {
                super(RuntimeEnvironment.getApplication());
            }

            @Override
            public void reLogin() {
                reLogin[0] = true;
            }
        }
        // Given this screen and a KLoginExpiresException, ErrorHandler calls its reLogin.
        ErrorHandler.handle(new Screen(), new KLoginExpiresException(answer.getMessage()));
        assertTrue(reLogin[0]);
    }

    @Test
    public void code1024ElsewhereDropsTheStoredLogin() {
        LSLoginInfoModel model = new LSLoginInfoModel();
        model.setUserId("10001");
        model.setToken("stale-token");
        // Stores a login with a token, so isLogin has something to clear.
        BSInternal.getInstance().setLsLoginInfoModel(model);
        // The application context is not a ReLoginHandler; here code "1024" in a KResultException
        // makes ErrorHandler drop the stored login.
        ErrorHandler.handle(RuntimeEnvironment.getApplication(), new KResultException("1024", "登录已失效，请重新登录"));
        assertFalse(BSInternal.getInstance().isLogin());
    }

    @Test
    public void unreachableServerBecomesANetError() {
        // A refused connection maps to a KidException flagged as a network error, with MSG_NET as
        // its message instead of the exception's own text.
        KidException e = ResultTransformers.toKidException(new java.net.ConnectException("refused"));
        assertTrue(e.isNetError());
        assertEquals(ResultTransformers.MSG_NET, e.getMessage());
    }

    @Test
    public void imageClientRefusesAHostWhoseCertificateItCannotCheck() {
        // A dynamic proxy implements SSLSession, with every method throwing
        // SSLPeerUnverifiedException, so no peer certificate can be read from it.
        SSLSession unverified = (SSLSession) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[]{SSLSession.class},
                (proxy, method, args) -> {
                    throw new SSLPeerUnverifiedException("no peer certificate");
                });
        // With the peer unverifiable, the hostname verifier of the client from
        // OkHttpClientProvider returns false for the image host.
        assertFalse(OkHttpClientProvider.getUnsafeOkHttpClient().hostnameVerifier().verify("img.example.com", unverified));
    }
}
