/*
 * Turns a failed request's Throwable into one of two outcomes: a login-expired failure leads back
 * to login, and anything else becomes a short toast. The two-argument handle passes no default
 * message. isLoginExpired is public so callers that only need the test can use it alone.
 */
package error;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.quarinex.basic.network.bean.ExBaseEntity;
import com.quarinex.basic.network.exception.KLoginExpiresException;
import com.quarinex.basic.network.exception.KResultException;
import com.quarinex.basic.network.transformer.ResultTransformers;
import com.quarinex.common.function.BSInternal;
import com.quarinex.component.function.net.KidException;
import com.quarinex.router.Router;

import login.ReLoginHandler;

/**
 * Shows a failed request to the user: an expired login (code "1024") sends the user back to
 * log in (the screen's own reLogin when it has one, else: the stored login is dropped and the
 * "login" route opened); any other failure is shown as a toast with its message (or the given
 * default text).
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void handle(Context context, Throwable throwable) {
        handle(context, throwable, null);
    }

    public static void handle(Context context, Throwable throwable, String defaultMessage) {
        // Nothing is shown when the context or the throwable is null.
        if (context == null || throwable == null) {
            return;
        }
        // The login check runs first, so an expired login never produces a toast.
        if (isLoginExpired(throwable)) {
            // A screen that implements ReLoginHandler re-logs in by itself, and this branch does
            // not clear the stored login.
            if (context instanceof ReLoginHandler) {
                ((ReLoginHandler) context).reLogin();
            } else {
                // The stored login model is already null by the time the login route opens.
                BSInternal.getInstance().setLsLoginInfoModel(null);
                Router.getInstance().build("login").navigation(context);
            }
            return;
        }
        // Any other throwable is converted to a KidException to get a message that can be shown.
        KidException e = ResultTransformers.toKidException(throwable);
        String message = e.getMessage();
        // For example, an empty message with the default "Network error" shows that text, while
        // with no default nothing is shown.
        if (TextUtils.isEmpty(message)) {
            message = defaultMessage;
        }
        if (!TextUtils.isEmpty(message)) {
            // The toast uses the application context rather than the screen passed in.
            Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    /** The failure says the login has expired (KLoginExpiresException, or a result with code "1024"). */
    public static boolean isLoginExpired(Throwable throwable) {
        // A KResultException counts only when its code equals CODE_LOGIN_EXPIRED; other result
        // codes fall through to the toast.
        return throwable instanceof KLoginExpiresException
                || (throwable instanceof KResultException
                && ExBaseEntity.CODE_LOGIN_EXPIRED.equals(((KResultException) throwable).getCode()));
    }
}
