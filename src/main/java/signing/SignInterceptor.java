/*
 * OkHttp interceptor that gathers every query parameter and, for url-encoded form bodies, every
 * form field into one map; a form field overwrites a query parameter of the same name. The map
 * goes to RequestParamBuilder.signParams, and each returned entry is appended to the Cookie header
 * after any cookie already there. The URL and body go on unchanged; only the Cookie header is
 * replaced.
 */
package signing;

import com.quarinex.common.cookie.RequestParamBuilder;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Signs each request to the app's servers: the request's own parameters (query and form fields)
 * go through RequestParamBuilder.signParams, and the session parameters it answers (device, app,
 * login, "signtimestamp" and "signature") are sent as the request's cookies.
 */
public class SignInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Map<String, String> params = new HashMap<>();
        HttpUrl url = request.url();
        for (String name : url.queryParameterNames()) {
            // queryParameter gives the first value when a name repeats, and null for a name with
            // no value.
            params.put(name, url.queryParameter(name));
        }
        // Only FormBody bodies are read; JSON or multipart bodies add no fields.
        if (request.body() instanceof FormBody) {
            FormBody form = (FormBody) request.body();
            for (int i = 0; i < form.size(); i++) {
                params.put(form.name(i), form.value(i));
            }
        }
        Map<String, String> signed = RequestParamBuilder.getInstance().signParams(params);
        StringBuilder cookie = new StringBuilder();
        String sent = request.header("Cookie");
        if (sent != null && !sent.isEmpty()) {
            cookie.append(sent);
        }
        for (Map.Entry<String, String> e : signed.entrySet()) {
            if (cookie.length() > 0) {
                cookie.append("; ");
            }
            String value = e.getValue() == null ? "" : e.getValue();
            // Example: "a b" contains a space and is sent as "a+b"; "abc123" goes as is.
            cookie.append(e.getKey()).append('=').append(cookieSafe(value) ? value : URLEncoder.encode(value, "UTF-8"));
        }
        // header() replaces any Cookie header on the request with the single joined one, such as
        // "sid=1; signature=ABC".
        return chain.proceed(request.newBuilder().header("Cookie", cookie.toString()).build());
    }

    /** Values RequestParamBuilder already encoded (or plain ASCII) go as they are; others are URL-encoded. */
    private static boolean cookieSafe(String value) {
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // Control characters, space, non-ASCII characters and the separators ; , " \ would
            // break the header, so any one of them sends the value through URLEncoder.
            if (c <= ' ' || c >= 0x7f || c == ';' || c == ',' || c == '"' || c == '\\') {
                return false;
            }
        }
        return true;
    }
}
