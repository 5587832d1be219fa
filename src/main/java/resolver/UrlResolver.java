/*
 * An implementation maps the given url string to the url string that is actually opened.
 */
package resolver;

/** Turns a link (a page URL with placeholders) into the one to open. */
public interface UrlResolver {
    String resolve(String url);
}
