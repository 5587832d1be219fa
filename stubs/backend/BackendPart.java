/*
 * Stand-in for the company backend (not the real server): one part's endpoints.
 * Each part of the app adds its endpoints in its own class in package backend.parts that implements
 * this interface and has a public no-argument constructor; BackendStandIn finds them all when it starts.
 */
package backend;

public interface BackendPart {

    /** Adds this part's endpoints, e.g. {@code routes.post("/login/user/login", this::login)}. */
    void register(BackendStandIn.Routes routes);
}
