/*
 * Wraps a row view for the base holder, which looks up child views by id; setText returns the
 * holder so that calls can be chained.
 */
package recyclerholder;

import android.view.View;
import android.widget.TextView;

import com.quarinex.component.base.adapter.RecyclerViewHolder;

/** A row of a {@link recycleradapter.CommonAdapter}: the views looked up once (RecyclerViewHolder), text set by id. */
public class CommonViewHolder<T> extends RecyclerViewHolder {

    public CommonViewHolder(View itemView) {
        super(itemView.getContext(), itemView);
    }

    public CommonViewHolder<T> setText(int id, CharSequence text) {
        // The id must name a TextView in this row.
        TextView textView = getView(id);
        textView.setText(text);
        return this;
    }
}
