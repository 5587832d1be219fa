/*
 * Lists connection-map people in a RecyclerView, one padded full-width TextView per ItemAdapter
 * item. The row shows name, description and distance separated by two spaces. SubCategoryAdapter
 * reuses these rows for department experts.
 */
package adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.kidim.bi.connmap.module.ContactUserItem;

/** People of the connection map: name, what they do and how far away, one a row. */
public class ContactUserAdapter extends ItemAdapter<ContactUserItem> {
    private final Context context;

    public ContactUserAdapter(Context context, int userType) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 12 dp on every side, converted with the screen density; a density of 3.0 gives 36 px.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous subclass, because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // For example, "B", "sales" and "2km" give "B  sales  2km".
        ContactUserItem item = getItem(position);
        ((TextView) holder.itemView).setText(item.getName() + "  " + item.getDesc() + "  " + item.getDistance());
    }
}
