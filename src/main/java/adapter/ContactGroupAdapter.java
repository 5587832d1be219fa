/*
 * Shows connection-map groups in a RecyclerView, one TextView row per item held by ItemAdapter.
 * onBindViewHolder builds each row's text from the item, and onGroupJoined changes items in place
 * and rebinds only the rows it changed. Nothing else is stored here, because the items themselves
 * hold the joined flag that the row text reads.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.module.ContactGroupItem;

/** Groups of the connection map: name, members and what it is about, one a row; joined groups say so. */
public class ContactGroupAdapter extends ItemAdapter<ContactGroupItem> {
    private final Context context;

    public ContactGroupAdapter(Context context, String groupType, String isRecommend) {
        this.context = context;
    }

    /** The user joined the group with this key: its row shows it. */
    public void onGroupJoined(String businessKey) {
        // Scans every item rather than stopping at the first match, so a key that appears more
        // than once marks all of its rows.
        for (int i = 0; i < getItemCount(); i++) {
            ContactGroupItem item = getItem(i);
            // TextUtils.equals treats two nulls as equal, so a null key matches items whose key is
            // also null.
            if (TextUtils.equals(businessKey, item.getBusinessKey())) {
                item.setInGroup(true);
                // Rebinds only this row, and onBindViewHolder then adds the joined label from the
                // flag set just above.
                notifyItemChanged(i);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ContactGroupItem item = getItem(position);
        // For example, name "A", 12 members and description "d" give "A (12)  d".
        String text = item.getName() + " (" + item.getMemberCount() + ")  " + item.getDesc();
        if (item.isInGroup()) {
            text += "  " + context.getString(R.string.im_connmap_joined);
        }
        ((TextView) holder.itemView).setText(text);
    }
}
