/*
 * Shows an order's goods in a RecyclerView, binding title and price into each row. In mode 1, a
 * row tap and the check box both change the model's selected flag, and each change posts a
 * selection event on BusManager. In any other mode the box is hidden and the row gets no handlers.
 */
package orderadapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.component.eventbus.BusManager;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.productorder.event.KWIMProductOrderSelectedEvent;
import com.quarinex.kidim.bi.productorder.model.ProductOrderModel;

/**
 * An order's goods: title and price a row; in pick mode (1) each row has a check box and every
 * change tells the screen the goods (KWIMProductOrderSelectedEvent).
 */
public class ProductOrderAdapter extends ItemAdapter<ProductOrderModel> {
    private final Context context;
    private final int mode;

    public ProductOrderAdapter(Context context, int mode) {
        this.context = context;
        this.mode = mode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent with attachToRoot false, because RecyclerView attaches the
        // row itself. The holder is an empty anonymous subclass, since each bind looks up the
        // views by id.
        View view = LayoutInflater.from(context).inflate(R.layout.kidim_item_product_order, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final ProductOrderModel model = getItem(position);
        View row = holder.itemView;
        ((TextView) row.findViewById(R.id.tv_kidim_product_title)).setText(model.getItemTitle());
        ((TextView) row.findViewById(R.id.tv_kidim_product_price)).setText(model.getItemSoldPrice());
        final CheckBox check = row.findViewById(R.id.cb_kidim_product_select);
        check.setVisibility(mode == 1 ? View.VISIBLE : View.GONE);
        // The listener is cleared before setChecked, so restoring a recycled row's state does not
        // fire the listener left from an earlier row and post a spurious event.
        check.setOnCheckedChangeListener(null);
        check.setChecked(model.isSelected());
        if (mode == 1) {
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row tap only flips the box, so the box's listener below is the one place
                    // that updates the model and posts.
                    check.setChecked(!check.isChecked());
                }
            });
            check.setOnCheckedChangeListener((button, isChecked) -> {
                model.setSelected(isChecked);
                // Posts on every change, checks and unchecks alike, after the model flag is set,
                // so a receiver reading the models sees the new state.
                BusManager.post(new KWIMProductOrderSelectedEvent(0, items));
            });
        }
    }
}
