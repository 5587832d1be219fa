/*
 * Carries which form switch changed and its new state; the fields are 0 and false until set.
 */
package marketingevent;



/** A form switch changed: type 1 = send coupons, 3 = hide product. */
public class ToggleEvent {
    /**
     * Only 1 and 3 have a stated meaning; other numbers are stored without any check.
     */
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
    private boolean toggle;

    public boolean isToggle() {
        return toggle;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }
}
