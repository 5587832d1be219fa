/*
 * Named codes return their reason phrase, and any other code falls back by range.
 */
package reporting;

/** The meaning of an HTTP status code, for the log of a page that failed to load. */
public final class HttpStatusDescriber {

    private HttpStatusDescriber() {
    }

    public static String describe(int statusCode) {
        switch (statusCode) {
            case 400: return "Bad Request";
            case 401: return "Unauthorized";
            case 403: return "Forbidden";
            case 404: return "Not Found";
            case 405: return "Method Not Allowed";
            case 408: return "Request Timeout";
            case 500: return "Internal Server Error";
            case 502: return "Bad Gateway";
            case 503: return "Service Unavailable";
            case 504: return "Gateway Timeout";
            // So 429 gives "Client Error", 501 and anything at 600 or above give "Server Error",
            // and anything below 400, including 200 and negatives, gives "".
            default:
                if (statusCode >= 500) return "Server Error";
                if (statusCode >= 400) return "Client Error";
                return "";
        }
    }
}
