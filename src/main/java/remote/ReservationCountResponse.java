/*
 * Adds the count to the base response; a response without a count reads as 0.
 */
package remote;

import com.quarinex.basic.network.bean.ExBaseEntity;

/** The store's reservation count: {code, msg, success, count}. */
public class ReservationCountResponse extends ExBaseEntity {

    private int count;

    public int getCount() {
        return count;
    }
}
