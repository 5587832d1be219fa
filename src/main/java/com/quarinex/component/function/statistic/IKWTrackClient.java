package com.quarinex.component.function.statistic;

/**
 * The tracking client the app registers (KWInternal.getTrackClient()): its session and page-view
 * ids go with each request's parameters, and it records tracking points.
 */
public interface IKWTrackClient {

    String getSessionId();

    String getPVId();

    void track(TrackModule.MaiDianType maiDianType, TrackModule trackModule);

    /** Records a tracking point an H5 page sends as it is (JSON text). */
    void reportRaw(String rawData);
}
