/*
 * Binds a fixed duration value to a menu row and passes it to the host when the row is selected.
 */
package menu;

/** A group-validity row of the menu dialog: choosing it sets the duration on the campaign's presenter. */
public class DurationMenuItem extends MenuItem {

    /** The presenter a duration is set on. */
    public interface Host {
        void setDuration(int duration);
    }

    private final Host host;
    /**
     * Passed to the host unchanged; its unit and allowed values are up to the host.
     */
    private final int duration;

    public DurationMenuItem(Host host, int duration, String title) {
        super(title);
        this.host = host;
        this.duration = duration;
    }

    @Override
    public void onSelected() {
        host.setDuration(duration);
    }
}
