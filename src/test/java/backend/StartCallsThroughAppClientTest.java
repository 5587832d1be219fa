package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.quarinex.common.model.BaseAppEntity;
import com.quarinex.login.api.LoginApi;
import com.quarinex.login.model.LSLoginResult;

import network.ServiceFactory;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The backend stand-in answers the program start's calls so that the app's own client (ServiceFactory's
 * Retrofit services, reaching it through the app's host setting) parses them.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class StartCallsThroughAppClientTest {

    @Before
    public void startStandIn() {
        // Runs before each test, so every call has a backend to answer it.
        BackendStandIn.start();
    }

    @Test
    public void loginAnswersTheUserOrRefusesAWrongPassword() {
        BaseAppEntity<LSLoginResult> ok = login("demo", "demo123");
        assertTrue(ok.isSuccessful());
        LSLoginResult.Answer user = ok.getContent().getResult();
        assertEquals("10001", user.getUserId());
        assertEquals("100100", user.getPlatformNum());
        assertFalse(TextUtils.isEmpty(user.getToken()));

        // A wrong password comes back as an unsuccessful entity with a message, not as an error
        // thrown by the call.
        BaseAppEntity<LSLoginResult> refused = login("demo", "wrong");
        assertFalse(refused.isSuccessful());
        assertEquals("用户名或密码错误", refused.getMsg());
    }

    private static BaseAppEntity<LSLoginResult> login(String username, String password) {
        Map<String, String> fields = new HashMap<>();
        fields.put("username", username);
        fields.put("password", password);
        // Sends the credentials as form fields to the LOGIN path resolved by Urls.of.
        // blockingFirst waits on the test thread for the single answer.
        return ServiceFactory.create(LoginApi.class).login(LoginApi.Urls.of(LoginApi.LOGIN), fields).blockingFirst();
    }
}
