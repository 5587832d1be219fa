/*
 * Holds only the tapped row's text, which is null until setValue is called.
 */
package marketingevent;

/** A plain-text menu row was tapped (BaseTypeMenuDialog): value is the row's text. */
public class MenuSelectEvent {
    private String value;

    public void setValue(String value) {
        this.value = value;
    }
}
