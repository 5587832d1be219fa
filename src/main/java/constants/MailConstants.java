/*
 * Holds the change-kind codes that an LSMailLinkEvent carries; LINK_CHANGED is the only code
 * defined.
 */
package constants;

/** Kinds of mail list change sent with LSMailLinkEvent. */
public final class MailConstants {
    /** A colleague was saved to or removed from the mail list. */
    public static final int LINK_CHANGED = 1;

    private MailConstants() {
    }
}
