/*
 * A RecyclerView adapter that shows each receiver's name in a plain TextView built in code, with
 * no layout file. Items come from the ItemAdapter base through getItem. The context passed to the
 * constructor is used to build and size the rows.
 */
package massadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quarinex.component.base.ItemAdapter;
import com.quarinex.kidim.bi.massend.model.MassContactPersonModel;

/** The receivers of a mass send, one name a row. */
public class MassContactPersonAdapter extends ItemAdapter<MassContactPersonModel> {
    private final Context context;

    public MassContactPersonAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        // 12 dp converted to pixels, e.g. 36 px at density 3, applied on all four sides.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // An empty anonymous holder is enough, because binding reaches the row through
        // holder.itemView.
        return new RecyclerView.ViewHolder(row) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(getItem(position).getName());
    }
}
