/*
 * Carries one send-time menu label, fixed at construction and handed back unchanged, null
 * included.
 */
package marketingevent;

/** When the campaign's gift coupons are sent, as the send-time menu labels it. */
public class TicketSendTimeEvent {
    private final String value;

    public TicketSendTimeEvent(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
