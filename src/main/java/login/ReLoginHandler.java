/*
 * One hook without arguments; the implementer decides how the user returns to login.
 */
package login;

/** A screen that can send the user back to log in when the server says the login has expired. */
public interface ReLoginHandler {

    void reLogin();
}
