/*
 * Implemented by the tools home; its parts report taps through onTrackEvent and the load's
 * progress through the other three calls.
 */
package report;

/**
 * The tools home as its parts (entrance row, tab strips, tool list) see it: where their taps are
 * reported, and the load's start, failure and end.
 */
public interface ToolsView {

    void onTrackEvent(String event);

    void onLoadStart();

    void onLoadError(String toastMessage);

    void onLoadEnd();
}
