/*
 * Fixed user-facing message texts for empty data, parse errors, request errors and network errors.
 */
package app.messages;

public class ErrorMessages {

    public static final String EMPTY_DATA = "接口数据为空";
    public static final String PARSE_ERROR = "数据解析异常";
    public static final String REQUEST_ERROR = "请求出错（参数、url）";
    public static final String NETWORK_ERROR = "网络异常，请检查您的网络";

}
