/*
 * Fills a plain ListView with one TextView per department and highlights one index: setItems
 * replaces the list and moves the mark back to the first row, and setItemSelColor moves it to
 * another row. Both calls end in notifyDataSetChanged, so getView runs again for every visible row
 * and repaints each one from the current index.
 */
package adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.quarinex.kidim.R;
import com.quarinex.kidim.bi.connmap.module.KWIMtDepartmentsResponse;

import java.util.ArrayList;
import java.util.List;

/** The departments on the left of find an expert; the picked one is marked. */
public class CategoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Only setItems changes this list, and it copies the entries, so a list the caller changes
     * later does not reach the rows.
     */
    private final List<KWIMtDepartmentsResponse.Department> items = new ArrayList<>();
    /**
     * The highlighted row. It is not range-checked, so a value outside 0..size-1 leaves every row
     * unmarked.
     */
    private int selected;

    public CategoryAdapter(Context context) {
        this.context = context;
    }

    public void setItems(List<KWIMtDepartmentsResponse.Department> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        // A new list always starts with its first department marked, whatever was marked before.
        selected = 0;
        notifyDataSetChanged();
    }

    public void setItemSelColor(int position) {
        selected = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when it is a TextView. Every property is set again below,
        // so no text or highlight from an earlier position carries over.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        // Converts 12 dp to pixels: at density 2.0 this is 24 px, and the cast drops any fraction.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(items.get(position).getDepartmentsName());
        // 0xFFFFFFFF is opaque white and 0x00000000 is fully transparent, so only the marked row
        // gets a background.
        row.setBackgroundColor(position == selected ? 0xFFFFFFFF : 0x00000000);
        row.setTextColor(context.getResources().getColor(position == selected ? R.color.im_connmap_selected : R.color.im_connmap_normal));
        return row;
    }
}
