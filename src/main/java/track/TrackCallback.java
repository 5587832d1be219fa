/*
 * Four share hooks. Only onCardShare also carries an event id; the others get just a position id
 * and parameter.
 */
package track;

/** Tracking of a material card's share buttons. */
public interface TrackCallback {
    void onSimpleShare(String positionId, String positionParam);

    void onMoreShare(String positionId, String positionParam);

    void onVideoShare(String positionId, String positionParam);

    void onCardShare(String eventId, String positionId, String positionParam);
}
