/*
 * Passes the edited vote options as the caller's own list instance. It is null until setList is
 * called.
 */
package marketingevent;

import com.quarinex.decoration.marketing.model.OptionInfo;

import java.util.ArrayList;

/** The vote options edited on the option screen. */
public class OptionListEvent {
    private ArrayList<OptionInfo> list;

    public ArrayList<OptionInfo> getList() {
        return list;
    }

    public void setList(ArrayList<OptionInfo> list) {
        this.list = list;
    }
}
