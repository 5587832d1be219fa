package events;

/** The store's decoration theme (current template) was published or changed. */
public class ThemeUpdateEvent {
}
