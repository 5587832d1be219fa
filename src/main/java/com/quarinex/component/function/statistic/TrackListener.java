package com.quarinex.component.function.statistic;

/** Told of the points a track client records (IKWTrackClient.setTrackListener). */
public interface TrackListener {
}
