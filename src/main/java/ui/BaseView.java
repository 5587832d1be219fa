/*
 * Three view hooks a presenter calls. Other view interfaces can extend it and add their own hooks.
 */
package ui;

/**
 * The least a view of a presenter offers: loading shown and hidden, messages shown.
 */
public interface BaseView {

    void showLoadingProgress();

    void hideLoadingProgress();

    void showToast(String tip);
}
