package app.common;

/** The common type of the POS input callbacks (CancelListener, ResultListener). */
public interface BaseCallback {
}
