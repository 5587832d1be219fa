package events;

/** Marker of the models and events that are kept as they are (parsed from JSON, sent on the event bus). */
public interface ActivityBackgroundMarker {
}
