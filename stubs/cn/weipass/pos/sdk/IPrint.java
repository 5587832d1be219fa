package cn.weipass.pos.sdk;

/**
 * Stand-in for the WeiPass POS SDK's print interface (vendor jar not available): alignment and
 * the printer event listener.
 */
public interface IPrint {

    enum Gravity {
        LEFT, CENTER, RIGHT
    }

    interface OnEventListener {
        void onEvent(int what, String message);
    }
}
