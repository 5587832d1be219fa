/*
 * Shows a flat list of order entries in a RecyclerView, where each item's getViewHolderType
 * selects its row kind. That type picks the padding when the holder is created and the text and
 * click handling when it is bound. Only type 2 rows call the MineContract listener, which
 * setOnClickOrderListItemListener can set at any time because the click handler reads the field
 * when the tap happens.
 */
package adapter;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.kidim.bi.kfc.modle.KWIMOrderItem;

/** The customer's orders in the customer-service chat: order heads, goods lines and gaps; a goods line can be shared. */
public class OrderListAdapter extends ItemAdapter<KWIMOrderItem> {

    /** Told which goods line was tapped. */
    public interface MineContract {
        void onOrderItemClick(KWIMOrderItem item);
    }

    /**
     * Read when the tap happens, not when the row is bound, so a listener set after binding still
     * receives the taps.
     */
    private MineContract listener;

    public void setOnClickOrderListItemListener(MineContract listener) {
        this.listener = listener;
    }

    @Override
    public int getItemViewType(int position) {
        // Holders are created and recycled per type, so a type-3 holder, with its thinner padding,
        // is only ever bound to type-3 items.
        return getItem(position).getViewHolderType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // Raw pixels, not dp: 4 px above and below for type 3, and 16 px for every other type.
        tv.setPadding(24, viewType == 3 ? 4 : 16, 24, viewType == 3 ? 4 : 16);
        tv.setGravity(Gravity.CENTER_VERTICAL);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final KWIMOrderItem item = getItem(position);
        TextView tv = (TextView) holder.itemView;
        switch (item.getViewHolderType()) {
            case 1:
                tv.setText(item.getDealcode() + "  " + (item.getStateString() == null ? "" : item.getStateString()));
                // Clears any click handler left by a type-2 item that used this holder before.
                tv.setOnClickListener(null);
                break;
            case 2:
                tv.setText(item.getTitle() + "  x" + item.getNumber() + "  ¥" + item.getPrice());
                // The handler captures this row's item, so a tap reports the item that is shown.
                // For example, title "Tea", number 2 and price 9.9 give "Tea  x2  ¥9.9".
                tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onOrderItemClick(item);
                        }
                    }
                });
                break;
            // Any type other than 1 or 2 gets a blank row that does nothing when tapped.
            default:
                tv.setText("");
                tv.setOnClickListener(null);
                break;
        }
    }
}
