/*
 * Implementations get the WebView and the URL string only, not headers or the request method.
 */
package hybrid;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;

/** Answers a WebView request itself (a response), or lets it go to the network (null). */
public interface RequestInterceptor {

    WebResourceResponse shouldInterceptRequest(WebView view, String url);
}
