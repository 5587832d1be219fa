/*
 * Implementers return the id that events carry to pick their screen.
 */
package provider;

/** A screen with an id that events name, so that a screen answers only its own. */
public interface IdProvider {
    int provideId();
}
