/*
 * Exposes the edited prizes as one ArrayList of PrizeInfo, returned as stored, not copied.
 */
package marketingevent;

import com.quarinex.decoration.marketing.model.PrizeInfo;

import java.util.ArrayList;

/** The prizes of a vote campaign as edited on the prize screen. */
public class PrizeListEvent {
    private ArrayList<PrizeInfo> list;

    public ArrayList<PrizeInfo> getList() {
        return list;
    }
}
