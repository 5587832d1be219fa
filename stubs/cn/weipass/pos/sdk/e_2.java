package cn.weipass.pos.sdk;

/**
 * Stand-in for the WeiPass SDK's init listener holder (minified): a_2.a() when the service is up.
 */
public class e_2 {

    public interface a_2 {
        void a();

        void onDestroy();

        void onError(String message);
    }
}
