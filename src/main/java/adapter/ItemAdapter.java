/*
 * Binds every row to a single layout resource: getView inflates the layout only when no recycled
 * view is offered, then passes the view, its item and its position to the subclass's bindView.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemAdapter<T> extends DataAdapter<T> {

    public Context context;
    public int layoutId;
    public LayoutInflater inflate;


    public ItemAdapter(Context context, int layoutId) {
        this(context, layoutId, null);
    }

    public ItemAdapter(Context context, int layoutId, List<T> dataList) {
        this.context = context;
        this.layoutId = layoutId;
        this.inflate = LayoutInflater.from(context);
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        addAll(dataList);
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        if (convertView == null) {
            convertView = inflate.inflate(layoutId, null, false);
        }
        // bindView runs for both new and recycled views, so it must reset every field it sets.
        bindView(viewGroup, convertView, getItem(i), i);
        return convertView;
    }

    public abstract void bindView(ViewGroup parent, View item, T data, int position);


    public void setList(List<T> newDataList) {
        getDataList().clear();
        // A null list leaves the adapter empty, because the clear runs before addAll ignores the
        // null.
        addAll(newDataList);
    }
}
